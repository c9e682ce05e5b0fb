package com.priderio.camera.photo.ad;

import android.widget.FrameLayout;

import com.priderio.camera.photo.base.BaseActivity;

/** A screen with a video ad before each action, a banner and a dialog ad, within AdConfig's limits. */
public abstract class AdActivity extends BaseActivity {

  /** A video ad, then adCloseCallBack(); at once with ads off or this launch's video ads used. */
  protected void showVideoAd() {
    if (AdConfig.adDisable || AdConfig.showVideoCount >= AdConfig.rewardAmount) {
      adCloseCallBack();
      return;
    }
    AdConfig.showVideoCount++;
    AdManager.getInstance().setActivity(this).showVideoAd();
  }

  protected void showBannerAd(FrameLayout container) {
    TTAdManagerHolder.get().createAdNative(this).loadBannerExpressAd(AdManager.slot(AdConfig.getBannerCodeId()), ad -> {
      container.removeAllViews();
      container.addView(ad.getExpressAdView());
    });
  }

  protected void loadDialogAd() {
    if (AdConfig.showDialogAdCount >= AdConfig.dialogAdAmount) {
      return;
    }
    TTAdManagerHolder.get().createAdNative(this).loadInteractionExpressAd(AdManager.slot(AdConfig.getDialogCodeId()), ad -> {
      AdConfig.showDialogAdCount++;
      ad.showInteractionExpressAd(this);
    });
  }

  /** Runs when a video ad closes or is not shown; screens override it to go on. */
  protected void adCloseCallBack() {
  }
}
