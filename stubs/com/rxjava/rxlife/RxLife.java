package com.rxjava.rxlife;

import android.app.Activity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

/** Stand-in for RxLife (not served): main-thread delivery that stops once the activity is destroyed. */
public final class RxLife {

  public static <T> ObservableConverter<T, Observable<T>> toMain(Activity activity) {
    return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).materialize()
        .takeWhile(notification -> !activity.isDestroyed()).dematerialize(notification -> notification);
  }
}
