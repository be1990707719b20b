/*
 * Builds the guide pages of a ViewPager from parallel arrays of pictures and tip strings. Each
 * page view is inflated, filled from the arrays at its position, attached to the container and
 * used as its own key. The last page shows a next button. Its click is passed, with the position,
 * to the listener set by setOnItemClickListener.
 */
package com.quavidex.rottkron.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.quavidex.rottkron.R;

public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private final int[] pics = {
            R.mipmap.guide_1,
            R.mipmap.guide_2,
            R.mipmap.guide_3
    };

    /**
     * Indexed by the same position as pics, whose length sets the page count, so both arrays need
     * the same length.
     */
    private final int[] tips = {
            R.string.guide_1,
            R.string.guide_2,
            R.string.guide_3
    };

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public ViewPagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return pics.length;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every page to be rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager, container, false);
        AppCompatImageView ivPicture = inflate.findViewById(R.id.iv_picture);
        TextView tvNext = inflate.findViewById(R.id.tv_next);
        TextView tvTip = inflate.findViewById(R.id.tv_tip);
        ivPicture.setImageResource(pics[position]);
        tvTip.setText(tips[position]);
        // Only the last guide page shows the "next" button
        tvNext.setVisibility(position == pics.length - 1 ? View.VISIBLE : View.GONE);
        // The listener is read at click time, so a listener set after the page was built still
        // gets the click. With no listener set, the click does nothing.
        tvNext.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
