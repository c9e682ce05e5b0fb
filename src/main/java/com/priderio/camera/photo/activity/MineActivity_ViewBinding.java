/*
 * Wires MineActivity's views: back goes into target.back, and the feedback, privacy and policy
 * views send their clicks to target.viewClick through one shared listener. unbind undoes each step
 * and drops the target, so a second unbind throws.
 */
package com.priderio.camera.photo.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priderio.camera.photo.R;

/**
 * ButterKnife binding for MineActivity: the back icon, and the three entries routed to viewClick.
 */
public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  private View feedbackView;

  private View privacyView;

  private View policyView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Looks the views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // ButterKnife's debouncing listener drops a click that follows another before the main thread
    // has moved on, so a double tap reaches viewClick once.
    View.OnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    };
    // findRequiredView throws when the id is absent from source; the text names this binding in
    // that message.
    feedbackView = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    feedbackView.setOnClickListener(click);
    privacyView = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
    privacyView.setOnClickListener(click);
    policyView = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    policyView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    policyView.setOnClickListener(null);
    policyView = null;
  }
}
