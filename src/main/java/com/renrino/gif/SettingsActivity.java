/*
 * Shows the capture frame limit on a seek bar and the bound Twitter account's name, and starts a
 * Twitter sign-in from the bind button. The limit lives in the private preferences named after
 * this class under max_frame_count, read in onCreate with 20 as the default; saveMaxFrameCount
 * writes it back. twitterClient is static and rebuilt in each onCreate, and handler repaints the
 * account name whenever it gets a message.
 */
package com.renrino.gif;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.renrino.account.TwitterAccount;
import com.renrino.account.TwitterClient;
import com.renrino.gifpbe.R;

/** The maximum number of frames a capture takes, and the bound Twitter account. */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
	static TwitterClient twitterClient;

	int maxFrameCount;
	TextView frameLabel;
	TextView twitterText;
	/**
	 * Set true at the end of onCreate, once the stored limit is on the bar.
	 */
	boolean settingsChanged = false;

	// Refreshes the shown account once a binding has ended.
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			showTwitterAccount();
		}
	};

	// Stores the count where CameraPortraitPreview reads it.
	static void saveMaxFrameCount(SettingsActivity activity) {
		activity.getSharedPreferences(SettingsActivity.class.getSimpleName(), Context.MODE_PRIVATE).edit()
				.putInt("max_frame_count", activity.maxFrameCount).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_settings);

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_dark));
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle(getString(R.string.settings_title));

		twitterClient = new TwitterClient(this);
		frameLabel = (TextView) findViewById(R.id.tvwMaxFrames);
		twitterText = (TextView) findViewById(R.id.tvwTwitter);
		SeekBar frameBar = (SeekBar) findViewById(R.id.sbMaxFrames);

		// Each step is 5 frames from 10, as CaptureTimeSeekListener counts.
		maxFrameCount = getSharedPreferences(SettingsActivity.class.getSimpleName(), Context.MODE_PRIVATE)
				.getInt("max_frame_count", 20);
		// The default 20 gives (20 - 10) / 5 = 2; a stored 12 gives 0 because the integer division
		// truncates.
		int progress = (maxFrameCount - 10) / 5;
		CaptureTimeSeekListener frameListener = new CaptureTimeSeekListener(this);
		frameBar.setProgress(progress);
		// Called directly so the listener handles the stored position once before it is attached.
		frameListener.onProgressChanged(frameBar, progress, false);
		// Attached after setProgress, so the initial value does not reach it twice.
		frameBar.setOnSeekBarChangeListener(frameListener);
		settingsChanged = true;

		findViewById(R.id.btnBindTwitter).setOnClickListener(this);
		showTwitterAccount();
	}

	final void showTwitterAccount() {
		// A new TwitterAccount reads the preferences on each call, so a freshly saved name shows.
		String name = new TwitterAccount(this).getName();
		// With no stored name the twitter_unbound text shows.
		twitterText.setText(name == null ? getString(R.string.twitter_unbound) : name);
	}

	@Override
	public void onClick(View view) {
		// Any view given this listener starts a sign-in; only the bind button gets it here.
		twitterClient.authorize(this, new TwitterAuthListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		if (item.getItemId() == android.R.id.home) {
			finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}
}
