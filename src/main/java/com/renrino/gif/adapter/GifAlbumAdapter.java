/*
 * Lists the device's image buckets for a grid. loadAlbums scans every image in MediaStore and
 * keeps the first path it meets for each bucket name, in two parallel lists. getView sizes each
 * cell by the static itemSize and loads the cover through BucketPhotoAdapter.showThumbnail. The
 * lists start empty, so the grid shows nothing until loadAlbums has run.
 */
package com.renrino.gif.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrino.gifpbe.R;

import java.util.ArrayList;
import java.util.List;

/** The device's image buckets: one item a bucket, shown by its first image and its name. */
public class GifAlbumAdapter extends BaseAdapter {
  public static int itemSize;

  final Context context;
  final List<String> names = new ArrayList<String>();
  /**
   * Parallel to names: paths.get(i) is the cover image of bucket names.get(i).
   */
  final List<String> paths = new ArrayList<String>();

  public GifAlbumAdapter(Context context) {
    this.context = context;
  }

  public void loadAlbums() {
    names.clear();
    paths.clear();
    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[] { MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA }, null, null, null);
    while (cursor.moveToNext()) {
      // A name already seen is skipped, so each bucket's cover is its first row in the cursor's
      // order, and calling loadAlbums again rebuilds both lists from scratch.
      if (!names.contains(cursor.getString(0))) {
        names.add(cursor.getString(0));
        paths.add(cursor.getString(1));
      }
    }
    cursor.close();
  }

  @Override
  public int getCount() {
    return names.size();
  }

  @Override
  public Object getItem(int position) {
    return names.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.album_item, parent, false);
    }
    view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
    ((TextView) view.findViewById(R.id.tvName)).setText(names.get(position));
    ImageView image = (ImageView) view.findViewById(R.id.imageView);
    // Cleared first, so a recycled view does not show the previous bucket's cover while the new
    // one decodes.
    image.setImageDrawable(null);
    BucketPhotoAdapter.showThumbnail(image, paths.get(position), itemSize);
    return view;
  }
}
