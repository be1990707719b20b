/*
 * Hands its base class a view model scoped to this fragment and an inflated progress-screen layout
 * binding.
 */
package com.quavidex.rottkron.upgrade.ui.upgrade;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.rottkron.databinding.FragmentProgressBinding;

public class UpgradeProgressFragment extends Hilt_UpgradeProgressFragment {

    @Override
    protected UpgradeProgressViewModel initViewModel(Fragment fragment) {
        // The fragment argument goes unused, and this fragment owns the view model, so the same
        // instance survives configuration changes.
        return new ViewModelProvider(this).get(UpgradeProgressViewModel.class);
    }

    @Override
    protected FragmentProgressBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentProgressBinding.inflate(inflater, container, false);
    }
}
