package com.renrino.account;

import android.os.Bundle;

/** Told how a sign-in ended: the bundle holds access_token and access_secret. */
public interface AuthListener {
  void onSuccess(Bundle values);

  /**
   * Carries no reason; TwitterClient logs the cause before calling it.
   */
  void onFailure();
}
