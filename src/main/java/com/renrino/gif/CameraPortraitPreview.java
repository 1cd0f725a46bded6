/*
 * Full-screen camera screen that collects preview frames for a GIF. onCreate reads the frame limit
 * from preferences, adds a Preview view, wires each button to a listener object that receives this
 * activity, and resets the progress bar and frame lists. onResume opens the back camera and
 * attaches it to the preview. onPause detaches and releases it. While previewCallbackEnabled is
 * set, a PreviewFrameCallback receives frames, and camera switching is refused. finishCapture
 * copies capturedBitmaps into GlobalData.frames and opens SelectFrameActivity.
 */
package com.renrino.gif;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.actionbarsherlock.view.Menu;
import com.renrino.data.GlobalData;
import com.renrino.gif.config.GifConfig;
import com.renrino.gif.view.Preview;
import com.renrino.gifpbe.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraPortraitPreview extends BaseActivity {
	public final String logTag = "CameraPreview";

	Camera camera;
	int cameraCount;
	/**
	 * Pixels the progress bar grows per captured frame. It is the screen width divided by
	 * maxFrameCount, so the bar spans the screen at the limit.
	 */
	int progressStepWidth;
	int defaultCameraId;
	int currentCameraId;

	int captureCount;
	int maxFrameCount;
	boolean autoMode = true;
	/**
	 * True while preview frames go to a PreviewFrameCallback. switchCamera does nothing while it
	 * is set.
	 */
	boolean previewCallbackEnabled = false;
	CameraFacing cameraFacing;

	Preview preview;

	ImageButton captureButton;
	RadioButton manualModeRadio;
	RadioButton autoModeRadio;
	ToggleButton flashToggle;
	View progressView;

	ImageButton mediaButton;
	private ImageButton finishButton;
	private ImageButton returnButton;
	ViewFlipper viewFlipper;

	/**
	 * maxFrameCount is still 0 when this initializer runs, so the list starts with zero capacity
	 * and grows as frames are added.
	 */
	List<Bitmap> capturedBitmaps = new ArrayList<Bitmap>(maxFrameCount);

	/**
	 * One listener instance serves the manual and auto radio buttons and the flash toggle.
	 */
	CompoundButton.OnCheckedChangeListener checkedChangeListener = new CaptureModeListener(
			this);

	long lastCaptureTime = 0;
	long captureInterval = 250;

	// Scales the shorter side to the frame size and rotates by the given degrees.
	static Bitmap scaleAndRotate(Bitmap bitmap, int degrees) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scale;
		if (width > height) {
			scale = GifConfig.frameSize / height;
		} else {
			scale = GifConfig.frameSize / width;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		matrix.postRotate(degrees);
		// createBitmap applies the matrix to the whole source. A rotation of 90 or 270 degrees
		// swaps the output's width and height.
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
	}

	final void resizeProgress(int captureCount) {
		ViewGroup.LayoutParams lp = progressView.getLayoutParams();

		// For example, 5 captures with a 36-pixel step make the bar 180 pixels wide. A count of 0
		// collapses it.
		lp.width = captureCount * progressStepWidth;

		progressView.setLayoutParams(lp);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_NoActionBar);

		super.onCreate(savedInstanceState);

		// Hide the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Hide status bar
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The preferences file is named after SettingsActivity's simple name, with 20 frames when
		// unset. The value must be nonzero, since it divides the screen width below.
		SharedPreferences prefs = getSharedPreferences(
				SettingsActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		maxFrameCount = prefs.getInt("max_frame_count", 20);

		// Create a Preview view and set it as the content of our activity.
		preview = new Preview(this);
		FrameLayout.LayoutParams previewParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		preview.setLayoutParams(previewParams);

		setContentView(R.layout.camera_portrait_new);
		FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
		layout.addView(preview, 0);

		// Camera.getNumberOfCameras does not exist before Gingerbread, so one back camera is
		// assumed there.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) {
			cameraCount = 1;
			defaultCameraId = CameraInfo.CAMERA_FACING_BACK;
		} else {
			cameraCount = Camera.getNumberOfCameras();
			defaultCameraId = CameraUtils.findBackCamera(cameraCount);
		}

		viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);

		manualModeRadio = (RadioButton) findViewById(R.id.radio_capture_mode_manual);
		autoModeRadio = (RadioButton) findViewById(R.id.radio_capture_mode_auto);
		flashToggle = (ToggleButton) findViewById(R.id.button_photoflash);

		manualModeRadio.setOnCheckedChangeListener(checkedChangeListener);
		autoModeRadio.setOnCheckedChangeListener(checkedChangeListener);
		flashToggle.setOnCheckedChangeListener(checkedChangeListener);

		progressView = findViewById(R.id.progress);

		final DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// For example, a 720-pixel-wide screen with 20 frames gives 36-pixel steps.
		progressStepWidth = metrics.widthPixels / maxFrameCount;

		mediaButton = (ImageButton) findViewById(R.id.button_capture_from_media);
		finishButton = (ImageButton) findViewById(R.id.button_finish);

		finishButton.setOnClickListener(new FinishClickListener(this));

		mediaButton.setOnClickListener(new MediaClickListener(this));

		captureButton = (ImageButton) findViewById(R.id.button_capture);
		captureButton.setOnClickListener(new CameraToggleListener(this));

		returnButton = (ImageButton) findViewById(R.id.button_return);
		returnButton.setOnClickListener(new CameraResetListener(this));

		ImageButton switchCameraButton = (ImageButton) findViewById(R.id.camera_switch);

		// The switch button is made visible only with more than one camera. Its listener is set
		// either way, and switchCamera repeats the count check.
		if (cameraCount > 1) {
			switchCameraButton.setVisibility(View.VISIBLE);
		}
		switchCameraButton.setOnClickListener(new CameraSwitchListener(this));

		cameraFacing = CameraFacing.BackCamera;

		captureCount = 0;

		// Starts each session empty, including the frames shared through GlobalData that
		// finishCapture appends to.
		capturedBitmaps.clear();
		GlobalData.frames.clear();

		resizeProgress(0);
	}

	final void stopPreviewCallback() {
		// Clears the flag before detaching. The null check lets this run from onPause even after
		// the camera failed to open.
		previewCallbackEnabled = false;

		if (camera != null)
			camera.setPreviewCallback(null);
	}

	/**
	 * Requires an open camera. Installs a PreviewFrameCallback bound to this activity and marks
	 * capture as running.
	 */
	static void startPreviewCallback(CameraPortraitPreview activity) {
		activity.previewCallbackEnabled = true;
		activity.camera.setPreviewCallback(new PreviewFrameCallback(activity));
	}

	// Switches between the front and back camera while no frames are being captured.
	static void switchCamera(CameraPortraitPreview activity) {
		if (activity.cameraCount > 1 && !activity.previewCallbackEnabled) {
			int cameraId;
			if (activity.cameraFacing == CameraFacing.BackCamera) {
				cameraId = CameraUtils.findFrontCamera(activity.cameraCount);
				activity.cameraFacing = CameraFacing.FrontCamera;
			} else {
				cameraId = CameraUtils.findBackCamera(activity.cameraCount);
				activity.cameraFacing = CameraFacing.BackCamera;
			}

			// The current camera is stopped and released before another is opened, since a device
			// camera can be held by only one Camera object at a time.
			if (activity.camera != null) {
				activity.camera.stopPreview();
				activity.camera.release();
				activity.camera = null;
			}

			// If the chosen id fails to open, Camera.open() with no id is tried. cameraFacing has
			// already been flipped even then.
			try {
				activity.camera = Camera.open(cameraId);
			} catch (Exception e) {
				try {
					activity.camera = Camera.open();
				} catch (Exception e1) {
					Toast.makeText(activity, R.string.camera_error, Toast.LENGTH_LONG)
							.show();
				}
			}

			// currentCameraId changes only after the display orientation was applied without an
			// exception, and the preview is then moved to the new camera.
			if (activity.camera != null) {
				try {
					CameraUtils.applyDisplayOrientation(activity, cameraId,
							activity.camera);
					activity.currentCameraId = cameraId;
					activity.preview.switchCamera(activity.camera);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public final void finishCapture() {

		// Capture stops first so that no further frames are added to capturedBitmaps while it is
		// copied.
		stopPreviewCallback();

		Iterator<Bitmap> it = capturedBitmaps.iterator();

		while (it.hasNext()) {
			Bitmap bitmap = it.next();

			// Captured bitmaps are appended after any frames already in GlobalData.frames, which
			// onCreate cleared.
			GlobalData.frames.add(bitmap);
		}

		// finish() only schedules closing, so the delay and startActivity below still run.
		this.finish();

		GlobalData.gifDelay = PrefsUtil.getInt("system", "golobal_gif_delay", 100);
		Intent intent = new Intent(this, SelectFrameActivity.class);

		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Because the Camera object is a shared resource, it's very important
		// to release it when the activity is paused.

		stopPreviewCallback();

		// The preview is detached before release, so it no longer refers to the released camera.
		if (camera != null) {
			preview.setCamera(null);
			camera.release();
			camera = null;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			// The no-argument open is tried first. If it fails, the id found by
			// CameraUtils.findBackCamera is tried.
			camera = Camera.open();
		} catch (Exception e) {
			try {
				camera = Camera.open(CameraUtils.findBackCamera(cameraCount));
			} catch (Exception e1) {
				Toast.makeText(this, R.string.camera_error, Toast.LENGTH_LONG)
						.show();
			}
		}

		if (camera != null) {
			// Every resume resets to the default back camera setting, even if the user had
			// switched to the front camera before pausing.
			currentCameraId = defaultCameraId;
			cameraFacing = CameraFacing.BackCamera;

			try {
				preview.setCamera(camera);
				CameraUtils.applyDisplayOrientation(this, currentCameraId,
						camera);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			Log.d(logTag, "Cannot open front facing camera.!");
		}

		// Only clears the pending reset flag; no further reset is done in this method.
		if (GlobalData.pendingCameraReset) {
			GlobalData.pendingCameraReset = false;
		}
	}
}
