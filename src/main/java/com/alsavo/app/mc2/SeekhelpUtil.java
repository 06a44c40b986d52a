/*
 * Holds one shared string constant, COMMENT_DATA, whose value is "comment_data".
 */
package com.alsavo.app.mc2;

public class SeekhelpUtil {
	public static final String COMMENT_DATA = "comment_data";
}
