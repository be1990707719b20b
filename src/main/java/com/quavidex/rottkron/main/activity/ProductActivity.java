/*
 * Onboarding screen that records KEY_PRODUCT as true in MMKV as soon as it is set up. It offers
 * three ways on: Bluetooth settings, a help web page, or skipping straight to MainActivity. It
 * moves to MainActivity when the connect callback fires, and then finishes itself. It also moves
 * there when the user comes back from Bluetooth settings with a live connection.
 */
package com.quavidex.rottkron.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import com.quavidex.rottkron.R;
import com.quavidex.rottkron.databinding.ActivityProductBinding;
import com.quavidex.rottkron.device.protocol.DeviceParameter;
import com.tencent.mmkv.MMKV;

public class ProductActivity extends BaseActivity<ActivityProductBinding> {

    /**
     * True only from the user opening Bluetooth settings from this screen until the return from them.
     */
    private boolean check = false;

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // On Android 9 and later, lets the window extend into the display cutout on the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        initRootTranslucentNoView(true);

        MMKV.defaultMMKV().encode("KEY_PRODUCT", true);

        binding.tvConnectDevice.setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            // Marks the trip to Bluetooth settings so onResume checks the connection when the user
            // comes back.
            check = true;
        });
        binding.tvHelp.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.get_help_url)));
            startActivity(intent);
        });
        binding.tvJumpOver.setOnClickListener(v ->
                startActivity(new Intent(this, MainActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from Bluetooth settings with a live connection opens the main screen once; this
        // screen stays in the back stack.
        if (check){
            check = false;
            if (DeviceParameter.getInstance().isConnect()){
                startActivity(new Intent(this, MainActivity.class));
            }
        }
    }

    /**
     * A connection replaces this screen with the main screen and removes it from the back stack.
     */
    @Override
    protected void sppConnect() {
        super.sppConnect();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * A disconnect needs no action while on this screen.
     */
    @Override
    protected void sppDisconnect() {

    }

    @Override
    protected ActivityProductBinding getViewBinding() {
        return ActivityProductBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isBaseTitleBar() {
        return false;
    }
}
