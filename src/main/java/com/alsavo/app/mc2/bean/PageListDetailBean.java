package com.alsavo.app.mc2.bean;

/**
 * A timeline entry: its row type (0-3), its time line, and how the row shows it.
 */
public class PageListDetailBean {
	public int dataType;
	public String timeLine;
	public int paddingTop;
	public boolean isTimeShow = true;
}
