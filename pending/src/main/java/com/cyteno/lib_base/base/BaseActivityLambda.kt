package com.cyteno.lib_base.base

import java.lang.ref.WeakReference

class BaseActivityLambda(
    private val activity: BaseActivity,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kind 0 casts p1 to Boolean and kind 1 casts it to String. Other kinds test whether the weak
     * reference still holds activity.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> BaseActivity.handleLoadingState(activity, p1 as Boolean)
            1 -> BaseActivity.handleToastMessage(activity, p1 as String)
            else -> (p1 as WeakReference<*>).get() == activity
        }
    }
}
