/*
 * Shows one online GIF: onCreate starts two background tasks sharing one NetRequest, one
 * downloading the GIF into the cache directory and one asking the server whether it is a
 * favourite. onTaskFinished tells them apart by task type; the favourite result sets the label,
 * and a successful download becomes the current GIF and starts the preview. A failed download
 * leaves the view without playback, and onDestroy stops the preview.
 */
package com.renrino.gif;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.renrino.data.AppData;
import com.renrino.gif.view.GifPreview;
import com.renrino.gifpbe.R;

import java.io.File;

import listen5.tech.net.NetRequest;
import listen5.tech.task.BackgroundTask;
import listen5.tech.task.TaskExecutor;
import listen5.tech.util.Task;
import listen5.tech.util.TaskListener;

/** Plays an online GIF (extras pic_id, pic_path) and shows whether it is a favourite. */
public class OnlineDetailActivity extends BaseActivity implements TaskListener {
	ImageView gifView;
	TextView favoriteText;
	GifPreview gifPreview;
	File gifFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_online_detail);

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_dark));
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle(getString(R.string.online_title));

		gifView = (ImageView) findViewById(R.id.ivwGif);
		favoriteText = (TextView) findViewById(R.id.tvwFavorite);
		gifPreview = new GifPreview(gifView);

		String gifId = getIntent().getStringExtra("pic_id");
		// Named after the pic_id extra, so opening the same GIF again writes to the same cache
		// file.
		gifFile = new File(getCacheDir(), gifId + ".gif");
		NetRequest request = new NetRequest(getString(R.string.server_address));
		TaskExecutor executor = new TaskExecutor();
		executor.execute(new GifDownloadTask(this, request, getIntent().getStringExtra("pic_path"), gifFile));
		executor.execute(new CheckFavoriteTask(this, gifId, request, this));
	}

	@Override
	public void onTaskFinished(Object result, Task task) {
		// Both tasks report through isSuccessful on the result object, which is read before the
		// task type is checked.
		boolean success = ((BackgroundTask) result).isSuccessful();
		if (task instanceof CheckFavoriteTask) {
			// The check succeeds when the GIF is a favourite.
			favoriteText.setText(success ? R.string.favorite_yes : R.string.favorite_no);
		} else if (success) {
			// Recorded in AppData as the GIF on screen before playback starts.
			AppData.setCurrentGif(gifFile.getAbsolutePath());
			gifPreview.start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Called whether or not a finished download ever started the preview.
		gifPreview.stop();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		// The action bar's up button only closes this screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}
}
