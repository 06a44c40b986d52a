/*
 * Builds list rows for page detail entries in four layouts, picked by each bean's dataType.
 * getView makes a new holder or reuses the one tagged on a recycled view. Before binding, it sets
 * each bean's top padding and time-visibility flag by comparing its timeLine with the previous
 * row's.
 */
package com.alsavo.app.mc2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alsavo.app.mc2.bean.PageListDetailBean;
import com.alsavo.app.mc2.widget.PageItemComment;
import com.alsavo.app.mc2.widget.PageItemImage;
import com.alsavo.app.mc2.widget.PageItemJoint;
import com.alsavo.app.mc2.widget.PageItemSeekhelp;
import com.alsavo.ui.listview.DataAdapter;
import com.alsavo.ui.listview.ViewHolder;
import com.alsavo.ui.listview.ViewHolderDelegate;
import com.alsavo.ui.utils.DDScreenUtils;

public class HomePageAdapter extends DataAdapter {
    private static final int LIST_TYPE_COUNT = 4;
    private Context mContext;
    /**
     * Only getView uses this, to hold the previous row's bean while comparing timelines.
     */
    private PageListDetailBean lastBean;

    public HomePageAdapter(ViewHolderDelegate itemViewDelegate) {
        super(itemViewDelegate);
    }

    /**
     * mContext is passed to every row holder; the one-argument constructor leaves it unset.
     */
    public HomePageAdapter(Context appContext, ViewHolderDelegate itemViewDelegate) {
        super(itemViewDelegate);
        mContext = appContext;
    }

    @Override
    public int getItemViewType(int position) {
        PageListDetailBean bean = (PageListDetailBean) getItem(position);
        // getViewTypeCount reports 4 types, so any other dataType is shown as type 0.
        return bean.dataType >= 0 && bean.dataType < LIST_TYPE_COUNT ? bean.dataType : 0;
    }

    @Override
    public int getViewTypeCount() {
        return LIST_TYPE_COUNT;
    }

    public ViewHolder getItemView(int position) {
        // Types 0 to 3 map to seekhelp, image, comment and joint rows; any other dataType is
        // already turned into 0 by getItemViewType.
        int styleType = getItemViewType(position);
        ViewHolder holder = null;
        switch (styleType) {
            case 0:
                holder = new PageItemSeekhelp(mContext);
                break;
            case 1:
                holder = new PageItemImage(mContext);
                break;
            case 2:
                holder = new PageItemComment(mContext);
                break;
            case 3:
                holder = new PageItemJoint(mContext);
                break;
            default:
                holder = new PageItemSeekhelp(mContext);
                break;
        }
        return holder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // If building the holder throws, holder stays null and the binding step below is
            // skipped.
            try {
                holder = getItemView(position);
                convertView = holder.holder;
                convertView.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A recycled view carries its holder in its tag, set when the view was first built.
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder != null) {
            PageListDetailBean bean = (PageListDetailBean) items.get(position);
            // The bean is changed in place. Rows 0, 1 and 2, where row 1 shares row 0's timeLine
            // and row 2 does not, get paddings of 20, 5 and 25 dip. Only row 1 has isTimeShow
            // cleared.
            if (position > 0) {
                lastBean = (PageListDetailBean) getItem(position - 1);
                // The timelines are compared as strings, so a null timeLine on either bean would
                // throw here.
                if (TextUtils.equals(lastBean.timeLine.toString(), bean.timeLine.toString())) {
                    bean.paddingTop = DDScreenUtils.toDip(5);
                    bean.isTimeShow = false;
                } else {
                    bean.paddingTop = DDScreenUtils.toDip(25);

                }
            } else {
                bean.paddingTop = DDScreenUtils.toDip(20);
            }
            holder.setData(position, bean);
        }
        return convertView;
    }
}
