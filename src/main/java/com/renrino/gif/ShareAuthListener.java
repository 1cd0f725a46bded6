/*
 * Finishes Twitter binding on the share screen. Success saves the token with the current user's
 * name, profile image URL and id as a TwitterAccount and marks Twitter as bound. Failure unchecks
 * the Twitter option.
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

final class ShareAuthListener
  implements AuthListener
{
  final ShareActivity activity;
  
  ShareAuthListener(ShareActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onFailure()
  {
    Toast.makeText(activity, R.string.binding_fail, Toast.LENGTH_LONG).show();
    // Unchecked so the option matches the unbound state.
    activity.twitterCheck.setChecked(false);
  }
  
  @Override
  public final void onSuccess(Bundle values)
  {
    if (values != null)
    {
      AccessToken accessToken = new AccessToken(values.getString("access_token"), values.getString("access_secret"));
      TwitterAccount account = new TwitterAccount(activity.getApplicationContext());
      LogUtil.log("twitter access token received");
      User user = ShareActivity.twitterClient.getCurrentUser();
      // The user id is stored as a string by concatenating it with an empty string.
      account.save(accessToken, user.getName(), user.getProfileImageURL().toString(), user.getId() + "");
      // Set only when values arrived; a null bundle still shows the success toast but leaves
      // twitterBound unchanged.
      activity.twitterBound = true;
    }
    Toast.makeText(activity, R.string.auth_success, Toast.LENGTH_LONG).show();
  }
}
