/*
 * A dialog that closes itself: once its view is set up, a 1500 ms RxJava timer fires and dismisses
 * it without any user action.
 */
package com.quavidex.rottkron.device.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.quavidex.rottkron.databinding.DialogRenameFailBinding
import com.quavidex.rottkron.main.dialog.BaseDialog
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class RenameFailDialog : BaseDialog<DialogRenameFailBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRenameFailBinding {
        return DialogRenameFailBinding.inflate(inflater, container, false)
    }

    override fun initAllMembersData(view: View, savedInstanceState: Bundle?) {
        // Observable.timer emits once on RxJava's computation scheduler, so observeOn moves the
        // dismiss onto the main thread. AutoDispose drops the subscription when the host activity
        // reaches ON_DESTROY, so the callback is not run after that. dismissAllowingStateLoss does
        // not throw if state has already been saved.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<Long>(AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)))
            .subscribe({ dismissAllowingStateLoss() })
    }
}
