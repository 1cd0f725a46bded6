/*
 * Lets the user pick photos from one media store bucket in a four-column grid and turns them into
 * GIF frames. The bucket name comes from the launching intent, and the grid's adapter keeps the
 * map from grid position to selection order, which this activity shares. The done action needs at
 * least two picks. It then shows a progress dialog and runs a PhotoShareTask with this activity as
 * listener. buildFrames fills GlobalData.frames with downsampled, equally sized bitmaps in the
 * order they were picked. On success, onTaskFinished opens SelectFrameActivity and closes this
 * screen.
 */
package com.renrino.gif;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.GridView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.renrino.data.GlobalData;
import com.renrino.gif.adapter.BucketPhotoAdapter;
import com.renrino.gif.config.GifConfig;
import com.renrino.gifpbe.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import listen5.tech.task.TaskExecutor;
import listen5.tech.task.TaskResult;
import listen5.tech.util.Task;
import listen5.tech.util.TaskListener;

public class BucketPhotosActivity extends BaseActivity implements TaskListener {
	static final String TAG = BucketPhotosActivity.class.getSimpleName();

	/**
	 * Target pixel length for the shorter side of every frame, truncated to an int from
	 * GifConfig.frameSize.
	 */
	static final int thumbnailSize = (int) GifConfig.frameSize;

	GridView gridView;

	ContentResolver contentResolver;

	/**
	 * Number of images currently picked. The done action requires at least two, and buildFrames
	 * sizes its id array by it.
	 */
	int selectedCount = 0;
	long[] selectedImageIds;
	AlertDialog progressDialog;
	/**
	 * Maps grid position to a 1-based selection order. It is the same map object as the adapter's
	 * selectedOrder, assigned in onPostCreate, so a change made through either reference is seen
	 * through both.
	 */
	Map<Integer, Integer> positionToOrder;
	BucketPhotoAdapter adapter;

	public final int maxSelection = 20;
	String bucketName = "";

	private static void logBitmap(Bitmap bitmap) {
		Log.v(TAG, "Added image:(" + bitmap.getWidth() + "," + bitmap.getHeight() + ")");
	}

	/**
	 * Resolves a media store image id to its DATA path and decodes the image downsampled by a
	 * power of two. Two streams are opened because the first one is consumed by the bounds-only
	 * decode.
	 */
	private Bitmap loadBitmap(long imageId) {
		InputStream in = null;
		InputStream in2 = null;
		Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cur = MediaStore.Images.Media.query(contentResolver, imageUri, filePathColumn);
		int column = cur.getColumnIndex(MediaStore.Images.Media.DATA);
		cur.moveToFirst();
		String filePath = cur.getString(column);
		File f = new File(filePath);
		Log.v(TAG, "you haved selected image: " + filePath);
		// When the path is not a regular file, the DATA column is read as a blob instead, and both
		// streams wrap the same bytes.
		if (f.isFile()) {
			try {
				in = new FileInputStream(f);
				in2 = new FileInputStream(f);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
		} else {

			byte[] data = cur.getBlob(column);

			in = new ByteArrayInputStream(data);
			in2 = new ByteArrayInputStream(data);
		}
		cur.close();
		BitmapFactory.Options o = new BitmapFactory.Options();
		// The first pass reads only the dimensions into o. It decodes no pixels and returns null.
		o.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, o);

		int scale = 1;
		// Only the shorter side drives the sample size: for a landscape image, outWidth is
		// overwritten with outHeight.
		if (o.outWidth > o.outHeight) {
			o.outWidth = o.outHeight;
		}

		// The loop halves while the half is still above thumbnailSize. For example, with a shorter
		// side of 2000 and a thumbnailSize of 200, it goes 1000, 500, 250 and stops before 125,
		// giving scale 8. The decoded shorter side then stays between thumbnailSize and about
		// twice it.
		while (o.outWidth / 2 > thumbnailSize) {
			o.outWidth /= 2;
			scale *= 2;
		}
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inSampleSize = scale;

		// The second stream is decoded for real, skipping pixels by inSampleSize.
		bitmap = BitmapFactory.decodeStream(in2, null, option);
		try {
			in.close();
			in2.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	// Loads the selected images in their selection order and stores them as frames of equal size.
	static void buildFrames(BucketPhotosActivity activity) {
		GlobalData.frames.clear();
		// Inverts positionToOrder, so order 1 lands at index 0. This relies on the orders being
		// exactly 1 through selectedCount.
		activity.selectedImageIds = new long[activity.selectedCount];
		for (Integer position : activity.positionToOrder.keySet()) {
			int order = activity.positionToOrder.get(position);
			Cursor cursor = activity.adapter.getCursor();
			cursor.moveToPosition(position);
			// Column 0 of the adapter's cursor is read as the media store image id.
			activity.selectedImageIds[order - 1] = cursor.getLong(0);
		}

		Bitmap first = activity.loadBitmap(activity.selectedImageIds[0]);
		int width = first.getWidth();
		int height = first.getHeight();
		float ratio;
		int frameWidth;
		int frameHeight;
		// The first image's shorter side is scaled to thumbnailSize and the other side keeps the
		// aspect ratio. For example, 400x300 with a thumbnailSize of 200 gives ratio 1.5 and a
		// 266x200 frame, since 400/1.5 = 266.67 is truncated.
		if (width > height) {
			ratio = (float) height / thumbnailSize;
			frameHeight = thumbnailSize;
			frameWidth = (int) (width / ratio);
		} else {
			ratio = (float) width / thumbnailSize;
			frameWidth = thumbnailSize;
			frameHeight = (int) (height / ratio);
		}
		// No scaled copy is made when the shorter side already equals thumbnailSize.
		if (ratio != 1.0F) {
			first = Bitmap.createScaledBitmap(first, frameWidth, frameHeight, false);
		}
		GlobalData.frames.add(first);
		logBitmap(first);

		for (int index = 1; index < activity.selectedImageIds.length; index++) {
			Bitmap source = activity.loadBitmap(activity.selectedImageIds[index]);
			// Each later image is centered on a frame of the first image's size, with black
			// filling the uncovered area. A larger image is scaled down to fit, keeping its
			// aspect ratio.
			Bitmap frame = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
			int drawWidth = source.getWidth();
			int drawHeight = source.getHeight();
			// fit is the larger of the two side ratios, so dividing both sides by it fits the
			// image within the frame on its tighter side. For example, 400x400 into a 266x200
			// frame gives fit 2.0 and a 200x200 draw placed at left 33, top 0.
			float fit = Math.max((float) drawWidth / frameWidth, (float) drawHeight / frameHeight);
			// Images already within the frame are not enlarged. They are drawn at their own size
			// in the middle of the black frame.
			if (fit > 1.0F) {
				drawWidth = (int) (drawWidth / fit);
				drawHeight = (int) (drawHeight / fit);
				assert drawWidth <= frameWidth && drawHeight <= frameHeight;
				Log.v(TAG, "constraint:(" + frameWidth + "," + frameHeight + "), (" + drawWidth + "," + drawHeight + ")");
			}
			Canvas canvas = new Canvas(frame);
			canvas.drawColor(Color.BLACK);
			int left = (frameWidth - drawWidth) / 2;
			int top = (frameHeight - drawHeight) / 2;
			// A null source rectangle draws the whole bitmap, scaled into the destination
			// rectangle.
			canvas.drawBitmap(source, null, new Rect(left, top, drawWidth + left, drawHeight + top), null);
			GlobalData.frames.add(frame);
			logBitmap(frame);
		}
	}

	// Moves every selection that came after the removed one up by one place.
	static void shiftOrdersAfter(BucketPhotosActivity activity, int removedOrder) {
		// For example, if orders 1, 3 and 4 remain after order 2 is removed, they become 1, 2 and
		// 3, which keeps the sequence gapless as buildFrames expects.
		for (Integer position : activity.positionToOrder.keySet()) {
			int order = activity.positionToOrder.get(position);
			if (order > removedOrder) {
				order--;
				activity.positionToOrder.put(position, order);
			}
		}
	}

	@Override
	public final void onTaskFinished(Object result, Task task) {
		// The dialog is dismissed whether the task succeeded or failed.
		progressDialog.dismiss();

		if (((TaskResult) result).isSuccess()) {
			// Stores the saved GIF delay, 100 when unset, in GlobalData before the frame selection
			// screen opens. finish() follows so that going back does not return to this picker.
			GlobalData.gifDelay = PrefsUtil.getInt("system", "golobal_gif_delay", 100);

			Intent intent = new Intent(this, SelectFrameActivity.class);
			this.startActivity(intent);

			finish();

		} else {
			Toast.makeText(this, R.string.generate_fail, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bucket_photo);

		gridView = (GridView) findViewById(R.id.gridview);

		contentResolver = getContentResolver();

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_dark));
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle(getString(R.string.local_gif));

		loadAds();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		getSupportMenuInflater().inflate(R.menu.bucket_photo_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		if (item.getItemId() == android.R.id.home) {
			this.finish();
			result = true;
		} else if (item.getItemId() == R.id.done) {
			result = true;

			// With fewer than two picks, a tip is shown instead of starting the task, and the item
			// reports unhandled.
			if (selectedCount < 2) {

				new AlertDialog.Builder(this).setMessage(R.string.local_select_tips).setPositiveButton(getString(R.string.queding), null).create().show();
				result = false;
			} else {

				// The dialog is not cancelable, so the user waits until onTaskFinished dismisses
				// it.
				progressDialog = new AlertDialog.Builder(this).setMessage(R.string.local_loading_tips).setCancelable(false).create();
				progressDialog.show();

				PhotoShareTask shareTask = new PhotoShareTask(this, this);

				new TaskExecutor().execute(shareTask);
			}
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		Bitmap defaultBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.loading);

		// The bucket name from the launching intent is passed to the adapter along with a
		// placeholder bitmap decoded from the loading drawable.
		bucketName = getIntent().getStringExtra("bucket_name");
		adapter = new BucketPhotoAdapter(this, defaultBitmap, bucketName);

		gridView.setAdapter(adapter);

		positionToOrder = adapter.selectedOrder;
		gridView.setOnItemClickListener(new PhotoItemClickListener(this));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			// Item width for four columns after subtracting 6 pixels, taken from the grid's
			// measured width. For example, a 726-pixel grid gives 180-pixel items. The value is
			// static, so it is shared by every BucketPhotoAdapter.
			BucketPhotoAdapter.itemSize = (gridView.getWidth() - 6) / 4;

			adapter.notifyDataSetInvalidated();
		}
	}
}
