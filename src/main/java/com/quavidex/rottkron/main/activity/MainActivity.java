/*
 * Runs the home screen for a connected earbud device: it shows which earbuds are linked, their
 * battery levels, the noise-control mode and the EQ switch, with a side drawer leading to
 * information pages. Setup restores the last device name from MMKV, places the drawer content
 * below the status bar, wires the click listeners and subscribes to MainDeviceViewModel events.
 * Device replies reach the view model and come back through those observers, which update the
 * views. When a device is online, readParameter sends a spaced chain of read requests, and a
 * battery poll keeps asking until an earbud reports a level. Both of these are held in
 * parameterReads and stopped in onDestroy, while sppConnect and sppDisconnect switch between the
 * device panel and the no-device panel.
 */
package com.quavidex.rottkron.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.rottkron.R;
import com.quavidex.rottkron.databinding.ActivityMainBinding;
import com.quavidex.rottkron.device.activity.EqActivity;
import com.quavidex.rottkron.device.activity.ProductInformationActivity;
import com.quavidex.rottkron.device.activity.SettingActivity;
import com.quavidex.rottkron.device.bean.DeviceStateChange;
import com.quavidex.rottkron.device.protocol.DeviceCommand;
import com.quavidex.rottkron.device.protocol.DeviceManager;
import com.quavidex.rottkron.device.protocol.DeviceParameter;
import com.quavidex.rottkron.device.viewmodel.MainDeviceViewModel;
import com.quavidex.rottkron.main.utils.ScreenInfoUtils;
import com.quavidex.rottkron.main.utils.TitleBarUtil;
import com.quavidex.rottkron.widget.SwitchView;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Home screen activity
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    private boolean drawerOpened;//Whether the menu is open or not
    private MainDeviceViewModel mainDeviceVM;
    /**
     * Holds the staggered read chain and the battery poll so onDestroy can cancel both at once;
     * anything added after that disposal is disposed straight away.
     */
    private final CompositeDisposable parameterReads = new CompositeDisposable();

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isBaseTitleBar() {
        return false;
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // Falls back to default_name until a name has been stored under KEY_LAST_NAME, which the
        // connected branch below and updateDeviceState write.
        String name = MMKV.defaultMMKV()
                .decodeString("KEY_LAST_NAME", getString(R.string.default_name));
        binding.layContent.layNoDevice.tvDisconnectName.setText(getString(R.string.disconnect_name_s, name));

        //Gets the height of the status bar and uses it as the top margin of the drawer layout content
        int statusBarHeight = ScreenInfoUtils.getStatusBarHeight(this);
        ScreenInfoUtils.fullScreen(this);
        TitleBarUtil.setTranslucentTitleBar(this, true);

        // MATCH_PARENT keeps the content filling the drawer, and the top margin moves it down by
        // the status bar height so the translucent bar does not cover it.
        DrawerLayout.LayoutParams linearParams =
                new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearParams.setMargins(0, statusBarHeight, 0, 0);
        binding.layTopContent.setLayoutParams(linearParams);

        setSupportActionBar(binding.layContent.toolbar);

        // Ties the toolbar navigation button to opening and closing the drawer; the two zeros fill
        // the open and close content-description resource arguments.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.layDrawer, binding.layContent.toolbar, 0, 0);
        binding.layDrawer.addDrawerListener(toggle);
        // Makes the toolbar indicator match the drawer's current open or closed state.
        toggle.syncState();
        binding.layDrawer.setScrimColor(getResources().getColor(R.color.colorGray));
        binding.layDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // Moves the drawer's first child sideways by the drawer width times the slide
                // fraction, e.g. a 300 px drawer at 0.5 shifts it 150 px, so the content slides
                // along with the menu.
                ViewHelper.setTranslationX(binding.layDrawer.getChildAt(0),
                        drawerView.getMeasuredWidth() * slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // onBackPressed reads this flag to decide between closing the menu and leaving.
                drawerOpened = true;
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerOpened = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The built-in title stays hidden because the device name is shown in toolbarTitle
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.layContent.toolbar.setNavigationIcon(R.mipmap.menu_bar);
        initListener();
        // Must run before readParameter below, because the read chain calls mainDeviceVM, which is
        // only assigned here.
        initVM();

        // Covers a connection that already exists when the screen is created: the device panel is
        // shown, the name is stored and displayed, and the reads start without waiting for a
        // connect event.
        if (DeviceParameter.getInstance().isConnect()) {
            sppConnect();
            MMKV.defaultMMKV().encode("KEY_LAST_NAME", DeviceParameter.getInstance().getDeviceName());
            binding.layContent.toolbarTitle.setText(DeviceParameter.getInstance().getDeviceName());
            readParameter();
        }
    }

    @Override
    protected void sppConnect() {
        // Switches panels only while the shared DeviceParameter reports a connection.
        if (!DeviceParameter.getInstance().isConnect()){
            return;
        }
        binding.layContent.layNoDevice.getRoot().setVisibility(View.GONE);
        binding.layContent.layDevice.setVisibility(View.VISIBLE);
    }

    @Override
    protected void sppDisconnect() {
        // Ignored while DeviceParameter still reports a connection, so a stale disconnect callback
        // cannot hide a live device.
        if (DeviceParameter.getInstance().isConnect()){
            return;
        }
        binding.layContent.toolbarTitle.setText(R.string.app_name);
        binding.layContent.layNoDevice.getRoot().setVisibility(View.VISIBLE);
        binding.layContent.layDevice.setVisibility(View.GONE);
        // Shows the no-device panel again with the last stored name.
        String name = MMKV.defaultMMKV()
                .decodeString("KEY_LAST_NAME", getString(R.string.default_name));
        binding.layContent.layNoDevice.tvDisconnectName.setText(getString(R.string.disconnect_name_s, name));
    }

    private void initVM() {
        mainDeviceVM = new ViewModelProvider(this).get(MainDeviceViewModel.class);
        // Each battery update swaps between the connection icon with its percentage text and the
        // vBattery placeholder; updateConnection then reads those visibilities back, so it must
        // run after they are set.
        mainDeviceVM.getLeftBatteryEvent()
                .observe(this, batteryLeftValue -> {
                    if (batteryLeftValue == 0xFF) {//Disconnected
                        binding.layContent.ivConnectionLeft.setVisibility(View.GONE);
                        binding.layContent.vBatteryLeft.setVisibility(View.VISIBLE);
                        binding.layContent.tvBatteryLeft.setVisibility(View.GONE);
                    } else {//Connected
                        binding.layContent.ivConnectionLeft.setVisibility(View.VISIBLE);
                        binding.layContent.vBatteryLeft.setVisibility(View.GONE);
                        binding.layContent.tvBatteryLeft.setVisibility(View.VISIBLE);
                        // battery_d formats the raw value, so a report of 80 puts 80 into that
                        // string.
                        binding.layContent.tvBatteryLeft.setText(getString(R.string.battery_d, batteryLeftValue));
                    }
                    updateConnection();
                });

        mainDeviceVM.getRightBatteryEvent()
                .observe(this, batteryRightValue -> {
                    if (batteryRightValue == 0xFF) {//Disconnected
                        binding.layContent.ivConnectionRight.setVisibility(View.GONE);
                        binding.layContent.vBatteryRight.setVisibility(View.VISIBLE);
                        binding.layContent.tvBatteryRight.setVisibility(View.GONE);
                    } else {//Connected
                        binding.layContent.ivConnectionRight.setVisibility(View.VISIBLE);
                        binding.layContent.vBatteryRight.setVisibility(View.GONE);
                        binding.layContent.tvBatteryRight.setVisibility(View.VISIBLE);
                        binding.layContent.tvBatteryRight.setText(getString(R.string.battery_d, batteryRightValue));
                    }
                    updateConnection();
                });
        // A mode reported by the device goes through the same selection update that a tap uses.
        mainDeviceVM.getAncEvent().observe(this, this::updateNoiseSelect);
        mainDeviceVM.getSppConnectEvent().observe(this, this::updateDeviceState);
        mainDeviceVM.getEnableEvent().observe(this, this::updateEnable);
        mainDeviceVM.getOpenEqEvent().observe(this, this::updateEqSwitch);
    }

    private void updateEqSwitch(Boolean enable) {
        binding.layContent.svEq.setOpened(enable);
    }

    /**
     * Builds the label from the two icon visibilities: both visible gives connection_tws, left
     * only gives connection_left, right only gives connection_right, and neither clears the text.
     */
    private void updateConnection() {
        int leftVisibility = binding.layContent.ivConnectionLeft.getVisibility();
        int rightVisibility = binding.layContent.ivConnectionRight.getVisibility();
        if (leftVisibility == View.VISIBLE && rightVisibility == View.VISIBLE) {
            binding.layContent.tvConnectionState.setText(R.string.connection_tws);
        } else if (leftVisibility == View.VISIBLE && rightVisibility == View.GONE) {
            binding.layContent.tvConnectionState.setText(R.string.connection_left);
        } else if (leftVisibility == View.GONE && rightVisibility == View.VISIBLE) {
            binding.layContent.tvConnectionState.setText(R.string.connection_right);
        } else {
            binding.layContent.tvConnectionState.setText("");
        }
    }

    /**
     * Each index enables one mode: 0 is noise on, 1 is transparent and 2 is off. A byte of 1 shows
     * both the icon and the label, and any other value hides them. For example {1,0,1} shows on
     * and off and hides transparent. The array needs at least three entries.
     */
    private void updateEnable(byte[] ancEnables) {
        binding.layContent.ivNoiseClose.setVisibility(ancEnables[2] == 1 ? View.VISIBLE : View.GONE);
        binding.layContent.tvNoiseClose.setVisibility(ancEnables[2] == 1 ? View.VISIBLE : View.GONE);
        binding.layContent.ivNoiseOpen.setVisibility(ancEnables[0] == 1 ? View.VISIBLE : View.GONE);
        binding.layContent.tvNoiseOpen.setVisibility(ancEnables[0] == 1 ? View.VISIBLE : View.GONE);
        binding.layContent.ivNoiseTransparent.setVisibility(ancEnables[1] == 1 ? View.VISIBLE : View.GONE);
        binding.layContent.tvNoiseTransparent.setVisibility(ancEnables[1] == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only online changes act here; an offline change does nothing in this method.
     */
    private void updateDeviceState(DeviceStateChange stateChange) {
        if (stateChange.isOnline()) {
            MMKV.defaultMMKV().encode("KEY_LAST_NAME", stateChange.getDevice().getName());
            binding.layContent.toolbarTitle.setText(stateChange.getDevice().getName());
            readParameter();
        }
    }

    /**
     * Sends five requests spaced 150 ms apart: timer fires at 150 ms (ANC mode), then each delay
     * adds 150 ms, giving enable flags at 300, a battery read at 450, the battery poll at 600 and
     * the EQ switch read at 750. These steps run on RxJava's computation scheduler. Every call
     * adds a new chain to parameterReads.
     */
    private void readParameter() {
        parameterReads.add(Observable.timer(150, TimeUnit.MILLISECONDS)
                .map(aLong -> {
                    mainDeviceVM.readAnc();
                    return aLong;
                }).delay(150, TimeUnit.MILLISECONDS)
                .map(aLong -> {
                    mainDeviceVM.readAncEnable();
                    return aLong;
                }).delay(150, TimeUnit.MILLISECONDS)
                .map(aLong -> {
                    mainDeviceVM.readBatteryPower();
                    return aLong;
                }).delay(150, TimeUnit.MILLISECONDS)
                .map(aLong -> {
                    // This is the activity's repeating poll, not the view model's single read made
                    // one step earlier.
                    readBatteryPower();
                    return aLong;
                }).delay(150, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> readEqSwitch()));
    }


    private void readEqSwitch() {
        DeviceManager.getInstance().readEQSwitch();
    }

    /**
     * Polls every 500 ms, starting at once, with ticks delivered on the main thread because it
     * reads view visibility. It keeps asking only while both battery placeholders are visible,
     * meaning neither earbud has reported a level. It stops as soon as either side shows a level,
     * or once the tick count passes 20.
     */
    private void readBatteryPower() {
        Observable.intervalRange(0L, Integer.MAX_VALUE, 0L, 500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Keeps the handle so onNext can stop itself, and registers it in
                        // parameterReads so onDestroy stops it as well.
                        disposable = d;
                        parameterReads.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (aLong > 20) {//10s timeout
                            disposable.dispose();
                        }
                        // A visible placeholder means that side last reported the 0xFF value.
                        int leftVisibility = binding.layContent.vBatteryLeft.getVisibility();
                        int rightVisibility = binding.layContent.vBatteryRight.getVisibility();
                        if (leftVisibility == View.VISIBLE && rightVisibility == View.VISIBLE) {
                            mainDeviceVM.readBatteryPower();
                        } else {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Interface redirection and monitoring
     */
    private void initListener() {
        binding.layMenu.tvProductInformation.setOnClickListener(new onCheckConnectClickListener() {
            @Override
            protected void onCheckConnectClick(View v) {
                startActivity(new Intent(MainActivity.this, ProductInformationActivity.class));
                // The menu is closed a second after the new screen starts.
                delayCloseDrawer();
            }
        });

        binding.layMenu.tvVersion.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, AppVersionActivity.class));
            delayCloseDrawer();
        });

        binding.layMenu.tvInstructions.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, InstructionsActivity.class));
            delayCloseDrawer();
        });

        binding.layMenu.tvCopyright.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
            intent.putExtra("INTENT_WEB_VIEW", getString(R.string.url_copyright));
            startActivity(intent);
            delayCloseDrawer();
        });

        binding.layMenu.tvPrivacyPolicy.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
            intent.putExtra("INTENT_WEB_VIEW", getString(R.string.url_privacy));
            startActivity(intent);
            delayCloseDrawer();
        });

        binding.layMenu.tvUserAgreement.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
            intent.putExtra("INTENT_WEB_VIEW", getString(R.string.url_user_agreement));
            startActivity(intent);
            delayCloseDrawer();
        });

        binding.layContent.laySettings.setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, SettingActivity.class)));

        // Each noise button writes its mode constant and marks itself selected right away, without
        // waiting for the device to answer.
        binding.layContent.ivNoiseClose.setOnClickListener(v -> settingNoise(DeviceCommand.ANC_OFF));

        binding.layContent.ivNoiseOpen.setOnClickListener(v -> settingNoise(DeviceCommand.ANC_ON));

        binding.layContent.ivNoiseTransparent.setOnClickListener(v -> settingNoise(DeviceCommand.ANC_TRANSPARENT));

        // Opens the system Bluetooth settings so the user can pair or connect a device.
        binding.layContent.layNoDevice.cvSearch.setOnClickListener(v ->
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        );

        binding.layContent.layCollect.setOnClickListener(v ->
                startActivity(new Intent(this, ContactUsActivity.class))
        );

        // The switch is flipped locally before the device is told; a later EQ event from the view
        // model sets it again through updateEqSwitch.
        binding.layContent.svEq.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                v.setOpened(true);
                DeviceManager.getInstance().openEQ(true);
            }

            @Override
            public void toggleToOff(SwitchView v) {
                v.setOpened(false);
                DeviceManager.getInstance().openEQ(false);
            }
        });
        binding.layContent.layEq.setOnClickListener(view ->
                startActivity(new Intent(this, EqActivity.class))
        );
    }

    /**
     * Delay close menu
     */
    private void delayCloseDrawer() {
        // The timer fires off the main thread, so it is moved back onto the main thread before
        // closeDrawers touches the views.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> binding.layDrawer.closeDrawers());
    }

    /**
     * Writes the noise mode to the device and updates the selection
     *
     * @param anc Noise mode
     */
    private void settingNoise(int anc) {
        // The selection is updated at once after the write; an ANC event reported later by the
        // device will call updateNoiseSelect again.
        mainDeviceVM.writeAnc(anc);
        updateNoiseSelect(anc);
    }

    /**
     * Selects exactly one icon when ancType matches one of the three constants; any other value
     * deselects all three.
     */
    private void updateNoiseSelect(int ancType) {
        binding.layContent.ivNoiseClose.setSelected(ancType == DeviceCommand.ANC_OFF);
        binding.layContent.ivNoiseOpen.setSelected(ancType == DeviceCommand.ANC_ON);
        binding.layContent.ivNoiseTransparent.setSelected(ancType == DeviceCommand.ANC_TRANSPARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the view model through getAncEnable each time the screen returns to the foreground.
        mainDeviceVM.getAncEnable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending read steps and the battery poll so they no longer touch this
        // activity's views.
        parameterReads.dispose();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first. Otherwise the whole task moves to the background instead
        // of finishing, so this screen stays alive.
        if (drawerOpened) {
            binding.layDrawer.closeDrawers();
        } else {
            moveTaskToBack(true);
        }
    }
}
