/*
 * Holds the file path of one image picked in PickerMediaActivity, fixed at construction.
 */
package com.priderio.camera.photo.entity;

/** One picked image. */
public class MediaModel {

  private final String path;

  public MediaModel(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}
