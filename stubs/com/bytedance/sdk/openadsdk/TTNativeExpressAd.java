package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/** Stand-in for a banner ad (a placeholder view) or dialog ad (a placeholder for a second). */
public class TTNativeExpressAd {

  private final View view;

  TTNativeExpressAd(View view) {
    this.view = view;
  }

  public View getExpressAdView() {
    return view;
  }

  public void showInteractionExpressAd(Activity activity) {
    TTAdNative.showDialog(activity, () -> { });
  }
}
