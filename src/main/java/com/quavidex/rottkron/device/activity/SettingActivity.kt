/*
 * Settings screen for a connected device that shows its name, microphone mode and language, and
 * opens screens or dialogs for renaming, reset, disconnect, EQ, enable mode and firmware upgrade.
 * Setup runs in order: views, string arrays, click listeners, then view models. Results from the
 * view models come back through LiveData observers, which update the text views or show failure
 * dialogs. The device name and connection state come from the DeviceParameter singleton, and the
 * language code comes from MMKV storage.
 */
package com.quavidex.rottkron.device.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.ActivitySettingBinding
import com.quavidex.rottkron.device.dialog.EditDeviceNameDialog
import com.quavidex.rottkron.device.dialog.RecoverFailDialog
import com.quavidex.rottkron.device.dialog.RecoveringDialog
import com.quavidex.rottkron.device.dialog.RenameFailDialog
import com.quavidex.rottkron.device.dialog.ResetDialog
import com.quavidex.rottkron.device.protocol.DeviceManager
import com.quavidex.rottkron.device.protocol.DeviceParameter
import com.quavidex.rottkron.device.viewmodel.MicrophoneViewModel
import com.quavidex.rottkron.device.viewmodel.RenameViewModel
import com.quavidex.rottkron.device.viewmodel.ResetViewModel
import com.quavidex.rottkron.main.activity.BaseActivity
import com.quavidex.rottkron.main.activity.ChangeLanguageActivity
import com.quavidex.rottkron.main.dialog.CustomAlertDialog
import com.quavidex.rottkron.upgrade.ui.UpgradeActivity
import com.tencent.mmkv.MMKV

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    private lateinit var languages: Array<String>;
    private lateinit var modes: Array<String>;
    private lateinit var languagesSave: Array<String>;
    private lateinit var microphoneVM: MicrophoneViewModel
    private lateinit var renameVM: RenameViewModel
    lateinit var resetVM: ResetViewModel;
    var recoveringDialog: RecoveringDialog? = null;

    override fun getViewBinding() = ActivitySettingBinding.inflate(layoutInflater)

    /**
     * initData runs before initVM, so the modes array is filled before any microphone event is
     * handled. onResume calls microphoneVM.init(), so this method must have run before the first
     * onResume.
     */
    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initUI()
        initData()
        initListener()
        initVM()
    }
    private fun initVM() {
        microphoneVM = ViewModelProvider(this)[MicrophoneViewModel::class.java]
        microphoneVM.microphoneEvent.observe(this) { updateMicrophone(it) }
        // The current microphone value is only requested here. It arrives later through
        // microphoneEvent and is handled by updateMicrophone.
        microphoneVM.readMicrophone()
        renameVM = ViewModelProvider(this)[RenameViewModel::class.java]
        renameVM.renameEvent.observe(this) { updateRename(it) }
        resetVM = ViewModelProvider(this)[ResetViewModel::class.java]
        resetVM.resetEvent.observe(this) { updateReset(it) }
    }
    /**
     * Only failure is handled here. It closes the progress dialog saved by the reset listener and
     * shows the failure dialog. On success this method does nothing.
     */
    private fun updateReset(success: Boolean) {
        if (!success) {
            recoveringDialog?.dismissAllowingStateLoss()
            val dialog = RecoverFailDialog()
            dialog.isCanceledOnTouchOutside = true
            dialog.showDialog(supportFragmentManager)
        }
    }

    private fun updateMicrophone(value: Byte) {
            // Values 0 and 1 both map to index 0, and any larger value maps to value minus one (2
            // maps to 1, 3 maps to 2). Negative bytes also map to 0. Values above modes.size + 1
            // would index past the end of the array.
            binding.tvMicrophone.text = modes[if (value<=1)  0 else value-1]
    }

    private fun initData() {
        // Each code must sit at the same index as its display name in R.array.languages, because
        // onResume matches the two arrays by position.
        languagesSave = arrayOf("zh_cn","en_us","fr_fr","es_es");
        languages = resources.getStringArray(R.array.languages);
        modes = resources.getStringArray(R.array.microphone_function);
    }

    override fun sppDisconnect() {
        super.sppDisconnect()
        binding.tvDeviceName.text = ""
    }

    private fun updateRename(success:Boolean) {
        if (!success) {
            val dialog = RenameFailDialog()
            dialog.showDialog(supportFragmentManager)
        }
        // The name is read back from DeviceParameter whether or not the rename succeeded, so a
        // failed rename shows whatever name is stored there.
        binding.tvDeviceName.text = DeviceParameter.getInstance().deviceName
    }

    private fun initUI() {
        binding.layTitle.tvTitle.setText(R.string.settings)
        val parameter = DeviceParameter.getInstance()
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
        // When no device is connected, tvDeviceName keeps its layout text.
        if (parameter.isConnect) {
            val deviceName = parameter.deviceName
            if (!TextUtils.isEmpty(deviceName))
                binding.tvDeviceName.text = deviceName
            else
                binding.tvDeviceName.text = ""
        }
    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener { finish() }

        binding.layName.setOnClickListener(object : onCheckConnectClickListener() {
            override fun onCheckConnectClick(v: View) {
                showRenameView()
            }
        })

        binding.layReset.setOnClickListener(object : onCheckConnectClickListener() {
            override fun onCheckConnectClick(v: View) {
                val dialog = ResetDialog()
                dialog.setOnClickListener { // recovering
                    // The dialog is kept in a field so that updateReset can dismiss it if the
                    // reset fails.
                    recoveringDialog = RecoveringDialog()
                    recoveringDialog!!.showDialog(supportFragmentManager)
                    resetVM.reset()
                }
                dialog.showDialog(supportFragmentManager)
            }
        })

        binding.layMicrophone.setOnClickListener {
            startActivity(Intent(this, MicrophoneActivity::class.java))
        }

        binding.layLanguage.setOnClickListener {
            startActivity(Intent(this, ChangeLanguageActivity::class.java))
        }

        binding.layMode.setOnClickListener { showEnableModeView() }
        binding.tvDisconnect.setOnClickListener {
            val dialog = CustomAlertDialog()
            dialog.alertMessage = getString(R.string.disconnect_device_tip)
            // The device is disconnected only when the user confirms the dialog.
            dialog.confirmListener = {
                DeviceManager.getInstance().disconnectDevice()
            }
            dialog.showDialog(supportFragmentManager)
        }

        /*固件升级*/
        binding.layUpgrade.setOnClickListener { showFirmwareUpdateView() }
        //音效设置
        binding.layEq.setOnClickListener {
            startActivity(Intent(this, EqActivity::class.java))
        }
    }

    private fun showFirmwareUpdateView() {
        startActivity(Intent(this, UpgradeActivity::class.java))
    }

    private fun showEnableModeView() {
        startActivity(Intent(this, EnableModeActivity::class.java))
    }

    /*重命名*/
    fun showRenameView() {
        val dialog = EditDeviceNameDialog()
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * Both the microphone state and the language label are refreshed on every resume, so changes
     * made in MicrophoneActivity or ChangeLanguageActivity show up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        microphoneVM.init()
        var mmkv = MMKV.defaultMMKV();
        // If no language has been saved, the code defaults to "en_us".
        var language:String? = mmkv?.decodeString("KEY_LANGUAGE", "en_us");
        // The loop is bounded by languages.size but also indexes languagesSave, so the two arrays
        // need the same length. For example, a stored "fr_fr" matches index 2 and shows the third
        // display name. If nothing matches, the label is left unchanged.
        languages?.size?.run {
            for(index in 0 until this) {
                if (language == languagesSave[index]) {
                    binding.tvLanguage.text= languages[index]
                    break
                }
            }
        }
    }

}
