/*
 * Posts one GIF file with one text to each network named in snsNames, in list order, on the thread
 * that runs the BackgroundTask. Twitter goes through twitter4j with the app's consumer key pair
 * and the stored account token. Facebook goes through a Graph POST to me/photos on the active
 * session. Every other name goes to the Weibo client with the token kept in preferences.
 */
package com.renrino.gif;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.renrino.account.TwitterAccount;
import com.renrino.gifpbe.R;
import com.sina.weibo.sdk.WeiboClient;

import java.io.File;
import java.util.List;

import listen5.tech.task.BackgroundTask;
import listen5.tech.util.LogUtil;
import listen5.tech.util.TaskListener;
import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;

/**
 * Posts the GIF with a text to each network named ("twitter", "facebook", "sina_weibo"); it fails
 * when any post fails.
 */
public final class ShareTask
  extends BackgroundTask
{
  final Context context;
  final String gifPath;
  final String text;
  final List<String> snsNames;

  public ShareTask(Context context, String gifPath, String text, List<String> snsNames, TaskListener listener)
  {
    super(listener);
    this.context = context;
    this.gifPath = gifPath;
    this.text = text;
    this.snsNames = snsNames;
  }

  @Override
  protected final Boolean runTask()
  {
    File gifFile = new File(gifPath);
    try
    {
      // The first failure returns at once, so networks later in the list are not tried, while
      // those already posted stay posted.
      for (String snsName : snsNames) {
        if (snsName.equals("twitter"))
        {
          Twitter twitter = new TwitterFactory().getInstance();
          twitter.setOAuthConsumer(context.getString(R.string.twitter_consumer_key), context.getString(R.string.twitter_consumer_secret));
          twitter.setOAuthAccessToken(new TwitterAccount(context).getAccessToken());
          twitter.updateStatus(new StatusUpdate(text).media(gifFile));
        }
        else if (snsName.equals("facebook"))
        {
          Bundle params = new Bundle();
          params.putString("message", text);
          params.putParcelable("source", ParcelFileDescriptor.open(gifFile, ParcelFileDescriptor.MODE_READ_ONLY));
          // The Facebook request hands back its error inside the response instead of throwing it,
          // so it is checked here.
          if (new Request(Session.getActiveSession(), "me/photos", params, HttpMethod.POST).executeAndWait().getError() != null) {
            return false;
          }
        }
        else
        {
          // Same preferences file and key that the Weibo sign-in test reads the stored token from.
          String token = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE).getString("token", "");
          new WeiboClient().upload(token, text, gifFile);
        }
      }
    }
    catch (Exception e)
    {
      // Anything thrown in any branch is logged and ends the task as failed, for example a failed
      // Twitter update or a GIF file that ParcelFileDescriptor.open cannot find.
      LogUtil.log(e);
      return false;
    }
    // An empty snsNames list also reaches this point and counts as success.
    return true;
  }
}
