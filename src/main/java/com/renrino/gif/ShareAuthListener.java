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
  
  ShareAuthListener(ShareActivity paramShareActivity)
  {
    activity = paramShareActivity;
  }
  
  @Override
  public final void onFailure()
  {
    Toast.makeText(activity, R.string.binding_fail, 1).show();
    // Unchecks the Twitter option so the share screen does not try to post without an account.
    activity.twitterCheck.setChecked(false);
  }
  
  @Override
  public final void onSuccess(Bundle paramBundle)
  {
    if (paramBundle != null)
    {
      AccessToken localAccessToken = new AccessToken(paramBundle.getString("access_token"), paramBundle.getString("access_secret"));
      TwitterAccount localAccount = new TwitterAccount(activity.getApplicationContext());
      LogUtil.log("twitter access token received");
      User localUser = ShareActivity.twitterClient.getCurrentUser();
      localAccount.save(localAccessToken, localUser.getName(), localUser.getProfileImageURL().toString(), localUser.getId() + "");
      // Marked bound only when a token was actually saved; a null bundle still shows success but
      // leaves this false.
      activity.twitterBound = true;
    }
    Toast.makeText(activity, R.string.auth_success, 1).show();
  }
}
