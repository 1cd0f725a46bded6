/*
 * Loops the shared GlobalData.frames in frameView with a Handler that reposts this Runnable after
 * AppData.frameDelay, started in onResume and removed in onPause. The speed bar starts from
 * GlobalData.gifDelay and hands changes to SpeedSeekListener. The done item encodes every frame
 * into a GIF named by the time under the app's external works folder, stores the delay in
 * preferences and opens GifPreviewActivity; a write failure is logged and shown in a toast, and
 * the screen stays open.
 */
package com.renrino.gif;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.renrino.data.AppData;
import com.renrino.data.GlobalData;
import com.renrino.gifpbe.R;
import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import listen5.tech.util.ErrorLogger;

/**
 * Plays the frames in GlobalData.frames at the chosen speed, then writes them as a GIF and opens
 * it in GifPreviewActivity.
 */
public class SelectFrameActivity extends BaseActivity implements Runnable {
	TextView speedText;
	SeekBar speedBar;
	ImageView frameView;
	int frameIndex = 0;
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_frame);

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_dark));
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle(getString(R.string.select_frame_title));

		frameView = (ImageView) findViewById(R.id.ivwFrames);
		speedText = (TextView) findViewById(R.id.tvwSpeed);
		speedBar = (SeekBar) findViewById(R.id.sbSpeed);

		// The bar counts frames a second from 1; it starts at the delay saved last time.
		int progress = Math.min(1000 / GlobalData.gifDelay, speedBar.getMax() + 1) - 1;
		SpeedSeekListener speedListener = new SpeedSeekListener(this);
		// With a saved delay of 100 ms, 1000 / 100 = 10 frames a second, so progress 9; the min
		// keeps it at most the bar's maximum.
		speedBar.setProgress(progress);
		// Called directly so the listener handles the starting position once before it is
		// attached.
		speedListener.onProgressChanged(speedBar, progress, false);
		// Attached after setProgress, so setting the start value does not reach it a second time.
		speedBar.setOnSeekBarChangeListener(speedListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the loop; onPause removes it, so no frame is posted to a paused screen.
		run();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removes every pending post of this Runnable, stopping the loop until the next onResume.
		handler.removeCallbacks(this);
	}

	// Shows the next frame and comes back after the current delay.
	@Override
	public void run() {
		// With no frames the loop stops here instead of dividing by zero in the modulo.
		if (!GlobalData.frames.isEmpty()) {
			// Advances before showing, so with 3 frames the indexes run 1, 2, 0, 1, and the first
			// pass after creation shows frame 1.
			frameIndex = (frameIndex + 1) % GlobalData.frames.size();
			frameView.setImageBitmap(GlobalData.frames.get(frameIndex));
			// frameDelay is read on every pass, so a speed change takes effect from the next
			// frame.
			handler.postDelayed(this, AppData.frameDelay);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		getSupportMenuInflater().inflate(R.menu.select_frame_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item.getItemId() == R.id.done) {
			// Named by the current time in milliseconds inside the app's external works folder.
			File gifFile = new File(getExternalFilesDir("works"), System.currentTimeMillis() + ".gif");
			try {
				// The delay is saved only after the file is written, so a failed write leaves the
				// stored delay unchanged.
				writeGif(gifFile);
				// Kept for the next GIF, under the key the camera and photo screens read.
				PrefsUtil.putInt("system", "golobal_gif_delay", AppData.frameDelay);

				Intent intent = new Intent(this, GifPreviewActivity.class);
				intent.putExtra("gif_path", gifFile.getAbsolutePath());
				startActivity(intent);
				// Finishing removes this screen, so back from the preview does not return to the
				// frames.
				finish();
			} catch (IOException e) {
				ErrorLogger.log(e);
				Toast.makeText(this, R.string.generate_fail, Toast.LENGTH_LONG).show();
			}
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	// Every frame has the first frame's size; the GIF loops forever.
	private void writeGif(File gifFile) throws IOException {
		// Requires at least one frame; get(0) throws on an empty list.
		Bitmap first = GlobalData.frames.get(0);
		int width = first.getWidth();
		int height = first.getHeight();
		ImageOptions options = new ImageOptions().setDelay(AppData.frameDelay, TimeUnit.MILLISECONDS);
		OutputStream out = new FileOutputStream(gifFile);
		try {
			GifEncoder encoder = new GifEncoder(out, width, height, 0);
			// One buffer, sized by the first frame, is reused for every frame; getPixels throws if
			// a frame is smaller than that region.
			int[] pixels = new int[width * height];
			for (Bitmap frame : GlobalData.frames) {
				frame.getPixels(pixels, 0, width, 0, 0, width, height);
				// Every frame gets the same options, so all share one delay.
				encoder.addImage(pixels, width, options);
			}
			// Completes the GIF before the stream is closed in finally.
			encoder.finishEncoding();
		} finally {
			out.close();
		}
	}
}
