/*
 * Shows the user's GIF albums in a four-column grid. The adapter is built and loaded in
 * onPostCreate and handles item taps through AlbumItemClickListener. On resume the albums are
 * reloaded only when GlobalData.albumChanged is set, and the flag is cleared. Item width is
 * recalculated whenever the window gains focus.
 */
package com.renrino.gif;

import android.os.Bundle;
import android.widget.GridView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.renrino.data.GlobalData;
import com.renrino.gif.adapter.GifAlbumAdapter;
import com.renrino.gifpbe.R;

public class GifAlbumActivity extends BaseActivity {
	GridView albumGrid;

	GifAlbumAdapter albumAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_my);

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_dark));
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle(getString(R.string.gif_album));

		albumGrid = (GridView) findViewById(R.id.works);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		if (item.getItemId() == android.R.id.home) {
			this.finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The adapter is created here, before onResume first runs, so onResume can rely on it
		// being set.
		albumAdapter = new GifAlbumAdapter(this);
		albumAdapter.loadAlbums();

		albumGrid.setAdapter(albumAdapter);

		albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The flag is cleared before reloading, so one change causes one reload.
		if (GlobalData.albumChanged) {
			GlobalData.albumChanged = false;

			albumAdapter.loadAlbums();
			albumAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			// Item width for four columns after subtracting 6 pixels. For example, a 726-pixel
			// grid gives 180-pixel items. The value is static, so it applies to every
			// GifAlbumAdapter.
			GifAlbumAdapter.itemSize = (albumGrid.getWidth() - 6) / 4;

			albumAdapter.notifyDataSetInvalidated();
		}
	}

}
