/*
 * Lists equalizer presets next to a bar grid and a line view that plot the chosen preset's values
 * from AlgorithmUtil. Tapping a preset writes leftMode and rightMode on the host EqActivity,
 * redraws both views and sends the index through the activity-scoped EqViewModel. Incoming
 * eqModeEvent values only move the list highlight. Each time the fragment is shown, it redraws
 * from EqActivity.leftMode, so that field holds the state that persists while the fragment is
 * hidden.
 */
package com.quavidex.rottkron.device.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.FragmentEffectBinding
import com.quavidex.rottkron.device.activity.EqActivity
import com.quavidex.rottkron.device.adapter.EqModeAdapter
import com.quavidex.rottkron.device.viewmodel.EqViewModel
import com.quavidex.rottkron.main.adapter.EffectBarListAdapter
import com.quavidex.rottkron.main.fragment.BaseFragment
import com.quavidex.rottkron.main.utils.AlgorithmUtil

/**
 * 均衡音效
 */
class EffectFragment : BaseFragment<FragmentEffectBinding>() {

    private lateinit var eqVM: EqViewModel
    private lateinit var algorithmUtil: AlgorithmUtil
    private lateinit var presetMode: Array<String>

    private lateinit var mEqBarListAdapter: EffectBarListAdapter
    private lateinit var mEqModeAdapter: EqModeAdapter
    private lateinit var layoutManager: LinearLayoutManager

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEffectBinding = FragmentEffectBinding.inflate(inflater, container, false)

    /**
     * The order matters. initUI reads algorithmUtil and creates mEqModeAdapter, which initData and
     * initVM then use. Calling them earlier throws UninitializedPropertyAccessException.
     */
    override fun initAllMembersData(savedInstanceState: Bundle?) {
        algorithmUtil = AlgorithmUtil()
        initUI()
        initData()
        initListener()
        initVM()
    }

    private fun initVM() {
        eqVM = ViewModelProvider(requireActivity()).get(EqViewModel::class.java)
        eqVM.eqModeEvent.observe(this) {
            // The byte packs a channel in the high nibble and a mode in the low one. For example,
            // 0x03 gives channel 0 and mode 3 and selects row 3, while 0x13 gives channel 1 and is
            // ignored. The masks drop any sign extension from toInt.
            val channel = (it.toInt() and 0xF0) shr 4
            val mode = it.toInt() and 0x0F
            if (channel == 0) {
                mEqModeAdapter.setSelect(mode)
                mEqModeAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initData() {
        presetMode = resources.getStringArray(R.array.effect_mode_preset)
        mEqModeAdapter.setData(presetMode)
    }

    private fun initUI() {
        // With 10 spans, the bar items are laid out ten per row.
        val manager = GridLayoutManager(activity, 10)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.isNestedScrollingEnabled = false
        mEqBarListAdapter = EffectBarListAdapter(activity)
        mEqBarListAdapter.setTextArrays(algorithmUtil.text)
        binding.recyclerView.adapter = mEqBarListAdapter
        layoutManager = LinearLayoutManager(activity)
        binding.rvEqMode.setHasFixedSize(true)
        binding.rvEqMode.layoutManager = layoutManager
        mEqModeAdapter = EqModeAdapter(activity)
        binding.rvEqMode.adapter = mEqModeAdapter
        // A tap clears rightMode to -1 and stores the index in leftMode. It then redraws the bars
        // and curve from the same preset list and sends the index to eqVM as a byte, which keeps
        // only the low eight bits.
        mEqModeAdapter.setOnItemClickListener { position ->
            (requireActivity() as EqActivity).openSwitch()
            (requireActivity() as EqActivity).leftMode = position
            (requireActivity() as EqActivity).rightMode = -1
            mEqModeAdapter.setSelect(position)
            mEqModeAdapter.notifyDataSetChanged()
            mEqBarListAdapter.setData(algorithmUtil.getEqList(position))
            binding.EqLineView.setData(algorithmUtil.getEqList(position))
            eqVM.setEQ(position.toByte())
        }
    }

    /**
     * Becoming visible redraws the highlight, bars and curve from leftMode, but nothing is sent to
     * eqVM.
     */
    override fun onShowFragment(isShow: Boolean) {
        super.onShowFragment(isShow)
        if (isShow) {
            val leftMode = (requireActivity() as EqActivity).leftMode
            mEqModeAdapter.setSelect(leftMode)
            mEqModeAdapter.notifyDataSetChanged()
            mEqBarListAdapter.setData(algorithmUtil.getEqList(leftMode))
            binding.EqLineView.setData(algorithmUtil.getEqList(leftMode))
        }
    }

    private fun initListener() {

    }
}
