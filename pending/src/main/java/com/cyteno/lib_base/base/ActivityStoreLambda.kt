package com.cyteno.lib_base.base

class ActivityStoreLambda(
    private val activity: BaseActivity,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Kind 0 yields the viewModelStore; any other kind yields the default creation extras.
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
