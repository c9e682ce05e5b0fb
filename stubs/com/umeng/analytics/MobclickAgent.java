package com.umeng.analytics;

/** Stand-in for the analytics SDK's page counting: records the mode, sends nothing. */
public class MobclickAgent {

  public enum PageMode {
    AUTO
  }

  public static PageMode pageMode;

  public static void setPageCollectionMode(PageMode mode) {
    pageMode = mode;
  }
}
