/*
 * Inflates the given layout as an unattached RecyclerView item and caches each child view found by
 * id in a SparseArray, so repeated lookups skip findViewById.
 */
package app.ui.holder

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder，使用 SparseArray 缓存查找过的 View，减少 findViewById 的次数
 */
class LayoutViewHolder(layoutRes: Int, parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
) {
    @JvmField
    val viewCache = SparseArray<View>()

    fun getView(id: Int): View {
        // On a cache miss it falls back to findViewById. Only a non-null result is stored, and an
        // id with no view throws.
        return viewCache[id] ?: itemView.findViewById<View>(id)?.also {
            viewCache.put(id, it)
        }
            ?: throw IllegalStateException("No view found with id $id")
    }

    fun setTextById(id: Int, text: String) {
        (getView(id) as TextView).text = text
    }
}
