/*
 * Shows an about screen with a dark action bar, puts the installed version name into a text view
 * and hands the feedback and support buttons to listener objects that receive this activity. The
 * action bar's home button closes the screen.
 */
package com.renrino.gif;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.renrino.gifpbe.R;

import listen5.tech.util.ErrorLogger;

public class AboutActivity extends BaseActivity {
	Button supportButton;
	Button feedbackButton;
	TextView versionText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so that it applies when the
		// layout is inflated.
		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about);

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_dark));
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle(getString(R.string.about_title));

		versionText = (TextView) findViewById(R.id.tvwVersion);
		supportButton = (Button) findViewById(R.id.btnSupport);
		feedbackButton = (Button) findViewById(R.id.btnFeedback);

		try {
			// Reads this app's own package info. Flag 0 asks for no extra data, since only
			// versionName is needed.
			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);

			versionText.setText(getString(R.string.version_text) + "V" + pinfo.versionName);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}

		feedbackButton.setOnClickListener(new FeedbackClickListener(this));

		supportButton.setOnClickListener(new SupportClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		// Home closes this screen and reports the item as handled. Any other item goes to the
		// superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

}
