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
    /** The error code of a failure event (0 otherwise); its message is errorMessage. */
    public int errorCode;
    /** The ad slot the event is about. */
    public String slotId;

    public AdRequestState(int width, int height) {
        System.currentTimeMillis();
        this.width = width;
        this.height = height;
    }
}
