/*
 * Renames a CustomEqBean. The caller must set customEq before the views are initialised, because
 * its name fills the field. Confirming writes the trimmed text into that same bean, passes it to
 * EqViewModel.rename and then to confirmClickListener, so the caller receives the changed object.
 * Keyboard handling matches EditDeviceNameDialog: a delayed show in onStart and a hide on any
 * window touch.
 */
package com.quavidex.rottkron.device.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.quavidex.rottkron.databinding.DialogEditEqNameBinding
import com.quavidex.rottkron.device.bean.CustomEqBean
import com.quavidex.rottkron.device.viewmodel.EqViewModel
import com.quavidex.rottkron.main.dialog.BaseDialog
import com.quavidex.rottkron.main.utils.EmojiExcludeFilter

class EditEqNameDialog : BaseDialog<DialogEditEqNameBinding>() {
    lateinit var eqVM: EqViewModel
    /**
     * lateinit, so reading it before the caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customEq: CustomEqBean
    /**
     * Defaults to a no-op, so confirm can call it without a null check.
     */
    var confirmClickListener: (CustomEqBean) -> Unit = {}

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogEditEqNameBinding =
        DialogEditEqNameBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        // Defers focusing and showing the keyboard by 200 ms on the UI thread, until after onStart
        // has returned.
        binding.etName.postDelayed({
            binding.etName.run {
                requestFocus()
                val inputManager =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 200)
    }

    override fun initAllMembersData(view: View?, savedInstanceState: Bundle?) {
        binding.etName.setText(customEq.name)
        // Puts the cursor after the existing name.
        binding.etName.setSelection(customEq.name.length)
        initSoftInputListener()
        initListener()
        initVM()
    }

    private fun initVM() {
        // Nothing is observed here; the view model is used only for the rename call on confirm.
        eqVM = ViewModelProvider(this).get(EqViewModel::class.java)
    }


    fun initListener() {
        //限制昵称
        binding.etName.filters =
            arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(32))

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // The byte limit here is 12. Four three-byte characters (12 bytes) pass, while
                // five (15 bytes) disable confirm, even though the 32-character filter would
                // accept them.
                val length = binding.etName.text.toString().trim().toByteArray().size
                binding.tvConfirm.isEnabled = length <= 12
                binding.tvConfirm.alpha = if (length <= 12) 1F else 0.3F
            }

        })

        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvConfirm.setOnClickListener {
            val name = binding.etName.text.toString().trim()
            // Blank input leaves the bean unchanged and the dialog open.
            if (TextUtils.isEmpty(name)) return@setOnClickListener
            // Changes the caller's bean in place before the view model and listener see it.
            customEq.name = name
            eqVM.rename(customEq)
            confirmClickListener.invoke(customEq)
            dismissAllowingStateLoss()
        }
    }

    private fun initSoftInputListener() {
        dialog?.window?.decorView?.setOnTouchListener(View.OnTouchListener { v, event ->
            val inputManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (dialog?.currentFocus != null && dialog?.currentFocus!!.windowToken != null) {
                    inputManager.hideSoftInputFromWindow(
                        dialog?.currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
            // Not consuming the touch lets the dialog's usual handling still run.
            return@OnTouchListener false
        })
    }
}
