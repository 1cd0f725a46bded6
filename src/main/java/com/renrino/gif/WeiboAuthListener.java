package com.renrino.gif;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.renrino.gifpbe.R;
import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.d;
import com.sina.weibo.sdk.b.c;

final class WeiboAuthListener
  implements d
{
  final GifPreviewActivity activity;
  
  WeiboAuthListener(GifPreviewActivity paramGifPreviewActivity)
  {
    activity = paramGifPreviewActivity;
  }
  
  @Override
  public final void a()
  {
    Toast.makeText(activity.getApplicationContext(), "Auth cancel", 1).show();
  }
  
  @Override
  public final void a(Bundle paramBundle)
  {
    String str = paramBundle.getString("access_token");
    String expiresIn = paramBundle.getString("expires_in");
    activity.weiboToken = new a_2(str, expiresIn);
    // Only a token that passes this check is saved; otherwise no success is signalled.
    if (activity.weiboToken.a())
    {
      Context localContext = activity;
      a_2 localToken = activity.weiboToken;
      // 32768 is Context.MODE_APPEND, so the edit merges with existing preferences.
      SharedPreferences.Editor localEditor = localContext.getSharedPreferences("com_weibo_sdk_android", 32768).edit();
      localEditor.putString("token", localToken.b());
      localEditor.putLong("expiresTime", localToken.c());
      // The user name is stored empty.
      localEditor.putString("username", "");
      localEditor.commit();
      activity.onAuthSuccess();
      Toast.makeText(activity, R.string.auth_success, 0).show();
    }
  }
  
  @Override
  public final void a(c paramException)
  {
    Toast.makeText(activity.getApplicationContext(), "Auth exception : " + paramException.getMessage(), 1).show();
  }
}
