package com.cyteno.lib_base.base

class FragmentFactoryLambda(
    private val fragment: BaseFragment,
) : Function0<Any> {
    /**
     * Uses the host activity's factory; requireActivity throws if the fragment is detached.
     */
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
