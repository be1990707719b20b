/*
 * Shows message in a toast-like dialog that dismisses itself 1.5 seconds after its view is set up.
 * The timer fires on the main thread. AutoDispose ties the subscription to the host activity's
 * ON_DESTROY event, so the timer is disposed if the activity is destroyed first.
 */
package com.quavidex.rottkron.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.quavidex.rottkron.databinding.ToastBaseBinding
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * @Description toast
 */
class ToastDialog : BaseDialog<ToastBaseBinding>() {

    var message: String? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ToastBaseBinding {
        return ToastBaseBinding.inflate(inflater, container, false)
    }

    override fun initAllMembersData(view: View?, savedInstanceState: Bundle?) {
        // Set message before the dialog is shown; a null value shows empty text.
        binding.tvMsg.text = message
        Observable.timer(1500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                dismissAllowingStateLoss()
            }
    }
}
