/*
 * Serializable pairing of one group's info with its members; the constructor sets both public
 * fields to empty objects, yet the getters still return null or 0 if they are later nulled.
 */
package com.alsavo.app.im.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DDIMGroupDetail implements Serializable {
	public DDIMGroupInfo groupInfo;
	public ArrayList<DDIMUserInfo> users;

	public DDIMGroupDetail() {
		groupInfo = new DDIMGroupInfo();
		users = new ArrayList<DDIMUserInfo>();
	}

	public ArrayList<DDIMUserInfo> getUserList() {
		return users;
	}

	public String getGroupId() {
		return groupInfo != null ? groupInfo.id : null;
	}

	public String getGroupName() {
		return groupInfo != null ? groupInfo.groupName : null;
	}

	public int getUserCount() {
		return users != null ? users.size() : 0;
	}
}
