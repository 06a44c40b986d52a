package com.alsavo.ui.context;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user as sign-in left it in the "user" preferences; signed out, no token and no id.
 */
public class DDUserSharePreference {
	private final SharedPreferences prefs;

	private DDUserSharePreference(Context context) {
		prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	/**
	 * A new wrapper over the same "user" file on each call. Needs DDUIApplication to have been
	 * created.
	 */
	public static DDUserSharePreference getSp() {
		return new DDUserSharePreference(DDUIApplication.getInstance());
	}

	public String getToken() {
		// Signed out, this is an empty string rather than null; the memberId in getUser behaves
		// the same way.
		return prefs.getString("token", "");
	}

	public User getUser() {
		User user = new User();
		user.memberId = prefs.getString("memberId", "");
		return user;
	}

	public static class User {
		public String memberId;
	}
}
