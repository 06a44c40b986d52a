/*
 * A serializable comment record whose fields are all plain strings.
 */
package com.alsavo.app.mc2.bean;

import java.io.Serializable;

public class SeekhelpCommentBean implements Serializable {
	public String id;
	public String cid;
	public String commentType;
	public String commentFid;
	public String content;
}
