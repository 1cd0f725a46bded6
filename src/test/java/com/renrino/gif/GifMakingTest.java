/*
 * Builds a three-frame GIF through the frame-selection screen and checks that it plays, then
 * checks the deletion and remake buttons of the work-viewing screen. The first test fills the
 * shared GlobalData frame list, sets the speed bar and presses done. It then decodes the written
 * file with Glide's StandardGifDecoder and opens the preview screen on the same intent. The second
 * test drives ViewWorkActivity through answerDelete, which clicks delete, answers the dialog and
 * runs the main looper before each check.
 */
package com.renrino.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.renrino.data.GlobalData;
import com.renrino.gif.view.GifPreview;
import com.renrino.gifpbe.R;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GifMakingTest {
	/**
	 * One solid colour per frame, so the colour at a frame's centre tells which frame it is and
	 * whether the order held.
	 */
	static final int[] COLOURS = { Color.RED, Color.GREEN, Color.BLUE };

	@Test
	public void framesBecomeAGifThatPlays() throws Exception {
		// GlobalData.frames is shared static state, so it is cleared first; frames left by another
		// test would break the count of 3 checked after decoding.
		GlobalData.frames.clear();
		for (int colour : COLOURS) {
			Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			frame.eraseColor(colour);
			GlobalData.frames.add(frame);
		}
		// The delay set here is 100, yet 250 is expected in the file and the preferences, so the
		// written delay follows the speed bar, not this value.
		GlobalData.gifDelay = 100;
		// Apps that target Android 7 or later may not open world-readable preferences.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		SelectFrameActivity select = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();

		// Progress 3 is expected to show as speed 4 in the label.
		select.speedBar.setProgress(3);
		assertEquals(select.getString(R.string.play_speed) + " 4 " + select.getString(R.string.speed_unit),
				select.speedText.getText().toString());
		shadowOf(select).clickMenuItem(R.id.done);

		Intent preview = shadowOf(select).getNextStartedActivity();
		assertEquals(GifPreviewActivity.class.getName(), preview.getComponent().getClassName());
		File gif = new File(preview.getStringExtra("gif_path"));
		// GifPreview is passed as the decoder's bitmap provider.
		StandardGifDecoder decoder = new StandardGifDecoder(new GifPreview(null));
		decoder.read(new FileInputStream(gif), (int) gif.length());
		assertEquals(3, decoder.getFrameCount());
		for (int colour : COLOURS) {
			// The decoder starts before the first frame, so it is advanced once per frame before
			// the delay and bitmap are read.
			decoder.advance();
			assertEquals(250, decoder.getNextDelay());
			Bitmap frame = decoder.getNextFrame();
			assertEquals(40, frame.getWidth());
			assertEquals(30, frame.getHeight());
			// (20, 15) is the centre of the 40x30 frame.
			assertEquals(colour, frame.getPixel(20, 15));
		}
		// The chosen delay is also expected to be stored under the "system" preferences with the
		// key spelled as it stands.
		assertEquals(250, PrefsUtil.getInt("system", "golobal_gif_delay", 0));

		GifPreviewActivity screen = Robolectric.buildActivity(GifPreviewActivity.class, preview).setup().get();
		ImageView gifView = (ImageView) screen.findViewById(R.id.ivwGif);
		Drawable first = gifView.getDrawable();
		// Moving the main looper's clock on by one frame delay should let the preview show the
		// next frame; assertNotSame compares the bitmaps by identity, not by pixels.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		assertNotSame(((BitmapDrawable) first).getBitmap(), ((BitmapDrawable) gifView.getDrawable()).getBitmap());
	}

	/**
	 * Opens the work-viewing screen on the given file path, as the "gif_path" extra.
	 */
	private static ViewWorkActivity viewWork(File gif) {
		return Robolectric.buildActivity(ViewWorkActivity.class,
				new Intent().putExtra("gif_path", gif.getAbsolutePath())).setup().get();
	}

	/**
	 * The looper is idled after the answer so that work posted by the dialog's handler runs before
	 * the caller checks the file and the screen.
	 */
	private static void answerDelete(ViewWorkActivity screen, int button) {
		screen.findViewById(R.id.btnDelete).performClick();
		screen.deleteDialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void viewWorkDeletesOnlyOnConfirmAndRemakes() throws Exception {
		// An empty temp file is enough, since only its deletion is checked.
		File gif = File.createTempFile("work", ".gif");
		ViewWorkActivity screen = viewWork(gif);
		answerDelete(screen, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(gif.exists());
		assertFalse(screen.deleteDialog.isShowing());
		assertFalse(screen.isFinishing());

		answerDelete(screen, DialogInterface.BUTTON_POSITIVE);
		assertFalse(gif.exists());
		assertTrue(screen.isFinishing());

		// A folder that holds a file can't be deleted.
		File folder = gif;
		// The earlier confirm deleted the file, so mkdir can reuse its path; the file inside keeps
		// the folder from being deleted.
		assertTrue(folder.mkdir() && new File(folder, "frame").createNewFile());
		screen = viewWork(folder);
		answerDelete(screen, DialogInterface.BUTTON_POSITIVE);
		assertTrue(folder.exists());
		assertFalse(screen.isFinishing());
		assertEquals(screen.getString(R.string.delete_fail),
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());

		// Remake is expected to set the pending camera reset flag, start CameraPortraitPreview and
		// finish this screen.
		screen.findViewById(R.id.btnRemake).performClick();
		assertTrue(GlobalData.pendingCameraReset);
		assertEquals(CameraPortraitPreview.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
