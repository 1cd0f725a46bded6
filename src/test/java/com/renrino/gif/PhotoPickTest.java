/*
 * Picks album photos through the local gallery screens and checks the frames they become. Each
 * test starts with a MediaStoreHost registered under the "media" authority and holding four
 * photos. Three photos are in "Camera" and one in "Shots". tap clicks grid positions and texts
 * reads labels, both after idling the main looper. waitFor polls until the screen finishes or a
 * toast appears.
 */
package com.renrino.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.renrino.data.GlobalData;
import com.renrino.gifpbe.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PhotoPickTest {
	final MediaStoreHost media = Robolectric.setupContentProvider(MediaStoreHost.class, "media");

	@Before
	public void setUp() throws Exception {
		media.add("Camera", 100, 100, Color.GREEN);
		media.add("Camera", 400, 300, Color.RED);
		media.add("Shots", 50, 50, Color.WHITE);
		media.add("Camera", 600, 800, Color.BLUE);
	}

	@Test
	public void picksAlbumPhotosInOrderAsFrames() throws Exception {
		GifAlbumActivity albums = Robolectric.setupActivity(GifAlbumActivity.class);
		GridView grid = (GridView) albums.findViewById(R.id.works);
		// Albums are expected once each, in the order shown, though "Camera" holds three photos.
		assertEquals("Camera Shots ", texts(grid, R.id.tvName, 2));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		BucketPhotosActivity photos = open(shadowOf(albums).getNextStartedActivity());
		// Frames follow the tap order, not the album order: red 400x300, then green 100x100, then
		// blue 600x800.
		tap(photos, 1, 0, 2);
		shadowOf(photos).clickMenuItem(R.id.done);
		waitFor(photos);

		assertEquals(SelectFrameActivity.class.getName(), shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
		List<Bitmap> frames = GlobalData.frames;
		assertEquals(3, frames.size());
		for (Bitmap frame : frames) {
			assertEquals("266x200", frame.getWidth() + "x" + frame.getHeight());
		}
		assertEquals(Color.RED, frames.get(0).getPixel(133, 100));
		assertEquals(Color.GREEN, frames.get(1).getPixel(133, 100));
		// The small green photo does not fill the 266x200 frame, so its corner is black.
		assertEquals(Color.BLACK, frames.get(1).getPixel(0, 0));
		// The 300x400 photo is fitted to 150x200, not stretched.
		assertEquals(Color.BLACK, frames.get(2).getPixel(57, 100));
		// A photo fitted to 150x200 and centred in 266 columns starts at column (266 - 150) / 2 =
		// 58, so column 57 is black and 59 is blue.
		assertEquals(Color.BLUE, frames.get(2).getPixel(59, 100));
	}

	@Test
	public void numbersTapsRenumbersOnRemovalAndRefusesA21st() throws Exception {
		// The 3 photos from setUp plus these 18 make 21 in "Camera".
		for (int i = 3; i < 21; i++) {
			media.add("Camera", 8, 8, Color.GRAY);
		}
		BucketPhotosActivity photos = open(new Intent().putExtra("bucket_name", "Camera"));
		tap(photos, 0, 1, 2);
		assertEquals("1 2 3 ", texts(photos.gridView, R.id.tvCount, 3));
		tap(photos, 0);
		// Untapping the first photo clears its number and moves the others down to 1 and 2.
		assertEquals(" 1 2 ", texts(photos.gridView, R.id.tvCount, 3));

		// Positions 3 to 20 add 18 to the two still picked, making 20, so tapping position 0 would
		// be the 21st and is refused with a toast.
		tap(photos, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 0);
		assertEquals(photos.getString(R.string.max_frame_tips), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void doneRefusesOnePhotoAndReportsAnUnreadableImage() throws Exception {
		// The unreadable file becomes the second photo of "Shots", at position 1.
		media.add("Shots", 0, 0, 0);
		BucketPhotosActivity photos = open(new Intent().putExtra("bucket_name", "Shots"));
		tap(photos, 0);
		shadowOf(photos).clickMenuItem(R.id.done);
		AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(photos.getString(R.string.local_select_tips), shadowOf(tip).getMessage());

		// A second pick passes the one-photo check, but the unreadable file makes generating fail;
		// the screen stays open.
		tap(photos, 1);
		shadowOf(photos).clickMenuItem(R.id.done);
		waitFor(photos);
		assertEquals(photos.getString(R.string.generate_fail), ShadowToast.getTextOfLatestToast());
		assertFalse(photos.isFinishing());
	}

	static BucketPhotosActivity open(Intent intent) {
		return Robolectric.buildActivity(BucketPhotosActivity.class, intent).setup().get();
	}

	static void tap(BucketPhotosActivity photos, int... positions) {
		for (int position : positions) {
			shadowOf(Looper.getMainLooper()).idle();
			photos.gridView.performItemClick(photos.gridView.getChildAt(position), position, 0);
		}
	}

	static String texts(GridView grid, int id, int count) {
		shadowOf(Looper.getMainLooper()).idle();
		String texts = "";
		for (int i = 0; i < count; i++) {
			texts += ((TextView) grid.getChildAt(i).findViewById(id)).getText() + " ";
		}
		return texts;
	}

	// Until the task ends: the screen finishes or shows a toast.
	static void waitFor(BucketPhotosActivity photos) throws InterruptedException {
		for (int i = 0; i < 500 && !photos.isFinishing() && ShadowToast.getTextOfLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
