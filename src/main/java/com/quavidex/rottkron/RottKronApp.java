/*
 * Application class that sets up key-value storage, the HTTP client, the GAIA Bluetooth service
 * and the injected repositories at startup, and keeps a static reference to itself. On the first
 * launch, onCreate stores a default language code in MMKV, picked from the device country;
 * changeAppLanguage later reads that code and applies a matching Locale to the resources after
 * every configuration change. A connection subscriber clears device information whenever a link
 * disconnects, while the upgrade repository is reset only by resetRepositories(true). appStatus is
 * a plain flag that callers read and set; reStartApp relaunches SplashActivity in a fresh task.
 */
package com.quavidex.rottkron;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.quavidex.rottkron.http.HttpReqManager;
import com.quavidex.rottkron.main.activity.SplashActivity;
import com.quavidex.rottkron.upgrade.repository.connection.ConnectionRepository;
import com.quavidex.rottkron.upgrade.repository.deviceinfo.DeviceInformationRepository;
import com.quavidex.rottkron.upgrade.repository.system.SystemRepository;
import com.quavidex.rottkron.upgrade.repository.upgrade.UpgradeRepository;
import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.Link;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ConnectionSubscriber;
import com.tencent.mmkv.MMKV;

import dagger.hilt.android.HiltAndroidApp;

import java.util.Locale;

import javax.inject.Inject;

@HiltAndroidApp
public class RottKronApp extends Hilt_RottKronApp {

    public static final int APP_STATUS_KILLED = 0;
    public static final int APP_STATUS_NORMAL = 1;
    private static final String TAG = "RottKronApp";
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static RottKronApp instance;

    /**
     * Starts as APP_STATUS_KILLED; only setAppStatus changes it.
     */
    private int appStatus = APP_STATUS_KILLED;

    @Inject
    public UpgradeRepository upgradeRepository;

    @Inject
    public DeviceInformationRepository deviceInfoRepository;

    @Inject
    public SystemRepository systemRepository;

    @Inject
    public ConnectionRepository connectionRepository;

    /**
     * Subscribed at the end of onCreate. On DISCONNECTED it resets only device information, so the
     * upgrade repository keeps its state across a dropped link; connection errors are ignored.
     */
    private final ConnectionSubscriber connectionSubscriber = new ConnectionSubscriber() {
        @Override
        public void onConnectionStateChanged(Link link, ConnectionState status) {
            if (status == ConnectionState.DISCONNECTED) {
                resetRepositories(false);
            }
        }

        @Override
        public void onConnectionError(Link link, BluetoothStatus error) {
        }
    };

    @Override
    public void onCreate() {
        // Must run first: the Hilt base class injects the repository fields during this call, and
        // the steps below use them.
        super.onCreate();
        instance = this;

        // MMKV has to be initialized before defaultMMKV() is used below and in changeAppLanguage.
        MMKV.initialize(RottKronApp.this);

        // Null or empty when nothing has been stored yet; only then is a default written.
        String language = MMKV.defaultMMKV().decodeString("KEY_LANGUAGE");

        // Country code of the current configuration, for example "FR" on a French device, which
        // leads to "fr_fr" being stored.
        String countryCode = getResources().getConfiguration().locale.getCountry();

        // A stored choice is never overwritten here; any country other than CN, ES or FR gets
        // "en_us".
        if (TextUtils.isEmpty(language)) {
            if (countryCode.equalsIgnoreCase("CN")) {//中国大陆
                MMKV.defaultMMKV().encode("KEY_LANGUAGE", "zh_cn");
            } else if (countryCode.equalsIgnoreCase("ES")) {//西班牙
                MMKV.defaultMMKV().encode("KEY_LANGUAGE", "es_es");
            } else if (countryCode.equalsIgnoreCase("FR")) {//法国
                MMKV.defaultMMKV().encode("KEY_LANGUAGE", "fr_fr");
            } else {
                MMKV.defaultMMKV().encode("KEY_LANGUAGE", "en_us");
            }

        }

        HttpReqManager.getInstance().initRetrofit();

        // The GAIA service is prepared before the repositories initialise and before its
        // publication manager is used to subscribe below.
        GaiaClientService.prepare(this);

        deviceInfoRepository.init();
        upgradeRepository.init();
        systemRepository.init(this);

        GaiaClientService.getPublicationManager().subscribe(connectionSubscriber);
    }

    /**
     * With false, as the disconnect subscriber passes, only device information is reset; true also
     * resets the upgrade repository.
     */
    public void resetRepositories(boolean resetUpgradePackage) {
        deviceInfoRepository.reset();
        if (resetUpgradePackage) {
            upgradeRepository.reset();
        }
    }

    public static RottKronApp getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return this.appStatus;
    }

    public void setAppStatus(int status) {
        this.appStatus = status;
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeAppLanguage();
    }

    public void changeAppLanguage() {
        // Falls back to "en_us" when nothing is stored. An unrecognised code takes the default
        // branch, so it also maps to Locale.ENGLISH, which has a language but no country.
        String language = MMKV.defaultMMKV().decodeString("KEY_LANGUAGE", "en_us");

        Locale locale;

        switch (language) {
            case "fr_fr":
                locale = Locale.FRANCE;
                break;
            case "zh_cn":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "es_es":
                locale = new Locale("es", "ES");
                break;
            // Placing default directly above "en_us" lets unknown codes fall through to the
            // English case.
            default:
            case "en_us":
                locale = Locale.ENGLISH;
                break;
        }

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        // Changes the Configuration object returned by getResources, then writes it back with
        // updateConfiguration together with the current display metrics.
        config.setLocale(locale);

        resources.updateConfiguration(config, dm);


    }

    /**
     * NEW_TASK is required when an activity is started from the application context; CLEAR_TASK
     * removes the existing activities, so the app restarts at SplashActivity.
     */
    public void reStartApp() {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


}
