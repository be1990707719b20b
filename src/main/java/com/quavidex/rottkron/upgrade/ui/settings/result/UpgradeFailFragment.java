/*
 * Shows the failed-upgrade result screen. On setup it clears the device manager's upgrade flag,
 * asks the device manager to reconnect, and makes the confirm button finish the hosting activity,
 * which closes the whole upgrade flow rather than just this screen.
 */
package com.quavidex.rottkron.upgrade.ui.settings.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quavidex.rottkron.main.fragment.BaseFragment;
import com.quavidex.rottkron.databinding.FragmentUpgradeFailBinding;
import com.quavidex.rottkron.device.protocol.DeviceManager;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class UpgradeFailFragment extends BaseFragment<FragmentUpgradeFailBinding>{

    @Override
    protected FragmentUpgradeFailBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUpgradeFailBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(@Nullable Bundle savedInstanceState) {
        initViewModel();
        DeviceManager.getInstance().setDuringUpgrade(false);
        DeviceManager.getInstance().reConnect();
        binding.comfirm.setOnClickListener(v->requireActivity().finish());
    }

    /**
     * Unlike the success screen, this one fetches no view model and does not reset the upgrade
     * repository.
     */
    protected void initViewModel() {

    }
}
