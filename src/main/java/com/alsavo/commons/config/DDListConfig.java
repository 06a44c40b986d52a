package com.alsavo.commons.config;

import java.io.Serializable;

/**
 * How a list module lays out its items; sizes are on a 320-wide design.
 */
public class DDListConfig implements Serializable {
	public TextStyle title;
	public TextStyle brief;
	/**
	 * These margins are in 320-wide design units, and DDBaseItemView converts them with to320.
	 */
	public int itemMarginLeft;
	public int itemMarginRight;
	public IndexPic indexPic;
	public int listPaddingTop;
	public DDConfig.DDColor cursorColor;

	public static class TextStyle implements Serializable {
		public int size;
		public DDConfig.DDColor color;
	}

	public static class IndexPic implements Serializable {
		public float whScale;
	}
}
