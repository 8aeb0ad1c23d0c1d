/*
 * Handles an SDK initialization request: applyFunction acts only on code 8100. It reads the
 * incoming ValueSet and two nested sets (privacy and mediation) into an AdLoader, then passes
 * every setting as a labelled line to f.s under the MEDIATION_LOG tag. Next it picks an adapter
 * entry point: either a function from AdnFunctionRegistry chosen by network name, or a class
 * loaded by name from the main set or from a custom config. It hands that entry point to
 * invokeCallback together with the original ValueSet and reports true, or false when loading or
 * creating it threw.
 */
package mediation.sdk.init;

import app.ads.util.AdMediationHelper;

import ads.loader.AdLoader;
import ads.loader.LocationInfo;
import ads.loader.TypedValueHelper;


import adn.AdnFunctionRegistry;

import android.util.SparseArray;

import com.byazt.ks.f;
import com.byazt.psa.bm;
import com.byazt.psa.qu;
import com.byazt.vqi.s;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.kwad.sdk.glide.framesequence.YWFdoX_2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import org.json.JSONObject;

/**
 * Has no fields, so every call works only from its arguments and from statics such as
 * AdnFunctionRegistry.
 */
public final class MediationInitAdapter extends bm {
    /**
     * Packs the init arguments under fixed integer keys and applies them to callback; a
     * non-Function callback, including null, is ignored without error. The value returned by apply
     * is discarded, so the caller gets no outcome from here.
     */
    public static void invokeCallback(Object callback, ValueSet callbackMap) {
        if (callback instanceof Function) {
            Function function = (Function) callback;
            SparseArray initArray = new SparseArray<>();
            initArray.put(8009, AdMediationHelper.getAppContext());
            // A null callbackMap stores null under 8424 instead of throwing.
            initArray.put(8424, callbackMap == null ? null : callbackMap.sparseArray());
            // The two negative keys hold an int and a Class, the same pair layout built for the
            // registry call below with 10000 and Object.class.
            initArray.put(-99999987, 8240);
            initArray.put(-99999985, Void.class);
            function.apply(initArray);
        }
    }

    @Override
    public final SparseArray get() {
        // Always null; nothing in this class supplies a SparseArray here.
        return null;
    }

    /**
     * Dispatches on i: only 8100 is handled and returns Boolean true or false, while every other
     * code returns null, so callers must tell a null for an unhandled code apart from false for a
     * failed one.
     */
    @Override
    public final Object applyFunction(int i, ValueSet valueSet, Class clazz) {
        if (i == 8100) {
            // initReq carries the raw set in first and, when valueSet is present, the nested sets
            // from keys 8457 (third, read by the mediation section) and 8475 (second, read by the
            // privacy section).
            final AdLoader initReq = new AdLoader();
            initReq.first = valueSet;
            // Guards the objectValue calls on a null request; second and third are then left as
            // AdLoader sets them.
            if (valueSet != null) {
                initReq.third = s.bm(valueSet.objectValue(8457, SparseArray.class)).qu();
                initReq.second = s.bm(valueSet.objectValue(8475, SparseArray.class)).qu();
            }

            f.s("MEDIATION_LOG", "---------  sdk 初始化信息 start ----");
            // isDebug reads key 1 straight from valueSet and logs false when valueSet is null.
            f.s("MEDIATION_LOG", "isDebug：" + (valueSet != null && valueSet.booleanValue(1)));
            StringBuilder initInfo = new StringBuilder("getClassName：");
            // The labels are chained: each call gets the builder holding the pending label, that
            // label's value, the tag and the next label, and its returned builder carries on, so
            // the chain ends with the append on the final f.s line of each group.
            initInfo = YWFdoX_2.lSqGQUE(initInfo,
                    initReq.hasValueSet() ? ((ValueSet) initReq.first).stringValue(8010) : "", "MEDIATION_LOG",
                    "getAppId：");
            initInfo = YWFdoX_2.lSqGQUE(initInfo, initReq.hasValueSet() ? valueSet.stringValue(3) : null,
                    "MEDIATION_LOG", "getAppName：");
            initInfo = YWFdoX_2.lSqGQUE(initInfo, initReq.hasValueSet() ? valueSet.stringValue(8) : "",
                    "MEDIATION_LOG", "getADNName：");
            initInfo = YWFdoX_2.lSqGQUE(initInfo,
                    initReq.hasValueSet() ? ((ValueSet) initReq.first).stringValue(8003) : "", "MEDIATION_LOG",
                    "getAppKey：");
            initInfo = YWFdoX_2.lSqGQUE(initInfo, initReq.hasValueSet() ? valueSet.stringValue(8005) : "",
                    "MEDIATION_LOG", "getInitCallback：");
            // The init callback at 8300 is converted with qu.covertToFunction only to be shown; it
            // is not invoked here.
            f.s("MEDIATION_LOG", initInfo.append(initReq.hasValueSet()
                    ? qu.covertToFunction(valueSet.objectValue(8300, Object.class)) : null).toString());
            // Age group shows 0 when there is no value set.
            f.s("MEDIATION_LOG", "getAgeGroup：" + (initReq.hasValueSet() ? valueSet.intValue(7) : 0));
            f.s("MEDIATION_LOG", "isCustom：" + (initReq.hasValueSet() ? ((ValueSet) initReq.first).booleanValue(8098) : false));
            f.s("MEDIATION_LOG", "getCustomInitConfig：" + (initReq.hasValueSet() ? valueSet.objectValue(8099, Object.class) : null));
            f.s("MEDIATION_LOG", "getCustomInitMap：" + (initReq.hasValueSet() ? (Map) valueSet.objectValue(8400, Map.class) : null));
            f.s("MEDIATION_LOG", "getCustomGMConfiguration：" + (initReq.hasValueSet() ? qu.covertToFunction(valueSet.objectValue(8401, Object.class)) : null));

            // The version strings at 8410 through 8418 are guarded by valueSet != null rather than
            // hasValueSet, and the chain ends with the map at 8425, shown as an empty HashMap when
            // valueSet is null.
            StringBuilder versionInfo = new StringBuilder("getKsAdapterVersion：");
            versionInfo = YWFdoX_2.lSqGQUE(versionInfo, valueSet != null ? valueSet.stringValue(8410) : "",
                    "MEDIATION_LOG", "getGromoreVersion：");
            versionInfo = YWFdoX_2.lSqGQUE(versionInfo, valueSet != null ? valueSet.stringValue(8411) : "",
                    "MEDIATION_LOG", "getAdmobAdapterVersion：");
            versionInfo = YWFdoX_2.lSqGQUE(versionInfo, valueSet != null ? valueSet.stringValue(8412) : "",
                    "MEDIATION_LOG", "getBaiduAdapterVersion：");
            versionInfo = YWFdoX_2.lSqGQUE(versionInfo, valueSet != null ? valueSet.stringValue(8413) : "",
                    "MEDIATION_LOG", "getGdtAdapterVersion：");
            versionInfo = YWFdoX_2.lSqGQUE(versionInfo, valueSet != null ? valueSet.stringValue(8414) : "",
                    "MEDIATION_LOG", "getKlevinAdapterVersion：");
            versionInfo = YWFdoX_2.lSqGQUE(versionInfo, valueSet != null ? valueSet.stringValue(8415) : "",
                    "MEDIATION_LOG", "getMintegralAdapterVersion：");
            versionInfo = YWFdoX_2.lSqGQUE(versionInfo, valueSet != null ? valueSet.stringValue(8416) : "",
                    "MEDIATION_LOG", "getSigmobAdapterVersion：");
            versionInfo = YWFdoX_2.lSqGQUE(versionInfo, valueSet != null ? valueSet.stringValue(8417) : "",
                    "MEDIATION_LOG", "getUnityAdapterVersion：");
            versionInfo = YWFdoX_2.lSqGQUE(versionInfo, valueSet != null ? valueSet.stringValue(8418) : "",
                    "MEDIATION_LOG", "getMap：");
            f.s("MEDIATION_LOG", versionInfo.append(valueSet != null
                    ? (Map) valueSet.objectValue(8425, Map.class) : new HashMap()).toString());
            f.s("MEDIATION_LOG", "---------  sdk 初始化信息 end ----");
            f.s("MEDIATION_LOG", "---------  sdk 隐私设置 start ----");

            // The privacy section reads the nested set from 8475; when it is null each plain
            // permission flag logs true, while values read through the 8311 provider below use
            // their own defaults.
            ValueSet privacySet = (ValueSet) initReq.second;
            f.s("MEDIATION_LOG", "isCanUseLocation：" + (privacySet != null ? privacySet.booleanValue(8024) : true));

            LocationInfo location = null;
            if (privacySet != null) {
                // The location provider at 8312 is used only if the converted Function also
                // implements Supplier and its get() returns a SparseArray; otherwise location
                // stays null and the null line is logged.
                Function<SparseArray<Object>, Object> locationFunction = qu.covertToFunction(
                        privacySet.objectValue(8312, Object.class));
                if (locationFunction != null) {
                    Object locationData = locationFunction instanceof Supplier
                            ? ((Supplier) locationFunction).get() : null;
                    if (locationData instanceof SparseArray) {
                        SparseArray locationArray = (SparseArray) locationData;
                        // 0.0 is passed as the fallback for each coordinate, so an array missing
                        // one coordinate still yields a LocationInfo rather than null.
                        double latitude = (Double) TypedValueHelper.valueOrDefault(locationArray.get(8481),
                                Double.class, 0.0);
                        double longitude = (Double) TypedValueHelper.valueOrDefault(locationArray.get(8482),
                                Double.class, 0.0);
                        location = new LocationInfo(latitude, longitude);
                    }
                }
            }
            if (location != null) {
                f.s("MEDIATION_LOG", "getLocation getLatitude：" + location.latitude);
                f.s("MEDIATION_LOG", "getLocation getLongitude：" + location.longitude);
            } else {
                f.s("MEDIATION_LOG", "getLocation is null");
            }

            f.s("MEDIATION_LOG", "appList：" + (privacySet != null ? privacySet.booleanValue(8026) : true));
            f.s("MEDIATION_LOG", "isCanUsePhoneState：" + (privacySet != null ? privacySet.booleanValue(8023) : true));

            // The 8311 provider is converted and its get() called afresh here and in each of the
            // four blocks below, so up to five separate calls feed these values; the Supplier and
            // SparseArray checks match the location block.
            boolean limitPersonalAds = false;
            if (privacySet != null) {
                Function<SparseArray<Object>, Object> privacyFunction = qu.covertToFunction(
                        privacySet.objectValue(8311, Object.class));
                if (privacyFunction != null) {
                    Object privacyData = privacyFunction instanceof Supplier
                            ? ((Supplier) privacyFunction).get() : null;
                    if (privacyData instanceof SparseArray) {
                        // Falls back to false both when no provider data exists and, through the
                        // passed default, when the array lacks key 8027.
                        limitPersonalAds = (Boolean) TypedValueHelper.valueOrDefault(
                                ((SparseArray) privacyData).get(8027), Boolean.class, Boolean.FALSE);
                    }
                }
            }
            f.s("MEDIATION_LOG", "isLimitPersonalAds：" + limitPersonalAds);

            // Key 8480 feeds isCanUseWifiState here and isCanUseMacAddress further down, so both
            // lines always show the same value.
            StringBuilder imeiInfo = YWFdoX_2.lSqGQUE(new StringBuilder("getDevImei："),
                    privacySet != null ? privacySet.stringValue(8484) : "", "MEDIATION_LOG", "isCanUseWifiState：");
            f.s("MEDIATION_LOG", imeiInfo.append(privacySet != null ? privacySet.booleanValue(8480) : true).toString());
            f.s("MEDIATION_LOG", YWFdoX_2.lSqGQUE(new StringBuilder("getMacAddress："),
                    privacySet != null ? privacySet.stringValue(8487) : "", "MEDIATION_LOG", "isCanUseWriteExternal：")
                    .append(privacySet != null ? privacySet.booleanValue(8025) : true).toString());
            f.s("MEDIATION_LOG", "isCanUseAndroidId：" + (privacySet != null ? privacySet.booleanValue(8479) : true));
            f.s("MEDIATION_LOG", YWFdoX_2.lSqGQUE(new StringBuilder("getAndroidId："),
                    privacySet != null ? privacySet.stringValue(8485) : "", "MEDIATION_LOG", "isCanUseMessage：")
                    .append(privacySet != null ? privacySet.booleanValue(8562) : true).toString());

            // appListRead separates no provider data from data lacking 8476. The first becomes an
            // empty LinkedList and logs [], while the second keeps the null fallback, logs null
            // and skips the item loop.
            List<String> strList = null;
            boolean appListRead = false;
            if (privacySet != null) {
                Function<SparseArray<Object>, Object> privacyFunction = qu.covertToFunction(
                        privacySet.objectValue(8311, Object.class));
                if (privacyFunction != null) {
                    Object privacyData = privacyFunction instanceof Supplier
                            ? ((Supplier) privacyFunction).get() : null;
                    if (privacyData instanceof SparseArray) {
                        strList = (List<String>) TypedValueHelper.valueOrDefault(
                                ((SparseArray) privacyData).get(8476), List.class, null);
                        appListRead = true;
                    }
                }
            }
            if (!appListRead) {
                strList = new LinkedList<>();
            }
            f.s("MEDIATION_LOG", "getAppList：".concat(String.valueOf(strList)));
            // Needed because a provider array can yield null here, as noted above.
            if (strList != null) {
                for (String item : strList) {
                    f.s("MEDIATION_LOG", "getAppList item: ".concat(String.valueOf(item)));
                }
            }

            // Same pattern as the app list, reading key 8477.
            List<String> imeiList = null;
            boolean imeiListRead = false;
            if (privacySet != null) {
                Function<SparseArray<Object>, Object> privacyFunction = qu.covertToFunction(
                        privacySet.objectValue(8311, Object.class));
                if (privacyFunction != null) {
                    Object privacyData = privacyFunction instanceof Supplier
                            ? ((Supplier) privacyFunction).get() : null;
                    if (privacyData instanceof SparseArray) {
                        imeiList = (List<String>) TypedValueHelper.valueOrDefault(
                                ((SparseArray) privacyData).get(8477), List.class, null);
                        imeiListRead = true;
                    }
                }
            }
            if (!imeiListRead) {
                imeiList = new LinkedList<>();
            }
            f.s("MEDIATION_LOG", "getDevImeis：".concat(String.valueOf(imeiList)));
            if (imeiList != null) {
                for (String item : imeiList) {
                    f.s("MEDIATION_LOG", "getDevImeis item: ".concat(String.valueOf(item)));
                }
            }

            StringBuilder oaidInfo = YWFdoX_2.lSqGQUE(new StringBuilder("getDevOaid："),
                    privacySet != null ? privacySet.stringValue(8486) : "", "MEDIATION_LOG", "isCanUseOaid：");
            // canUseOaid starts true, so without provider data it logs true, yet a provider array
            // lacking 8478 gives the FALSE fallback; programmaticRecommend below behaves the same
            // with key 8028.
            boolean canUseOaid = true;
            if (privacySet != null) {
                Function<SparseArray<Object>, Object> privacyFunction = qu.covertToFunction(
                        privacySet.objectValue(8311, Object.class));
                if (privacyFunction != null) {
                    Object privacyData = privacyFunction instanceof Supplier
                            ? ((Supplier) privacyFunction).get() : null;
                    if (privacyData instanceof SparseArray) {
                        canUseOaid = (Boolean) TypedValueHelper.valueOrDefault(
                                ((SparseArray) privacyData).get(8478), Boolean.class, Boolean.FALSE);
                    }
                }
            }
            f.s("MEDIATION_LOG", oaidInfo.append(canUseOaid).toString());
            f.s("MEDIATION_LOG", "isCanUseMacAddress：" + (privacySet != null ? privacySet.booleanValue(8480) : true));

            boolean programmaticRecommend = true;
            if (privacySet != null) {
                Function<SparseArray<Object>, Object> privacyFunction = qu.covertToFunction(
                        privacySet.objectValue(8311, Object.class));
                if (privacyFunction != null) {
                    Object privacyData = privacyFunction instanceof Supplier
                            ? ((Supplier) privacyFunction).get() : null;
                    if (privacyData instanceof SparseArray) {
                        programmaticRecommend = (Boolean) TypedValueHelper.valueOrDefault(
                                ((SparseArray) privacyData).get(8028), Boolean.class, Boolean.FALSE);
                    }
                }
            }
            f.s("MEDIATION_LOG", "isProgrammaticRecommend：" + programmaticRecommend);
            f.s("MEDIATION_LOG", "isCanUsePermissionRecordAudio：" + (privacySet != null ? privacySet.booleanValue(8549) : true));
            f.s("MEDIATION_LOG", "---------  sdk 隐私设置 end ----");
            f.s("MEDIATION_LOG", "---------  sdk 聚合信息 start ----");

            // The mediation section reads the nested set from 8457. When it is null, booleans log
            // false, strings log empty, the local extra map logs an empty HashMap and the other
            // objects log null.
            ValueSet mediationSet = (ValueSet) initReq.third;
            f.s("MEDIATION_LOG", "getHttps：" + (mediationSet != null ? mediationSet.booleanValue(8458) : false));
            StringBuilder wxInfo = YWFdoX_2.lSqGQUE(new StringBuilder("getWxAppId："),
                    mediationSet != null ? mediationSet.stringValue(8459) : "", "MEDIATION_LOG", "getPublisherDid：");
            wxInfo = YWFdoX_2.lSqGQUE(wxInfo, mediationSet != null ? mediationSet.stringValue(8460) : "",
                    "MEDIATION_LOG", "isOpenAdnTest：");
            f.s("MEDIATION_LOG", wxInfo.append(mediationSet != null ? mediationSet.booleanValue(8461) : false).toString());
            f.s("MEDIATION_LOG", "getMediationConfigUserInfoForSegment：" + (mediationSet != null
                    ? qu.covertToFunction(mediationSet.objectValue(8310, Object.class)) : null));
            f.s("MEDIATION_LOG", "getLocalExtra：" + (mediationSet != null
                    ? (Map) mediationSet.objectValue(8462, Map.class) : new HashMap()));
            f.s("MEDIATION_LOG", "getCustomLocalConfig：" + (mediationSet != null
                    ? (JSONObject) mediationSet.objectValue(8463, JSONObject.class) : null));
            f.s("MEDIATION_LOG", YWFdoX_2.lSqGQUE(new StringBuilder("getOpensdkVer："),
                    mediationSet != null ? mediationSet.stringValue(8464) : "", "MEDIATION_LOG", "isWxInstalled：")
                    .append(mediationSet != null ? mediationSet.booleanValue(8465) : false).toString());
            f.s("MEDIATION_LOG", "isSupportH265：" + (mediationSet != null ? mediationSet.booleanValue(8466) : false));
            f.s("MEDIATION_LOG", "isSupportSplashZoomout：" + (mediationSet != null ? mediationSet.booleanValue(8467) : false));
            f.s("MEDIATION_LOG", "---------  sdk 聚合信息 end ----");

            // Only a failure outside the custom adapter path gets the version warning
            boolean customAdapter = false;
            // Everything that loads or runs adapter code sits in this try, so a failure becomes a
            // false result instead of propagating.
            try {
                Class adapterClass;
                // The non-custom path runs when 8098 is false or no set is present, or when the
                // custom config at 8545 converts to null; only otherwise is customAdapter set.
                if ((initReq.hasValueSet() ? !((ValueSet) initReq.first).booleanValue(8098) : true)
                        || (initReq.hasValueSet() ? s.bm(((ValueSet) initReq.first).objectValue(8545,
                        SparseArray.class)).qu() : null) == null) {
                    ValueSet firstSet = (ValueSet) initReq.first;
                    String adapterName = (firstSet != null) ? firstSet.stringValue(8560) : null;
                    String netWorkName = initReq.hasValueSet() ? ((ValueSet) initReq.first).stringValue(8003) : "";
                    Function callback = null;
                    // A registry function is picked only when both names are non-null and
                    // AdnFunctionRegistry.matches accepts them; a network name outside the seven
                    // cases leaves callback null and falls through to class loading.
                    if ((adapterName != null && netWorkName != null
                            ? AdnFunctionRegistry.matches(adapterName, netWorkName) : false) && netWorkName != null) {
                        switch (netWorkName) {
                            case "sigmob":
                                callback = AdnFunctionRegistry.sigmobFunction;
                                break;
                            case "xiaomi":
                                callback = AdnFunctionRegistry.xiaomiFunction;
                                break;
                            case "ks":
                                callback = AdnFunctionRegistry.ksFunction;
                                break;
                            case "gdt":
                                callback = AdnFunctionRegistry.gdtFunction;
                                break;
                            case "baidu":
                                callback = AdnFunctionRegistry.baiduFunction;
                                break;
                            case "unity":
                                callback = AdnFunctionRegistry.unityFunction;
                                break;
                            case "mintegral":
                                callback = AdnFunctionRegistry.mintegralFunction;
                                break;
                            default:
                                break;
                        }
                    }

                    // The registry function is applied to obtain the adapter object, which
                    // invokeCallback then applies only if it is a Function; true is returned
                    // either way.
                    if (callback != null) {
                        SparseArray requestReq = new SparseArray<>();
                        requestReq.put(-99999987, 10000);
                        requestReq.put(-99999985, Object.class);
                        // The original valueSet, not the nested sets, goes to invokeCallback, so
                        // the adapter gets the whole request's sparse array under 8424.
                        invokeCallback(callback.apply(requestReq), valueSet);
                        return true;
                    }

                    // The class named at 8010 must be loadable and have a usable no-argument
                    // constructor, since newInstance is called on it below.
                    adapterClass = Class.forName(initReq.hasValueSet()
                            ? ((ValueSet) initReq.first).stringValue(8010) : "");
                } else {
                    // Here the custom config at 8545 is non-null, so the class name comes from its
                    // key 8536 instead of from 8010.
                    customAdapter = true;
                    adapterClass = Class.forName((initReq.hasValueSet()
                            ? s.bm(((ValueSet) initReq.first).objectValue(8545, SparseArray.class)).qu() : null)
                            .stringValue(8536));
                }
                // newInstance failures, such as instantiation or access errors or anything thrown
                // by the constructor, land in the generic Throwable catch.
                invokeCallback(adapterClass.newInstance(), valueSet);
                return true;
            } catch (ClassNotFoundException | NoClassDefFoundError classNotFoundException) {
                // f.bm receives the error in both catch blocks; only this one adds the f.g
                // message.
                f.bm(classNotFoundException);
                if (!customAdapter) {
                    f.g("TTMediationSDK", "当前接入的ADN-Adapter版本可能不适配，68版本起SDK和所有Adapter都需要升级，请检查接入的版本是否正确");
                }
            } catch (Throwable throwable) {
                // Any other failure, including one thrown while a callback is applied, goes to
                // f.bm and also ends in false.
                f.bm(throwable);
            }

            // Reached only after a caught failure, because each successful path returns true
            // inside the try.
            return false;
        } else {
            // Codes other than 8100 return null without reading valueSet.
            return null;
        }
    }
}
