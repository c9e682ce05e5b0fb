package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for a splash ad: reports show, then after two seconds that its time is over. */
public class TTSplashAd {

  public interface AdInteractionListener {
    void onAdClicked(View view, int type);

    void onAdShow(View view, int type);

    void onAdSkip();

    void onAdTimeOver();
  }

  private final View view;

  TTSplashAd(View view) {
    this.view = view;
  }

  public View getSplashView() {
    return view;
  }

  public int getInteractionType() {
    return 0;
  }

  public void setSplashInteractionListener(AdInteractionListener listener) {
    listener.onAdShow(view, getInteractionType());
    TTAdNative.MAIN.postDelayed(listener::onAdTimeOver, 2000);
  }

  public void setDownloadListener(TTAppDownloadListener listener) {
  }
}
