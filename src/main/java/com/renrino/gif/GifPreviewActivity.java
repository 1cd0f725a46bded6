package com.renrino.gif;

import android.os.Bundle;
import android.view.View;

import com.renrino.account.TwitterAccount;
import com.renrino.account.TwitterClient;
import com.sina.weibo.sdk.WeiboClient;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * The GIF just made. Its Twitter and Weibo buttons sign in first when no account is there, and go
 * on with the share once signed in.
 */
public class GifPreviewActivity extends WorkActivity implements View.OnClickListener {
	Oauth2AccessToken weiboToken;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		shareTwitterButton.setOnClickListener(this);
		shareWeiboButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view == shareTwitterButton) {
			// With no stored token, sign in first; snsName records which service to go on with.
			if (new TwitterAccount(this).getAccessToken() == null) {
				snsName = "twitter";
				new TwitterClient(this).authorize(this, new GifAuthListener(this));
			} else {
				new ShareTwitterClickListener(this).onClick(view);
			}
		} else if (weiboToken == null || !weiboToken.isSessionValid()) {
			snsName = "sina_weibo";
			new WeiboClient().authorize(new WeiboAuthListener(this));
		} else {
			new ShareWeiboClickListener(this).onClick(view);
		}
	}

	final void onAuthSuccess() {
		openShareScreen(this);
	}
}
