/*
 * Hosts an effect tab and an equalizer tab as fragments in one container and mirrors the device's
 * EQ state. On start it requests the custom EQ parameters, the EQ mode and the EQ switch state.
 * Mode replies store a per-channel mode and pick the tab, and switch replies set the toggle.
 * Toggling the switch writes the new state through the view model.
 */
package com.quavidex.rottkron.device.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.ActivityEqBinding
import com.quavidex.rottkron.device.fragment.EffectFragment
import com.quavidex.rottkron.device.fragment.EqFragment
import com.quavidex.rottkron.device.viewmodel.EqViewModel
import com.quavidex.rottkron.main.activity.BaseActivity
import com.quavidex.rottkron.widget.SwitchView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class EqActivity : BaseActivity<ActivityEqBinding>() {

    private var mCurFragment: Fragment? = null
    private val EFFECT = 1
    private val EQUALIZER = 2
    private lateinit var eqVM : EqViewModel

    override fun getViewBinding(): ActivityEqBinding = ActivityEqBinding.inflate(layoutInflater)

    override fun initAllMembersData(savedInstanceState: Bundle?) {
        eqVM = ViewModelProvider(this)[(EqViewModel::class.java)]
        eqVM.eqModeEvent.observe(this, Observer {
            // The high nibble is the channel and the low nibble the mode. For example, 0x13 gives
            // channel 1 and mode 3, so rightMode becomes 3 and the equalizer tab opens, while 0x05
            // sets leftMode to 5 and opens the effect tab. Any non-zero channel counts as right.
            val channel: Int = (it.toInt() and 0xF0) shr 4
            val mode: Int = it.toInt() and 0x0F
            if (channel == 0) {
                leftMode = mode
                onTabSelect(EFFECT)
            } else {
                rightMode = mode
                onTabSelect(EQUALIZER)
            }
        })
        eqVM.openEqEvent.observe(this, Observer {
            binding.svEq.setOpened(it)
        })
        // Sends the three reads in order, 100 ms apart. RxJava's delay emits on its computation
        // scheduler by default, so readEQ and readEQSwitch run off the main thread, while
        // readCustomEQParameter runs on the calling thread.
        Observable.just("")
            .map { eqVM.readCustomEQParameter() }
            .delay(100, TimeUnit.MILLISECONDS)
            .map { eqVM.readEQ() }
            .delay(100, TimeUnit.MILLISECONDS)
            .map{eqVM.readEQSwitch()}
            .subscribe()
        initUI()
        initListener()
        onTabSelect(EFFECT)
    }

    private fun initListener() {
        binding.btnLeft.setOnClickListener { finish() }
        binding.tvEffect.setOnClickListener { onTabSelect(EFFECT) }
        binding.tvEqualizer.setOnClickListener { onTabSelect(EQUALIZER) }
        binding.svEq.setOnStateChangedListener(getSwitchListener())
    }

    private fun getSwitchListener(): SwitchView.OnStateChangedListener {
        return object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) {
                view.setOpened(true)
                eqVM.openEQ(true)
            }

            override fun toggleToOff(view: SwitchView) {
                view.setOpened(false)
                eqVM.openEQ(false)
            }
        }
    }

    fun openSwitch(){
        binding.svEq.setOpened(true)
    }

    fun getSwitch():Boolean{
        return binding.svEq.isOpened
    }

    private fun initUI() {

    }

    /**
     * Both underlines are cleared first, so a value other than EFFECT or EQUALIZER leaves both
     * hidden and the shown fragment unchanged.
     */
    private fun onTabSelect(tab: Int) {
        binding.lineEffect.visibility = View.GONE
        binding.lineEqualizer.visibility = View.GONE
        if (tab == EFFECT) {
            binding.lineEffect.visibility = View.VISIBLE
            switchCenter(EffectFragment::class.java)
        } else if (tab == EQUALIZER) {
            binding.lineEqualizer.visibility = View.VISIBLE
            switchCenter(EqFragment::class.java)
        }
    }

    private fun switchCenter(clazz: Class<out Fragment>) {
        val transaction = supportFragmentManager.beginTransaction()
        // The class name serves as the fragment tag, so each class is created once and is
        // afterwards only shown or hidden.
        var curFragment: Fragment? = supportFragmentManager.findFragmentByTag(clazz.name)
        if (curFragment == null) {
            var fragment: Any? = null
            try {
                // This needs a public no-argument constructor. If creation fails, the exception is
                // printed, curFragment stays null and the !! below throws NullPointerException.
                fragment = clazz.newInstance()
            } catch (e: Fragment.InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }
            curFragment = fragment as Fragment?
        }
        if (mCurFragment != null && curFragment !== mCurFragment) {
            transaction.hide(mCurFragment!!)
        }
        if (!curFragment!!.isAdded) {
            transaction.add(R.id.lay_container, curFragment, clazz.name)
        } else {
            transaction.show(curFragment)
        }
        // commitAllowingStateLoss still commits after the activity state is saved, but such a
        // change may not be restored with that state.
        transaction.commitAllowingStateLoss()
        mCurFragment = curFragment
    }

    /**
     * These hold the per-channel modes from eqModeEvent and stay -1 until a reply for that channel
     * arrives.
     */
    var leftMode = -1
    var rightMode = -1
}
