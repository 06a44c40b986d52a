/*
 * Data for one timeline row; its time shows unless isTimeShow is cleared.
 */
package com.alsavo.app.mc2.bean;

public class PageListDetailBean {
	public int dataType;
	public String timeLine;
	public int paddingTop;
	public boolean isTimeShow = true;
}
