/*
 * Adapts a GDT native express ad view to the mediation SDK's function-call interface: call
 * converts each ValueSet to a SparseArray, and applyFunction dispatches on the action code.
 * Depending on the serverBidding flag, rendering, win and loss notices and request-id lookups
 * either run directly or are handed to TaskExecutor as NativeAdTask, BidLossTask or CallableTask.
 * The destroyed flag is volatile, so a destroy on one thread is seen by a later status query on
 * another. Unmatched codes, and codes that only cause side effects, return
 * MediationValueUtil.checkClassType(resultClass).
 */
package ad.mediation.task;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import adtasks.BidLossTask;

public final class GdtNativeExpressAd extends MediationNativeAd {
    /**
     * Its static views map loses this ad's view on destroy.
     */
    public NativeAdCache cache;
    public boolean serverBidding;
    public volatile boolean destroyed;
    /**
     * Checked for null before render, win and loss notices and the request-id lookup.
     */
    public NativeExpressADView expressView;

    public GdtNativeExpressAd(MediationAdLoaderBaseFunction loader, Function callback) {
        super(loader, callback);
    }

    /**
     * Reads request_id from the view's extra info; a null view, a missing key or any exception
     * gives null.
     */
    public final String getRequestId() {
        try {
            LADI ladi = this.expressView;
            if (ladi != null) {
                Object obj = ladi.getExtraInfo().get("request_id");
                if (obj != null) {
                    return obj.toString();
                }
            }
        } catch (Throwable th) {
        }
        return null;
    }

    // Handles the mediation SDK's requests, identified by numeric action codes
    @Override
    public final Object applyFunction(int action, SparseArray bundle, Class resultClass) {
        // When server bidding, the bid price is set to the view's own eCPM before the view is
        // returned.
        if (action == 6081) {
            if (isServerBidding()) {
                NativeExpressADView nativeExpressADView = this.expressView;
                nativeExpressADView.setBidECPM(nativeExpressADView.getECPM());
            }
            return this.expressView;
        }
        // With server bidding, the render is posted as NativeAdTask 0 instead; either way control
        // falls through the checks below and returns the checkClassType default.
        if (action == 6083) {
            if (this.serverBidding) {
                TaskExecutor.post(new NativeAdTask(this, 0));
            } else if (this.expressView != null) {
                this.expressView.render();
            }
        }
        // With server bidding, the win notice runs on the main thread through NativeAdTask 2;
        // otherwise getCpm is truncated to an int, so 12.9 becomes 12.
        if (action == 8142) {
            IBidding bidding = this.expressView;
            if (bidding != null) {
                try {
                    if (this.serverBidding) {
                        TaskExecutor.runOnMain(new NativeAdTask(this, 2));
                    } else {
                        bidding.sendWinNotification((int) getCpm());
                    }
                } catch (Exception e) {
                }
            }
        } else {
            if (action == 8144) {
                // Loss details come from bundle key 8006 as a Map; the reason is parsed from
                // bidding_lose_reason, and -1 means no notice is sent.
                Map map = MediationValueUtil.objectValue(bundle.get(8006), Map.class, null);
                if (map != null && this.expressView != null) {
                    try {
                        int reason = BidLossParser.parseReason(map.get("bidding_lose_reason"));
                        if (reason != -1) {
                            if (this.serverBidding) {
                                TaskExecutor.runOnMain(new BidLossTask(this, reason, 5));
                            } else {
                                this.expressView.sendLossNotification(0, reason, null);
                            }
                        }
                    } catch (Exception e2) {
                    }
                }
            }
            if (action == 8109) {
                // Set before cleanup, so a query for 8120 already reports true.
                this.destroyed = true;
                this.cache.getClass();
                HashMap hashMap = NativeAdCache.views;
                if (hashMap != null) {
                    this.cache.getClass();
                    hashMap.remove(this.expressView);
                }
                // Posts NativeAdTask 1 to the main looper.
                new Handler(Looper.getMainLooper()).post(new NativeAdTask(this, 1));
            } else {
                if (action == 8120) {
                    return Boolean.valueOf(this.destroyed);
                }
                if (action == 8135) {
                    return Boolean.TRUE;
                }
                if (action == 8147) {
                    if (this.serverBidding) {
                        // Waits at most 500 ms for the executor; a timeout or failure prints the
                        // stack trace and returns null.
                        Future future = TaskExecutor.submit(new CallableTask(1, this));
                        try {
                            return (String) future.get(500L, TimeUnit.MILLISECONDS);
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return null;
                        }
                    } else {
                        return getRequestId();
                    }
                }
            }
        }
        return MediationValueUtil.checkClassType(resultClass);
    }

    @Override
    public final Object call(int i, ValueSet valueSet, Class cls) {
        // Entry point from the SDK; converts the values and delegates to applyFunction.
        return applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), cls);
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
