package com.cyteno.lib_base.base;

import kotlin.jvm.functions.Function1;

public final class FragmentCallback implements Function1 {
    // Selects which BaseFragment observer this callback forwards to
    public final int kind;
    public final BaseFragment fragment;

    public FragmentCallback(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any kind other than 0 is routed as a message, so obj must then be a String.
        switch (this.kind) {
            case 0:
                return BaseFragment.onLoadingChanged(this.fragment, (Boolean) obj);
            default:
                return BaseFragment.onMessageReceived(this.fragment, (String) obj);
        }
    }
}
