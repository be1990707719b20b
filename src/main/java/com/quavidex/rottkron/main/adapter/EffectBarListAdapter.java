/*
 * Shows a fixed row of read-only gain bars in a RecyclerView, one per entry of an int array.
 * Callers supply labels with setTextArrays and values with setData. Each bind shifts the stored
 * value by 6 into SeekBar progress, and each SeekBar callback shifts it back before passing it,
 * with the row position, to the optional listener. Touches on the bars are consumed, so the values
 * change only through setData.
 */
package com.quavidex.rottkron.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.rottkron.R;
import com.quavidex.rottkron.databinding.BtEqRecycleItemFrequencyBinding;
import com.quavidex.rottkron.main.utils.AppUtils;

public class EffectBarListAdapter extends RecyclerView.Adapter<EffectBarListAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        BtEqRecycleItemFrequencyBinding binding;

        public ViewHolder(BtEqRecycleItemFrequencyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Gain values, one per row, and their count is the item count. This holds ten zeros until
     * setData replaces it.
     */
    private int[] mProgresses = new int[10];

    /**
     * Row whose tracking last started. It is -1 until onStartTrackingTouch sets it.
     */
    private int selectSeekbar = -1;
    private final Context mContext;
    /**
     * Row labels, indexed like mProgresses. They must be set, with at least as many entries,
     * before the first bind.
     */
    private String[] text = null;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser, int position);

        void onStartTrackingTouch(SeekBar seekBar, int progress, int position);

        void onStopTrackingTouch(SeekBar seekBar, int progress, int position);
    }

    private OnSeekBarChangeListener listener;

    public EffectBarListAdapter(Context context) {
        mContext = context;
    }

    public void setTextArrays(String[] text) {
        this.text = text;
    }

    /**
     * Stores the caller's array as given and rebinds every row. A null array yields zero rows.
     */
    public void setData(int[] progresses) {
        mProgresses = progresses;
        notifyDataSetChanged();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public EffectBarListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BtEqRecycleItemFrequencyBinding binding =
                BtEqRecycleItemFrequencyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        EffectBarListAdapter.ViewHolder holder = new EffectBarListAdapter.ViewHolder(binding);
        // Keeps holders out of the recycle pool, so a holder and the position its listeners
        // capture are not handed to another row.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(final EffectBarListAdapter.ViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        holder.binding.tvGain.setText(text[pos]);

        // Gain is offset by 6 because SeekBar progress starts at 0. A gain of -6 shows as progress
        // 0, and a gain of 3 shows as 9.
        holder.binding.seekbar.setProgress(mProgresses[pos] + 6);

        // The bars are display-only: swallow all touch input
        holder.binding.seekbar.setOnTouchListener((v, event) -> {
            return true;
        });

        holder.binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int seekBarProgress, boolean isUser) {
                // Removes the +6 offset, so progress 9 reaches the listener as gain 3.
                int progress = seekBarProgress - 6;
                if (listener != null)
                    listener.onProgressChanged(seekBar, progress, isUser, pos);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                selectSeekbar = pos;
                int progress = seekBar.getProgress() - 6;
                if (listener != null)
                    listener.onStartTrackingTouch(seekBar, progress, pos);

                // Both tracking callbacks set the same rectangle thumb, with an offset of 5 passed
                // through AppUtils.Dp2Px.
                holder.binding.seekbar.setThumb(ContextCompat.getDrawable(mContext, R.mipmap.ic_rectangle));
                holder.binding.seekbar.setThumbOffset(AppUtils.Dp2Px(5.0F));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress() - 6;
                if (listener != null)
                    listener.onStopTrackingTouch(seekBar, progress, pos);

                holder.binding.seekbar.setThumb(ContextCompat.getDrawable(mContext, R.mipmap.ic_rectangle));
                holder.binding.seekbar.setThumbOffset(AppUtils.Dp2Px(5.0F));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProgresses != null ? mProgresses.length : 0;
    }
}
