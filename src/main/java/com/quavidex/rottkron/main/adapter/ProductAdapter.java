/*
 * Feeds a ViewPager with image pages, one per drawable in pics. instantiateItem inflates
 * item_product, sets the picture, adds the view to the container and returns the view itself as
 * the page key. isViewFromObject compares that key by identity, and destroyItem removes the same
 * view from the container.
 */
package com.quavidex.rottkron.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.quavidex.rottkron.R;

public class ProductAdapter extends PagerAdapter {
    private Context mContext;
    private final int[] pics = {
            R.mipmap.pic_1,
            R.mipmap.pic_1
    };

    public ProductAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return pics.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_product, container, false);
        AppCompatImageView ivPicture = inflate.findViewById(R.id.iv_picture);
        ivPicture.setImageResource(pics[position]);

        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and recreate every page whenever notifyDataSetChanged
        // is called.
        return POSITION_NONE;
    }
}
