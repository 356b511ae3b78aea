/*
 * Binds a list of AppData to list rows showing icon, name and description. The constructor first
 * removes already-installed apps from the given list in place, so the caller's list shrinks too.
 * getView then recycles rows through ViewHolder and starts icon loading through AsyncImageView.
 */
package com.norladex.star.moreexchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norladex.star.f.a_2;
import com.norladex.star.moreexchange.data.AppData;
import com.norladex.star.ui.AsyncImageView;

import java.util.List;

public class GameListAdapter extends BaseAdapter {

    LayoutInflater mLayoutInflater;
    private Context mContext;
    private List mData;

    public GameListAdapter(Context c, List data) {
        try {
            mContext = c;
            mData = data;
            // drop apps that are already installed
            for (int i = 0; i < mData.size(); i++) {
                try {
                    // getPackageInfo throws for a missing package, so a normal return means the
                    // app is installed. i-- rechecks slot i, which remove has refilled with the
                    // next entry.
                    mContext.getPackageManager().getPackageInfo(
                            ((AppData) mData.get(i)).pname, 0);
                    mData.remove(i);
                    i--;
                    continue;
                } catch (Exception e) {
                }
            }
            // With a null list, size() throws before this line and leaves the inflater unset. The
            // outer catch hides that, and getCount then reports 0.
            mLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
        }
    }

    public int getCount() {
        return null == mData ? 0 : mData.size();
    }

    public Object getItem(int position) {
        return null == mData ? null : mData.get(position);
    }

    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot rather than the app when the list
        // changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = null;
        try {
            ViewHolder holder = null;
            // reuse views
            if (convertView == null) {
                rowView = mLayoutInflater.inflate(a_2.c(mContext,
                        "common_more_listitem"), parent, false);
                // configure view holder
                holder = new ViewHolder(this);
                holder.appIcon = (AsyncImageView) rowView
                        .findViewById(a_2.d(mContext, "appIcon"));
                holder.appName = (TextView) rowView.findViewById(a_2.d(
                        mContext, "appName"));
                holder.appDesc = (TextView) rowView.findViewById(a_2.d(
                        mContext, "appDesc"));
                holder.appPrice = (TextView) rowView.findViewById(a_2.d(
                        mContext, "appPrice"));
                // The holder is stored as the row's tag, and the convertView branch reads it back
                // instead of searching the views again.
                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            AppData data = (AppData) mData.get(position);
            if (null != data) {
                holder.appName.setText(data.name);
                holder.appDesc.setText(data.desc);
                // The icon view tags itself with this URL, so a late download meant for a recycled
                // row is not shown in it.
                holder.appIcon.setImageUrl(mContext, data.icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowView;
    }

}
