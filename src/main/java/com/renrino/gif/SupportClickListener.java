/*
 * Opens the address held in the support_url string with an ACTION_VIEW intent, started from the
 * About screen's activity.
 */
package com.renrino.gif;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renrino.gifpbe.R;

final class SupportClickListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  SupportClickListener(AboutActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.support_url))));
  }
}
