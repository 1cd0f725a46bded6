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
  
  FacebookSessionCallback(FacebookLoginActivity paramFacebookLoginActivity)
  {
    activity = paramFacebookLoginActivity;
  }
  
  @Override
  public final void call(Session paramSession, SessionState paramSessionState, Exception paramException)
  {
    // An error ends the login and closes the progress dialog; otherwise the dialog stays until the
    // user request completes.
    if (paramException != null)
    {
      Log.d("gifcamera debug", "onSessionStateChange: " + paramException.getMessage());
      Toast.makeText(activity, R.string.binding_fail, 1).show();
      activity.progressDialog.dismiss();
    }
    else
    {
      // Only an opened session has a token; other state changes are just logged.
      if (paramSession.isOpened())
      {
        activity.accessToken = paramSession.getAccessToken();
        Log.d("gifcamera debug", "token: " + activity.accessToken + " expiretime: " + paramSession.getExpirationDate().getTime());
        activity.requestUserInfo();
      }
      Log.d("gifcamera debug", "onSessionStateChange: " + paramSessionState.toString());
    }
  }
}
