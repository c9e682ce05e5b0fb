package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for QMUI's top bar (its resources do not merge here): shows its title. */
public class QMUITopBarLayout extends TextView {

  public QMUITopBarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER);
  }

  public void setTitle(String title) {
    setText(title);
  }
}
