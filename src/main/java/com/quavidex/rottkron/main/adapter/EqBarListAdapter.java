/*
 * Lists adjustable gain bars in a RecyclerView, three by default, with labels from setTextArrays
 * and values from setData. Each bind shows a value as SeekBar progress offset by +6. Every SeekBar
 * callback removes that offset and passes the gain and the row position to the optional
 * OnSeekBarChangeListener. These bars accept drags, and their touch handler keeps the list from
 * taking over the gesture.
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

public class EqBarListAdapter extends RecyclerView.Adapter<EqBarListAdapter.ViewHolder> {
    private final Context mContext;
    private String[] text;
    /**
     * Gain per row, and its length is the item count. text must have at least as many entries.
     */
    private int[] mProgresses;
    /**
     * Row of the bar whose drag started last. It is -1 until the first drag.
     */
    private int selectSeekbar;

    public EqBarListAdapter(Context context) {
        this.mProgresses = new int[3];
        this.selectSeekbar = -1;
        this.text = null;
        this.mContext = context;
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser, int position);

        void onStartTrackingTouch(SeekBar seekBar, int progress, int position);

        void onStopTrackingTouch(SeekBar seekBar, int progress, int position);
    }

    private OnSeekBarChangeListener listener;

    /**
     * Sets text arrays.
     */
    public void setTextArrays(String[] textArray) {
        this.text = textArray;
    }

    /**
     * Sets data.
     */
    public void setData(int[] progresses) {
        // Keeps a reference to the caller's array and redraws all rows. Passing null empties the
        // list.
        this.mProgresses = progresses;
        notifyDataSetChanged();
    }

    /**
     * Sets on seek bar change listener.
     */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.listener = onSeekBarChangeListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BtEqRecycleItemFrequencyBinding binding = BtEqRecycleItemFrequencyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder viewHolder = new ViewHolder(binding);
        // Holders are never recycled, so the adapterPosition captured by the listeners below stays
        // tied to one row.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Read once here and captured by the listeners, so every callback reports the row this
        // holder was bound to.
        final int adapterPosition = viewHolder.getAdapterPosition();
        viewHolder.binding.tvGain.setText(this.text[adapterPosition]);
        // Offset by 6 so a gain of -6 maps to progress 0. A gain of 2 shows as 8.
        viewHolder.binding.seekbar.setProgress(this.mProgresses[adapterPosition] + 6);
        viewHolder.binding.seekbar.setOnTouchListener((view, motionEvent) -> {
            // Asks the RecyclerView and other ancestors not to intercept this gesture, so a drag
            // moves the bar instead of scrolling the list. Returning false lets the SeekBar still
            // handle the touch itself.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        viewHolder.binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int seekBarProgress, boolean fromUser) {
                // Removes the offset, so progress 8 reaches the listener as gain 2.
                int progress = seekBarProgress - 6;
                if (listener != null) {
                    listener.onProgressChanged(seekBar, progress, fromUser, adapterPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                selectSeekbar = adapterPosition;
                int progress = seekBar.getProgress() - 6;
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar, progress, adapterPosition);
                }
                // The thumb is set to the rectangle drawable, with a 5 dp offset, both when a drag
                // starts and when it ends.
                viewHolder.binding.seekbar.setThumb(ContextCompat.getDrawable(mContext, R.mipmap.ic_rectangle));
                viewHolder.binding.seekbar.setThumbOffset(AppUtils.Dp2Px(5.0f));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress() - 6;
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar, progress, adapterPosition);
                }
                viewHolder.binding.seekbar.setThumb(ContextCompat.getDrawable(mContext, R.mipmap.ic_rectangle));
                viewHolder.binding.seekbar.setThumbOffset(AppUtils.Dp2Px(5.0f));
            }
        });
    }

    @Override
    public int getItemCount() {
        int[] progresses = this.mProgresses;
        if (progresses != null) {
            return progresses.length;
        }
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        BtEqRecycleItemFrequencyBinding binding;

        public ViewHolder(BtEqRecycleItemFrequencyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
