package grid.span

import adapter.AccountItemAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import header.HeaderAdapter

/**
 * 网格跨度查找：头部适配器占满整行，其余交给 [delegate]，未设置时为 1
 */
class AdapterSpanSizeLookup(val layoutManager: QuickGridLayoutManager) : SpanSizeLookup() {

    var delegate: SpanSizeLookup? = null

    /**
     * Header rows always fill the whole row, whether the header adapter is the root or wrapped in
     * a ConcatAdapter. Other rows use the delegate's size, or 1 when no delegate is set.
     */
    override fun getSpanSize(position: Int): Int {
        // With no adapter attached, every position takes a single span.
        val adapter = layoutManager.aeAvuyw ?: return 1
        if (adapter is ConcatAdapter) {
            // The local position is only used for the view type lookup; the delegate still
            // receives the global position.
            val wrapped = adapter.getWrappedAdapterAndPosition(position)
            val innerAdapter = wrapped.first
            val adapterPosition = wrapped.second
            when (innerAdapter) {
                is HeaderAdapter<*> -> return layoutManager.spanCount
                is AccountItemAdapter<*, *> -> {
                    innerAdapter.getItemViewType(adapterPosition)
                    return delegate?.getSpanSize(position) ?: 1
                }
            }
            return delegate?.getSpanSize(position) ?: 1
        }
        if (adapter is HeaderAdapter<*>) {
            return layoutManager.spanCount
        } else if (adapter is AccountItemAdapter<*, *>) {
            adapter.getItemViewType(position)
            return delegate?.getSpanSize(position) ?: 1
        }
        return delegate?.getSpanSize(position) ?: 1
    }
}
