/*
 * Declares the Retrofit POST that submits user feedback about ads; errors from this call go to the
 * default branch of GroMoreResultConsumer.
 */
package com.fenrizo.ads.gromore;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Single;

/**
 * HTTP 接口：广告反馈提交。
 */
interface GroMoreFeedbackApi {
    @POST
    Single<FeedbackResponse> submitFeedback(@Url String method, @Body FeedbackRequest body);

    /**
     * The constructor sets all six fields from its arguments without checks, so any of them may be
     * null.
     */
    final class FeedbackRequest {
        @JsonBinding.FieldName("packageName") private final String packageName;
        @JsonBinding.FieldName("channel") private final String channel;
        @JsonBinding.FieldName("feedbackContent") private final String feedbackContent;
        @JsonBinding.FieldName("oaid") private final String oaid;
        @JsonBinding.FieldName("contact") private final String contact;
        @JsonBinding.FieldName("adIssue") private final String adIssue;

        public FeedbackRequest(String packageName, String channel, String feedbackContent,
                               String oaid, String contact, String adIssue) {
            this.packageName = packageName;
            this.channel = channel;
            this.adIssue = adIssue;
            this.feedbackContent = feedbackContent;
            this.oaid = oaid;
            this.contact = contact;
        }
    }

    /**
     * data is typed as Object, so its shape is left to the JSON binding; timestamp is boxed and
     * may be null.
     */
    final class FeedbackResponse {
        @JsonBinding.FieldName("code") int code;
        @JsonBinding.FieldName("message") String message;
        @JsonBinding.FieldName("data") Object data;
        @JsonBinding.FieldName("timestamp") Long timestamp;
    }
}
