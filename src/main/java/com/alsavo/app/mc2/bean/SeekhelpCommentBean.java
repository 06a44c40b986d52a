package com.alsavo.app.mc2.bean;

import java.io.Serializable;

/**
 * A comment: what it is on (cid), its type ("vice" answers the comment commentFid), and, once created, its id
 * and content.
 */
public class SeekhelpCommentBean implements Serializable {
	public String id;
	public String cid;
	public String commentType;
	public String commentFid;
	public String content;
}
