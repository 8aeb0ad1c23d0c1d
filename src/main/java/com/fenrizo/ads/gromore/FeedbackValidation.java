package com.fenrizo.ads.gromore;

/** The outcome of checking a feedback submission: an error, or the request to send. */
public final class FeedbackValidation {
    public final String error;
    public final GroMoreFeedbackApi.FeedbackRequest request;

    public FeedbackValidation(String error, GroMoreFeedbackApi.FeedbackRequest request) {
        this.error = error;
        this.request = request;
    }

    public static FeedbackValidation failure(String error) {
        return new FeedbackValidation(error, null);
    }
}
