package com.alsavo.commons.config;

import java.io.Serializable;

public class DDModule implements Serializable {
	public String id;
	public String cId;
	public String title;
	/** Class name of the module's page, a support Fragment. */
	public String fragment;
	public int uiPaddingBottom;
	public DDConfig.DDColor themeColor;
	public DDListConfig listConfig;

	/**
	 * Throws if the module's config has no themeColor. IMMainFragment calls this for the IM
	 * module.
	 */
	public int getThemeColor() {
		return themeColor.getColor();
	}
}
