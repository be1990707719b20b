/*
 * Shows the installed app's version name under a titled bar. The back button closes the screen.
 */
package com.quavidex.rottkron.main.activity

import android.content.pm.PackageManager
import android.os.Bundle

import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.ActivityAppVersionBinding

class AppVersionActivity : BaseActivity<ActivityAppVersionBinding>() {

    override fun getViewBinding(): ActivityAppVersionBinding {
        return ActivityAppVersionBinding.inflate(layoutInflater)
    }

    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initListener()
        initUI()
    }

    private fun initUI() {
        binding.layTitle.tvTitle.text = getString(R.string.version)
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
        binding.tvVersion.text = getVersion()
    }

    /**
     * The version name gets a "V" prefix, so "1.2.0" becomes "V1.2.0". On NameNotFoundException
     * the stack trace is printed and the label is left blank.
     */
    private fun getVersion(): String {
        return try {
            val pi = packageManager.getPackageInfo(packageName, 0)
            "V" + pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener {
            finish()
        }

        binding.tvUpdate.setOnClickListener {
        }
    }

    override fun sppDisconnect() {
    }
}
