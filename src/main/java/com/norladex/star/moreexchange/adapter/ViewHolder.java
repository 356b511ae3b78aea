/*
 * Holds one list row's child views, kept as the row's tag, so GameListAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.norladex.star.moreexchange.adapter;

import android.widget.TextView;

import com.norladex.star.ui.AsyncImageView;

class ViewHolder {
    TextView appName;
    TextView appDesc;
    TextView appPrice;
    AsyncImageView appIcon;
    final GameListAdapter adapter;

    ViewHolder(GameListAdapter gameListAdapter) {
        adapter = gameListAdapter;
    }
}
