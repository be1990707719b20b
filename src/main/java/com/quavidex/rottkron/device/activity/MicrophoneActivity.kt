/*
 * Lets the user pick a microphone option from a list and writes the choice to the device. initUI
 * creates the adapter before initVM registers for replies and asks for the current value.
 * updateMicrophone turns that value into a list index. The confirm button converts the index back
 * into a device byte, writes it and closes the screen.
 */
package com.quavidex.rottkron.device.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.ActivityFunctionDetailBinding
import com.quavidex.rottkron.device.adapter.BaseFunctionAdapter
import com.quavidex.rottkron.device.viewmodel.MicrophoneViewModel
import com.quavidex.rottkron.main.activity.BaseActivity

class MicrophoneActivity : BaseActivity<ActivityFunctionDetailBinding>() {

    private lateinit var microphoneVM: MicrophoneViewModel
    private lateinit var modes: Array<String>
    private lateinit var mAdapter: BaseFunctionAdapter

    override fun getViewBinding(): ActivityFunctionDetailBinding = ActivityFunctionDetailBinding.inflate(layoutInflater)

    /**
     * initUI runs first so that mAdapter exists before the confirm listener or a microphoneEvent
     * reply uses it.
     */
    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initUI()
        initListener()
        initVM()
    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener { finish() }
        binding.layTitle.tvRight.setOnClickListener {
            // Row 0 writes 0, and any other row writes its index plus one, so row 1 writes 2 and
            // row 2 writes 3; the value 1 is never sent.
            val microphone = if (mAdapter.select==0) 0 else mAdapter.select+1
            setMicrophone(microphone)
            finish()
        }
    }

    private fun initVM() {
        microphoneVM = ViewModelProvider(this)[MicrophoneViewModel::class.java]
        microphoneVM.microphoneEvent.observe(this) {
            updateMicrophone(it)
        }
        microphoneVM.init()
        microphoneVM.readMicrophone()
    }

    private fun updateMicrophone(value: Byte) {
        // Device values 0 and 1, and any negative byte, select row 0; other values select value -
        // 1, so 3 selects row 2. A device value of 1 is therefore written back as 0 on confirm.
        mAdapter.select = if (value<=1) 0 else (value-1)
        mAdapter.notifyDataSetChanged()
    }

    private fun initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
        binding.layTitle.tvTitle.setText(R.string.title_microphone)
        binding.layTitle.tvRight.visibility = View.VISIBLE
        binding.layTitle.tvRight.text = getString(R.string.confirm)


        val layoutManager = LinearLayoutManager(this)
        binding.rvFunctions.setHasFixedSize(true)
        binding.rvFunctions.layoutManager = layoutManager

        modes = resources.getStringArray(R.array.microphone_function)
        mAdapter = BaseFunctionAdapter(modes)
        binding.rvFunctions.adapter = mAdapter
    }

    private fun setMicrophone(microphone:Int){
        microphoneVM.writeMicrophone(microphone.toByte())
    }
}
