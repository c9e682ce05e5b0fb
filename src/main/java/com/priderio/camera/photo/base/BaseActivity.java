package com.priderio.camera.photo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/** Base of every screen: sets the content view, binds ButterKnife, keeps the context, calls init(). */
public abstract class BaseActivity extends Activity {

  protected Context mContext;
  protected Activity mActivity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getContentViewId());
    ButterKnife.bind(this);
    mContext = this;
    mActivity = this;
    init();
  }

  protected abstract int getContentViewId();

  protected abstract void init();
}
