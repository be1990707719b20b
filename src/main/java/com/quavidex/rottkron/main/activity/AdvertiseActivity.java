package com.quavidex.rottkron.main.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quavidex.rottkron.databinding.ActivityAdvertiseBinding;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Shows the advertisement, then the next screen by the stored flags: consent on the first run,
 * then the guide until it was seen, then Product until it was shown, then Main.
 */
public class AdvertiseActivity extends BaseActivity<ActivityAdvertiseBinding> {

    @Override
    protected ActivityAdvertiseBinding getViewBinding() {
        return ActivityAdvertiseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initRootTranslucentNoView(false);
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    startActivity(new Intent(this, nextScreen()));
                    finish();
                });
    }

    private Class<?> nextScreen() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (!mmkv.decodeBool("KEY_PERMISSION", false)) {
            return PermissionActivity.class;
        }
        if (!mmkv.decodeBool("KEY_GUIDE", false)) {
            return GuideActivity.class;
        }
        return mmkv.decodeBool("KEY_PRODUCT", false) ? MainActivity.class : ProductActivity.class;
    }

    @Override
    protected boolean isBaseTitleBar() {
        return false;
    }

    @Override
    protected void sppDisconnect() {

    }
}
