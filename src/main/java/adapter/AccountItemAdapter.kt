/*
 * A RecyclerView adapter base: a subclass gives the row layout id and fills each row in bind,
 * while the base holds the list and wires child-view clicks. The list is swapped whole through
 * submitList, and bind receives each raw item by position. Click listeners are kept by child view
 * id and attached when a holder is created, one ClickDispatcher(1, holder, adapter) per registered
 * child found in the row. They should therefore be registered before rows are first inflated.
 */
package adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.ClickDispatcher

/** A tap on a child view of a list row: the adapter, the view and the row's position. */
fun interface ItemClickListener {
    fun onItemClick(adapter: AccountItemAdapter, view: View, position: Int)
}

/**
 * The app's list adapter: one row layout per item, the current items, and click listeners for
 * child views of a row, keyed by the child's id. Subclasses fill a row in [bind].
 */
abstract class AccountItemAdapter(private val layoutId: Int) : RecyclerView.Adapter<AccountItemAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Only ever replaced, never changed in place: submitList stores a fresh copy, so edits to the
     * caller's list after the call do not alter the rows.
     */
    private var data: List<Any?> = emptyList()

    /** The items shown, in order. */
    open val items: List<Any?> get() = data

    /** The child-view listeners by view id; ClickDispatcher(1) dispatches a tap to them. */
    @JvmField
    var listeners: SparseArray<ItemClickListener>? = null

    fun getAllData(): List<Any?> = data

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getItemCount, and returns
     * null for a null item.
     */
    fun getItem(position: Int): Any? = data[position]

    /** Shows [list] in place of the current items. */
    fun submitList(list: List<*>?) {
        // A null list clears the adapter; for example, submitList(null) makes getItemCount 0.
        // notifyDataSetChanged then redraws every row, since no difference is computed.
        data = list?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    fun addChildClickListener(id: Int, listener: ItemClickListener) {
        // The map is created on the first registration; registering the same id again replaces the
        // earlier listener.
        val map = listeners ?: SparseArray<ItemClickListener>().also { listeners = it }
        map.put(id, listener)
    }

    fun addChildClickListener(id: Int, onClick: (View, Int) -> Unit) {
        // Wraps the lambda as an ItemClickListener that drops the adapter argument.
        addChildClickListener(id, ItemClickListener { _, view, position -> onClick(view, position) })
    }

    abstract fun bind(view: View, item: Any?, position: Int)

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        // Listeners are read only when a holder is created, so one added later does not reach rows
        // already inflated. An id with no matching child view is skipped by the null-safe call.
        listeners?.let { map ->
            for (i in 0 until map.size()) {
                holder.itemView.findViewById<View>(map.keyAt(i))?.setOnClickListener(ClickDispatcher(1, holder, this))
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The item may be null, since the list holds Any?; subclasses cast it themselves.
        bind(holder.itemView, data[position], position)
    }

    companion object {
        /**
         * A static entry for Java callers that does the same as calling submitList on the adapter.
         */
        @JvmStatic
        fun submitList(adapter: AccountItemAdapter, list: List<*>?) = adapter.submitList(list)
    }
}
