/*
 * Base for module list pages. onCreate reads the module and its list config from the "module"
 * argument and opens the cache database, onCreateView delegates to getContentView, and onDestroy
 * closes the database. Subclasses can therefore use db only between onCreate and onDestroy.
 */
package com.alsavo.ui.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.ui.utils.DDCacheUtils;

/**
 * A module's list page; its arguments hold the module under "module".
 */
public abstract class DDBaseListFragment extends Fragment {
	protected DDModule module;
	protected DDListConfig listConfig;
	protected SQLiteDatabase db;
	protected Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		module = (DDModule) getArguments().getSerializable("module");
		listConfig = module.listConfig;
		db = DDCacheUtils.open(mContext);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return getContentView(inflater);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		db.close();
	}

	protected abstract View getContentView(LayoutInflater inflater);

	public boolean activityIsNULL() {
		// True while the fragment is detached or its host is finishing; callers can test this
		// before touching views from late callbacks.
		return getActivity() == null || getActivity().isFinishing();
	}
}
