/*
 * Base for screens that wraps each subclass's view binding in a shared container, applies the
 * saved language before resources load, and passes device connection changes to overridable hooks.
 * onCreate first checks the app status. If it is not normal, onCreate restarts the app and
 * finishes without inflating anything. Otherwise it inflates the base layout and adds the subclass
 * root. It may add a translucent status bar, then calls initAllMembersData. Only after that does
 * it subscribe to the view model's SPP and A2DP LiveData, routing true to the connect hooks and
 * false to the disconnect hooks.
 */
package com.quavidex.rottkron.main.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.quavidex.rottkron.R;
import com.quavidex.rottkron.RottKronApp;
import com.quavidex.rottkron.databinding.ActivityBaseBinding;
import com.quavidex.rottkron.device.protocol.DeviceParameter;
import com.quavidex.rottkron.device.viewmodel.DeviceStateViewModel;
import com.quavidex.rottkron.main.dialog.ToastDialog;
import com.quavidex.rottkron.main.utils.TitleBarUtil;
import com.quavidex.rottkron.upgrade.ui.UpgradeActivity;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    /**
     * Set from getViewBinding in onCreate, and left null when onCreate takes the restart path.
     */
    protected T binding;

    private ActivityBaseBinding baseBinding;
    private DeviceStateViewModel deviceStateVM;

    /**
     * Both flags are constant; a subclass changes them only by overriding isDark or
     * isBaseTitleBar.
     */
    private final boolean isDark = true;
    private final boolean baseTitleBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (RottKronApp.getInstance().getAppStatus() != RottKronApp.APP_STATUS_NORMAL) {
            Log.e("BaseActivity:", "reStartApp");
            RottKronApp.getInstance().reStartApp();
            finish();
        } else {
            baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
            binding = getViewBinding();
            baseBinding.layBaseContainer.addView(binding.getRoot());
            setContentView(baseBinding.getRoot());

            // initRootTranslucent pads binding's root, so it must run after binding is assigned
            // above.
            if (isBaseTitleBar()) {
                initRootTranslucent(isDark());
            }

            initAllMembersData(savedInstanceState);

            // Observers are registered after subclass setup, and LiveData delivers its current
            // value once the activity starts, so the hooks can use members set in
            // initAllMembersData.
            deviceStateVM = new ViewModelProvider(this).get(DeviceStateViewModel.class);
            deviceStateVM.getSppConnectEvent().observe(
                    this, isSppConnect -> {
                        if (isSppConnect) {
                            sppConnect();
                        } else {
                            sppDisconnect();
                        }
                    }
            );
            deviceStateVM.getA2dpConnectEvent().observe(
                    this, isA2dpConnect -> {
                        if (isA2dpConnect) {
                            deviceConnect();
                        } else {
                            deviceDisconnect();
                        }
                    }
            );
        }
    }

    protected boolean isBaseTitleBar() {
        return baseTitleBar;
    }

    protected boolean isDark() {
        return isDark;
    }

    protected void sppConnect() {}
    protected void deviceConnect() {}
    /**
     * Default SPP-loss handling: UpgradeActivity and MainActivity stay open, and every other
     * screen closes.
     */
    protected void sppDisconnect() {
        if (this instanceof UpgradeActivity) return;
        if (!(this instanceof MainActivity)) {
            finish();
        }
    }
    protected void deviceDisconnect() {}

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(attachContext(context));
    }

    /**
     * Only on API 24 and later is the saved locale applied; older devices keep the system context
     * unchanged.
     */
    private Context attachContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context);
        }
        return context;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private Context updateResources(Context context) {
        // Reads the code stored under KEY_LANGUAGE, defaulting to en_us; any unrecognised code
        // falls through to English. For example, "es_es" gives Locale("es","ES").
        String language = MMKV.defaultMMKV().decodeString(
                "KEY_LANGUAGE",
                "en_us"
        );
        Resources resources = context.getResources();
        Locale locale;
        switch (language) {
            case "zh_cn":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "es_es":
                locale = new Locale("es","ES");
                break;
            case "fr_fr":
                locale = Locale.FRANCE;
                break;
            case "en_us":
            default:
                locale = Locale.ENGLISH;
                break;
        }

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        // Returns a new context carrying the chosen locale, so resources loaded through this
        // activity use that language.
        return context.createConfigurationContext(configuration);
    }

    protected abstract T getViewBinding();

    protected abstract void initAllMembersData(Bundle savedInstanceState);

    /**
     * The dialog can be dismissed by tapping outside it.
     */
    public void showToastDialog(String msg) {
        ToastDialog dialog = new ToastDialog();
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Makes the status bar translucent, adds a status view, and pads the subclass root by that
     * view's height so content starts below it.
     */
    private void initRootTranslucent(boolean isDark) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TitleBarUtil.setTranslucentTitleBar(this, isDark);
        int titleBarHeight = TitleBarUtil.createStatusView(this);
        binding.getRoot().setPadding(0, titleBarHeight, 0, 0);
    }

    /**
     * Same as initRootTranslucent but without the status view or padding, for screens whose
     * content draws under the status bar.
     */
    public void initRootTranslucentNoView(boolean isDark) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TitleBarUtil.setTranslucentTitleBar(this, isDark);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A click handler that forwards to onCheckConnectClick only while DeviceParameter reports a
     * connection; otherwise it shows a connect-device toast and drops the click. As an inner class
     * it needs the enclosing activity for showToastDialog.
     */
    public abstract class onCheckConnectClickListener implements View.OnClickListener {

        protected onCheckConnectClickListener() {}

        @Override
        public void onClick(View view) {
            if (!DeviceParameter.getInstance().isConnect()) {
                showToastDialog(getString(R.string.toast_connect_device));
                return;
            }
            onCheckConnectClick(view);
        }

        protected abstract void onCheckConnectClick(View view);
    }
}
