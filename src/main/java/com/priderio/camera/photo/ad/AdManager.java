package com.priderio.camera.photo.ad;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/** Loads the full-screen video ad and shows it for the current AdActivity, told when it closes. */
public class AdManager {

  private static final AdManager INSTANCE = new AdManager();
  private AdActivity activity;

  /** A loaded ad kept for the next showVideoAd(). */
  private TTFullScreenVideoAd videoAd;

  static AdSlot slot(String codeId) {
    return new AdSlot.Builder().setCodeId(codeId).build();
  }

  public static AdManager getInstance() {
    return INSTANCE;
  }

  public AdManager setActivity(AdActivity activity) {
    this.activity = activity;
    return this;
  }

  public void loadFullVideoAd(boolean show) {
    AdActivity target = activity;
    TTAdManagerHolder.get().createAdNative(target).loadFullScreenVideoAd(slot(AdConfig.getVideoCodeId()), new TTAdNative.FullScreenVideoAdListener() {
      @Override
      public void onError(int code, String message) {
        if (show) {
          target.adCloseCallBack();
        }
      }

      @Override
      public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        videoAd = ad;
        if (show) {
          showVideoAd();
        }
      }
    });
  }

  /** Shows the kept ad, or loads one and shows it at once. */
  public void showVideoAd() {
    if (videoAd == null) {
      loadFullVideoAd(true);
      return;
    }
    AdActivity target = activity;
    TTFullScreenVideoAd ad = videoAd;
    videoAd = null;
    ad.setFullScreenVideoAdInteractionListener(target::adCloseCallBack);
    ad.showFullScreenVideoAd(target);
  }
}
