/*
 * Shows the connected device's name and firmware version, with a back button in the title bar.
 * Setup runs from initAllMembersData: the view model is fetched, the title bar is prepared, the
 * name stored in DeviceParameter is shown, then two view-model events are observed and a version
 * read is requested. Later SPP connect events rewrite or clear the name, and version events fill
 * the firmware field.
 */
package com.quavidex.rottkron.device.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.rottkron.R;
import com.quavidex.rottkron.databinding.ActivityProductInformationBinding;
import com.quavidex.rottkron.device.bean.DeviceStateChange;
import com.quavidex.rottkron.device.protocol.DeviceParameter;
import com.quavidex.rottkron.device.viewmodel.VersionViewModel;
import com.quavidex.rottkron.main.activity.BaseActivity;

public class ProductInformationActivity extends BaseActivity<ActivityProductInformationBinding> {

    private VersionViewModel versionVM;

    @Override
    protected ActivityProductInformationBinding getViewBinding() {
        return ActivityProductInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // Must come first, because initData registers observers on versionVM and calls readVersion
        // on it.
        versionVM = new ViewModelProvider(this).get(VersionViewModel.class);
        initUI();
        initData();
        initListener();
    }

    private void initData() {
        String deviceName = DeviceParameter.getInstance().getDeviceName();
        // An empty or null stored name leaves the layout's own text until an SPP event arrives.
        if (!TextUtils.isEmpty(deviceName)) {
            binding.tvName.setText(deviceName);
        }

        // Both observers are registered before readVersion, so a reply delivered after the request
        // reaches updateVersion; going offline blanks the name rather than keeping the last one.
        versionVM.getSppConnectEvent().observe(this, this::updateDeviceInfo);
        versionVM.getVersionEvent().observe(this, this::updateVersion);
        versionVM.readVersion();
    }

    private void updateDeviceInfo(DeviceStateChange stateChange) {
        if (stateChange.isOnline()) {
            binding.tvName.setText(stateChange.getDevice().getName());
        } else {
            binding.tvName.setText("");
        }
    }

    private void updateVersion(String version) {
        binding.tvFirmwareVersion.setText(version);
    }

    private void initUI() {
        binding.layTitle.tvTitle.setText(R.string.setting_product_information);
        binding.layTitle.btnLeft.setVisibility(View.VISIBLE);
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
    }

    private void initListener() {
        binding.layTitle.btnLeft.setOnClickListener((v) -> {
            finish();
        });
    }
}
