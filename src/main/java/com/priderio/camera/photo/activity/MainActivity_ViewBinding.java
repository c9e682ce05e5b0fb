/*
 * Connects MainActivity's top bar and banner container fields to their layout views. It also
 * routes the seven tile views to MainActivity.onClick through debouncing click listeners. Each
 * tile view is kept in its own field, which lets unbind detach the listeners afterwards.
 */
package com.priderio.camera.photo.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priderio.camera.photo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mineView;

  private View cameraView;

  private View editView;

  private View filterView;

  private View clipView;

  private View graffitiView;

  private View mosaicView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or has another type, so a layout change fails at bind time rather than
    // later.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerView'", FrameLayout.class);
    // The single local variable is reused for each tile; the per-tile fields keep the references
    // that unbind needs.
    view = Utils.findRequiredView(source, R.id.iv_mine, "method 'onClick'");
    mineView = view;
    // The debouncing listener drops a second click that arrives before the next main-thread frame,
    // so a double tap reaches onClick only once and does not start two ad flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onClick'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clip, "method 'onClick'");
    clipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_graffiti, "method 'onClick'");
    graffitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mosaic, "method 'onClick'");
    mosaicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.bannerView = null;

    // Removing each click listener stops the tile views from holding references back to the
    // activity after unbinding.
    mineView.setOnClickListener(null);
    mineView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    editView.setOnClickListener(null);
    editView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    clipView.setOnClickListener(null);
    clipView = null;
    graffitiView.setOnClickListener(null);
    graffitiView = null;
    mosaicView.setOnClickListener(null);
    mosaicView = null;
  }
}
