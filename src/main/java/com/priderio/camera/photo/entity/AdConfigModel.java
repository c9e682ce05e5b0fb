/*
 * Holds a parsed server reply: a status code, a closeAd number and a map of string entries;
 * FeedbackActivity succeeds only on code 200.
 */
package com.priderio.camera.photo.entity;

import java.util.Map;

/** The config server's answer. */
public class AdConfigModel {

  private int code;
  private int closeAd;
  private Map<String, String> obj;

  public int getCode() {
    return code;
  }

  public int getCloseAd() {
    return closeAd;
  }

  public Map<String, String> getObj() {
    return obj;
  }
}
