/*
 * Launch screen that shows the app version and, after 2 seconds, opens AdvertiseActivity and
 * finishes. Before the base setup runs, it marks the app status as normal. DeviceManager is
 * initialized here only when KEY_PERMISSION is stored as true. On Android 12 and later, that also
 * waits until both BLUETOOTH_SCAN and BLUETOOTH_CONNECT are granted, and the timer starts whatever
 * the user answers. The pending timer is kept so that leaving early cancels the hand-off.
 */
package com.quavidex.rottkron.main.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.quavidex.rottkron.RottKronApp;
import com.quavidex.rottkron.databinding.ActivitySplashBinding;
import com.quavidex.rottkron.device.protocol.DeviceManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Startup interface
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    private Disposable advertiseTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the status is already normal while the base class runs its
        // own setup.
        RottKronApp.getInstance().setAppStatus(RottKronApp.APP_STATUS_NORMAL);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ActivitySplashBinding getViewBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    //Finishes when launched from the launcher while the task already has other activities
    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(action)) {
                // Returning here skips the layout setup and the timer, so a second launch adds no
                // new screen.
                finish();
                return;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        initRootTranslucentNoView(false);
        binding.tvVersion.setText(getVersion());
        // With the flag missing or false, DeviceManager is not initialized here and only the timer
        // runs.
        if (MMKV.defaultMMKV().decodeBool("KEY_PERMISSION", false)) {
            // Android 12 (API 31) and later need the two Bluetooth runtime permissions before the
            // device manager starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestPermissions();
            } else {
                DeviceManager.getInstance().init(getApplicationContext());
                goAdvertise();
            }
        } else {
            goAdvertise();
        }
    }

    private void goAdvertise() {
        // Delivered on the main thread because the callback starts an activity and finishes this
        // one.
        advertiseTimer = Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    startActivity(new Intent(SplashActivity.this,
                            AdvertiseActivity.class));
                    finish();
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    private void requestPermissions() {
        // RxPermissions emits true only when every requested permission is granted.
        new RxPermissions(this)
                .request(android.Manifest.permission.BLUETOOTH_SCAN,
                        android.Manifest.permission.BLUETOOTH_CONNECT)
                .subscribe(granted -> {
                    if (granted) {
                        DeviceManager.getInstance().init(getApplicationContext());
                    }
                    // Runs on refusal too, so the app continues to the next screen without an
                    // initialized DeviceManager.
                    goAdvertise();
                });
    }

    /**
     * Prefixes the package's versionName with "V"; if the package lookup fails, it returns an
     * empty string and the version label stays blank.
     */
    private String getVersion() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return "V" + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected boolean isBaseTitleBar() {
        return false;
    }

    @Override
    protected void sppDisconnect() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the 2 s are up opens nothing.
        if (advertiseTimer != null) advertiseTimer.dispose();
    }
}
