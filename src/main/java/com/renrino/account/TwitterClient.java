/*
 * Signs in to Twitter with OAuth in three steps across threads: authorize fetches a request token
 * on a worker thread, the main thread shows the authorization page in a dialog's WebView, and when
 * that page redirects to CALLBACK a second worker thread trades the verifier for an access token
 * and loads the user. Every listener call, success or failure, is posted to the main looper
 * through handler. The one twitter instance carries the consumer key and the tokens across the
 * steps, and currentUser is set only after a successful exchange.
 */
package com.renrino.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrino.gifpbe.R;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

import listen5.tech.util.LogUtil;

/**
 * Signs in to Twitter with OAuth: Twitter's authorization page opens in a dialog, and its answer
 * to the callback address gives the access token. The signed-in user is kept.
 */
public final class TwitterClient {
  /**
   * A page load starting with this address ends the web flow instead of loading.
   */
  static final String CALLBACK = "gifcamera://twitter";
  final Twitter twitter = new TwitterFactory().getInstance();
  /**
   * Bound to the main looper, so posts from the worker threads run on the UI thread.
   */
  final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Written on a worker thread in finishSignIn; null until a sign-in succeeds.
   */
  User currentUser;

  public TwitterClient(Context context) {
    twitter.setOAuthConsumer(context.getString(R.string.twitter_consumer_key),
        context.getString(R.string.twitter_consumer_secret));
  }

  public User getCurrentUser() {
    return currentUser;
  }

  public void authorize(final Activity activity, final AuthListener listener) {
    new Thread() {
      @Override
      public void run() {
        try {
          // A network call, so it stays off the main thread; the callback tells the server where
          // to send the browser back.
          final RequestToken requestToken = twitter.getOAuthRequestToken(CALLBACK);
          handler.post(new Runnable() {
            @Override
            public void run() {
              // The dialog and WebView must be built on the main thread, hence the post.
              showAuthorization(activity, requestToken, listener);
            }
          });
        } catch (Exception e) {
          fail(e, listener);
        }
      }
    }.start();
  }

  final void showAuthorization(Activity activity, final RequestToken requestToken, final AuthListener listener) {
    final Dialog dialog = new Dialog(activity);
    WebView webView = new WebView(activity);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any other address, such as the login pages, loads normally inside the WebView.
        if (!url.startsWith(CALLBACK)) {
          return false;
        }
        dialog.dismiss();
        // The verifier comes from the callback's query string and goes to a new worker thread for
        // the exchange.
        finishSignIn(requestToken, Uri.parse(url).getQueryParameter("oauth_verifier"), listener);
        return true;
      }
    });
    webView.loadUrl(requestToken.getAuthorizationURL());
    dialog.setContentView(webView);
    dialog.show();
  }

  final void finishSignIn(final RequestToken requestToken, final String verifier, final AuthListener listener) {
    new Thread() {
      @Override
      public void run() {
        try {
          // Both this exchange and verifyCredentials reach the network; either throwing goes to
          // fail, and no bundle is sent.
          AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
          currentUser = twitter.verifyCredentials();
          final Bundle bundle = new Bundle();
          bundle.putString("access_token", accessToken.getToken());
          bundle.putString("access_secret", accessToken.getTokenSecret());
          handler.post(new Runnable() {
            @Override
            public void run() {
              listener.onSuccess(bundle);
            }
          });
        } catch (Exception e) {
          fail(e, listener);
        }
      }
    }.start();
  }

  /**
   * Logs the cause, then reports onFailure on the main thread, so it can be called from any
   * thread.
   */
  final void fail(Exception e, final AuthListener listener) {
    LogUtil.log(e);
    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onFailure();
      }
    });
  }
}
