package com.fenrizo.ads.gromore;

public final class AdRequestState {

    public String token;
    public String label;
    public int pendingCount;
    public boolean active;
    public final int width;
    public final int height;
    public int state;
    /**
     * Retries default to five; width and height are fixed after construction.
     */
    public int maxRetries = 5;
    public String errorMessage;
    public int retryCount;

    public AdRequestState(int width, int height) {
        System.currentTimeMillis();
        this.width = width;
        this.height = height;
    }
}
