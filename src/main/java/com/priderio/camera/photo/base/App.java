package com.priderio.camera.photo.base;

import android.app.Application;
import android.content.Context;

import com.priderio.camera.photo.R;

import rxhttp.wrapper.param.RxHttp;

/** Keeps the context for the ad SDK; points RxHttp at base_url. */
public class App extends Application {

  private static Context context;

  @Override
  public void onCreate() {
    super.onCreate();
    context = this;
    RxHttp.init(getString(R.string.base_url));
  }

  public static Context getContext() {
    return context;
  }
}
