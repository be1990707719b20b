/*
 * Progress screen for the firmware upgrade. onCreateView inflates the binding through the subclass
 * and turns Back off in the hosting UpgradeActivity. It then observes the view model's progress
 * into the layout and its state into navigation. Subclasses supply both the view model and the
 * binding.
 */
package com.quavidex.rottkron.upgrade.ui.upgrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;
import com.quavidex.rottkron.R;
import com.quavidex.rottkron.databinding.FragmentProgressBinding;
import com.quavidex.rottkron.upgrade.ui.Navigator;
import com.quavidex.rottkron.upgrade.ui.UpgradeActivity;

/**
 * The progress screen: binds the upgrade's progress and state, blocks Back while it runs, then
 * opens the success or fail screen.
 */
public abstract class ProgressFragment extends Fragment {
    private FragmentProgressBinding binding;

    protected abstract UpgradeProgressViewModel initViewModel(Fragment fragment);

    protected abstract FragmentProgressBinding getViewBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        ((UpgradeActivity) requireActivity()).disableBack();
        UpgradeProgressViewModel viewModel = initViewModel(this);
        // Observing with the view's lifecycle stops updates once the view is destroyed, so a dead
        // binding is not touched.
        viewModel.getProgress().observe(getViewLifecycleOwner(), binding::setProgress);
        viewModel.getUpgradeState().observe(getViewLifecycleOwner(), this::onUpgradeState);
        return binding.getRoot();
    }

    /**
     * Null, as after a reset, and any state other than these three leave the screen as it is.
     */
    private void onUpgradeState(UpgradeState state) {
        if (state == UpgradeState.UPLOAD) {
            binding.setMessage(getString(R.string.upgrading));
        } else if (state == UpgradeState.END) {
            Navigator.navigateFromUpgradeProgressToUpgradeSuccess(binding.getRoot());
        } else if (state == UpgradeState.ERROR) {
            Navigator.navigateFromUpgradeProgressToUpgradeFail(binding.getRoot());
        }
    }
}
