package com.alsavo.app.mc2;

public class SeekhelpUtil {
	/** The extra that carries a SeekhelpCommentBean. */
	public static final String COMMENT_DATA = "comment_data";
}
