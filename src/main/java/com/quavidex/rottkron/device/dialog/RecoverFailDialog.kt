/*
 * Shows a dialog that closes itself 1.5 seconds after its views are initialised, with no user
 * action needed.
 */
package com.quavidex.rottkron.device.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.quavidex.rottkron.databinding.DialogRecoverFailBinding
import com.quavidex.rottkron.main.dialog.BaseDialog
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class RecoverFailDialog : BaseDialog<DialogRecoverFailBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRecoverFailBinding = DialogRecoverFailBinding.inflate(inflater, container, false)

    override fun initAllMembersData(view: View?, savedInstanceState: Bundle?) {
        // timer emits once on RxJava's computation scheduler, and observeOn moves the dismissal to
        // the main thread. AutoDispose ties the subscription to the activity's ON_DESTROY, not to
        // the dialog, so if the dialog closes early the timer still fires unless the activity is
        // destroyed first.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)
                )
            ).subscribe {
                dismissAllowingStateLoss()
            }
    }
}
