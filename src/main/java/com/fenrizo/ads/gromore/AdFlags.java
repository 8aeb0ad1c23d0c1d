/*
 * Holds a label and eight ad-event switches; the constructor passes the label through trimToNull
 * and normalizes each switch.
 */
package com.fenrizo.ads.gromore;

public final class AdFlags {

    public final String label;

    public final int sendOnShow;

    public final int sendOnClick;

    public final int sendOnClose;

    public final int retryOnFail;

    public final int cacheEnabled;

    public final int debugMode;

    public final int logEnabled;

    public final int verbose;

    public AdFlags(String label, int sendOnShow, int sendOnClick, int sendOnClose, int retryOnFail,
                   int cacheEnabled, int debugMode, int logEnabled, int verbose) {
        this.label = app.collect.AdSupportUtils.trimToNull(label);
        // Only an input of exactly 1 stores 1; any other value, such as 2 or -1, stores 0.
        this.sendOnShow = sendOnShow == 1 ? 1 : 0;
        this.sendOnClick = sendOnClick == 1 ? 1 : 0;
        this.sendOnClose = sendOnClose == 1 ? 1 : 0;
        this.retryOnFail = retryOnFail == 1 ? 1 : 0;
        this.cacheEnabled = cacheEnabled == 1 ? 1 : 0;
        this.debugMode = debugMode == 1 ? 1 : 0;
        this.logEnabled = logEnabled == 1 ? 1 : 0;
        this.verbose = verbose == 1 ? 1 : 0;
    }
}
