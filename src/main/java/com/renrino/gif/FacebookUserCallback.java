/*
 * Completes Facebook login by reading the profile from the Graph response and saving the token,
 * name, picture URL, id and session expiry as a FacebookAccount.
 */
package com.renrino.gif;

import android.util.Log;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.renrino.account.FacebookAccount;
import com.renrino.gifpbe.R;

import org.json.JSONObject;

final class FacebookUserCallback
  implements Request.Callback
{
  final FacebookLoginActivity activity;
  
  FacebookUserCallback(FacebookLoginActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onCompleted(Response response)
  {
    try
    {
      Log.d("gifcamera debug", response.toString());
      JSONObject userObject = response.getGraphObject().getInnerJSONObject();
      // A missing name or id falls back to an empty string. A missing picture object, however,
      // makes getJSONObject throw into the catch, so nothing is saved.
      String name = userObject.optString("name", "");
      String id = userObject.optString("id", "");
      String pictureUrl = userObject.getJSONObject("picture").getJSONObject("data").optString("url", "");
      // The expiry is passed as epoch milliseconds from Date.getTime.
      new FacebookAccount(activity).save(activity.accessToken, name, pictureUrl, id, Session.getActiveSession().getExpirationDate().getTime());
    }
    catch (Exception e)
    {
      Toast.makeText(activity, R.string.facebook_user_error, Toast.LENGTH_LONG).show();
    }
    // Runs after both success and failure, so the dialog opened for login always closes here.
    activity.progressDialog.dismiss();
  }
}
