/*
 * Hosts the upgrade screens under a title bar whose back button closes the activity, keeps the
 * screen awake, and shares an activity-scoped ConnectionViewModel. Once disableBack runs, both the
 * title button and the system back key stop working for the rest of the activity's life.
 * Destroying the activity disconnects through the shared view model.
 */
package com.quavidex.rottkron.upgrade.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.rottkron.R;
import com.quavidex.rottkron.databinding.ActivityUpgradeBinding;
import com.quavidex.rottkron.device.protocol.DeviceManager;
import com.quavidex.rottkron.upgrade.ui.connection.ConnectionViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class UpgradeActivity extends Hilt_UpgradeActivity<ActivityUpgradeBinding> {

    private ConnectionViewModel connectionViewModel;


    private boolean enableBack = true;

    @Override
    protected ActivityUpgradeBinding getViewBinding() {
        return ActivityUpgradeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {

        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        connectionViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        initUI();
    }

    private void initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        binding.layTitle.tvTitle.setText(R.string.ota);
        binding.layTitle.btnLeft.setOnClickListener(view -> finish());
    }

    public void disableBack() {
        enableBack = false;
        // Also flags the device manager singleton as upgrading, which is global state outside this
        // activity.
        DeviceManager.getInstance().setDuringUpgrade(true);
        binding.layTitle.btnLeft.setEnabled(false);
        binding.layTitle.btnLeft.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // enableBack is never set back to true here, so after disableBack the system back key is
        // ignored until the activity ends.
        if (enableBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initAllMembersData having assigned connectionViewModel.
        connectionViewModel.disconnect();
    }
}
