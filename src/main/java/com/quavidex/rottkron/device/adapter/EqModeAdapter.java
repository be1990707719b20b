/*
 * Lists EQ mode names in a RecyclerView and shows a check mark on the row whose index equals the
 * stored selection. setData replaces the names and moves the selection to the last entry.
 * setSelect only stores a new index, and taps are passed out by row position to the registered
 * listener, which decides what to select.
 */
package com.quavidex.rottkron.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.rottkron.databinding.ItemEqModeBinding;

/**
 * desc   : EQ 模式适配器
 */
public class EqModeAdapter extends RecyclerView.Adapter<EqModeAdapter.ViewHolder> {

    private String[] modes;
    private int select;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public EqModeAdapter(Context context) {
        mContext = context;
    }

    public void setData(String[] modes) {
        this.modes = modes;
        // Defaults to the final mode: five names give index 4, and an empty array gives -1, so no
        // row is checked.
        select = modes.length - 1;
        notifyDataSetChanged();
    }

    @Override
    public EqModeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemEqModeBinding binding = ItemEqModeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EqModeAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(EqModeAdapter.ViewHolder holder, final int position) {
        holder.binding.tvMode.setText(modes[position]);
        holder.binding.ivChoose.setVisibility(position == select ? View.VISIBLE : View.GONE);
        // With no listener set, a tap does nothing; the adapter never changes the selection
        // itself.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads modes directly, so setData must be called before the list is laid out.
        return modes.length;
    }

    /**
     * Does not notify; the caller must trigger a rebind for the check mark to move.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    public int getSelect() {
        return select;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemEqModeBinding binding;

        public ViewHolder(ItemEqModeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
