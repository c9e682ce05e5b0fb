package com.priderio.camera.photo.base

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Base of the app's fragments: inflates [layoutId], then lets the subclass set up its widgets. */
abstract class BaseFragment : Fragment() {

  abstract val layoutId: Int

  abstract fun initKotlinWidget()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(layoutId, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initKotlinWidget()
  }
}
