/*
 * Shows a loading indicator by playing the loading_animation resource on ivLoading. It has no
 * buttons or callbacks, so whoever shows it must also dismiss it.
 */
package com.quavidex.rottkron.upgrade.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.DialogLoadingBinding
import com.quavidex.rottkron.main.dialog.BaseDialog

class LoadingDialog : BaseDialog<DialogLoadingBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogLoadingBinding.inflate(inflater, container, false)

    override fun initAllMembersData(view: View?, savedInstanceState: Bundle?) {
        // requireActivity throws IllegalStateException if the dialog is not attached to an
        // activity here.
        val rotateAnim =
            AnimationUtils.loadAnimation(requireActivity(), R.anim.loading_animation)
        binding.ivLoading.startAnimation(rotateAnim)
    }

}
