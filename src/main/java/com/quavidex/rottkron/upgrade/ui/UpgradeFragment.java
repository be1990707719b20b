/*
 * Shows the connected device's name and firmware version and decides whether newer firmware
 * exists. Reading the version through VersionViewModel triggers updateVersion, which stores a
 * numeric form of it and queries the update server. The response may set url, the shared state
 * that the upgrade button reads. A tap with no url shows a latest-version toast; otherwise it
 * walks three confirmation dialogs in order, then disconnects the device and navigates to the
 * upgrade settings screen with the device and url.
 */
package com.quavidex.rottkron.upgrade.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.rottkron.R;
import com.quavidex.rottkron.databinding.FragmentUpgradeBinding;
import com.quavidex.rottkron.device.bean.OtaBean;
import com.quavidex.rottkron.device.protocol.DeviceManager;
import com.quavidex.rottkron.device.protocol.DeviceParameter;
import com.quavidex.rottkron.device.viewmodel.VersionViewModel;
import com.quavidex.rottkron.http.HttpReqManager;
import com.quavidex.rottkron.main.activity.BaseActivity;
import com.quavidex.rottkron.upgrade.dialog.TipNewFirmwareDialog;
import com.quavidex.rottkron.upgrade.dialog.TipUpgrade1Dialog;
import com.quavidex.rottkron.upgrade.dialog.TipUpgrade2Dialog;
import com.quavidex.rottkron.upgrade.repository.connection.Device;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@AndroidEntryPoint
public class UpgradeFragment extends Hilt_UpgradeFragment<FragmentUpgradeBinding> {
    private VersionViewModel versionVM;
    /**
     * Empty means no newer firmware is known; only a matching, newer server entry replaces it.
     */
    private String url = "";

    /**
     * A placeholder until the device reports its version through updateVersion.
     */
    private int currentVersion = 100000;
    private static final String TAG = "UpgradeFragment";

    @Override
    protected FragmentUpgradeBinding getViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentUpgradeBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initUI();
        // The server check starts once the device has reported its version, in updateVersion.
        initVM();
    }

    private void initUI() {
        binding.name.setText(DeviceParameter.getInstance().getDeviceName());
        binding.upgrade.setOnClickListener(v -> {
            // Also empty while the server request is pending or after it failed, so an early tap
            // reports the latest version.
            if (url.isEmpty()) {
                ((BaseActivity) requireActivity()).showToastDialog(getString(R.string.last_version));
            } else {
                final TipNewFirmwareDialog newFirmwareDialog = new TipNewFirmwareDialog();
                newFirmwareDialog.showDialog(getChildFragmentManager());
                newFirmwareDialog.setConfirmListener(() -> {
                    showTip1View();
                    return null;
                });
            }
        });
    }

    private void getOtaMessage() {
        HttpReqManager.getInstance()
                .createOtaService()
                .getOtaMessage()
                .enqueue(new Callback<OtaBean>() {
                    @Override
                    public void onResponse(Call<OtaBean> call, Response<OtaBean> response) {
                        OtaBean otaBean = response.body();
                        // Retrofit gives a null body for unsuccessful responses, which leaves url
                        // and the new-version marker unchanged.
                        if (otaBean == null) return;
                        List<OtaBean.UpdatesBean> list = otaBean.getUpdates();
                        for (OtaBean.UpdatesBean updatesBean : list) {
                            // Only the first entry with the matching device tag is considered; the
                            // loop breaks after it whether or not it is newer.
                            if (!updatesBean.getDevice().equals("LUOPAI")) continue;
                            // Server versions are plain integers compared against currentVersion;
                            // for example "124" beats a local 123 and reveals the marker, while
                            // "123" does not.
                            int version = Integer.parseInt(updatesBean.getVersion());
                            if (version > currentVersion) {
                                binding.tvNew.setVisibility(View.VISIBLE);
                                // The first listed file is taken as the download URL.
                                url = updatesBean.getFile().get(0);
                            }
                            break;
                        }
                    }

                    @Override
                    public void onFailure(Call<OtaBean> call, Throwable t) {
                        // A failure is only logged; url keeps its earlier value.
                        Log.e(TAG, "onFailure: " + t);
                    }
                });

    }

    private void showTip1View() {
        final TipUpgrade1Dialog dialog = new TipUpgrade1Dialog();
        dialog.showDialog(getChildFragmentManager());
        dialog.setConfirmListener(() -> {
            showTip2View();
            return null;
        });
    }

    private void showTip2View() {
        final TipUpgrade2Dialog upgrade2Dialog = new TipUpgrade2Dialog();
        upgrade2Dialog.showDialog(getChildFragmentManager());
        upgrade2Dialog.setConfirmListener(() -> {
            // Name and address are read before the disconnect below and packed into a new Device
            // for the next screen.
            final String deviceName = DeviceParameter.getInstance().getDeviceName();
            final String mac = DeviceParameter.getInstance().getMac();

            // The current link and its reconnect state are dropped before the upgrade screen takes
            // the device.
            DeviceManager.getInstance().disconnect();
            DeviceManager.getInstance().clearReConnect();

            // url is non-empty here because the dialog chain only starts when it is.
            Navigator.navigateFromSettingsToUpgradeSettings(binding.getRoot(), new Device(deviceName, mac), url);

            return null;
        });
    }

    private void initVM() {
        versionVM = new ViewModelProvider(this).get(VersionViewModel.class);
        // Each version event reparses the version and sends a fresh server request, so repeated
        // events repeat the query.
        versionVM.getVersionEvent().observe(this, this::updateVersion);
        versionVM.readVersion();
    }

    @SuppressLint("SetTextI18n")
    private void updateVersion(String version) {
        binding.version.setText(version);
        // Dots are stripped first, then the letter V: for example "V1.2.3" becomes "V123", then
        // 123. What remains must be all digits, or parseInt throws NumberFormatException.
        currentVersion = Integer.parseInt(version.replaceAll("\\.", "").replaceAll("V", ""));
        getOtaMessage();
    }
}
