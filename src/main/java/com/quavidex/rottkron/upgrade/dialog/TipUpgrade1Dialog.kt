/*
 * Shows the first cancel/confirm upgrade prompt. Cancel only closes it; confirm runs
 * confirmListener and then closes it.
 */
package com.quavidex.rottkron.upgrade.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavidex.rottkron.databinding.DialogTipUpgrade1Binding
import com.quavidex.rottkron.main.dialog.BaseDialog

class TipUpgrade1Dialog : BaseDialog<DialogTipUpgrade1Binding>() {

    /**
     * Empty by default, so the confirm button only dismisses until a caller assigns a listener.
     */
    var confirmListener: () -> Unit = {}

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogTipUpgrade1Binding.inflate(inflater, container, false)

    override fun initAllMembersData(view: View?, savedInstanceState: Bundle?) {
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvConfirm.setOnClickListener {
            // The listener runs before dismissal, while the dialog is still showing.
            confirmListener.invoke()
            dismissAllowingStateLoss()
        }
    }

}
