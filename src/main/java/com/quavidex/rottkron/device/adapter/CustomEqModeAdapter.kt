/*
 * Lists custom EQ presets and checks the row whose mode matches currentMode rather than a row
 * index. The caller gives the list through setData and sets currentMode itself. Taps on a row's
 * name, delete or edit view go to onItemClickListener as a position, and getCurrentModeBean
 * returns the preset that currentMode points to.
 */
package com.quavidex.rottkron.device.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.rottkron.databinding.ItemCustomEqModeBinding
import com.quavidex.rottkron.device.bean.CustomEqBean

class CustomEqModeAdapter(private val mContext: Context) : RecyclerView.Adapter<CustomEqModeAdapter.ViewHolder>() {
    private var modes: ArrayList<CustomEqBean> = ArrayList()
    var onItemClickListener: OnItemClickListener? = null
    var currentMode = -1
    /**
     * Stores the caller's list itself and redraws all rows.
     */
    fun setData(modes: ArrayList<CustomEqBean>) {
        this.modes = modes
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemCustomEqModeBinding = ItemCustomEqModeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = modes[position]
        holder.binding.tvMode.text = bean.name
        holder.binding.ivChoose.visibility =
            if (bean.mode.toInt() != currentMode) View.GONE else View.VISIBLE
        holder.binding.tvMode.setOnClickListener {
            // The position is captured when the row is bound, so the listener gets that bind-time
            // index.
            onItemClickListener?.onItemClick(position)
        }
        holder.binding.delete.setOnClickListener {
            onItemClickListener?.onItemDelete(position)
        }
        holder.binding.edit.setOnClickListener {
            onItemClickListener?.onItemEdit(position)
        }
    }

    /**
     * Scans in list order and returns the first preset whose mode equals currentMode narrowed to a
     * byte, or null when no preset matches or the list is empty.
     */
    fun getCurrentModeBean(): CustomEqBean? {
        for (eq in modes) {
            if (eq.mode.equals(currentMode.toByte())) {
                return eq
            }
        }
        return null
    }

    override fun getItemCount(): Int {
        return modes.size
    }

    class ViewHolder(var binding: ItemCustomEqModeBinding) : RecyclerView.ViewHolder(binding.root)
    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemDelete(position: Int)
        fun onItemEdit(position: Int)
    }
}
