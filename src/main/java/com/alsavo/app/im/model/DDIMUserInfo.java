/*
 * Serializable record for one group member, linking a user to a group id with string-typed admin
 * and block flags.
 */
package com.alsavo.app.im.model;

import com.alsavo.commons.bean.DDImage;

import java.io.Serializable;

public class DDIMUserInfo implements Serializable {

	public String id;
	public String userId;
	public String userName;
	public String appId;
	/** 对应分组主键id */
	public String groupId;
	public DDImage userAvatar;
	/** 是否是管理员 */
	public String isAdmin;
	public String blockStatus;
}
