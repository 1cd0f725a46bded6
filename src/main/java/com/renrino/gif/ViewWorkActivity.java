/*
 * Shows a finished work with remake and delete buttons on top of the sharing screen it extends. It
 * removes the work file when the user confirms deletion.
 */
package com.renrino.gif;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.renrino.data.AppData;
import com.renrino.gifpbe.R;

import java.io.File;

public class ViewWorkActivity extends WorkActivity {

	Button remakeButton,deleteButton;
	AlertDialog deleteDialog;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// These lookups run after WorkActivity.onPostCreate, which finds its share buttons and gif
		// view in this same layout, so layout_view_work must contain those ids too.
		remakeButton = (Button) findViewById(R.id.btnRemake);
		deleteButton =(Button) findViewById(R.id.btnDelete);
		
		remakeButton.setOnClickListener(new RemakeClickListener(this));
		
		deleteButton.setOnClickListener(new DeleteClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the layout_work view that super.onCreate set.
		setContentView(R.layout.layout_view_work);
	}

	protected final void deleteWork() {

		// Deletes the file named by AppData.currentWorkPath, not gifPath.
		String path = AppData.currentWorkPath;
		File destFile = new File(path);
		boolean success = destFile.delete();
		if (success) {
			// On success the flag is set and the screen closes. On failure the screen stays open
			// with an error dialog whose only button just dismisses it.
			AppData.worksChanged = true;
			System.gc();
			Toast.makeText(this, R.string.delete_sucess, Toast.LENGTH_LONG)
					.show();
			finish();
		} else
			new AlertDialog.Builder(this).setMessage(
					R.string.delete_fail).setPositiveButton(
							getString(R.string.queding), null).create()
					.show();

	}


}
