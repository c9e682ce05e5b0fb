package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for a full-screen video ad: a placeholder for a second, reporting show, then close. */
public class TTFullScreenVideoAd {

  public interface FullScreenVideoAdInteractionListener {
    default void onAdShow() {
    }

    void onAdClose();
  }

  private FullScreenVideoAdInteractionListener listener;

  public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showFullScreenVideoAd(Activity activity) {
    listener.onAdShow();
    TTAdNative.showDialog(activity, listener::onAdClose);
  }
}
