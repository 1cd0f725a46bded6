/*
 * Robolectric tests of sharing and sign-in. They cover the work screen's share buttons, the
 * capture limit set in Settings, failure toasts, and storing Twitter, Facebook and Weibo accounts.
 * SDK callbacks are called directly with built data instead of network replies: a Twitter user and
 * a Facebook Response are created by reflection, and listeners get token bundles by hand.
 * waitForToast lets background tasks finish by running the main looper until the expected toast
 * shows.
 */
package com.renrino.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.renrino.account.TwitterAccount;
import com.renrino.account.TwitterClient;
import com.renrino.gifpbe.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import twitter4j.TwitterObjectFactory;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	/**
	 * Polls for up to about 5 seconds (500 rounds of 10 ms), running queued main-thread work each
	 * round so results posted from background threads appear. The final assert reports the last
	 * toast if the text never came.
	 */
	static void waitForToast(String text) throws InterruptedException {
		for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareButtonsSendOrOpenTheirScreens() {
		// The gif_path extra becomes the path that each share button passes on.
		ViewWorkActivity work = Robolectric.buildActivity(ViewWorkActivity.class,
				new Intent().putExtra("gif_path", "/works/a.gif")).setup().get();
		work.findViewById(R.id.share_to_email_button).performClick();
		Intent mail = shadowOf(work).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// Email sharing attaches the path as a file: URI.
		assertEquals(Uri.parse("file:///works/a.gif"), mail.getParcelableExtra(Intent.EXTRA_STREAM));

		// Each pair holds the network name expected in the intent and the button's id name, which
		// getIdentifier looks up at run time.
		String[][] buttons = { { "facebook", "share_to_timeline_button" }, { "sina_weibo", "share_to_weibo_button" } };
		for (String[] button : buttons) {
			work.findViewById(work.getResources().getIdentifier(button[1], "id", work.getPackageName())).performClick();
			Intent share = shadowOf(work).getNextStartedActivity();
			assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
			assertEquals("/works/a.gif", share.getStringExtra("gif_path"));
			assertEquals(button[0], share.getStringExtra("sns_name"));
		}

		work.findViewById(R.id.share_to_twitter_button).performClick();
		// With no Twitter account stored, the Twitter button opens Settings here, not a share
		// screen.
		assertEquals(SettingsActivity.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsLimitTheCapture() {
		// Apps that target Android 7 or later may not open world-readable preferences.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		((SeekBar) settings.findViewById(R.id.sbMaxFrames)).setProgress(4);
		// Progress 4 is expected to read as 30 frames, and the camera screen is expected to take
		// the same 30 as its maxFrameCount.
		assertEquals(settings.getString(R.string.max_capture_time) + 30 + settings.getString(R.string.frame_text),
				settings.frameLabel.getText().toString());
		assertEquals(30, Robolectric.setupActivity(CameraPortraitPreview.class).maxFrameCount);
	}

	@Test
	public void failedSignInsAndSendsAreReported() throws Exception {
		Intent intent = new Intent().putExtra("gif_path", "/none.gif").putExtra("sns_name", "sina_weibo");
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		// Checking Twitter starts a sign-in that fails here. The box is then unchecked again and
		// binding_fail is shown.
		share.twitterCheck.setChecked(true);
		waitForToast(share.getString(R.string.binding_fail));
		assertFalse(share.twitterCheck.isChecked());

		// Sending /none.gif to Weibo fails, and the screen reports send_fail.
		shadowOf(share).clickMenuItem(R.id.send);
		waitForToast(share.getString(R.string.send_fail));

		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		settings.findViewById(R.id.btnBindTwitter).performClick();
		waitForToast(settings.getString(R.string.binding_fail));
	}

	@Test
	public void twitterSignInStoresTheAccount() throws Exception {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		// The client's private currentUser is set by reflection, so a signed-in user exists
		// without a network call.
		Field user = TwitterClient.class.getDeclaredField("currentUser");
		user.setAccessible(true);
		user.set(SettingsActivity.twitterClient,
				TwitterObjectFactory.createUser("{\"id\":7,\"name\":\"Ann\",\"profile_image_url\":\"http://127.0.0.1/ann.png\"}"));
		Bundle tokens = new Bundle();
		tokens.putString("access_token", "7-token");
		tokens.putString("access_secret", "secret");

		// The listener gets the token bundle directly. The test then expects both parts stored and
		// the user's name shown.
		new TwitterAuthListener(settings).onSuccess(tokens);
		// Runs the main-thread work the listener posted before the checks below.
		shadowOf(Looper.getMainLooper()).idle();

		TwitterAccount account = new TwitterAccount(settings);
		assertEquals("7-token", account.getAccessToken().getToken());
		assertEquals("secret", account.getAccessToken().getTokenSecret());
		assertEquals("Ann", ((TextView) settings.findViewById(R.id.tvwTwitter)).getText().toString());
	}

	@Test
	public void facebookLoginStartsTheSdkAndStoresTheUser() throws Exception {
		FacebookLoginActivity login = Robolectric.setupActivity(FacebookLoginActivity.class);
		// Opening the screen first starts the Facebook SDK's login activity.
		assertEquals("com.facebook.LoginActivity", shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		// Response's constructor is not public, so reflection opens it to give the callback a user
		// object.
		Constructor<Response> response = Response.class.getDeclaredConstructor(Request.class, HttpURLConnection.class,
				String.class, GraphObject.class, boolean.class);
		response.setAccessible(true);
		JSONObject user = new JSONObject("{\"id\":\"9\",\"name\":\"Bo\",\"picture\":{\"data\":{\"url\":\"http://127.0.0.1/bo.png\"}}}");
		new FacebookUserCallback(login).onCompleted(response.newInstance(null, null, "", GraphObject.Factory.create(user), false));
		SharedPreferences account = login.getSharedPreferences("facebook_account", 0);
		assertEquals("Bo", account.getString("name", null));
		assertEquals("http://127.0.0.1/bo.png", account.getString("picture_url", null));
		// The stored expiry must equal the active session's expiration time in milliseconds.
		assertEquals(Session.getActiveSession().getExpirationDate().getTime(), account.getLong("expires", 0));

		// Cancelling the progress dialog is expected to finish the screen once the looper has run.
		login.progressDialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(login.isFinishing());
	}

	@Test
	public void weiboSignInKeepsOnlyAValidToken() {
		GifPreviewActivity preview = Robolectric.buildActivity(GifPreviewActivity.class,
				new Intent().putExtra("gif_path", "/none.gif")).setup().get();
		// The network is set by hand, as a share button would set it.
		preview.snsName = "sina_weibo";
		Bundle expired = new Bundle();
		expired.putString("access_token", "old");
		// expires_in 0 makes the token already expired, so it is neither stored nor leads to the
		// share screen.
		expired.putString("expires_in", "0");
		new WeiboAuthListener(preview).onComplete(expired);
		assertNull(preview.getSharedPreferences("com_weibo_sdk_android", 0).getString("token", null));
		assertNull(shadowOf(preview).getNextStartedActivity());

		Bundle valid = new Bundle();
		valid.putString("access_token", "new");
		// A token valid for 3600 seconds is stored under token and opens the share screen for
		// Weibo.
		valid.putString("expires_in", "3600");
		new WeiboAuthListener(preview).onComplete(valid);
		assertEquals("new", preview.getSharedPreferences("com_weibo_sdk_android", 0).getString("token", null));
		Intent share = shadowOf(preview).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("sina_weibo", share.getStringExtra("sns_name"));
	}
}
