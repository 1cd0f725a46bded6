/*
 * Serves image files to tests as a content provider, keeping one row per file in an in-memory
 * SQLite table. A test registers it, then calls add, which writes a PNG or one bad byte to a temp
 * file and inserts its path and album name. Queries go straight to that table.
 */
package com.renrino.gif;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

/** The host's media store in tests: image files the test writes, under the "media" authority. */
public class MediaStoreHost extends ContentProvider {
	/**
	 * SQLiteDatabase.create(null) gives an in-memory database, so rows last only as long as this
	 * provider.
	 */
	final SQLiteDatabase db = SQLiteDatabase.create(null);

	/** Adds a PNG of one colour; width 0 adds a file that is no image. */
	void add(String bucket, int width, int height, int color) throws Exception {
		File file = File.createTempFile("img", ".png");
		FileOutputStream out = new FileOutputStream(file);
		if (width > 0) {
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(color);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} else {
			// A single byte that no image decoder can read.
			out.write(1);
		}
		out.close();
		// A null _id lets SQLite assign the next id, so rows keep the order in which they were
		// added.
		db.execSQL("insert into images values (null, ?, ?)", new Object[] { file.getPath(), bucket });
	}

	@Override
	public boolean onCreate() {
		// The table must exist before add is called; setting up the provider through Robolectric
		// calls onCreate first.
		db.execSQL("create table images (_id integer primary key, _data text, bucket_display_name text)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		// A URI ending in a number asks for one row: the caller's selection and arguments are
		// replaced by a match on that _id.
		if (uri.getLastPathSegment().matches("\\d+")) {
			selection = "_id=?";
			args = new String[] { uri.getLastPathSegment() };
		}
		return db.query("images", projection, selection, args, null, null, order);
	}

	public String getType(Uri uri) { return null; }

	public Uri insert(Uri uri, ContentValues values) { return null; }

	public int delete(Uri uri, String selection, String[] args) { return 0; }

	public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
