/*
 * Shows three switchable modes, with one byte per row in mode recording whether each is enabled.
 * The row at index 1 is always shown with the fixed icon and ignores taps. A tap on another row
 * flips its byte unless the tap is refused, then redraws every row, and the caller reads the
 * result back from mode.
 */
package com.quavidex.rottkron.device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.ItemEarSettingsFunctionBinding

class EnableModeAdapter(private val modes: Array<String>)
    : RecyclerView.Adapter<EnableModeAdapter.ViewHolder>() {
    /**
     * Holds 1 for enabled and 0 for disabled, indexed by row; binding reads mode[position], so
     * modes must have at most three entries.
     */
    var mode: ByteArray = ByteArray(3)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemEarSettingsFunctionBinding = ItemEarSettingsFunctionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.vLine.visibility =
            if (position == modes.size - 1) View.GONE else View.VISIBLE
        holder.binding.tvMode.text = modes[position]
        holder.binding.ivChoose.visibility =
            if (mode[position] != 1.toByte()) View.INVISIBLE else View.VISIBLE
        holder.binding.ivChoose.setImageResource(
            if (position == 1) R.mipmap.ok_fixed else R.mipmap.ic_choose)
        holder.binding.root.setOnClickListener {
            // The item at position 1 is always enabled and cannot be toggled
            if (position == 1) return@setOnClickListener
            // An enabled item can only be disabled while all three are enabled
            if (mode.sum() < 3 && mode.get(position) == 1.toByte()){
                return@setOnClickListener
            }
            if (mode.get(position) == 1.toByte()){
                mode.set(position , 0)
            }else{
                mode.set(position , 1)
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return modes.size
    }

    class ViewHolder(var binding: ItemEarSettingsFunctionBinding) : RecyclerView.ViewHolder(binding.root)
}
