package com.cyteno.lib_base.base

class ActivityViewModelLambda(
    private val fragment: BaseFragment,
    private val kind: Int,
) : Function0<Any> {
    /**
     * Kind 0 yields the host activity's viewModelStore; any other kind yields its default creation
     * extras.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
