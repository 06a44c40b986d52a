/*
 * Holds static state for the IM screens: two API URLs, weak references to activities, and maps
 * from group id and from user id to names. setGroupDetail fills the maps. getGroupInfo and
 * getUserInfo return null until a detail containing that id has been stored.
 */
package com.alsavo.app.im;

import android.app.Activity;

import com.alsavo.app.im.model.DDIMGroupDetail;
import com.alsavo.app.im.model.DDIMUserInfo;
import com.alsavo.commons.constants.DDConstants;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient.Group;
import io.rong.imlib.RongIMClient.UserInfo;

/**
 * The IM part's API URLs, its open chat screens, and the group and member names the app has loaded.
 */
public class IMContext {
	/**
	 * Built when the class loads, so DDConfig.load must already have set API_HOST; otherwise the
	 * URL starts with "null".
	 */
	public static final String URL_GROUP_QUIT = DDConstants.API_HOST + "group/quit";
	public static final String URL_GROUP_DETAIL = DDConstants.API_HOST + "group/detail";

	/**
	 * Weak references let an added activity be collected after it closes, leaving a cleared entry
	 * in the list.
	 */
	private static final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();
	private static final Map<String, Group> groups = new HashMap<String, Group>();
	private static final Map<String, UserInfo> users = new HashMap<String, UserInfo>();

	public static void addActivity(Activity activity) {
		activities.add(new WeakReference<Activity>(activity));
	}

	/**
	 * A later detail with the same ids replaces earlier names, while members no longer in the
	 * group stay in users.
	 */
	public static void setGroupDetail(DDIMGroupDetail detail) {
		groups.put(detail.getGroupId(), new Group(detail.getGroupName()));
		for (DDIMUserInfo user : detail.getUserList()) {
			users.put(user.userId, new UserInfo(user.userName));
		}
	}

	public static Group getGroupInfo(String groupId) {
		return groups.get(groupId);
	}

	public static UserInfo getUserInfo(String userId) {
		return users.get(userId);
	}
}
