/*
 * Opens BucketPhotosActivity for the tapped row, passing the adapter's item at that position as
 * the bucket_name extra; the cast requires the adapter's items to be Strings.
 */
package com.renrino.gif;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AlbumItemClickListener
  implements AdapterView.OnItemClickListener
{
  final GifAlbumActivity activity;

  AlbumItemClickListener(GifAlbumActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(activity, BucketPhotosActivity.class);
    intent.putExtra("bucket_name", (String) activity.albumAdapter.getItem(position));
    activity.startActivity(intent);
  }
}
