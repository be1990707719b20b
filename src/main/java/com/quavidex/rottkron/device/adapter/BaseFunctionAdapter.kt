/*
 * Shows a fixed array of mode labels as a single-choice list, with a check icon on the row at
 * index select. A tap first reports the tapped position to itemClickListener, then moves select to
 * that position and rebinds every row, so only one row stays checked.
 */
package com.quavidex.rottkron.device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.rottkron.databinding.ItemEarSettingsFunctionBinding

class BaseFunctionAdapter(private val modes: Array<String>)
    : RecyclerView.Adapter<BaseFunctionAdapter.ViewHolder>() {
    /**
     * -1 means no row is checked, because no position ever equals it.
     */
    var select = -1
    var itemClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding = ItemEarSettingsFunctionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the last row hides its divider line.
        holder.binding.vLine.visibility =
                if (position == modes.size - 1) View.GONE else View.VISIBLE
        holder.binding.tvMode.text = modes[position]
        holder.binding.ivChoose.visibility =
                if (position != select) View.INVISIBLE else View.VISIBLE

        holder.binding.root.setOnClickListener {
            itemClickListener?.invoke(holder.adapterPosition)
            select = holder.adapterPosition
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return modes.size
    }

    class ViewHolder(var binding: ItemEarSettingsFunctionBinding) : RecyclerView.ViewHolder(binding.root)
}
