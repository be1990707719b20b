/*
 * Shows a cancel/confirm prompt about new firmware. Cancel only closes it; confirm first runs
 * confirmListener, then closes it.
 */
package com.quavidex.rottkron.upgrade.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavidex.rottkron.databinding.DialogTipNewFirmwareBinding
import com.quavidex.rottkron.main.dialog.BaseDialog

class TipNewFirmwareDialog : BaseDialog<DialogTipNewFirmwareBinding>() {

    /**
     * Defaults to a no-op, so confirming with no listener assigned just dismisses the dialog.
     */
    var confirmListener: () -> Unit = {}

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogTipNewFirmwareBinding.inflate(inflater, container, false)

    override fun initAllMembersData(view: View?, savedInstanceState: Bundle?) {
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvConfirm.setOnClickListener {
            confirmListener.invoke()
            // dismissAllowingStateLoss does not throw if the host's state is already saved.
            dismissAllowingStateLoss()
        }
    }

}
