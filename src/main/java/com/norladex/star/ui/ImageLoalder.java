/*
 * Downloads one image URL on a worker thread into a file under GameApplication.ICONS, decodes it,
 * and posts the bitmap back through the Message supplied by AsyncImageView. While it runs, its key
 * sits in GameApplication.LOADING so views skip starting a duplicate download. The message carries
 * a Result only when download and decode both succeeded.
 */
package com.norladex.star.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.norladex.star.GameApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageLoalder implements Runnable {
  private Message message;
  private String imgLocation;
  final AsyncImageView view;

  public ImageLoalder(AsyncImageView v, Message msg, String loc) {
    view = v;
    message = msg;
    imgLocation = loc;
  }

  @Override
  public void run() {
    HttpURLConnection conn = null;
    String storagePath = "";
    FileOutputStream fileOut = null;
    try {
      try {
        int index = imgLocation.lastIndexOf('/');
        if (index > 0) {
          storagePath = "img-"
              + imgLocation.substring(index + 1)
              .hashCode();
        }
        // The mark is set before the connection opens and removed only after the message is sent,
        // so the in-progress window covers the whole download.
        GameApplication.LOADING.put("img-"
            + storagePath.hashCode(), true);
        URL url = new URL(imgLocation);
        conn = (HttpURLConnection) url.openConnection();

        InputStream inputStream = conn.getInputStream();



        // The file name reuses the LOADING key, so the decode below reads exactly the file written
        // here.
        fileOut = new FileOutputStream(
            GameApplication.ICONS + File.separator
                + "img-" + storagePath.hashCode());

        byte[] b = new byte[1024];
        int j = 0;
        // read returns -1 at end of stream, and each pass writes only the j bytes just read.
        while ((j = inputStream.read(b)) != -1) {
          fileOut.write(b, 0, j);
        }
        fileOut.flush();
        fileOut.close();
        inputStream.close();
      } catch (Exception e) {
        // A failed download closes its file and returns here, and the finally block still sends
        // the message with obj null.
        if (null != fileOut) {
          try {
            fileOut.close();
          } catch (Exception ignored) {
          }
        }
        return;
      }

      try {
        // decodeFile returns null for an undecodable file, and the handler then neither displays
        // nor stores anything.
        Bitmap bmp = BitmapFactory
            .decodeFile(GameApplication.ICONS
                + File.separator
                + "img-"
                + storagePath.hashCode());

        Result resultBmp = new Result(view);
        resultBmp.bitmap = bmp;
        resultBmp.location = storagePath;
        message.obj = resultBmp;

      } catch (Exception e) {
      }

    } finally {
      if (null != conn) {
        conn.disconnect();
      }
      // getTarget is the handler created in setImageUrl, so the result is handled on that
      // handler's thread.
      message.getTarget().sendMessage(message);
      // Clearing the mark lets a later setImageUrl for this file start a fresh download, for
      // example after a failure.
      GameApplication.LOADING.remove("img-"
          + storagePath.hashCode());
    }

  }
}
