/*
 * Shows a live back-camera preview and, on each shutter tap, hands the JPEG to
 * PictureEditorActivity.save for the DCIM/Camera folder. The camera is opened in onResume and
 * released in onPause, and both the surface callback and the shutter skip their work while it is
 * null. A failure to open the camera or attach the preview shows a toast and closes the screen.
 */
package com.priderio.camera.photo.activity;

import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.priderio.camera.photo.R;
import com.priderio.camera.photo.base.BaseActivity;

import java.io.File;
import java.io.IOException;

/** 相机: a live preview and a shutter that saves the JPEG under DCIM/Camera. */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

  /**
   * Null whenever the camera is not held; onPause sets it back to null after releasing it.
   */
  private Camera camera;

  @Override
  protected void init() {
    ((SurfaceView) findViewById(R.id.preview)).getHolder().addCallback(this);
    findViewById(R.id.shutter).setOnClickListener(v -> {
      if (camera != null) {
        camera.takePicture(null, null, (data, taken) -> {
          PictureEditorActivity.save(this, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), data);
          // Taking a picture stops the preview, so it is restarted on the camera the callback
          // hands back.
          taken.startPreview();
        });
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    try {
      // open() gives null on a device without a back camera.
      camera = Camera.open();
      // A null from open() makes this line throw a NullPointerException, which the catch below
      // also turns into cannotOpen().
      camera.setDisplayOrientation(90);
    } catch (RuntimeException e) {
      cannotOpen();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (camera != null) {
      camera.release();
      camera = null;
    }
  }

  private void cannotOpen() {
    Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
    finish();
  }

  @Override
  public void surfaceCreated(SurfaceHolder surfaceHolder) {
    try {
      if (camera != null) {
        camera.setPreviewDisplay(surfaceHolder);
        camera.startPreview();
      }
    } catch (IOException e) {
      cannotOpen();
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_camera;
  }
}
