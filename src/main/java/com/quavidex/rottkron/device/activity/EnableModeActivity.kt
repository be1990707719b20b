/*
 * Shows the ANC mode list and keeps it in step with the device. initUI builds the adapter first.
 * initVM then subscribes to the enable event and requests a read, and updateEnable reorders the
 * reply into the adapter. The confirm button reverses that order, writes the three bytes and
 * closes the screen.
 */
package com.quavidex.rottkron.device.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.ActivityFunctionDetailBinding
import com.quavidex.rottkron.device.adapter.EnableModeAdapter
import com.quavidex.rottkron.device.viewmodel.AncViewModel
import com.quavidex.rottkron.main.activity.BaseActivity

class EnableModeActivity : BaseActivity<ActivityFunctionDetailBinding>() {

    private lateinit var ancVM: AncViewModel
    private lateinit var modes: Array<String>
    private lateinit var mAdapter: EnableModeAdapter

    override fun getViewBinding(): ActivityFunctionDetailBinding = ActivityFunctionDetailBinding.inflate(layoutInflater)

    /**
     * initUI runs first so that mAdapter is set before any enable reply reaches updateEnable,
     * which reads that lateinit field.
     */
    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initUI()
        initListener()
        initVM()
    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener { finish() }
    }

    private fun initVM() {
        ancVM = ViewModelProvider(this)[AncViewModel::class.java]
        ancVM.enableEvent.observe(this) {
            updateEnable(it)
        }
        ancVM.init()
        ancVM.readAncEnable()
    }

    /**
     * The device reports the modes in a different order than the adapter lists them.
     */
    private fun updateEnable(value: ByteArray) {
        // Adapter slot 0 takes device byte 2, slot 1 takes byte 0 and slot 2 takes byte 1, so a
        // reply [a, b, c] becomes [c, a, b]; a reply shorter than three bytes throws
        // ArrayIndexOutOfBoundsException.
        mAdapter.mode[0] = value[2]
        mAdapter.mode[1] = value[0]
        mAdapter.mode[2] = value[1]
        mAdapter.notifyDataSetChanged()
    }

    private fun initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
        binding.layTitle.tvTitle.setText(R.string.settings_mode)
        binding.layTitle.tvRight.visibility = View.VISIBLE
        binding.layTitle.tvRight.text = getString(R.string.confirm)
        binding.layTitle.tvRight.setOnClickListener {
            // This is the inverse of updateEnable: adapter values [c, a, b] are written as [a, b,
            // c], so an unchanged list writes back the same bytes that were read.
            val byteArray = ByteArray(3)
            byteArray[0] = mAdapter.mode[1]
            byteArray[1] = mAdapter.mode[2]
            byteArray[2] = mAdapter.mode[0]
            ancVM.writeAncEnable(byteArray)
            finish()
        }
        binding.tvAncTip.visibility = View.VISIBLE


        val layoutManager = LinearLayoutManager(this)
        binding.rvFunctions.setHasFixedSize(true)
        binding.rvFunctions.layoutManager = layoutManager

        modes = resources.getStringArray(R.array.anc_function)
        mAdapter = EnableModeAdapter(modes)
        binding.rvFunctions.adapter = mAdapter
    }
}
