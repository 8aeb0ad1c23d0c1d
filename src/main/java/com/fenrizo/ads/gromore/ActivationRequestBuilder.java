/*
 * Builds the payload for the activation report. buildCommonFields reads the endpoint URL, appId,
 * channel, productName and appMark from the configuration. buildActivationRequest then adds a
 * device identifier pair and an activation time, and wraps everything in an ActivationResult.
 * Whenever a required value is missing, the result carries only an error message, with a null url,
 * a time of -1 and a null request. A successful result carries the url, the time and the request,
 * with a null error.
 */
package com.fenrizo.ads.gromore;

import java.util.Locale;

import device.DeviceInfo;
import app.ads.gromore.GromoreAdListener;
import app.manifest.util.CommonUtils;
import app.collect.AdSupportUtils;
import url.ActivationUrlBuilder;

/**
 * 激活上报请求载荷构建器。
 *
 * <p>负责从设备信息与配置中读取激活相关字段，最终生成
 * {@link GroMoreActivationApi.ActivationRequest} 对象。</p>
 */
public final class ActivationRequestBuilder {
    /**
     * Configuration read on every build; it may be null, and each read below guards against that.
     */
    public final AdConfigLoader config;
    /**
     * Both helper fields are built in the constructor from the same config, so they share its
     * settings.
     */
    public final GromoreAdListener deviceIdProvider;
    public final ActivationUrlBuilder urlBuilder;

    public ActivationRequestBuilder(AdConfigLoader config) {
        GromoreAdListener deviceIdProvider = new GromoreAdListener(config);
        ActivationUrlBuilder urlBuilder = new ActivationUrlBuilder(config);
        this.config = config;
        this.deviceIdProvider = deviceIdProvider;
        this.urlBuilder = urlBuilder;
    }

    /**
     * Substitutes an empty string for each null and always emits three separators; for example
     * ("com.a", null, "P", "m") gives "com.a||P|m".
     */
    public static String joinWithSeparator(String packageName, String channel, String productName, String appMark) {
        return new StringBuilder()
                .append(packageName == null ? "" : packageName).append("|")
                .append(channel == null ? "" : channel).append("|")
                .append(productName == null ? "" : productName).append("|")
                .append(appMark == null ? "" : appMark)
                .toString();
    }

    /**
     * 构造激活上报请求载荷。
     *
     * @param info 已采集的设备信息
     * @param rawTime 激活时间毫秒戳
     * @param autoFillTime 未传入激活时间时是否使用当前时间
     * @return 构造完成的激活上报请求
     */
    public final ActivationResult buildActivationRequest(DeviceInfo info, Long rawTime, boolean autoFillTime) {
        // Common fields are checked first, so a configuration error returns before any device
        // identifier is read.
        ParamBundle trackDay = buildCommonFields(info);
        String error = trackDay.error;
        if (error != null) {
            return new ActivationResult(null, -1L, null, error);
        }

        // 仅在开启 OAID 采集时读取设备标识。
        AdConfigLoader config = this.config;
        // With a null config or OAID collection off, both identifiers stay null and the check
        // below always returns the "at least one" error.
        boolean shouldSendOaID = config != null && config.oaidEnabled;
        Long activationTime = null;
        String adListener;
        String playEvent;
        if (shouldSendOaID) {
            GromoreAdListener deviceIdProvider = this.deviceIdProvider;
            // A non-blank info.oaid is kept as given; otherwise the reader's OAID is used, which
            // may itself be null.
            adListener = AdSupportUtils.trimToNull(info.oaid) != null ? info.oaid : ((DeviceIdReader) deviceIdProvider.reader).getOaid();
            String dd = AdSupportUtils.trimToNull(info.imeiMd5);
            // The trimmed imeiMd5 is preferred; the Android ID from the reader is used only when
            // imeiMd5 is blank.
            playEvent = dd == null ? ((DeviceIdReader) deviceIdProvider.reader).getAndroidId() : dd;
        } else {
            playEvent = null;
            adListener = null;
        }

        if (playEvent == null && adListener == null) {
            return new ActivationResult(
                    null,
                    -1L,
                    null,
                    "at least one of oaid/imeiMd5/androidId is required"
            );
        }

        // A supplied time counts only if it is at least 1000000000000 (13 digits of milliseconds);
        // 1700000000000 passes, but 1700000000 does not. A too-small rawTime is not replaced by
        // the current time even when autoFillTime is set; only a null rawTime is.
        if (rawTime != null) {
            if (rawTime >= 1000000000000L) {
                activationTime = rawTime;
            }
        } else if (autoFillTime) {
            activationTime = System.currentTimeMillis();
        }
        if (activationTime == null) {
            return new ActivationResult(
                    null,
                    -1L,
                    null,
                    "activationTime must be a 13-digit millisecond timestamp"
            );
        }

        GroMoreActivationApi.ActivationRequest request = new GroMoreActivationApi.ActivationRequest(
                trackDay.appId,
                adListener,
                playEvent,
                trackDay.channel,
                trackDay.productName,
                trackDay.appMark,
                trackDay.packageName,
                trackDay.platform,
                activationTime
        );

        joinWithSeparator(
                trackDay.packageName,
                trackDay.channel,
                trackDay.productName,
                trackDay.appMark
        );

        // The error is null here, which marks the result as usable.
        return new ActivationResult(trackDay.url, activationTime, request, null);
    }

    /** {@link #buildActivationRequest} under the name the OAID-change report calls it by. */
    public final ActivationResult build(DeviceInfo info, Long rawTime, boolean autoFillTime) {
        return buildActivationRequest(info, rawTime, autoFillTime);
    }

    /**
     * On failure, returns a bundle holding only an error; checks run in the order appId,
     * productName, appMark, and the first one missing wins.
     */
    public final ParamBundle buildCommonFields(DeviceInfo deviceInfo) {
        String autoEvent = urlBuilder.buildUrl(null, "/api/v1/activation");
        AdConfigLoader config = this.config;
        // appId is required; a null config or a value that decodeFirstValid rejects ends the build
        // here.
        String grantTime = CommonUtils.decodeFirstValid(null, config != null ? config.appId : null);
        if (grantTime == null) {
            return ParamBundle.fromValue("appId is required");
        }
        // packageName is passed through without validation and may be null.
        String adProvider = config != null ? config.packageName : null;
        String trackErr = (config != null ? config.channel : null);
        if (trackErr == null) {
            trackErr = "unknown";
        }
        // The channel falls back to "unknown" and is lowercased with Locale.US, so "Huawei"
        // becomes "huawei" on any device locale.
        String videoEvent = trackErr.toLowerCase(Locale.US);
        String videoPage = config != null ? config.productName : null;
        if (videoPage == null) {
            return ParamBundle.fromValue("productName is required");
        }
        AdRequestConfig requestConfig;
        String extraJson;
        // The request config's appMark is tried first; the APP_MARK build-config value is the
        // second candidate given to decodeFirstValid.
        if (config != null && (requestConfig = (AdRequestConfig) config.requestConfig) != null) {
            extraJson = requestConfig.appMark;
        } else {
            extraJson = null;
        }
        String adMark = CommonUtils.getBuildConfigString(config != null ? config.context : null, "APP_MARK");
        String dsp = CommonUtils.decodeFirstValid(extraJson, adMark);
        if (dsp == null) {
            return ParamBundle.fromValue("appMark is required");
        }

        // The final null is the error slot, marking the bundle as valid; the platform is always
        // "android".
        return new ParamBundle(
                autoEvent,
                grantTime,
                videoEvent,
                videoPage,
                dsp,
                adProvider,
                "android".toLowerCase(Locale.US),
                null
        );
    }

}
