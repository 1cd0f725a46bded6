/*
 * Shares the current work GIF through any app that takes an ACTION_SEND of image/gif, with the
 * share_text string as subject and the GIF file attached as a stream.
 */
package com.renrino.gif;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renrino.gifpbe.R;

import java.io.File;

final class ShareEmailClickListener
  implements View.OnClickListener
{
  final WorkActivity activity;

  ShareEmailClickListener(WorkActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("image/gif");
    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_text));
    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.gifPath)));
    activity.startActivity(intent);
  }
}
