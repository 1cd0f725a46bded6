/*
 * Handles Weibo OAuth results for the gif preview screen. A valid token is kept on the activity,
 * persisted with its expiry and followed by onAuthSuccess. Cancellation and SDK errors only show a
 * toast.
 */
package com.renrino.gif;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.renrino.gifpbe.R;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiboAuthListener
  implements com.sina.weibo.sdk.auth.WeiboAuthListener
{
  final GifPreviewActivity activity;
  
  WeiboAuthListener(GifPreviewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onCancel()
  {
    Toast.makeText(activity.getApplicationContext(), "Auth cancel", Toast.LENGTH_LONG).show();
  }
  
  @Override
  public final void onComplete(Bundle values)
  {
    // values is dereferenced without a null check here, unlike the Twitter listeners.
    String token = values.getString("access_token");
    String expiresIn = values.getString("expires_in");
    // Stored on the activity even when the check below finds it invalid.
    activity.weiboToken = new Oauth2AccessToken(token, expiresIn);
    // An invalid or expired session falls through silently, with no toast and no saved
    // preferences.
    if (activity.weiboToken.isSessionValid())
    {
      // MODE_APPEND merges the edit with the existing preferences.
      SharedPreferences.Editor editor = activity.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
      editor.putString("token", activity.weiboToken.getToken());
      editor.putLong("expiresTime", activity.weiboToken.getExpiresTime());
      // The username entry is always written as an empty string.
      editor.putString("username", "");
      editor.commit();
      // onAuthSuccess runs before the success toast is shown.
      activity.onAuthSuccess();
      Toast.makeText(activity, R.string.auth_success, Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  public final void onWeiboException(WeiboException exception)
  {
    Toast.makeText(activity.getApplicationContext(), "Auth exception : " + exception.getMessage(), Toast.LENGTH_LONG).show();
  }
}
