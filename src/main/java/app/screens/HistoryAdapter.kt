/*
 * Binds history entries to item_history rows, reading straight from the list the caller passes in,
 * so the caller must notify the adapter after changing that list.
 */
package app.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirara.R
import com.brirara.api.HistoryData

class HistoryAdapter(private val items: ArrayList<HistoryData>) : RecyclerView.Adapter<HistoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = items[position]
        // Capitalizes only the first character, so "rewrite" shows as "Rewrite"; a null feature or
        // date shows as an empty string.
        holder.feature.text = item.feature?.replaceFirstChar { it.uppercase() } ?: ""
        holder.input.text = item.inputText
        holder.output.text = item.outputText
        holder.date.text = item.createdAt ?: ""
    }

    override fun getItemCount(): Int = items.size
}
