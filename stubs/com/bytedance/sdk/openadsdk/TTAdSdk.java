package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/** Stand-in for the ad SDK (not served): init fails with an empty app id; nothing is sent. */
public class TTAdSdk {

  public interface InitCallback {
    void success();

    void fail(int code, String message);
  }

  private static boolean initSuccess;

  public static void init(Context context, String appId, InitCallback callback) {
    initSuccess = !TextUtils.isEmpty(appId);
    if (initSuccess) {
      callback.success();
    } else {
      callback.fail(4000, "empty app id");
    }
  }

  public static boolean isInitSuccess() {
    return initSuccess;
  }

  public static TTAdManager getAdManager() {
    return new TTAdManager();
  }
}
