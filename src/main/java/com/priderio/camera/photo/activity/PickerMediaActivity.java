/*
 * Walks DCIM and then Pictures, with their subfolders, for .jpg, .jpeg and .png files, shows them
 * as square thumbnails in a grid, and collects tapped images until count are picked. The picks
 * then go to the listener given to show() and the screen closes. Because the listener is a static
 * field, show() must set it before the screen starts, and a later show() replaces it.
 */
package com.priderio.camera.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.priderio.camera.photo.R;
import com.priderio.camera.photo.base.BaseActivity;
import com.priderio.camera.photo.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/** 选择图片 under DCIM and Pictures; once count are tapped the listener gets them. */
public class PickerMediaActivity extends BaseActivity {

  public interface PickerListener {
    void onPicker(ArrayList<MediaModel> arrays);
  }

  private static PickerListener pickerListener;
  private final ArrayList<File> images = new ArrayList<>();
  private final ArrayList<MediaModel> picked = new ArrayList<>();

  public static void show(Activity activity, int count, PickerListener listener) {
    pickerListener = listener;
    activity.startActivity(new Intent(activity, PickerMediaActivity.class).putExtra("count", count));
  }

  @Override
  protected void init() {
    int count = getIntent().getIntExtra("count", 1);
    // Three cells per screen width; on a 1080 px wide screen each cell is 360 px square.
    int size = getResources().getDisplayMetrics().widthPixels / 3;
    find(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
    find(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    GridView grid = findViewById(R.id.grid);
    grid.setEmptyView(findViewById(R.id.empty));
    grid.setAdapter(new ArrayAdapter<File>(this, 0, images) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        String path = images.get(position).getPath();
        BitmapFactory.decodeFile(path, options);
        // Bounds are read first without pixels, then the image is decoded shrunk by its shorter
        // side over the cell size: 3000 / 360 gives 8, while an image smaller than a cell gives 0,
        // raised to 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
        options.inJustDecodeBounds = false;
        view.setImageBitmap(BitmapFactory.decodeFile(path, options));
        return view;
      }
    });
    grid.setOnItemClickListener((parent, view, position, id) -> {
      // Each tap adds an entry, so the same cell tapped twice is picked twice.
      picked.add(new MediaModel(images.get(position).getPath()));
      // A count of 0 or less ends the picking on the first tap.
      if (picked.size() >= count) {
        pickerListener.onPicker(picked);
        finish();
      }
    });
  }

  private void find(File dir) {
    // listFiles() gives null for a missing or unreadable folder, which is then walked as empty.
    File[] files = dir.listFiles();
    for (File file : files == null ? new File[0] : files) {
      if (file.isDirectory()) {
        find(file);
      } else if (file.getName().toLowerCase(Locale.ROOT).matches(".+\\.(jpg|jpeg|png)")) {
        images.add(file);
      }
    }
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_picker;
  }
}
