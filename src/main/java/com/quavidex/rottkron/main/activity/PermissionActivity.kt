/*
 * Serves as the consent screen where the user must tick an agreement box before continuing. Links
 * in two texts open the privacy policy or the user agreement in WebViewActivity. Agree requests
 * the Bluetooth scan and connect permissions on Android 12 and later, initialising DeviceManager
 * only when they are granted; below Android 12 it initialises DeviceManager directly. Disagree
 * skips permissions and DeviceManager entirely. Both buttons end by storing KEY_PERMISSION as true
 * in MMKV and replacing this screen with GuideActivity.
 */
package com.quavidex.rottkron.main.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.ActivityPermissionBinding
import com.quavidex.rottkron.device.protocol.DeviceManager
import com.quavidex.rottkron.main.utils.SetPromptInstance
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers

class PermissionActivity : BaseActivity<ActivityPermissionBinding>() {


    /**
     * Single listener instances reused for every occurrence of the privacy link.
     */
    private val privacyClick = View.OnClickListener { startPrivacy() }

    private val agreementClick = View.OnClickListener { startUserAgreement() }

    override fun getViewBinding(): ActivityPermissionBinding {
        return ActivityPermissionBinding.inflate(layoutInflater)
    }



    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initListener()
        initUI()
    }

    private fun initUI() {
        // Privacy and user texts alternate here, matching the order of the listeners and colours
        // passed for this view below.
        val descriptionLinks = arrayOf(
         getString(R.string.index_privacy),  getString(R.string.index_user),
            getString(R.string.index_privacy), getString(
                R.string.index_user
            ))
        val protocolLinks = arrayOf(
            getString(R.string.index_privacy), getString(
                R.string.index_user
            ))

        val protocolColors = intArrayOf(ContextCompat.getColor(this,R.color.account_agree),ContextCompat.getColor(this,R.color.account_agree))
        val descriptionColors= intArrayOf(ContextCompat.getColor(this,R.color.account_agree_description),ContextCompat.getColor(this,R.color.account_agree_description)
            ,ContextCompat.getColor(this,R.color.account_agree_description),ContextCompat.getColor(this,R.color.account_agree_description))

        // The spread operator passes the listener array as the vararg argument.
        SetPromptInstance.setPrompt(this,binding.tvDescription,descriptionLinks,descriptionColors,*arrayOf(privacyClick,agreementClick,privacyClick,agreementClick))
        SetPromptInstance.setPrompt(this,binding.tvProtocol, protocolLinks,protocolColors,privacyClick,agreementClick)


    }

    private fun startPrivacy() {
        Intent(this, WebViewActivity::class.java).apply {
            putExtra("INTENT_WEB_VIEW",getString(R.string.url_privacy))
            startActivity(this)
        }
    }

    private fun startUserAgreement() {
        Intent(this, WebViewActivity::class.java).apply {
            putExtra("INTENT_WEB_VIEW",getString(R.string.url_user_agreement))
            startActivity(this)
        }
    }

    private fun initListener() {
        binding.tvAgree.setOnClickListener {
            checkPermissions()
        }

        binding.tvDisagree.setOnClickListener {
            // Disagree still requires the agreement box. It then skips the permission request and
            // DeviceManager initialisation but stores the same flag.
            if (!binding.ivAgree.isSelected) {
                showToastDialog(getString(R.string.agree_protocol))
                return@setOnClickListener
            }
            startMainView()
        }

        binding.ivAgree.setOnClickListener {
            // The view's selected state is the agreement flag that both buttons check.
            it.isSelected=!it.isSelected
        }
    }

    private fun startMainView() {
        // If defaultMMKV returns null, the safe call skips storing the flag, but navigation still
        // happens.
        MMKV.defaultMMKV()?.encode("KEY_PERMISSION", true)
        Intent(this, GuideActivity::class.java).run {
            startActivity(this)
            // Finishing removes this screen, so Back from the guide does not return to it.
            finish()
        }
    }

    private fun checkPermissions() {
        if (!binding.ivAgree.isSelected) {
            showToastDialog(getString(R.string.agree_protocol))
            return
        }
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12 (S),
        // so older versions go straight to initialisation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val rxPermissions = RxPermissions(this)
            val permissionManifest =
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )

            // Request the Bluetooth permissions; the main view opens either way
            rxPermissions.request(*permissionManifest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The emitted value is true only if both permissions are granted. On denial
                    // DeviceManager stays uninitialised, yet the main view still opens.
                    if (it) DeviceManager.getInstance().init(applicationContext)
                    startMainView()
                }
        } else {
            DeviceManager.getInstance().init(applicationContext)
            startMainView()
        }
    }
}
