package listing

import adapter.AccountItemAdapter

/** Shows [list] in the adapter in place of its current items. */
fun AccountItemAdapter.setListData(list: List<*>) = submitList(list)
