/*
 * Robolectric tests of the camera capture screen on shadow cameras. They cover automatic and
 * manual capture, the frame limit from settings, switching camera, the flash, the photo picker,
 * and a camera that cannot be opened. Frames are fed through the shadow camera's preview callback.
 * Results are checked in GlobalData.frames, the activity's fields and the next started activity.
 */
package com.renrino.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import com.renrino.data.GlobalData;
import com.renrino.gif.config.GifConfig;
import com.renrino.gifpbe.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraPortraitPreviewTest {
	CameraPortraitPreview activity;

	/** Starts the screen with cameras 0 (back) .. count-1 (front), all mounted at 90 degrees. */
	private void start(int count) {
		// Camera info is static in the shadow, so entries left by earlier tests are cleared first.
		ShadowCamera.clearCameraInfo();
		for (int i = 0; i < count; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			// facing 0 is CAMERA_FACING_BACK and 1 is CAMERA_FACING_FRONT, so with two cameras id
			// 0 is back and id 1 is front.
			info.facing = i;
			info.orientation = 90;
			ShadowCamera.addCameraInfo(i, info);
		}
		activity = Robolectric.setupActivity(CameraPortraitPreview.class);
	}

	/** A 640x480 NV21 preview frame: left half white, right half black. */
	private void frame() {
		// NV21 holds width*height luma bytes plus half as many chroma bytes: 640*480*3/2 = 460800.
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		// A chroma byte of 128 means zero colour, so every pixel is a pure grey level.
		Arrays.fill(nv21, (byte) 128);
		for (int i = 0; i < 640 * 480; i++) {
			// Luma 235 is white and 16 is black in the video range, so the left half decodes white
			// and the right half black.
			nv21[i] = (byte) (i % 640 < 320 ? 235 : 16);
		}
		// Reset before each frame, so each call can count as a new capture however little time has
		// passed.
		activity.lastCaptureTime = 0;
		shadowOf(activity.camera).invokePreviewCallback(nv21);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private String started() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void capturesFramesAndHandsThemOn() {
		start(1);
		// The back camera is mounted at 90 degrees, so its display is turned by 90 as well.
		assertEquals(90, shadowOf(activity.camera).getDisplayOrientation());
		click(R.id.button_capture);
		frame();
		frame();
		frame();
		click(R.id.button_finish);

		assertEquals(3, GlobalData.frames.size());
		// Shorter side scaled to the frame size, turned clockwise: the left half is on top.
		Bitmap first = GlobalData.frames.get(0);
		assertEquals((int) GifConfig.frameSize, first.getWidth());
		// 640x480 turned a quarter turn is 480x640. Scaling 480 to 200 gives 640*200/480 = 266.7,
		// rounded to 267.
		assertEquals(267, first.getHeight());
		// Rows 10 and 257 lie in the top and bottom halves of the 267 rows: white above, black
		// below.
		assertTrue(Color.red(first.getPixel(100, 10)) > 240);
		assertTrue(Color.red(first.getPixel(100, 257)) < 10);
		assertEquals(SelectFrameActivity.class.getName(), started());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void manualModePausesAndReturnDropsFramesThenLeaves() {
		start(1);
		click(R.id.radio_capture_mode_manual);
		click(R.id.button_capture);
		frame();
		frame();
		// In manual mode one click takes one frame, so the second frame fed is not kept.
		assertEquals(1, activity.capturedBitmaps.size());
		click(R.id.button_capture);
		frame();
		assertEquals(2, activity.capturedBitmaps.size());
		// After a manual shot the preview callback stays off until the next click.
		assertFalse(activity.previewCallbackEnabled);

		// The first Return drops the captured frames and stays on the screen; the second Return
		// leaves it.
		click(R.id.button_return);
		assertTrue(activity.capturedBitmaps.isEmpty());
		assertFalse(activity.isFinishing());
		click(R.id.button_return);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void endsByItselfAtTheMaximumFrameCount() {
		RuntimeEnvironment.getApplication().getSharedPreferences("SettingsActivity", 1).edit()
				.putInt("max_frame_count", 2).commit();
		start(1);
		click(R.id.button_capture);
		frame();
		frame();
		frame();
		// The third frame is past the limit of 2, and the screen moves on by itself.
		assertEquals(2, GlobalData.frames.size());
		assertEquals(SelectFrameActivity.class.getName(), started());
	}

	@Test
	public void switchesCameraFlashAndPhotos() {
		start(2);
		Camera back = activity.camera;
		assertTrue(activity.findViewById(R.id.camera_switch).isShown());
		click(R.id.camera_switch);
		// The back camera is released before camera 1 is opened.
		assertTrue(shadowOf(back).isReleased());
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(activity.camera).isPreviewing());
		// For a front camera at 90 degrees, the mirror-compensated display angle is (360 - 90) %
		// 360 = 270.
		assertEquals(270, shadowOf(activity.camera).getDisplayOrientation());
		// Back from a pause, the screen opens the back camera again and captures as such.
		activity.onPause();
		activity.onResume();
		assertEquals(CameraFacing.BackCamera, activity.cameraFacing);

		click(R.id.button_photoflash);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.camera.getParameters().getFlashMode());
		// The gallery button opens the album picker.
		click(R.id.button_capture_from_media);
		assertEquals(GifAlbumActivity.class.getName(), started());
	}

	/** A camera that can't be opened. */
	@Implements(Camera.class)
	public static class NoCamera extends ShadowCamera {
		/**
		 * Opening any camera throws, so the screen's no-camera path runs.
		 */
		@Implementation
		protected static Camera open(int cameraId) {
			throw new RuntimeException("Fail to connect to camera service");
		}

		@Implementation
		protected static Camera open() {
			return open(0);
		}
	}

	@Test
	@Config(shadows = NoCamera.class)
	public void opensWithoutCameraAndShowsTheError() {
		start(0);
		// Without a camera the screen still opens, keeps camera null and shows camera_error.
		assertNull(activity.camera);
		assertEquals(activity.getString(R.string.camera_error), ShadowToast.getTextOfLatestToast());
	}
}
