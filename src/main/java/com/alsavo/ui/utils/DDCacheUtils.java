/*
 * Keeps response text keyed by URL in one SQLite table, created on first open. readCache returns
 * null when a URL has no row.
 */
package com.alsavo.ui.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alsavo.commons.dbbean.DDCacheBean;

public class DDCacheUtils {
	public static SQLiteDatabase open(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase("dd_cache.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS cache (url TEXT PRIMARY KEY, data TEXT)");
		return db;
	}

	public static DDCacheBean readCache(SQLiteDatabase db, String url) {
		// The URL is bound as an argument, so it needs no escaping.
		Cursor c = db.rawQuery("SELECT data FROM cache WHERE url = ?", new String[] { url });
		try {
			return c.moveToFirst() ? new DDCacheBean(url, c.getString(0)) : null;
		} finally {
			c.close();
		}
	}

	public static void saveCache(SQLiteDatabase db, DDCacheBean bean) {
		// INSERT OR REPLACE overwrites any existing row with the same URL, which is the primary
		// key.
		db.execSQL("INSERT OR REPLACE INTO cache (url, data) VALUES (?, ?)", new Object[] { bean.url, bean.getData() });
	}
}
