/*
 * Static fields, so one set of values lasts for the process and every screen sees it.
 * showVideoCount and showDialogAdCount grow as AdActivity shows ads, and each ad type stops once
 * its counter reaches rewardAmount or dialogAdAmount; no code here resets them. The code ids stay
 * null until their setters run.
 */
package com.priderio.camera.photo.ad;

/** Ad settings filled from the config server at launch, with per-launch ad counters. */
public class AdConfig {

  /**
   * When true, showVideoAd() goes straight to adCloseCallBack() without an ad.
   */
  public static boolean adDisable = false;
  public static int showVideoCount = 0;
  public static int showDialogAdCount = 0;

  /** Video and dialog ads per launch, unless the server's "meizu" and "baidu" entries say. */
  public static int rewardAmount = 3;
  public static int dialogAdAmount = 1;

  private static String adAppId;
  private static String splashCodeId;
  private static String videoCodeId;
  private static String dialogCodeId;
  private static String bannerCodeId;

  public static String getAdAppId() {
    return adAppId;
  }

  public static void setAdAppId(String adAppId) {
    AdConfig.adAppId = adAppId;
  }

  public static String getSplashCodeId() {
    return splashCodeId;
  }

  public static void setSplashCodeId(String splashCodeId) {
    AdConfig.splashCodeId = splashCodeId;
  }

  public static String getVideoCodeId() {
    return videoCodeId;
  }

  public static void setVideoCodeId(String videoCodeId) {
    AdConfig.videoCodeId = videoCodeId;
  }

  public static String getDialogCodeId() {
    return dialogCodeId;
  }

  public static void setDialogCodeId(String dialogCodeId) {
    AdConfig.dialogCodeId = dialogCodeId;
  }

  public static String getBannerCodeId() {
    return bannerCodeId;
  }

  public static void setBannerCodeId(String bannerCodeId) {
    AdConfig.bannerCodeId = bannerCodeId;
  }
}
