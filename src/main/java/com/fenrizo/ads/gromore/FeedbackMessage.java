/*
 * Pairs feedback text with an optional FeedbackRequest callback; withMessage leaves the callback
 * null, so readers must allow for it.
 */
package com.fenrizo.ads.gromore;

public final class FeedbackMessage {
    public final GroMoreFeedbackApi.FeedbackRequest callback;
    public final String message;

    public FeedbackMessage(String message, GroMoreFeedbackApi.FeedbackRequest callback) {
        this.callback = callback;
        this.message = message;
    }

    public static FeedbackMessage withMessage(String message) {
        return new FeedbackMessage(message, null);
    }
}
