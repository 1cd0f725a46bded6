/*
 * Connects to Facebook and requests the user's name and a 192-pixel-wide picture while a
 * cancelable progress dialog is shown. onCreate reuses the active session or builds a new one from
 * the app id string. An unopened session is opened for read with pendingRequest set, and
 * statusCallback continues from there. An open session yields its access token and the user
 * request at once. onActivityResult passes the login result to the session and reports failure
 * when it is not handled, not pending or not open. pendingRequest is kept across activity
 * recreation through the instance state.
 */
package com.renrino.gif;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.OpenRequest;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.renrino.gifpbe.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookLoginActivity extends Activity {
	static String graphPath = "me";
	Session session;
	boolean pendingRequest;
	String accessToken = "";

	ProgressDialog progressDialog = null;
	private StatusCallback statusCallback = new com.renrino.gif.FacebookSessionCallback(this);

	final void requestUserInfo() {
		Bundle params = new Bundle();
		// Asks the Graph API for only the name and a picture 192 pixels wide.
		params.putString("fields", "name,picture.width(192)");

		Request request = new Request(Session.getActiveSession(), graphPath, params, HttpMethod.GET,
				new FacebookUserCallback(this));

		// Runs asynchronously. The response goes to FacebookUserCallback, which receives this
		// activity.
		Request.executeBatchAsync(request);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("gifcamera debug", "onActivityResult: ");
		// Failure is shown when the session does not handle this result, no open was pending, or
		// the session is still not open afterwards. The dialog is only dismissed in that case.
		if (!session.onActivityResult(this, requestCode, resultCode, data) || !pendingRequest
				|| !session.getState().isOpened()) {
			Toast.makeText(this, R.string.binding_fail, Toast.LENGTH_LONG).show();

			progressDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_facebook);

		final List<String> permissions = new ArrayList<String>();
		permissions.add("publish_actions");

		progressDialog = ProgressDialog.show(this, getString(R.string.loading_text),
				getString(R.string.loading), true, true);

		Session session = Session.getActiveSession();
		// A missing or closed active session is replaced and made active, so
		// Session.getActiveSession in requestUserInfo returns this one.
		if (session == null || session.getState().isClosed()) {
			session = new Session.Builder(this).setApplicationId(getString(R.string.app_id)).build();
			Session.setActiveSession(session);
		}
		this.session = session;

		if (!this.session.isOpened()) {
			pendingRequest = true;
			session.openForRead(new OpenRequest(this).setCallback(statusCallback));
		} else {
			accessToken = session.getAccessToken();

			Log.d("gifcamera debug",
					"expiretime: " + session.getExpirationDate().getTime());
			requestUserInfo();
		}

		progressDialog.setOnCancelListener(new ProgressCancelListener(this));

		progressDialog.setOnDismissListener(new ProgressDismissListener(this));
	}

	private class FacebookSessionCallback implements StatusCallback {
		public void call(Session session, SessionState state, Exception exception) {
			if (pendingRequest && session != null) {
				if (session.isOpened()) {
					requestUserInfo();

					accessToken = session.getAccessToken();

					Log.d("gifcamera debug", session.getExpirationDate().getTime() + "");
				}
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Falls back to the current value when the key was never saved.
		pendingRequest = savedInstanceState.getBoolean("com.renrino.gif.facebook:PendingRequest",
				pendingRequest);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean("com.renrino.gif.facebook:PendingRequest", pendingRequest);
	}
}
