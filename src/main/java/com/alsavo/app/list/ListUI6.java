/*
 * Shows content items as a horizontally swiped pager of ItemView6 pages, with a seek bar to jump
 * between them. Items come in pages of 20 from the contents endpoint. Pulling down or tapping the
 * cover layer reloads from offset 0, and pulling up appends from the current count. A refresh
 * first shows any cached copy of the same URL and then always asks the network. The pager and the
 * seek bar update each other: swiping moves the thumb, and dragging the thumb moves the pager.
 */
package com.alsavo.app.list;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alsavo.commons.bean.DDListItemBean;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.constants.DDConstants;
import com.alsavo.commons.dbbean.DDCacheBean;
import com.alsavo.http.DDHttp;
import com.alsavo.http.DDUrlBuilder;
import com.alsavo.http.NetCode;
import com.alsavo.http.data.ArrayRCB;
import com.alsavo.ui.R;
import com.alsavo.ui.base.DDBaseListFragment;
import com.alsavo.ui.dialog.DDToast;
import com.alsavo.ui.utils.DDCacheUtils;
import com.alsavo.ui.utils.DDScreenUtils;
import com.alsavo.ui.utils.InjectByName;
import com.alsavo.ui.utils.Injection;
import com.alsavo.ui.view.DDCoverLayer;
import com.alsavo.ui.view.PagerSeekBar;
import com.alsavo.utils.DDJsonUtils;
import com.handmark.pulltorefresh.library.PTRViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshViewPager;

import java.util.ArrayList;
import java.util.List;

public class ListUI6 extends DDBaseListFragment implements PullToRefreshBase.OnRefreshListener2<PTRViewPager> {
	@InjectByName
	private DDCoverLayer coverlayer_layout;
	@InjectByName
	private PullToRefreshViewPager ptr_viewpager;
	@InjectByName
	private PagerSeekBar seek_bar;
	@InjectByName
	private FrameLayout root;
	@InjectByName
	private View bottomMargin;
	/**
	 * Holds every loaded item. Its count is also the offset for the next page and the seek bar's
	 * maximum.
	 */
	private SamplePagerAdapter adapter;
	private ViewPager viewPager;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.dd_list_6, null);
		Injection.init(this, rootView);
		ptr_viewpager.setOnRefreshListener(this);
		viewPager = ptr_viewpager.getRefreshableView();
		adapter = new SamplePagerAdapter();
		viewPager.setAdapter(adapter);

		// Without a positive uiPaddingBottom, the spacer keeps its layout size.
		if (module.uiPaddingBottom > 0)
			bottomMargin.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DDScreenUtils.to320(module.uiPaddingBottom)));
		// The failure and empty views share this listener, so tapping either one does a full
		// reload.
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoadMore(true, false);
			}
		};
		// 设置进度条颜色
		coverlayer_layout.setProgressBarColor(module.getThemeColor());
		coverlayer_layout.setFailureClickListener(clickListener);
		coverlayer_layout.setEmptyClickListener(clickListener);
		// The first load starts only when listConfig exists. Without it, content appears only
		// after a pull or a tap on the cover layer.
		if (listConfig != null) {
			rootView.setPadding(0, DDScreenUtils.to320(listConfig.listPaddingTop), 0, 0);
			// 设置拖动条圆圈和文字的颜色
			seek_bar.setThumbColor(listConfig.cursorColor.getColor());
			onLoadMore(true, false);
		}
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				seek_bar.setProgress(position, false);
				// The thumb text is 1-based, so page 0 shows "1".
				seek_bar.setThumbText(position + 1 + "");
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		seek_bar.setChangeListener(new PagerSeekBar.SeekChangeListener() {

			@Override
			public void change(int progress, int max) {
				// Dragging the seek bar turns its progress into a page index directly.
				viewPager.setCurrentItem(progress);
			}
		});
		return rootView;
	}

	/**
	 * 下拉刷新操作
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<PTRViewPager> refreshView) {
		onLoadMore(true, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<PTRViewPager> refreshView) {
		onLoadMore(false, false);
	}

	/**
	 * 加载数据
	 *
	 * @param isRefresh 是否从第一条重新加载
	 */
	private void onLoadMore(final boolean isRefresh, boolean isLocal) {
		DDUrlBuilder dub = new DDUrlBuilder(DDConstants.API_HOST);
		dub.add("contents?");
		dub.add("module_id", module.id);
		dub.add("column_id", module.cId);
		// A refresh starts at 0, and a pull-up continues after the loaded items; with 40 items the
		// next request uses from=40.
		dub.add("from", isRefresh ? "0" : adapter.getCount());
		dub.add("size", 20);
		dub.add("site_id", DDConfig.appConfig.appInfo.siteId);
		final String url = dub.toString();
		if (isRefresh) {
			coverlayer_layout.showLoading();
			// The cache key is the full request URL, so only a refresh from offset 0 uses this
			// cached list.
			DDCacheBean cacheBean = DDCacheUtils.readCache(db, url);
			if (cacheBean != null) {
				List<DDListItemBean> list = DDJsonUtils.parseList(cacheBean.getData(), DDListItemBean.class);
				if (list != null && list.size() > 0) {
					adapter.clearData();
					adapter.appendData(list);
					if (list.size() > 0){
						seek_bar.setMaxSize(adapter.getCount());
						seek_bar.setThumbText("1");
					}
					// The cover layer is hidden only when the cache held at least one item;
					// otherwise the loading view stays until the network answers.
					coverlayer_layout.hideAll();
				}
			}
		}
		DDHttp.GET(url, new ArrayRCB<DDListItemBean>() {

			@Override
			public void onSuccess(ArrayList<DDListItemBean> arr) {
				// The callback can arrive after the fragment's activity is gone, so it returns
				// before touching any views.
				if (activityIsNULL())
					return;
				coverlayer_layout.hideAll();
				if (isRefresh) {
					// On refresh, the cached or older items are dropped before the fresh page is
					// appended.
					adapter.clearData();
					DDCacheUtils.saveCache(db, new DDCacheBean(url, getData()));
				}
				// An empty page on pull-up only shows a "no more data" toast; an empty refresh
				// falls through and shows the empty view below.
				if (!isRefresh && arr.size() == 0) {
					DDToast.showToast(mContext, "没有更多数据");
				} else {
					adapter.appendData(arr);
				}
				ptr_viewpager.onRefreshComplete();
				if (adapter.getCount() == 0) {
					coverlayer_layout.showEmpty();
				} else {
					seek_bar.setMaxSize(adapter.getCount());
					seek_bar.setThumbText(viewPager.getCurrentItem() + 1 + "");
				}
			}

			@Override
			public void onError(NetCode code) {
				if (activityIsNULL())
					return;
				DDToast.showToast(mContext, code.codeStr);
				ptr_viewpager.onRefreshComplete();
				// A network error covers the screen only when nothing is loaded, so items already
				// shown stay visible.
				if (adapter.getCount() == 0) {
					coverlayer_layout.showFailure();
				}
			}

			@Override
			protected void onFail(int code, String msg) {
				if (activityIsNULL())
					return;
				DDToast.showToast(mContext, msg);
				ptr_viewpager.onRefreshComplete();
				if (adapter.getCount() == 0) {
					// Unlike onError, a server-reported failure shows the empty view rather than
					// the failure view.
					coverlayer_layout.showEmpty();
				}
			}
		});
	}

	class SamplePagerAdapter extends PagerAdapter {

		/**
		 * appendData and clearData both change the item list and call notifyDataSetChanged while
		 * holding this lock.
		 */
		private Object lock = new Object();
		protected List<DDListItemBean> items = new ArrayList<DDListItemBean>();

		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * 添加数据
		 *
		 * @param list 要追加的数据
		 */
		public void appendData(List<DDListItemBean> list) {
			synchronized (lock) {
				items.addAll(list);
				notifyDataSetChanged();
			}
		}

		/**
		 * 清空重置数据
		 */
		public void clearData() {
			synchronized (lock) {
				items.clear();
				notifyDataSetChanged();
			}
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Each page builds a new ItemView6 and returns its holder view as the page key, which
			// isViewFromObject then compares by identity.
			ItemView6 item = new ItemView6(mContext, module, listConfig);
			item.setData(position, items.get(position));
			container.addView(item.holder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return item.holder;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the ViewPager drop and rebuild every page after
			// notifyDataSetChanged, so refreshed items replace the old pages.
			return POSITION_NONE;
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
