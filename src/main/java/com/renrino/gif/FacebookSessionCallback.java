/*
 * Receives Facebook session state changes during login. An error reports failure and closes the
 * progress dialog. An opened session stores its access token and moves on to requesting the user's
 * profile.
 */
package com.renrino.gif;

import android.util.Log;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.SessionState;
import com.renrino.gifpbe.R;

final class FacebookSessionCallback
  implements Session.StatusCallback
{
  final FacebookLoginActivity activity;
  
  FacebookSessionCallback(FacebookLoginActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void call(Session session, SessionState state, Exception exception)
  {
    if (exception != null)
    {
      Log.d("gifcamera debug", "onSessionStateChange: " + exception.getMessage());
      Toast.makeText(activity, R.string.binding_fail, Toast.LENGTH_LONG).show();
      // On success the progress dialog stays open here; FacebookUserCallback dismisses it once the
      // profile request completes.
      activity.progressDialog.dismiss();
    }
    else
    {
      // States other than opened reach only the log below.
      if (session.isOpened())
      {
        activity.accessToken = session.getAccessToken();
        Log.d("gifcamera debug", "token: " + activity.accessToken + " expiretime: " + session.getExpirationDate().getTime());
        activity.requestUserInfo();
      }
      Log.d("gifcamera debug", "onSessionStateChange: " + state.toString());
    }
  }
}
