/*
 * Shows the successful-upgrade result screen. On setup it first resets the upgrade repository
 * through the activity-scoped view model, then clears the device manager's upgrade flag and asks
 * it to reconnect. The confirm button finishes the hosting activity, so the user leaves the
 * upgrade flow in one step.
 */
package com.quavidex.rottkron.upgrade.ui.settings.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.rottkron.main.fragment.BaseFragment;
import com.quavidex.rottkron.databinding.FragmentUpgradeSuccesslBinding;
import com.quavidex.rottkron.device.protocol.DeviceManager;
import com.quavidex.rottkron.upgrade.ui.settings.upgrade.UpgradeSettingsViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class UpgradeSuccessFragment extends BaseFragment<FragmentUpgradeSuccesslBinding>{

    @Override
    protected FragmentUpgradeSuccesslBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUpgradeSuccesslBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(@Nullable Bundle savedInstanceState) {
        initViewModel();
        DeviceManager.getInstance().setDuringUpgrade(false);
        DeviceManager.getInstance().reConnect();
        binding.comfirm.setOnClickListener(v->requireActivity().finish());
    }

    /**
     * The owner is the activity, so this returns the same UpgradeSettingsViewModel instance that
     * UpgradeSettingsFragment used to start the upgrade. This call runs before the device manager
     * is touched in initAllMembersData.
     */
    protected void initViewModel() {
        UpgradeSettingsViewModel viewModel = new ViewModelProvider(requireActivity()).get(UpgradeSettingsViewModel.class);
        viewModel.abortUpgrade(requireActivity());
    }
}
