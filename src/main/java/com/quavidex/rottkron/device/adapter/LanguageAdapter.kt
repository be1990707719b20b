/*
 * Shows languages with their descriptions as a single-choice list and marks the row at index
 * select. A tap only moves select and redraws the rows, and there is no callback, so the caller
 * reads select to learn the choice.
 */
package com.quavidex.rottkron.device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.ItemLanguageBinding

/**
 * descriptions is indexed by the same position as languages, so it must have at least as many
 * entries.
 */
class LanguageAdapter(private val languages: Array<String>,
                      private val descriptions: Array<String>,
                      var select: Int) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.vLine.visibility =
                if (position == languages.size - 1) View.GONE else View.VISIBLE
        holder.binding.tvLanguage.text = languages[position]
        holder.binding.tvDescription.text = descriptions[position]
        holder.binding.ivChoose.visibility =
                if (select == position) View.VISIBLE else View.GONE
        holder.binding.ivChoose.setImageResource(R.mipmap.ic_choose)
        holder.binding.root.setOnClickListener {
            // Captures the bind-time position, then rebinds all rows so the previous check is
            // cleared.
            select = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    class ViewHolder(var binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)
}
