/*
 * Shows a one-button dialog whose confirm tap runs an optional callback supplied by the caller,
 * then dismisses itself.
 */
package com.quavidex.rottkron.device.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavidex.rottkron.databinding.DialogCustomEqMaxBinding
import com.quavidex.rottkron.main.dialog.BaseDialog

class CustomEqMaxDialog : BaseDialog<DialogCustomEqMaxBinding>() {

    /**
     * The caller sets this before the tap; if it is left null, confirming only dismisses.
     */
    var confirmListener: (() -> Unit)? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCustomEqMaxBinding = DialogCustomEqMaxBinding.inflate(inflater, container, false)

    override fun initAllMembersData(view: View?, savedInstanceState: Bundle?) {
        initListener()
    }

    private fun initListener() {
        binding.tvConfirm.setOnClickListener {
            confirmListener?.let { it() }
            // dismissAllowingStateLoss lets the dismissal go ahead even after the host's state has
            // been saved.
            dismissAllowingStateLoss()
        }
    }
}
