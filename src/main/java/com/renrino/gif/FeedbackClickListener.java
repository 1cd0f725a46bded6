/*
 * Opens an ACTION_SENDTO intent to a mailto address built from the feedback_email string, with
 * feedback_subject as the subject, so a mail app starts a prefilled message.
 */
package com.renrino.gif;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renrino.gifpbe.R;

final class FeedbackClickListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  FeedbackClickListener(AboutActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject));
    activity.startActivity(intent);
  }
}
