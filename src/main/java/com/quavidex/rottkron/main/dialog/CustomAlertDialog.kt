/*
 * A confirm/cancel dialog. alertMessage must be set before the view is built. The two callbacks
 * are only read when a button is clicked, so they can be set later. Each button runs its callback,
 * if one is set, and then dismisses the dialog.
 */
package com.quavidex.rottkron.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavidex.rottkron.databinding.DialogCustomAlertBinding

class CustomAlertDialog : BaseDialog<DialogCustomAlertBinding>() {

    var alertMessage: String? = null

    var confirmListener: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCustomAlertBinding {
        return DialogCustomAlertBinding.inflate(inflater, container, false)
    }

    override fun initAllMembersData(view: View?, savedInstanceState: Bundle?) {
        // A null message leaves the layout's default text in place.
        alertMessage?.let { binding.tvAlertMessage.text = it }
        initListener()
    }

    private fun initListener() {
        binding.tvCancel.setOnClickListener {
            cancelListener?.invoke()
            // Dismissing with state loss allowed avoids the exception that a normal dismiss throws
            // once the host has saved its state.
            dismissAllowingStateLoss()
        }
        binding.tvConfirm.setOnClickListener {
            confirmListener?.invoke()
            dismissAllowingStateLoss()
        }
    }
}
