/*
 * Carries the decoded bitmap and its storage key from ImageLoalder's thread to AsyncImageView's
 * handler.
 */
package com.norladex.star.ui;

import android.graphics.Bitmap;

class Result {

  Bitmap bitmap;
  String location;
  final AsyncImageView view;

  Result(AsyncImageView v) {
    view = v;
  }
}
