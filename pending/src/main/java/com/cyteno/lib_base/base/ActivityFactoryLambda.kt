package com.cyteno.lib_base.base

class ActivityFactoryLambda(
    private val activity: BaseActivity,
) : Function0<Any> {
    /**
     * Reads the activity's default factory on every call rather than caching it.
     */
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
