/*
 * Base screen for showing a finished GIF and sharing it. onPostCreate wires the gif view and four
 * share buttons and reads the gif path from the launching intent. onResume marks that gif as
 * current and starts playback, and onStop stops it. openShareScreen routes a chosen network to the
 * share screen or to settings, and a finished task reports a successful send with a toast.
 */
package com.renrino.gif;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.renrino.account.AccountHelper;
import com.renrino.account.TwitterAccount;
import com.renrino.data.AppData;
import com.renrino.gif.stats.StatEvents;
import com.renrino.gif.view.GifPreview;
import com.renrino.gifpbe.R;
import com.umeng.analytics.MobclickAgent;

import listen5.tech.task.BackgroundTask;
import listen5.tech.util.Task;
import listen5.tech.util.TaskListener;

public class WorkActivity
  extends BaseActivity
  implements TaskListener
{
  protected GifPreview gifPreview;
  /**
   * Replaced by the intent's gif_path extra in onPostCreate.
   */
  String gifPath = "";
  AccountHelper accountHelper;
  /**
   * True only between onResume and the next onStop.
   */
  protected boolean resumed = false;
  protected Button shareEmailButton;
  protected Button shareTimelineButton;
  protected Button shareTwitterButton;
  protected Button shareWeiboButton;
  /**
   * Network key compared in openShareScreen; it must be set before that call, because equals is
   * invoked on it.
   */
  String snsName;
  
  // Opens the share screen for Weibo or Facebook; otherwise opens the settings when no Twitter account is stored
  static void openShareScreen(WorkActivity activity)
  {
    // The Weibo and Facebook branches are identical apart from the stats event they record.
    if (activity.snsName.equals("sina_weibo"))
    {
      MobclickAgent.onEvent(activity.getApplicationContext(), StatEvents.shareWeibo);
      Intent intent = new Intent();
      intent.setClass(activity, ShareActivity.class);
      intent.putExtra("gif_path", activity.gifPath);
      intent.putExtra("sns_name", activity.snsName);
      activity.startActivity(intent);
    }
    else if (activity.snsName.equals("facebook"))
    {
      MobclickAgent.onEvent(activity.getApplicationContext(), StatEvents.shareFacebook);
      Intent intent = new Intent();
      intent.setClass(activity, ShareActivity.class);
      intent.putExtra("gif_path", activity.gifPath);
      intent.putExtra("sns_name", activity.snsName);
      activity.startActivity(intent);
    }
    else if (new TwitterAccount(activity).getAccessToken() == null)
    {
      // Any other name, such as Twitter, leads to settings only when no Twitter token is stored;
      // with a token, this method does nothing.
      Intent intent = new Intent();
      intent.setClass(activity, SettingsActivity.class);
      activity.startActivity(intent);
    }
  }
  
  @Override
  public final void onTaskFinished(Object result, Task task)
  {
    // Failed tasks produce no message.
    if (((BackgroundTask)result).isSuccessful()) {
      try
      {
        Toast.makeText(getApplicationContext(), R.string.send_success, Toast.LENGTH_LONG).show();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_work);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Clears the current gif when the screen is destroyed; onResume sets it again.
    AppData.setCurrentGif("");
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
  }
  
  @Override
  protected void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);
    // Runs after onCreate, so these lookups work on whichever layout the final subclass set there.
    ImageView gifView = (ImageView) findViewById(R.id.ivwGif);
    gifPreview = new GifPreview(gifView);
    shareWeiboButton = (Button) findViewById(R.id.share_to_weibo_button);
    shareTwitterButton = (Button) findViewById(R.id.share_to_twitter_button);
    shareEmailButton = (Button) findViewById(R.id.share_to_email_button);
    shareTimelineButton = (Button) findViewById(R.id.share_to_timeline_button);
    // Read here rather than in onCreate, so subclasses must not rely on gifPath before this point.
    gifPath = getIntent().getStringExtra("gif_path");
    accountHelper = AccountHelper.getInstance(this);
    shareEmailButton.setOnClickListener(new ShareEmailClickListener(this));
    shareTimelineButton.setOnClickListener(new ShareTimelineClickListener(this));
    shareWeiboButton.setOnClickListener(new ShareWeiboClickListener(this));
    shareTwitterButton.setOnClickListener(new ShareTwitterClickListener(this));
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    AppData.setCurrentGif(gifPath);
    resumed = true;
    // Each resume restarts the playback that onStop stopped.
    gifPreview.start();
  }
  
  @Override
  protected void onStop()
  {
    resumed = false;
    gifPreview.stop();
    super.onStop();
  }
}
