/*
 * Decodes the image named by the path extra, adds tool buttons for the requested type, and saves
 * the shown bitmap as a JPEG in Pictures. original keeps the decoded image while current is what
 * is shown and saved, swapped by setPicture after each tool. Rotate and mirror start from current,
 * so they add up; filters and crops start from original, so each replaces earlier edits.
 * DrawBaseActivity2 reuses init through a different pathExtra, and CameraActivity reuses save.
 */
package com.priderio.camera.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.priderio.camera.photo.R;
import com.priderio.camera.photo.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** 图片编辑: type 0 rotates and mirrors, 1 colour filters, 2 crops; 保存 writes a new JPEG. */
public class PictureEditorActivity extends BaseActivity {

  Bitmap original;
  Bitmap current;
  ImageView image;
  private LinearLayout tools;

  public static void show(Context context, String path, int type) {
    context.startActivity(new Intent(context, PictureEditorActivity.class).putExtra("path", path).putExtra("type", type));
  }

  @Override
  protected void init() {
    // A missing path extra or an undecodable file gives null here.
    original = BitmapFactory.decodeFile(getIntent().getStringExtra(pathExtra()));
    if (original == null) {
      Toast.makeText(this, "无法打开图片", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    image = findViewById(R.id.image);
    tools = findViewById(R.id.tools);
    setPicture(original);
    ColorMatrix gray = new ColorMatrix();
    gray.setSaturation(0);
    // Any other type adds no tool buttons, leaving only the save button.
    switch (getIntent().getIntExtra("type", 0)) {
      case 0:
        addTool("旋转", () -> transform(false));
        addTool("镜像", () -> transform(true));
        break;
      case 1:
        addTool("黑白", () -> filter(gray));
        ColorMatrix sepia = new ColorMatrix();
        sepia.setScale(1f, 0.85f, 0.65f, 1f);
        // preConcat applies gray first, then the scale: a grey level of 200 becomes (200, 170,
        // 130).
        sepia.preConcat(gray);
        addTool("怀旧", () -> filter(sepia));
        break;
      case 2:
        addTool("1:1", () -> crop(1f));
        addTool("4:3", () -> crop(4f / 3));
        addTool("16:9", () -> crop(16f / 9));
        break;
    }
    findViewById(R.id.save).setOnClickListener(v -> {
      ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
      current.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
      save(this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), jpeg.toByteArray());
    });
  }

  String pathExtra() {
    return "path";
  }

  private void addTool(String name, Runnable action) {
    Button button = new Button(this);
    button.setText(name);
    button.setOnClickListener(v -> action.run());
    tools.addView(button);
  }

  void setPicture(Bitmap bitmap) {
    current = bitmap;
    image.setImageBitmap(bitmap);
  }

  private void transform(boolean mirror) {
    Matrix matrix = new Matrix();
    if (mirror) {
      matrix.setScale(-1, 1);
    } else {
      // Rotates 90 degrees clockwise; createBitmap swaps the sides, so 200 x 100 becomes 100 x
      // 200.
      matrix.setRotate(90);
    }
    setPicture(Bitmap.createBitmap(current, 0, 0, current.getWidth(), current.getHeight(), matrix, true));
  }

  private void filter(ColorMatrix colorMatrix) {
    // The filtered copy is drawn from original, so it has the original's size even after a
    // rotation.
    Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
    Paint paint = new Paint();
    paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    new Canvas(result).drawBitmap(original, 0, 0, paint);
    setPicture(result);
  }

  /** The largest centred part of the original whose width to height is ratio. */
  private void crop(float ratio) {
    int width = original.getWidth();
    int height = original.getHeight();
    int cropWidth = Math.min(width, Math.round(height * ratio));
    // For a 200 x 100 original at 16:9, cropWidth is min(200, 178) = 178 and cropHeight is
    // min(100, 113) = 100, cut from x = 11.
    int cropHeight = Math.min(height, Math.round(width / ratio));
    setPicture(Bitmap.createBitmap(original, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight));
  }

  /** Writes the JPEG as a new file in dir and says where. */
  static void save(Context context, File dir, byte[] jpeg) {
    File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    // The result of mkdirs() is not checked; if the folder is still missing, opening the file
    // throws and the failure toast shows.
    dir.mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(jpeg);
      Toast.makeText(context, "已保存到 " + file, Toast.LENGTH_LONG).show();
    } catch (IOException e) {
      Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_editor;
  }
}
