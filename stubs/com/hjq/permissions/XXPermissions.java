package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XXPermissions (not served), for all-files access: grants when the system has,
 * else opens the system's settings for it; the user taps again once back.
 */
public final class XXPermissions {

  private final Activity activity;
  private final List<String> permissions = new ArrayList<>();

  private XXPermissions(Activity activity) {
    this.activity = activity;
  }

  public static XXPermissions with(Activity activity) {
    return new XXPermissions(activity);
  }

  public XXPermissions permission(String permission) {
    permissions.add(permission);
    return this;
  }

  public void request(OnPermissionCallback callback) {
    if (Environment.isExternalStorageManager()) {
      callback.onGranted(permissions, true);
    } else {
      activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
          Uri.fromParts("package", activity.getPackageName(), null)));
    }
  }
}
