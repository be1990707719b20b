/*
 * Shows the second cancel/confirm upgrade prompt. Cancel only closes it; confirm runs
 * confirmListener and then closes it.
 */
package com.quavidex.rottkron.upgrade.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavidex.rottkron.databinding.DialogTipUpgrade2Binding
import com.quavidex.rottkron.main.dialog.BaseDialog

class TipUpgrade2Dialog : BaseDialog<DialogTipUpgrade2Binding>() {

    /**
     * Empty by default, so the confirm button only dismisses until a caller assigns a listener.
     */
    var confirmListener: () -> Unit = {}

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogTipUpgrade2Binding.inflate(inflater, container, false)

    override fun initAllMembersData(view: View?, savedInstanceState: Bundle?) {
        binding.tvCancel.setOnClickListener {
            // dismissAllowingStateLoss still closes the dialog after the host's state is saved,
            // without throwing.
            dismissAllowingStateLoss()
        }

        binding.tvConfirm.setOnClickListener {
            confirmListener.invoke()
            dismissAllowingStateLoss()
        }
    }

}
