/*
 * Reacts to the result of Twitter authorization started from the gif preview screen. It shows a
 * toast either way, and on success hands control back to the activity through onAuthSuccess.
 */
package com.renrino.gif;

import android.os.Bundle;
import android.widget.Toast;

import com.renrino.account.AuthListener;
import com.renrino.account.TwitterAccount;
import com.renrino.gifpbe.R;

import twitter4j.auth.AccessToken;

final class GifAuthListener
  implements AuthListener
{
  final GifPreviewActivity activity;
  
  GifAuthListener(GifPreviewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onFailure()
  {
    Toast.makeText(activity, R.string.binding_fail, Toast.LENGTH_LONG).show();
  }
  
  @Override
  public final void onSuccess(Bundle values)
  {
    if (values != null)
    {
      new AccessToken(values.getString("access_token"), values.getString("access_secret"));
      new TwitterAccount(activity.getApplicationContext());
    }
    Toast.makeText(activity, R.string.auth_success, Toast.LENGTH_LONG).show();
    // Reached after the success toast whether or not values was null.
    activity.onAuthSuccess();
  }
}
