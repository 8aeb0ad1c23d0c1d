package com.fenrizo.ads.gromore;

/** A shown ad that can tell its price, as the revenue reporter names it. */
public interface ShowHolder {
    EcpmInfo getShowEcpm();
}
