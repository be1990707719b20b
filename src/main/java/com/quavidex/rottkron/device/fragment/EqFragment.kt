/*
 * Shows up to three custom equalizer presets in a list, with three seek bars and a curve view that
 * display and edit the gains of the selected preset. The local presetMode list is the single
 * source for both the list adapter and the gain controls: it starts from the activity-scoped view
 * model, is replaced whenever that view model emits new parameters, and is edited in place by add,
 * rename, delete, reset and save actions. Each gain is stored as progress times ten, and the curve
 * draws progress minus six so that progress 6 is the flat line. Selections and edits go to the
 * device through EqViewModel and are mirrored into the host EqActivity's rightMode and leftMode
 * fields.
 */
package com.quavidex.rottkron.device.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.FragmentEqBinding
import com.quavidex.rottkron.device.activity.EqActivity
import com.quavidex.rottkron.device.adapter.CustomEqModeAdapter
import com.quavidex.rottkron.device.bean.CustomEqBean
import com.quavidex.rottkron.device.dialog.CustomEqMaxDialog
import com.quavidex.rottkron.device.dialog.EditEqNameDialog
import com.quavidex.rottkron.device.viewmodel.EqViewModel
import com.quavidex.rottkron.main.activity.BaseActivity
import com.quavidex.rottkron.main.dialog.CustomAlertDialog
import com.quavidex.rottkron.main.fragment.BaseFragment
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class EqFragment : BaseFragment<FragmentEqBinding>() {
    private lateinit var eqVM: EqViewModel
    private lateinit var mEqModeAdapter: CustomEqModeAdapter
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Custom presets in adapter order; click, edit and delete handlers index it by adapter
     * position, so it must stay in the same order as the list the adapter shows.
     */
    private val presetMode: ArrayList<CustomEqBean> = ArrayList()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEqBinding {
        return FragmentEqBinding.inflate(inflater, container, false)
    }


    /**
     * initUI must run first, because it creates the lateinit adapter that initData, the listeners
     * and the observers all use.
     */
    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initUI()
        initData()
        initListener()
        initVM()
    }

    /**
     * When the fragment becomes visible, it re-syncs the selection with the activity's rightMode.
     * If no preset has that mode, the mode is still highlighted and the gains show flat: progress
     * 6 on each bar, so the curve is 0, 0, 0.
     */
    override fun onShowFragment(isShow: Boolean) {
        super.onShowFragment(isShow)
        if (isShow) {
            val rightMode = (requireActivity() as EqActivity).rightMode
            val find =
                presetMode.find { customEqBean -> customEqBean.mode.toInt() == rightMode }
            if (find == null) {
                mEqModeAdapter.currentMode = rightMode
                mEqModeAdapter.notifyDataSetChanged()
                binding.sbLow.progress = 6
                binding.sbMiddle.progress = 6
                binding.sbHigh.progress = 6
                binding.EqLineView.setData(
                    intArrayOf(
                        binding.sbLow.progress - 6,
                        binding.sbMiddle.progress - 6,
                        binding.sbHigh.progress - 6
                    )
                )
            }
            if (find == null) return
            mEqModeAdapter.currentMode = find.mode.toInt()
            mEqModeAdapter.notifyDataSetChanged()
            updateGain(find)
        }
    }

    /**
     * The provider is scoped to the activity, so this fragment shares its EqViewModel instance
     * with the activity and anything else that asks for it there.
     */
    private fun initVM() {
        eqVM =
            ViewModelProvider(requireActivity())[EqViewModel::class.java]
        eqVM.eqModeEvent.observe(this) {
            // High nibble: channel, low nibble: mode
            val channel = (it.toInt() and 0xF0) shr 4
            val value = it.toInt() and 0xF
            // Only channel 1 changes the selection. For example, 0x12 selects mode 2. Gains are
            // reloaded only when that mode is in the custom list.
            if (channel == 1) {
                mEqModeAdapter.currentMode = value
                mEqModeAdapter.notifyDataSetChanged()
                val find = presetMode.find { customEqBean ->
                    customEqBean.mode.toInt() == value
                } ?: return@observe
                updateGain(find)
            }
        }
        // A parameter event replaces the whole local list, dropping any local edits, and then
        // reloads the gains of the preset that matches the activity's rightMode, if one exists.
        eqVM.customEqParameterEvent.observe(this) {
            presetMode.clear()
            presetMode.addAll(it)
            mEqModeAdapter.setData(presetMode)
            val find =
                presetMode.find { customEqBean ->
                    customEqBean.mode.toInt() == (requireActivity() as EqActivity).rightMode
                }
            if (find != null) {
                updateGain(find)
            }
        }
        // Seeds the list with the presets the view model already holds, after the observers are
        // registered.
        presetMode.addAll(eqVM.presetMode)
    }

    /**
     * Converts stored gains to seek-bar progress by dividing by ten, using integer division. For
     * example, gains 90, 60 and 30 give progress 9, 6 and 3 and a curve of +3, 0, -3. Setting
     * progress also fires the seek-bar listeners below.
     */
    private fun updateGain(customEqBean: CustomEqBean) {
        binding.sbLow.progress = (customEqBean.gains[0] / 10)
        binding.sbMiddle.progress = (customEqBean.gains[1] / 10)
        binding.sbHigh.progress = (customEqBean.gains[2] / 10)
        binding.EqLineView.setData(
            intArrayOf(
                binding.sbLow.progress - 6,
                binding.sbMiddle.progress - 6,
                binding.sbHigh.progress - 6
            )
        )
    }

    private fun initData() {
        mEqModeAdapter.setData(presetMode)
    }

    /**
     * The curve view is given three points, one for each of the low, middle and high bars.
     */
    private fun initUI() {
        binding.EqLineView.setPointNumber(3)
        layoutManager = LinearLayoutManager(activity)
        binding.rvEqMode.setHasFixedSize(true)
        binding.rvEqMode.layoutManager = layoutManager
        mEqModeAdapter = CustomEqModeAdapter(requireContext())
        binding.rvEqMode.adapter = mEqModeAdapter
        mEqModeAdapter.onItemClickListener = (object : CustomEqModeAdapter.OnItemClickListener {
            // Selecting a preset sets it as the right-side mode and sets leftMode to -1, sends the
            // mode to the device, and then loads the preset's gains into the bars.
            override fun onItemClick(position: Int) {
                (requireActivity() as EqActivity).openSwitch()
                val customEqBean = presetMode[position]
                (requireActivity() as EqActivity).rightMode = customEqBean.mode.toInt()
                (requireActivity() as EqActivity).leftMode = -1
                mEqModeAdapter.currentMode = customEqBean.mode.toInt()
                eqVM.setCustomEQMode(customEqBean.mode)
                updateGain(customEqBean)
                mEqModeAdapter.notifyDataSetChanged()
            }

            // The position is captured when the delete is requested, and the confirm lambda
            // removes that index from the list after asking the device to delete the preset by its
            // mode number.
            override fun onItemDelete(position: Int) {
                binding.rvEqMode.swipeMenuLayout.smoothCloseMenu(position)
                val customEqBean = presetMode[position]
                val customAlertDialog = CustomAlertDialog()
                customAlertDialog.alertMessage = (
                    getString(
                        R.string.delete_custom_eq_s,
                        customEqBean.name
                    )
                )
                customAlertDialog.confirmListener = {
                    eqVM.deleteCustomEQMode(customEqBean.mode)
                    presetMode.removeAt(position)
                    mEqModeAdapter.setData(presetMode)
                    mEqModeAdapter.notifyDataSetChanged()
                }
                customAlertDialog.showDialog(childFragmentManager)
            }

            // Renaming changes only the name field of the local bean; the gains and mode stay as
            // they are.
            override fun onItemEdit(position: Int) {
                val editEqNameDialog = EditEqNameDialog()
                editEqNameDialog.showDialog(childFragmentManager)
                editEqNameDialog.customEq = presetMode[position]
                editEqNameDialog.confirmClickListener = {
                    presetMode[position].name = it.name
                    mEqModeAdapter.setData(presetMode)
                    mEqModeAdapter.notifyDataSetChanged()
                }
                binding.rvEqMode.swipeMenuLayout.smoothCloseMenu(position)
            }
        })
    }

    private fun initListener() {
        // Reset acts only when the adapter has a current preset. On confirm, it sets every gain to
        // 60, which is progress 6 and the flat line, and sends the result to the device.
        binding.tvReset.setOnClickListener {
            val currentMode = mEqModeAdapter.getCurrentModeBean()
            if (currentMode != null) {
                val customAlertDialog = CustomAlertDialog()
                customAlertDialog.alertMessage = (
                    getString(
                        R.string.reset_custom_eq_s,
                        currentMode.name
                    )
                )
                customAlertDialog.confirmListener = {
                    binding.sbLow.progress = 6
                    binding.sbMiddle.progress = 6
                    binding.sbHigh.progress = 6
                    currentMode.gains[0] = 60
                    currentMode.gains[1] = 60
                    currentMode.gains[2] = 60
                    eqVM.setCustomEQParameter(currentMode)
                    (requireActivity() as EqActivity).openSwitch()
                }
                customAlertDialog.showDialog(childFragmentManager)
            }
        }
        // Save writes each progress times ten into the selected preset and sends it to the device.
        // For example, progress 9 is stored as 90. Nothing happens when no preset is selected.
        binding.tvSave.setOnClickListener {
            (requireActivity() as EqActivity).openSwitch()
            val currentMode = mEqModeAdapter.getCurrentModeBean()
            if (currentMode != null) {
                currentMode.gains[0] = (binding.sbLow.progress * 10).toByte()
                currentMode.gains[1] = (binding.sbMiddle.progress * 10).toByte()
                currentMode.gains[2] = (binding.sbHigh.progress * 10).toByte()
                eqVM.setCustomEQParameter(currentMode)
                (requireActivity() as BaseActivity<*>).showToastDialog(getString(R.string.successfully_saved) )
            }
        }
        binding.ivAdd.setOnClickListener {
            // Three is the preset limit. Reaching it shows a dialog instead of creating a new
            // preset.
            if (presetMode.size == 3) {
                val customEqMaxDialog = CustomEqMaxDialog()
                customEqMaxDialog.showDialog(childFragmentManager)
                return@setOnClickListener
            }
            val eqBean1 = presetMode.find { customEqBean ->
                customEqBean.mode.toInt() == 1
            }
            val eqBean2 = presetMode.find { customEqBean ->
                customEqBean.mode.toInt() == 2
            }
            // Picks the lowest free mode number among 1 and 2, and otherwise uses 3. For example,
            // existing modes {2} give 1 and existing modes {1, 2} give 3. New presets start at
            // gain 60 on all bands.
            val bean = if (eqBean1 == null) {
                CustomEqBean(1, "", byteArrayOf(60, 60, 60))
            } else if (eqBean2 == null) {
                CustomEqBean(2, "", byteArrayOf(60, 60, 60))
            } else {
                CustomEqBean(3, "", byteArrayOf(60, 60, 60))
            }
            val editEqNameDialog = EditEqNameDialog()
            editEqNameDialog.showDialog(childFragmentManager)
            editEqNameDialog.customEq = bean
            // The new preset is added and selected only when the name dialog is confirmed. The
            // device calls are then chained: parameters are sent 100 ms after confirmation, and
            // the rename is sent 100 ms after that. Both run on the scheduler that RxJava's delay
            // uses, not on the calling thread.
            editEqNameDialog.confirmClickListener = { customEqBean ->
                (requireActivity() as EqActivity).openSwitch()
                presetMode.add(customEqBean)
                mEqModeAdapter.setData(presetMode)
                mEqModeAdapter.notifyDataSetChanged()
                updateGain(customEqBean)
                mEqModeAdapter.currentMode = customEqBean.mode.toInt()
                (requireActivity() as EqActivity).rightMode = customEqBean.mode.toInt()
                (requireActivity() as EqActivity).leftMode = -1
                Observable.just<CustomEqBean>(customEqBean)
                    .delay(100, TimeUnit.MILLISECONDS)
                    .map {
                        eqVM.setCustomEQParameter(customEqBean)
                    }
                    .delay(100, TimeUnit.MILLISECONDS)
                    .subscribe {
                        eqVM.rename(customEqBean)
                    }
            }
        }
        // fromUser is ignored, so the curve is redrawn for user drags and for programmatic changes
        // such as updateGain and reset. All three bars are read, not just the one that changed.
        binding.sbLow.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.EqLineView.setData(intArrayOf(binding.sbLow.progress - 6, binding.sbMiddle.progress - 6, binding.sbHigh.progress - 6))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        // Same redraw as the low bar, so the curve always reflects all three bars.
        binding.sbMiddle.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.EqLineView.setData(intArrayOf(binding.sbLow.progress - 6, binding.sbMiddle.progress - 6, binding.sbHigh.progress - 6))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        // Same redraw as the other two bars.
        binding.sbHigh.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.EqLineView.setData(intArrayOf(binding.sbLow.progress - 6, binding.sbMiddle.progress - 6, binding.sbHigh.progress - 6))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }

}
