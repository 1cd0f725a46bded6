/*
 * Lists the online gallery: onCreate starts a PicListTask against the server address, and
 * onTaskFinished either shows a toast on failure or inflates one row per loaded item into
 * picsLayout. Each row keeps its PicItem as the view tag, shows its thumbnail and gets its own
 * PicItemClickListener. showPic opens OnlineDetailActivity with the item's id and path.
 */
package com.renrino.gif;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.renrino.gif.model.PicItem;
import com.renrino.gifpbe.R;

import listen5.tech.net.NetRequest;
import listen5.tech.task.TaskExecutor;
import listen5.tech.util.Task;
import listen5.tech.util.TaskListener;

/** The GIFs of the online gallery; a tap opens one in OnlineDetailActivity. */
public class OnlinePicsActivity extends BaseActivity implements TaskListener {
	View selectedView;
	LinearLayout picsLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_online_pics);

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_dark));
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle(getString(R.string.online_title));

		picsLayout = (LinearLayout) findViewById(R.id.llPics);

		new TaskExecutor().execute(new PicListTask(this, new NetRequest(getString(R.string.server_address))));
	}

	@Override
	public void onTaskFinished(Object result, Task task) {
		// The result is the task itself, whose items and thumbs lists were filled side by side.
		PicListTask listTask = (PicListTask) result;
		if (!listTask.isSuccessful()) {
			Toast.makeText(this, R.string.online_load_fail, Toast.LENGTH_LONG).show();
			return;
		}
		// items and thumbs share indexes, so entry i of each belongs to the same row; an empty
		// list adds no rows and no message.
		for (int i = 0; i < listTask.items.size(); i++) {
			// Passing the parent with attachToRoot false applies the row's layout params without
			// adding it; addView below does that.
			View itemView = getLayoutInflater().inflate(R.layout.item_online_pic, picsLayout, false);
			// The tag keeps the row's PicItem on its view.
			itemView.setTag(listTask.items.get(i));
			((ImageView) itemView.findViewById(R.id.imgThumb)).setImageBitmap(listTask.thumbs.get(i));
			itemView.setOnClickListener(new PicItemClickListener(this));
			picsLayout.addView(itemView);
		}
	}

	void showPic(PicItem item, ImageView thumbView) {
		Intent intent = new Intent(this, OnlineDetailActivity.class);
		// pic_id and pic_path are the extras OnlineDetailActivity reads in onCreate.
		intent.putExtra("pic_id", item.id);
		intent.putExtra("pic_path", item.picPath);
		startActivity(intent);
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
