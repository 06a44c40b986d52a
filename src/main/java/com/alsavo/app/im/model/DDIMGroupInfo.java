/*
 * Serializable group record with string-typed fields, whose join flag is read through isJoin.
 */
package com.alsavo.app.im.model;

import android.text.TextUtils;

import com.alsavo.commons.bean.DDImage;

import java.io.Serializable;

public class DDIMGroupInfo implements Serializable {
	/** 分组主键id */
	public String id;
	/** 所属App */
	public String appId;
	/** 入群条件是打开还是关闭：0-关闭；1-打开 */
	public String isJoin;
	/** 分组名称 */
	public String groupName;
	public String brief;
	public String maxNum;
	public String count;
	public String createUid;
	public String createTime;
	public DDImage avatar;

	/**
	 * Only the exact string "0" means closed; null, empty or any other value counts as open.
	 */
	public boolean isJoin() {
		return !TextUtils.equals(isJoin, "0");
	}
}
