package com.renrino.gif;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AlbumItemClickListener
  implements AdapterView.OnItemClickListener
{
  final GifAlbumActivity activity;

  AlbumItemClickListener(GifAlbumActivity paramGifAlbumActivity)
  {
    activity = paramGifAlbumActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(activity, BucketPhotosActivity.class);
    localIntent.putExtra("bucket_name", (String) activity.albumAdapter.getItem(paramInt));
    activity.startActivity(localIntent);
  }
}
