package com.priderio.camera.photo.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.priderio.camera.photo.base.App;

/** Starts the ad SDK with the configured app id and hands out its manager. */
public class TTAdManagerHolder {

  public static void init(TTAdSdk.InitCallback callback) {
    TTAdSdk.init(App.getContext(), AdConfig.getAdAppId(), callback);
  }

  public static TTAdManager get() {
    return TTAdSdk.getAdManager();
  }
}
