/*
 * Image view that shows a picture for a URL, either at once from a_2.a or after a background
 * download by ImageLoalder. setImageUrl tags the view with the wanted URL. The download's handler
 * displays the result only if the tag still matches, so a reused list row never shows an earlier
 * row's icon.
 */
package com.norladex.star.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norladex.star.GameApplication;
import com.norladex.star.f.a_2;

public class AsyncImageView extends ImageView {

  private String url = null;

  public AsyncImageView(Context context) {
    super(context);
  }

  public AsyncImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setImageBitmap(Bitmap bm) {
    url = null;
    super.setImageBitmap(bm);
  }

  public void setImageBitmap(Bitmap bm,String url) {
    this.url = url;
    setImageBitmap(bm);
  }

  public void setImageUrl(Context context,final String _url) {
    if ((null != url && url.equals(_url)) || null == _url) {
      return;
    }
    // The URL this view wants now; a download that ends after the view moved on is not shown.
    setTag(_url);

    // cache key is derived from the file name part of the url
    String _name = "img-" + _url.hashCode();
    // Example: a URL ending in /icons/game.png keys on the hash of game.png, so same-named files
    // from different paths share one key.
    int index = _url.lastIndexOf('/');
    if (index > 0) {
      _name = "img-"
          + _url.substring(index + 1)
          .hashCode();
    }


    Bitmap bmp = null;
    try {
      bmp = a_2.a(_name);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (null != bmp) {
      setImageBitmap(bmp, _url);
    } else {
      // This key matches the one ImageLoalder puts in LOADING while it downloads. A second request
      // for the same file during a download therefore starts no new thread.
      if (!GameApplication.LOADING.containsKey("img-"
          + _name.hashCode())) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, and handleMessage later runs on that thread.
        Message imgMessage = new Handler() {
          public void handleMessage(Message msg) {
            Result result = (Result) msg.obj;
            if (null != result) {
              Bitmap img = result.bitmap;
              if (null != img) {
                if (_url.equals(getTag())) {
                  setImageBitmap(img, result.location);
                }
                a_2
                    .a("img-"
                        + result.location.hashCode(), img);
              }
            }
          }
        }.obtainMessage();
        new Thread(new ImageLoalder(this, imgMessage, _url))
            .start();
      }
    }
  }

}
