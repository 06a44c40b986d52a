/*
 * A serializable list entry holding a title, a brief text and an index picture.
 */
package com.alsavo.commons.bean;

import java.io.Serializable;

public class DDListItemBean implements Serializable {
	public String title;
	public String brief;
	public DDImage indexPic;
}
