/*
 * Forwards native ad exposure and click to the bridge's callback as events 1008 and 1009, the same
 * codes GdtAdListener uses for splash exposure and click, and skips them when no callback is set.
 * The video lifecycle callbacks only write log lines under the bridge's tag. The error,
 * status-change, pause, resume and completion callbacks do nothing.
 */
package ad.mediation.task;

import android.util.SparseArray;

import app.util.ViewHelper;

import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public final class GdtNativeAdListener implements NativeADEventListener, NativeADMediaListener {

    /**
     * Supplies both the callback that receives events and the log tag, so it must be non-null by
     * the time any callback fires.
     */
    public final GdtAdBridge bridge;

    public GdtNativeAdListener(GdtAdBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onADError(AdError adError) {
    }

    @Override
    public void onADExposed() {
        // With a null callback the exposure is simply dropped; it is not kept for later.
        if (bridge.mGMAd != null) {
            SparseArray<Object> extraInfo = new SparseArray<>();
            ViewHelper.putIdAndClass(1008, extraInfo, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(extraInfo);
        }
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onADClicked() {
        if (bridge.mGMAd != null) {
            SparseArray<Object> extraInfo = new SparseArray<>();
            // Uses the same click code as the splash path, so the receiver sees native and splash
            // clicks the same way.
            ViewHelper.putIdAndClass(1009, extraInfo, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(extraInfo);
        }
    }

    @Override
    public void onVideoInit() {
        // Video events only reach the log and change no state.
        MediationApiLog.i(bridge.tag, "onVideoInit: ");
    }

    @Override
    public void onVideoLoading() {
        MediationApiLog.i(bridge.tag, "onVideoLoading: ");
    }

    @Override
    public void onVideoReady() {
        MediationApiLog.i(bridge.tag, "onVideoReady");
    }

    @Override
    public void onVideoLoaded(int i) {
        MediationApiLog.i(bridge.tag, "onVideoLoaded: ");
    }

    @Override
    public void onVideoStart() {
        MediationApiLog.i(bridge.tag, "onVideoStart");
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoCompleted() {
    }

    @Override
    public void onVideoStop() {
        MediationApiLog.i(bridge.tag, "onVideoStop");
    }

    @Override
    public void onVideoClicked() {
        MediationApiLog.i(bridge.tag, "onVideoClicked");
    }

    @Override
    public void onVideoError(AdError adError) {
    }
}
