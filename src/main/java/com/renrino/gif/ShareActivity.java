/*
 * Posts the GIF at the gif_path extra with a typed message. The network named by the sns_name
 * extra is the first target, and twitter is added when the check box is on; the send item hands
 * the list to a ShareTask, whose result shows a toast and, on success, closes the screen. Facebook
 * needs an open active session, so onCreate opens FacebookLoginActivity when none is open, and
 * checking Twitter with no stored token starts a Twitter sign-in.
 */
package com.renrino.gif;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.Session;
import com.renrino.account.TwitterAccount;
import com.renrino.account.TwitterClient;
import com.renrino.gifpbe.R;

import java.util.ArrayList;
import java.util.List;

import listen5.tech.task.BackgroundTask;
import listen5.tech.task.TaskExecutor;
import listen5.tech.util.Task;
import listen5.tech.util.TaskListener;

/** Posts the GIF with a message to Facebook or Weibo, and to Twitter too when checked. */
public class ShareActivity extends BaseActivity implements TaskListener, CompoundButton.OnCheckedChangeListener {
	static TwitterClient twitterClient;

	EditText messageText;
	CheckBox twitterCheck;
	/**
	 * Read from the stored preferences once, in onCreate.
	 */
	boolean twitterBound;
	String gifPath;
	String snsName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_share);

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_dark));
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle(getString(R.string.share_title));

		gifPath = getIntent().getStringExtra("gif_path");
		snsName = getIntent().getStringExtra("sns_name");
		twitterClient = new TwitterClient(this);
		// Bound means a token is stored; the name is not checked.
		twitterBound = new TwitterAccount(this).getAccessToken() != null;

		messageText = (EditText) findViewById(R.id.etMessage);
		twitterCheck = (CheckBox) findViewById(R.id.cbTwitter);
		twitterCheck.setOnCheckedChangeListener(this);

		// Facebook posts go through the active session: without an open one, sign in first.
		Session session = Session.getActiveSession();
		// Only the facebook target checks the session; other names go straight on.
		if (snsName.equals("facebook") && (session == null || !session.isOpened())) {
			startActivity(new Intent(this, FacebookLoginActivity.class));
		}
	}

	// Checking "also on Twitter" with no account bound signs in first.
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking, or checking with an account already bound, does nothing; the box stays
		// checked while the sign-in runs.
		if (isChecked && !twitterBound) {
			twitterClient.authorize(this, new ShareAuthListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		getSupportMenuInflater().inflate(R.menu.share_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item.getItemId() == R.id.send) {
			List<String> snsNames = new ArrayList<String>();
			snsNames.add(snsName);
			if (twitterCheck.isChecked()) {
				snsNames.add("twitter");
			}
			// The message is read at send time, and the task gets a new list on each send.
			new TaskExecutor().execute(new ShareTask(this, gifPath, messageText.getText().toString(), snsNames, this));
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	public void onTaskFinished(Object result, Task task) {
		// On failure the screen stays open with the message kept, so send can be pressed again.
		if (((BackgroundTask) result).isSuccessful()) {
			Toast.makeText(this, R.string.send_success, Toast.LENGTH_LONG).show();
			finish();
		} else {
			Toast.makeText(this, R.string.send_fail, Toast.LENGTH_LONG).show();
		}
	}
}
