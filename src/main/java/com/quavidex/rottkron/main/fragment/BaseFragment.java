/*
 * Base for fragments that own a ViewBinding and run inside a BaseActivity. onCreateView builds the
 * binding, lets the subclass initialise, and reports the fragment as shown. It also subscribes to
 * the activity-wide DeviceStateViewModel, so A2DP connect and disconnect events reach
 * deviceConnect or deviceDisconnect. isShow follows hide/show and visibility-hint changes, and
 * each of these changes also calls onShowFragment.
 */
package com.quavidex.rottkron.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.quavidex.rottkron.device.viewmodel.DeviceStateViewModel;
import com.quavidex.rottkron.main.activity.BaseActivity;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    protected BaseActivity<T> mBaseActivity;
    protected Context mContext;
    protected boolean isShow = false;
    protected boolean mIsDestroy;
    protected T binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity. Otherwise this cast throws ClassCastException during
        // attach.
        mContext = mBaseActivity = (BaseActivity<T>) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created before initAllMembersData, so subclasses can use it there.
        binding = getViewBinding(inflater, container);
        initAllMembersData(savedInstanceState);
        onShowFragment(true);
        isShow = true;
        // Scoped to the activity, so all fragments of the same activity share one
        // DeviceStateViewModel. Observing with the view lifecycle owner stops delivery once this
        // fragment's view is destroyed.
        DeviceStateViewModel stateViewModel = new ViewModelProvider(requireActivity()).get(DeviceStateViewModel.class);
        stateViewModel.getA2dpConnectEvent().observe(getViewLifecycleOwner(), isConnect -> {
            if (isConnect) {
                deviceConnect();
            } else {
                deviceDisconnect();
            }
        });
        return binding.getRoot();
    }

    protected abstract void initAllMembersData(Bundle savedInstanceState);

    protected abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShow = !hidden;
        onShowFragment(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        isShow = visible;
        onShowFragment(visible);
    }

    protected void onShowFragment(boolean isShow) {
    }

    protected void deviceConnect() {

    }

    protected void deviceDisconnect() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // mIsDestroy becomes true here, before super.onDestroy runs, and this class never resets
        // it.
        mIsDestroy = true;
        super.onDestroy();
    }

}
