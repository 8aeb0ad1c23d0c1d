/*
 * Holds the adapter's global singletons, all built once in the static initializer around one
 * shared GroMoreSdkManager. It also offers static helpers that work on that store. getConfig and
 * isReady read it under its lock, and buildStatus makes state events with a retry level.
 * submitFeedback validates input and submits it asynchronously. Feedback results go to
 * ResponseConsumer kind 2 and GroMoreResultConsumer, and every validation failure is reported
 * through FeedbackUtils with code -1.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import java.util.Locale;

import deviceid.AdnFunctionRegistry;
import feedback.FeedbackInput;
import function.TaskFunction;
import app.util.ConnectionHelper;
import ads.loader.AdLoader;
import mediation.SdkHolder;
import scheduling.RxSchedulers;
import state.AdSdkState;
import app.collect.AdSupportUtils;
import ad.mediation.task.GdtAdListener;

/**
 * GroMore 模块下的共享入口。
 *
 * <p>该类集中保存 GroMore 适配层的全局单例。</p>
 */
public abstract class GroMoreSupport {

    /**
     * 持有配置存储的激活跟踪实例。
     */
    public static final ActivationTracker configHolder;

    /**
     * 广告加载器实例。
     */
    public static final AdLoader components;

    /**
     * 基于广告加载器创建的实例。
     */
    public static final ConfigResult serviceFactory;

    /**
     * 持有配置存储的会话实例。
     */
    public static final SessionHolder sessionStore;

    static {
        // One store and one OAID loader are shared by configHolder, the second tracker, the ad
        // loader and sessionStore, so config loaded through any of them is seen by all.
        GroMoreSdkManager store = new GroMoreSdkManager();
        OaidLoader fetcher = new OaidLoader(store);
        configHolder = new ActivationTracker(store, fetcher);
        // A second ActivationTracker over the same store and fetcher goes into the loader,
        // separate from configHolder.
        ActivationTracker tracker = new ActivationTracker(store, fetcher);
        new ConnectionHelper(9);
        AdLoader loader = new AdLoader();
        loader.first = store;
        loader.second = tracker;
        loader.third = new TaskFunction(15);
        components = loader;
        serviceFactory = new ConfigResult(components);
        sessionStore = new SessionHolder(store);
    }

    /** The ad configuration, as the banner path reads its default slot. */
    public static AdRequestConfig getInstance() {
        return getConfig();
    }

    /** A state event of a load, as the ad client names {@link #buildStatus}. */
    public static AdRequestState createEvent(int adType, int code, String slotId) {
        return buildStatus(adType, code, slotId);
    }

    /** Loads this class, so that its singletons exist. */
    public static void init() {
    }

    /**
     * 提交问题反馈。
     * <p>先校验包名、渠道与反馈内容，校验失败时直接回调失败；否则提交到反馈接口。</p>
     */
    public static void submitFeedback(
            Context context,
            FeedbackInput feedbackInput,
            GdtAdListener listener
    ) {
        GroMoreFeedbackApi api = FeedbackUtils.api;
        Context applicationContext;
        // A null context, or one with no application context, fails immediately before any
        // configuration is read.
        if (context != null) {
            applicationContext = context.getApplicationContext();
        } else {
            applicationContext = null;
        }
        if (applicationContext == null) {
            FeedbackUtils.reportSubmitFailure(listener, -1, "context == null");
            return;
        }
        AdConfigLoader loader = AdConfigLoader.getInstance(applicationContext, true);
        String packageName = AdSupportUtils.trimToNull(loader.packageName);
        AdRequestConfig requestConfig = (AdRequestConfig) loader.requestConfig;
        FeedbackValidation validation;
        // Checks run in order: packageName, channel, content (required, at most 500 characters
        // after trimming), issue (optional, at most 500), and the first failure wins. A
        // 501-character content fails, but surrounding spaces are trimmed before counting.
        if (packageName == null) {
            validation = FeedbackValidation.failure("packageName is required");
        } else {
            String channel = AdSupportUtils.trimToNull(loader.channel);
            if (channel == null) {
                validation = FeedbackValidation.failure("channel is required");
            } else {
                // The channel is lowercased with Locale.US to stay independent of the device
                // locale.
                String lowerChannel = channel.toLowerCase(Locale.US);
                String content = AdSupportUtils.trimToNull(feedbackInput.content);
                if (content == null) {
                    validation = FeedbackValidation.failure("feedbackContent is required");
                } else if (content.length() > 500) {
                    validation = FeedbackValidation.failure("feedbackContent must be <= 500 characters");
                } else {
                    String adIssue = AdSupportUtils.trimToNull(feedbackInput.issue);
                    if (adIssue != null && adIssue.length() > 500) {
                        validation = FeedbackValidation.failure("adIssue must be <= 500 characters");
                    } else {
                        String remark = AdSupportUtils.trimToNull(feedbackInput.contact);
                        String deviceId = null;
                        try {
                            // The store's device id is tried first, and the registry id only when
                            // that is blank and OAID is enabled. Any throwable leaves deviceId
                            // null, and the feedback is still submitted without it.
                            String candidate = AdSupportUtils.trimToNull(configHolder.store.getDeviceId(requestConfig));
                            if (candidate == null) {
                                if (!loader.oaidEnabled) {
                                    candidate = null;
                                } else {
                                    candidate = AdSupportUtils.trimToNull(AdnFunctionRegistry.getDeviceId(loader.context));
                                }
                            }
                            deviceId = AdSupportUtils.trimToNull(candidate);
                        } catch (Throwable ignored) {
                            // 设备标识获取失败时不附带该字段
                        }
                        GroMoreFeedbackApi.FeedbackRequest request = new GroMoreFeedbackApi.FeedbackRequest(
                                packageName, lowerChannel, content, deviceId, remark, adIssue);
                        validation = new FeedbackValidation(null, request);
                    }
                }
            }
        }
        // A validation error produces a failure callback with code -1, and no network request is
        // made.
        String error = validation.error;
        if (error != null) {
            FeedbackUtils.reportSubmitFailure(listener, -1, error);
        } else {
            AdLoadTracker.trackString("https://track.adservice.example/api/client/feedback/submit");
            AdLoadTracker.track(requestConfig);
            AdLoadTracker.track(requestConfig);
            // The call is retried according to the TaskFunction(14) predicate. Responses go to the
            // feedback branch of ResponseConsumer, and errors to GroMoreResultConsumer.
            RxSchedulers.subscribe(
                    RxSchedulers.applySchedulers(FeedbackUtils.api.submitFeedback(
                            "https://track.adservice.example/api/client/feedback/submit",
                            validation.request)).retry(new TaskFunction(14)),
                    new ResponseConsumer(2, requestConfig, listener),
                    new GroMoreResultConsumer(2, listener));
        }
    }

    /**
     * 获取当前已加载的请求配置。
     *
     * @return 当前请求配置；读取前会先确保配置已加载
     */
    public static AdRequestConfig getConfig() {
        // Locks the same store as isReady, so loading and reading the config are atomic with
        // respect to readiness checks.
        GroMoreSdkManager store = configHolder.store;
        AdRequestConfig config;
        synchronized (store) {
            store.ensureLoaded();
            config = store.config;
        }
        return config;
    }

    /**
     * 返回 GroMore 适配层是否已经完成初始化。
     *
     * @return 当请求配置已加载且底层 SDK 已完成初始化时，返回 true；否则返回 false
     */
    public static boolean isReady() {
        // SDK initialization is read outside the lock; readiness also needs the store's ready flag
        // and a non-null config. Unlike getConfig, this never triggers loading, so it stays false
        // until the config has been loaded elsewhere.
        GroMoreSdkManager store = configHolder.store;
        boolean initialized = SdkHolder.sdk.isInitialized();
        synchronized (store) {
            if (!store.ready || store.config == null) {
                return false;
            }
        }
        return initialized;
    }

    /**
     * 构建统一的内部状态对象。
     * <p>根据错误码所属的类别推导可重试级别。</p>
     *
     * @param adPosition  广告位
     * @param errCode     错误码
     * @param slotId      广告位标识
     * @return 已填充广告位标识与重试级别的内部状态对象
     */
    public static AdRequestState buildStatus(int adPosition, int errCode, String slotId) {
        Object store = sessionStore.store;
        AdRequestState status = new AdRequestState(adPosition, errCode);
        status.slotId = slotId;
        int retryLevel;
        // Maps the error code's category to maxRetries: categories 4, 5, 8 and 9 give 1; 7 and 11
        // give 2; 10 gives 3; every other category gives 4.
        switch (AdSdkState.categoryOf(errCode)) {
            case 4:
            case 5:
            case 8:
            case 9:
                retryLevel = 1;
                break;
            case 7:
            case 11:
                retryLevel = 2;
                break;
            case 10:
                retryLevel = 3;
                break;
            default:
                retryLevel = 4;
                break;
        }
        status.maxRetries = retryLevel;
        return status;
    }

}
