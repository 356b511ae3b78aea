/*
 * Shows one category's apps as a list and opens an app's action URI when its row is tapped.
 * newInstance hands the list to the fragment, and onCreateView wraps it in a GameListAdapter.
 * Clicks then index into that same list object.
 */
package com.norladex.star.moreexchange;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norladex.star.GameApplication;
import com.norladex.star.moreexchange.adapter.GameListAdapter;
import com.norladex.star.moreexchange.data.AppData;

import java.util.List;

public final class GameListFragment extends ListFragment {
  /**
   * Only newInstance sets this; it is not saved in the arguments bundle. A fragment created any
   * other way keeps it null, which the adapter shows as zero rows.
   */
  private List apps;

  public static GameListFragment newInstance(List data) {
    GameListFragment f = new GameListFragment();
    f.apps = data;
    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    try {

      // The adapter removes installed apps from this same list object in place. That keeps row
      // positions in onListItemClick matching apps.
      GameListAdapter adapter = new GameListAdapter(getActivity(), apps);
      setListAdapter(adapter);
      adapter.notifyDataSetChanged();

    } catch (Exception e) {
    }
    return v;
  }

  public void onListItemClick(ListView l, View v, int position, long id) {

    if (null != apps && position < apps.size()) {
      try {
        Uri uri = Uri.parse(((AppData) apps.get(position)).action);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        GameApplication gameApp = GameApplication.getInstance();
        if (gameApp.hasPlayStore()
            && ((AppData) apps.get(position)).action.startsWith("market://")) {
          it.setComponent(gameApp.getPackageManager()
                                 .getLaunchIntentForPackage("com.android.vending")
                                 .getComponent());
        }
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity can handle the URI, the exception is caught and the tap does nothing.
        startActivity(it);
      } catch (ActivityNotFoundException ane) {


      }

    }
  }

  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

  }

}
