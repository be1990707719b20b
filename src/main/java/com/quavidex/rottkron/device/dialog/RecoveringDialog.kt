/*
 * Shows a dialog whose loading image is animated with the loading_animation resource.
 * initAllMembersData reads binding, so it depends on the binding that getViewBinding inflates
 * already being in place.
 */
package com.quavidex.rottkron.device.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.DialogRecoveringBinding
import com.quavidex.rottkron.main.dialog.BaseDialog

class RecoveringDialog : BaseDialog<DialogRecoveringBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRecoveringBinding {
        return DialogRecoveringBinding.inflate(inflater, container, false)
    }

    override fun initAllMembersData(view: View, savedInstanceState: Bundle?) {
        // requireActivity throws if the dialog is not attached, so the animation can only start
        // while a host activity exists.
        val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.loading_animation)
        binding.ivLoading.startAnimation(animation)
    }

}
