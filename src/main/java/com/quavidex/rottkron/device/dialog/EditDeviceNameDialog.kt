/*
 * Lets the user edit the device name. The field is filled from the DeviceParameter singleton,
 * input is filtered and checked for length, and confirming passes the trimmed text to
 * RenameViewModel.rename before closing. The view model's renameEvent refills the field from the
 * singleton, so after any rename result the field shows whatever name the singleton holds. The
 * soft keyboard is handled in two places: onStart shows it after a short delay, and a touch
 * listener on the window hides it on any press.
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
import com.quavidex.rottkron.databinding.DialogEditDeviceNameBinding
import com.quavidex.rottkron.device.protocol.DeviceParameter
import com.quavidex.rottkron.device.viewmodel.RenameViewModel
import com.quavidex.rottkron.main.dialog.BaseDialog
import com.quavidex.rottkron.main.utils.EmojiExcludeFilter

class EditDeviceNameDialog : BaseDialog<DialogEditDeviceNameBinding>() {
    lateinit var renameVM: RenameViewModel

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogEditDeviceNameBinding =
        DialogEditDeviceNameBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        // postDelayed runs this block on the UI thread 200 ms after onStart returns, so focus and
        // the keyboard are requested once the field is on screen.
        binding.etDeviceName.postDelayed({
            binding.etDeviceName.run {
                requestFocus()
                val inputManager =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 200)
    }

    override fun initAllMembersData(view: View?, savedInstanceState: Bundle?) {
        val deviceName = DeviceParameter.getInstance().deviceName
        binding.etDeviceName.setText(deviceName)
        // Puts the cursor at the end of the prefilled name.
        binding.etDeviceName.setSelection(deviceName.length)
        initSoftInputListener()
        initListener()
        initVM()
    }

    private fun initVM() {
        // The view model is scoped to this dialog, and the observer uses the dialog as lifecycle
        // owner, so both live only as long as the dialog.
        renameVM = ViewModelProvider(this).get(RenameViewModel::class.java)
        renameVM.renameEvent.observe(this) { updateRename(it) }
    }

    private fun updateRename(success: Boolean) {
        // The success flag is never read; on either outcome the field is reset to the singleton's
        // current name.
        binding.etDeviceName.setText(DeviceParameter.getInstance().deviceName)
    }

    fun initListener() {
        //限制昵称
        binding.etDeviceName.filters =
            arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(32))

        binding.etDeviceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Counts the UTF-8 bytes of the trimmed text. For example, 10 three-byte
                // characters give 30 and keep confirm enabled, while 11 give 33 and disable it.
                val length = binding.etDeviceName.text.toString().trim().toByteArray().size
                binding.tvConfirm.isEnabled = length <= 30
                binding.tvConfirm.alpha = if (length <= 30) 1F else 0.3F
            }

        })

        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvConfirm.setOnClickListener {
            val name = binding.etDeviceName.text.toString().trim()
            // Empty or all-blank input is ignored and the dialog stays open.
            if (TextUtils.isEmpty(name)) return@setOnClickListener
            renameVM.rename(name)
            dismissAllowingStateLoss()
        }
    }

    private fun initSoftInputListener() {
        dialog?.window?.decorView?.setOnTouchListener(View.OnTouchListener { v, event ->
            val inputManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (event.action == MotionEvent.ACTION_DOWN) {
                // On a press, hides the keyboard only if some view in the dialog holds focus and
                // is attached to a window.
                if (dialog?.currentFocus != null && dialog?.currentFocus!!.windowToken != null) {
                    inputManager.hideSoftInputFromWindow(
                        dialog?.currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
            // Returning false leaves the touch unconsumed, so normal touch handling continues.
            return@OnTouchListener false
        })
    }
}
