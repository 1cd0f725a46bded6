/*
 * Base for the app's screens. On every resume it reports the activity to ActivityMonitor and
 * MobclickAgent, and on every pause to MobclickAgent. Subclasses whose layout holds a v_ad_view
 * can call loadAds to fill it with a banner.
 */
package com.renrino.gif;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renrino.gifpbe.R;
import com.umeng.analytics.MobclickAgent;

import listen5.tech.util.ActivityMonitor;

public class BaseActivity extends SherlockFragmentActivity {
	String token = "";
	String text = "";
	
	private AdView adView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Must run after setContentView, because it looks up the ad view in the current layout. The
	 * request marks the emulator as a test device.
	 */
	protected final void loadAds() {
		adView = (AdView) findViewById(R.id.v_ad_view);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		adView.loadAd(adRequest);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		ActivityMonitor.onActivityResumed(this);
		MobclickAgent.onResume(this);
	}

}
