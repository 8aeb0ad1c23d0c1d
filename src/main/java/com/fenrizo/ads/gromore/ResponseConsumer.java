/*
 * An RxJava consumer whose kind selects the handling: 0 handles an activation response and 1 an
 * activation error, both reporting to a DismissCallback held in target. Any other kind handles a
 * feedback response, with an AdRequestConfig as target and a GdtAdListener as extra. For kinds 0
 * and 1, extra is the request endpoint string. The two-argument constructor builds the kind-1
 * consumer.
 */
package com.fenrizo.ads.gromore;

import io.reactivex.rxjava3.functions.Consumer;

import app.util.AppUtils;
import app.collect.AdSupportUtils;
import ad.mediation.task.GdtAdListener;

public final class ResponseConsumer implements Consumer {
    /**
     * The kind also fixes how target and extra must be cast; a mismatched pairing fails with
     * ClassCastException in accept.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ResponseConsumer(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * 按 kind 分发响应。
     *
     * <p>0 处理激活上报响应，1 处理激活上报异常，其余处理反馈提交响应。
     * 失败时通过回调通知上层。</p>
     *
     * @param value 响应对象或异常
     */
    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                {
                    GroMoreActivationApi.ActivationResponse response = (GroMoreActivationApi.ActivationResponse) value;
                    AdLoadTracker.clear();
                    DismissCallback callback = (DismissCallback) target;
                    // A null response reports -1, code 200 records the callback's config without
                    // reporting a failure, and any other code reports the server's code, so 500
                    // becomes reportFailure(callback, 500, ...).
                    if (response == null) {
                        ActivationReporter.reportFailure(callback, -1, "activation response is null");
                    } else if (response.code == 200) {
                        AdLoadTracker.clear();
                        GroMoreActivationApi.BatchResult data = response.data;
                        AppUtils.firstNonBlank(data != null ? AppUtils.firstNonBlank(data.message, response.message)
                                : response.message, "activation report success");
                        System.currentTimeMillis();
                        AdLoadTracker.track(callback.config);
                    } else {
                        AdLoadTracker.trackString((String) extra);
                        AdLoadTracker.clear();
                        ActivationReporter.reportFailure(
                                callback,
                                response.code,
                                AppUtils.firstNonBlank(response.message, "activation report failed")
                        );
                    }
                    return;
                }
            case 1:
                {
                    Throwable throwable = (Throwable) value;
                    AdLoadTracker.trackString((String) extra);
                    AdLoadTracker.clear();
                    // The message is the throwable's own when present, and the code is always -1.
                    String message = throwable != null ? throwable.getMessage() : "activation report failed";
                    ActivationReporter.reportFailure((DismissCallback) target, -1, message);
                    return;
                }
            default:
                {
                    GroMoreFeedbackApi.FeedbackResponse response2 = (GroMoreFeedbackApi.FeedbackResponse) value;
                    AdLoadTracker.track((AdRequestConfig) target);
                    GdtAdListener value2 = (GdtAdListener) extra;
                    // A null response or non-200 code reports failure, with -1 or the server code.
                    // On 200, the response data is wrapped in a GdtAdListener and delivered
                    // through a DelayedTask posted to the main thread.
                    if (response2 == null) {
                        FeedbackUtils.reportSubmitFailure(value2, -1, "feedback response is null");
                    } else {
                        int code = response2.code;
                        if (code == 200) {
                            AdSupportUtils.firstNonBlank(response2.message, "feedback submit success");
                            Object requestId = response2.data;
                            System.currentTimeMillis();
                            GdtAdListener listener = new GdtAdListener(requestId);
                            FeedbackUtils.runOnMainThread(new DelayedTask(value2, listener));
                        } else {
                            FeedbackUtils.reportSubmitFailure(value2, code,
                                    AdSupportUtils.firstNonBlank(response2.message, "feedback submit failed"));
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Builds the activation error consumer (kind 1), storing the endpoint as extra.
     */
    public ResponseConsumer(String requestEndpoint, DismissCallback callback) {
        this(1, callback, requestEndpoint);
    }
}
