/*
 * A confirm or cancel dialog. Cancel only closes it, while confirm first forwards the click to
 * onClickListener, if one is set, and then closes it.
 */
package com.quavidex.rottkron.device.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavidex.rottkron.databinding.DialogResetBinding
import com.quavidex.rottkron.main.dialog.BaseDialog

class ResetDialog : BaseDialog<DialogResetBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogResetBinding {
        return DialogResetBinding.inflate(inflater, container, false)
    }

    override fun initAllMembersData(view: View, savedInstanceState: Bundle?) {
        initListener()
    }

    private fun initListener() {
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvConfirm.setOnClickListener {
            // The listener runs before dismissal, so the caller acts while the dialog is still
            // showing. When no listener is set, confirm behaves like cancel.
            onClickListener?.onClick(it)
            dismissAllowingStateLoss()
        }
    }
}
