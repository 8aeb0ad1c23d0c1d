package recycler

import adapter.AccountItemAdapter

/** Shows [list] in the adapter in place of its current items. */
fun AccountItemAdapter.update(list: List<*>) = submitList(list)
