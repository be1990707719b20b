/*
 * First-run guide screen: a swipeable pager with a page indicator. Opening it marks the guide as
 * seen. Tapping a page opens MainActivity if the product flag is set, or ProductActivity if not,
 * then closes the guide. It turns off the base title bar, so the base onCreate adds no status view
 * or padding. Instead it calls initRootTranslucentNoView, and on API 28 and later lets the layout
 * extend into the short-edge display cutout.
 */
package com.quavidex.rottkron.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.quavidex.rottkron.databinding.ActivityGuideBinding;
import com.quavidex.rottkron.main.adapter.ViewPagerAdapter;
import com.tencent.mmkv.MMKV;

public class GuideActivity extends BaseActivity<ActivityGuideBinding> {

    @SuppressLint("WrongConstant")
    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        initRootTranslucentNoView(true);

        // The indicator is fixed at three dots and is moved only by onPageSelected below.
        binding.indicator.setTotalCount(3);
        // Saved as soon as the screen is set up, so leaving before the last page still counts as
        // having seen the guide.
        MMKV.defaultMMKV().encode("KEY_GUIDE", true);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this);
        // With a limit of 2 the pager keeps up to two pages on each side of the current one, so a
        // three-page guide is never rebuilt while swiping.
        binding.viewpager.setOffscreenPageLimit(2);
        binding.viewpager.setAdapter(viewPagerAdapter);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                binding.indicator.setCurIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Any page tap decides where to go next from KEY_PRODUCT, defaulting to ProductActivity
        // when the flag was never written.
        viewPagerAdapter.setOnItemClickListener(position -> {
            if (MMKV.defaultMMKV().decodeBool("KEY_PRODUCT", false)) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, ProductActivity.class));
            }
            // Finishing removes the guide from the back stack, so Back does not return to it.
            finish();
        });
    }

    @Override
    protected ActivityGuideBinding getViewBinding() {
        return ActivityGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isBaseTitleBar() {
        return false;
    }
}
