/*
 * Defines a BaseFragment subclass whose layoutId is R.layout.fragment_blank and whose
 * initKotlinWidget does nothing.
 */
package com.priderio.camera.photo.fragment

import com.priderio.camera.photo.R
import com.priderio.camera.photo.base.BaseFragment

/**
 * A simple [Fragment] subclass.
 */
class BlankFragment : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.fragment_blank

    override fun initKotlinWidget() {

    }

}
