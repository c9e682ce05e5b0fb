/*
 * Every load posts to the main looper, so listeners fire only once that looper runs, never inside
 * the load call; loadInteractionExpressAd gives the same placeholder ad as loadBannerExpressAd,
 * and showDialog closes through a 1000 ms delayed post.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.function.BiConsumer;

/**
 * Stand-in for the ad SDK's loader: an empty code id fails, any other gives an ad whose view is a
 * placeholder with the word 广告.
 */
public class TTAdNative {

  public interface SplashAdListener {
    void onError(int code, String message);

    void onTimeout();

    void onSplashAdLoad(TTSplashAd ad);
  }

  public interface FullScreenVideoAdListener {
    void onError(int code, String message);

    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
  }

  public interface NativeExpressAdListener {
    default void onError(int code, String message) {
    }

    void onNativeExpressAdLoad(TTNativeExpressAd ad);
  }

  static final Handler MAIN = new Handler(Looper.getMainLooper());
  private final Context context;

  TTAdNative(Context context) {
    this.context = context;
  }

  public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
    load(slot, () -> listener.onSplashAdLoad(new TTSplashAd(placeholder(context))), listener::onError);
  }

  public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
    load(slot, () -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()), listener::onError);
  }

  public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
    load(slot, () -> listener.onNativeExpressAdLoad(new TTNativeExpressAd(placeholder(context))), listener::onError);
  }

  public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
    loadBannerExpressAd(slot, listener);
  }

  private static void load(AdSlot slot, Runnable loaded, BiConsumer<Integer, String> failed) {
    MAIN.post(() -> {
      if (TextUtils.isEmpty(slot.getCodeId())) {
        failed.accept(40000, "empty code id");
      } else {
        loaded.run();
      }
    });
  }

  static View placeholder(Context context) {
    TextView view = new TextView(context);
    view.setText("广告");
    view.setBackgroundColor(0xFFFFCC80);
    return view;
  }

  /** Shows a placeholder ad in a dialog for a second, then closes it and runs onClose. */
  static void showDialog(Activity activity, Runnable onClose) {
    Dialog dialog = new Dialog(activity);
    dialog.setContentView(placeholder(activity));
    dialog.show();
    MAIN.postDelayed(() -> {
      dialog.dismiss();
      onClose.run();
    }, 1000);
  }
}
