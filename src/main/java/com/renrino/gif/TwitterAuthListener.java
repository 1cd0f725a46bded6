/*
 * Finishes Twitter binding started from the settings screen. It saves the token and the current
 * user's name, profile image URL and id as a TwitterAccount, then notifies the activity's handler.
 */
package com.renrino.gif;

import android.os.Bundle;
import android.widget.Toast;

import com.renrino.account.AuthListener;
import com.renrino.account.TwitterAccount;
import com.renrino.gifpbe.R;

import listen5.tech.util.LogUtil;
import twitter4j.User;
import twitter4j.auth.AccessToken;

final class TwitterAuthListener
  implements AuthListener
{
  final SettingsActivity activity;
  
  TwitterAuthListener(SettingsActivity activity)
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
      AccessToken accessToken = new AccessToken(values.getString("access_token"), values.getString("access_secret"));
      TwitterAccount account = new TwitterAccount(activity.getApplicationContext());
      LogUtil.log("twitter access token received");
      // Reads the user through the static SettingsActivity.twitterClient.
      User user = SettingsActivity.twitterClient.getCurrentUser();
      account.save(accessToken, user.getName(), user.getProfileImageURL().toString(), user.getId() + "");
    }
    Toast.makeText(activity, R.string.auth_success, Toast.LENGTH_LONG).show();
    // Sent on both paths of the null check, after the toast, so the handler runs even when no
    // account was saved.
    activity.handler.sendMessage(activity.handler.obtainMessage());
  }
}
