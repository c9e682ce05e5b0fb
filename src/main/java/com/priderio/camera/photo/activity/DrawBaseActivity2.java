package com.priderio.camera.photo.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

/** 涂鸦 (type 3) and 马赛克 (type 4): the finger changes the picture's pixels. */
public class DrawBaseActivity2 extends PictureEditorActivity {

  private final Paint paint = new Paint();
  private Canvas canvas;
  private float lastX;
  private float lastY;

  @Override
  String pathExtra() {
    return "camera_path";
  }

  @Override
  protected void init() {
    super.init();
    if (isFinishing()) {
      return;
    }
    setPicture(original.copy(Bitmap.Config.ARGB_8888, true));
    canvas = new Canvas(current);
    boolean mosaic = getIntent().getIntExtra("type", 3) == 4;
    paint.setColor(Color.RED);
    paint.setStrokeWidth(Math.max(current.getWidth(), current.getHeight()) / 100f + 1);
    paint.setStrokeCap(Paint.Cap.ROUND);
    image.setOnTouchListener((v, event) -> {
      // The touch point in the view, mapped back through the image's matrix to the bitmap.
      Matrix inverse = new Matrix();
      image.getImageMatrix().invert(inverse);
      float[] point = {event.getX(), event.getY()};
      inverse.mapPoints(point);
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        lastX = point[0];
        lastY = point[1];
      }
      if (mosaic) {
        mosaic(point[0], point[1]);
      } else {
        canvas.drawLine(lastX, lastY, point[0], point[1], paint);
      }
      lastX = point[0];
      lastY = point[1];
      image.invalidate();
      return true;
    });
  }

  /** Fills each block on the way from the last point to (x, y) with the colour at its centre. */
  private void mosaic(float x, float y) {
    int width = current.getWidth();
    int height = current.getHeight();
    int block = Math.max(width, height) / 40 + 1;
    int steps = (int) (Math.hypot(x - lastX, y - lastY) * 2 / block) + 1;
    for (int i = 0; i <= steps; i++) {
      float px = lastX + (x - lastX) * i / steps;
      float py = lastY + (y - lastY) * i / steps;
      if (px >= 0 && py >= 0 && px < width && py < height) {
        int left = (int) px / block * block;
        int top = (int) py / block * block;
        paint.setColor(current.getPixel(Math.min(left + block / 2, width - 1), Math.min(top + block / 2, height - 1)));
        canvas.drawRect(left, top, left + block, top + block, paint);
      }
    }
  }
}
