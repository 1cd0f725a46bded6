/*
 * Fills a grid with the images of one media bucket, using a MediaStore cursor queried once in the
 * constructor. Each cell is sized by the shared itemSize and shows the pick order that
 * selectedOrder holds for its position. Each cell loads its thumbnail on a new thread through
 * showThumbnail, which GifAlbumAdapter also calls.
 */
package com.renrino.gif.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrino.gifpbe.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** The images of one media bucket: column 0 is the image id, column 1 its file. */
public class BucketPhotoAdapter extends CursorAdapter {
  /**
   * Cell side and thumbnail target size in pixels. It is static, so every instance uses whichever
   * value was set last.
   */
  public static int itemSize;

  /** Grid position to order, from 1. */
  public Map<Integer, Integer> selectedOrder = new HashMap<Integer, Integer>();

  final Bitmap placeholder;

  public BucketPhotoAdapter(Context context, Bitmap placeholder, String bucketName) {
    // CursorAdapter needs the _id column. The null sort order leaves rows in the provider's order,
    // and passing false means the cursor is not requeried on changes.
    super(context, context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA },
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?", new String[] { bucketName }, null), false);
    this.placeholder = placeholder;
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    return LayoutInflater.from(context).inflate(R.layout.bucket_photo_item, parent, false);
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
    // Positions missing from the map show an empty label. For example, with only 4 mapped to 1,
    // the fifth cell reads 1 and every other cell is blank.
    Integer order = selectedOrder.get(cursor.getPosition());
    ((TextView) view.findViewById(R.id.tvCount)).setText(order == null ? "" : String.valueOf(order));
    ImageView image = (ImageView) view.findViewById(R.id.imageView);
    // The placeholder goes in first, so a recycled cell does not keep showing its earlier image
    // while the new one decodes.
    image.setImageBitmap(placeholder);
    showThumbnail(image, cursor.getString(1), itemSize);
  }

  /** Decodes the image off the UI thread, about size pixels on its shorter side. */
  static void showThumbnail(final ImageView view, final String path, final int size) {
    // The tag marks which file this view should show now. A later call replaces it, so the result
    // of an older thread can be recognised and dropped.
    view.setTag(path);
    new Thread() {
      @Override
      public void run() {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass reads only the image size and decodes no pixels; BitmapFactory returns
        // null for it.
        o.inJustDecodeBounds = true;
        decode(path, o);
        o.inJustDecodeBounds = false;
        // Example: a 3000x2000 photo with size 200 gives 2000/200 = 10. The decoder rounds that
        // down to a power of two, 8, so the thumbnail comes out at 375x250.
        o.inSampleSize = Math.max(1, Math.min(o.outWidth, o.outHeight) / Math.max(1, size));
        final Bitmap bitmap = decode(path, o);
        // Views may only be touched on the main thread, so the bitmap is posted there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            // The view may have been reused for another image meanwhile.
            if (bitmap != null && path.equals(view.getTag())) {
              view.setImageBitmap(bitmap);
            }
          }
        });
      }
    }.start();
  }

  /**
   * Returns null when the file cannot be opened or read, so the caller leaves the placeholder in
   * place.
   */
  static Bitmap decode(String path, BitmapFactory.Options o) {
    try {
      InputStream in = new FileInputStream(path);
      Bitmap bitmap = BitmapFactory.decodeStream(in, null, o);
      in.close();
      return bitmap;
    } catch (IOException e) {
      return null;
    }
  }
}
