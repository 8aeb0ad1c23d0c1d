/*
 * Handles GDT ad callbacks, plus window-inset, SDK-start and shortcut calls, in one class whose
 * single target field is cast to a different type in each method. Reward-video callbacks expect a
 * RevenueEvent, splash callbacks a DelayedExecutor, insets an InsetsHolder, shortcuts a
 * ShortcutPublisher and start failures a GroMoreInitTask. An instance therefore serves only the
 * methods that match the object it was built with, and a mismatch throws ClassCastException. Most
 * ad events become a SparseArray payload tagged with an event code by ViewHelper.putIdAndClass and
 * passed to the held callback's apply. Load and error outcomes go to the notifier as success or
 * failure.
 */
package ad.mediation.task;

import ads.loader.AdLoader;

import android.content.Context;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ads.util.AdEventListener;
import app.lifecycle.AdLifecycleListener;
import app.shortcut.AdErrorCodes;
import app.shortcuts.ShortcutPublisher;
import app.spec.SpecBuilder;
import app.text.TextHelper;
import app.ui.InsetsHolder;
import app.util.ViewHelper;


import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.fenrizo.ads.gromore.ActivationTracker;
import com.fenrizo.ads.gromore.AdRequestConfig;
import com.fenrizo.ads.gromore.GroMoreInitTask;
import com.fenrizo.ads.gromore.GroMoreSdkManager;
import com.fenrizo.ads.gromore.GroMoreSupport;
import com.fenrizo.ads.gromore.StartListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GdtAdListener implements RewardVideoADListener, SplashADListener, OnApplyWindowInsetsListener, AdEventListener, AdLifecycleListener {
   /**
    * Cast to a method-specific type on every call, so its runtime type decides which callbacks can
    * be used.
    */
   public Object target;
   /**
    * Uses an empty HashMap as target, a type that none of the methods below cast to.
    */
   public GdtAdListener () {
      this.target = new HashMap<>();
   }
   public GdtAdListener(Object obj){
      this.target=obj;
   }

   /**
    * Sends a start failure to every StartListener registered on the manager reached through the
    * init task's source, with TextHelper.orDefault supplying the fixed default text for the
    * message.
    */
   public void onStartFailed(int code, String message) {
      GroMoreInitTask initTask = (GroMoreInitTask) target;
      String reason = TextHelper.orDefault(message, "GroMore SDK start failed.");
      for (StartListener listener : (ArrayList<StartListener>) ((GroMoreSdkManager) initTask.source.target).getStartListeners()) {
         listener.onStartFailed(code, reason);
      }
   }

    @Override
    public void onADPresent() { }

    @Override
    public void onADClick() {
        // A reward-video click is forwarded as event 8115 only when a callback is attached;
        // without one the click is dropped.
        RevenueEvent bridgeProxy = (RevenueEvent) target;
        if (bridgeProxy.callback != null) {
            SparseArray extraInfo = new SparseArray();
            ViewHelper.putIdAndClass(8115, extraInfo, -99999987, -99999985, Void.class);
            bridgeProxy.callback.apply(extraInfo);
        }
    }

    @Override
    public void onADClicked() {
        MediationApiLog.i("TMe", "GdtSplashLoader onADClicked");
        // A splash click is forwarded as event 1009, and only when the splash callback is set.
        DelayedExecutor bridge = (DelayedExecutor) target;
        if (bridge.mGMAd != null) {
            SparseArray extraInfo = new SparseArray();
            ViewHelper.putIdAndClass(1009, extraInfo, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(extraInfo);
        }
    }

    @Override
    public void onError(AdError error) {
        RevenueEvent bridgeProxy = (RevenueEvent) target;
        // A null error still reports a failure, using code 80001, so the notifier always learns
        // that the load ended.
        if (error != null) {
            bridgeProxy.notifier.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            bridgeProxy.notifier.notifyAdFailed(80001, "error is null");
        }
    }

    @Override
    public void onNoAD(AdError error) {
        DelayedExecutor bridge1 = (DelayedExecutor) target;
        if (error != null) {
            MediationApiLog.i("TMe", "GdtSplashLoader onNoAD err_code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
            // Codes 4004 and 4005 are not reported as load failures; they go to the splash
            // callback as event 1017, with the code under key 8014 and the message under 8015. Any
            // other code fails the load.
            if (error.getErrorCode() != 4004 && error.getErrorCode() != 4005) {
                bridge1.notifier.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
            } else {
                SparseArray extraInfo = new SparseArray();
                ViewHelper.putIdAndClass(1017, extraInfo, -99999987, -99999985, Void.class);
                extraInfo.put(8014, error.getErrorCode());
                extraInfo.put(8015, error.getErrorMsg());
                bridge1.mGMAd.apply(extraInfo);
            }
        } else {
            MediationApiLog.i("TMe", "GdtSplashLoader onNoAD ");
            // With no error object, the failure is reported under the generic code 80001.
            bridge1.notifier.notifyAdFailed(80001, "暂无广告");
        }
    }

    @Override
    public void onADShow() {
        RevenueEvent bridgeProxy1 = (RevenueEvent) target;
        if (bridgeProxy1.callback != null) {
            // The show event goes out as 8230, and only when a callback is attached.
            SparseArray extraInfo = new SparseArray();
            ViewHelper.putIdAndClass(8230, extraInfo, -99999987, -99999985, Void.class);
            bridgeProxy1.callback.apply(extraInfo);
        }
    }

    @Override
    public void onADExpose() { }

    @Override
    public void onVideoCached() {
        RevenueEvent bridgeProxy2 = (RevenueEvent) target;
        bridgeProxy2.notifier.notifyAdCache(bridgeProxy2.callback, -1, "");
    }

    @Override
    public void onReward(Map<String, Object> info) {
        RevenueEvent bridgeProxy3 = (RevenueEvent) target;
        if (bridgeProxy3.callback != null) {
            // The reward payload marks the reward as granted under 8017, adds the reward ad's
            // amount under 8018 and its name under 8019, and puts the raw info map under 8020.
            SparseArray extraInfo = new SparseArray();
            ViewHelper.putIdAndClass(8231, extraInfo, -99999987, -99999985, Void.class);
            extraInfo.put(8017, Boolean.TRUE);
            extraInfo.put(8018, bridgeProxy3.rewardAd.getRewardAmount());
            extraInfo.put(8019, bridgeProxy3.rewardAd.getRewardName());
            extraInfo.put(8020, info);
            bridgeProxy3.callback.apply(extraInfo);
        }
    }

    @Override
    public void onVideoComplete() {
        RevenueEvent bridgeProxy4 = (RevenueEvent) target;
        if (bridgeProxy4.callback != null) {
            SparseArray extraInfo = new SparseArray();
            // Video completion is forwarded as event 8118.
            ViewHelper.putIdAndClass(8118, extraInfo, -99999987, -99999985, Void.class);
            bridgeProxy4.callback.apply(extraInfo);
        }
    }

    @Override
    public void onADDismissed() {
        MediationApiLog.i("TMe", "GdtSplashLoader onADDismissed");
        DelayedExecutor bridge2 = (DelayedExecutor) target;
        if (bridge2.mGMAd != null) {
            SparseArray extraInfo = new SparseArray();
            // Splash dismissal is forwarded as event 1011.
            ViewHelper.putIdAndClass(1011, extraInfo, -99999987, -99999985, Void.class);
            bridge2.mGMAd.apply(extraInfo);
        }
    }

    @Override
    public void onADClose() {
        RevenueEvent bridgeProxy5 = (RevenueEvent) target;
        if (bridgeProxy5.callback != null) {
            SparseArray extraInfo = new SparseArray();
            // Closing the reward video is forwarded as event 8116.
            ViewHelper.putIdAndClass(8116, extraInfo, -99999987, -99999985, Void.class);
            bridgeProxy5.callback.apply(extraInfo);
        }
    }

    @Override
    public void onADTick(long l) {
        MediationApiLog.i("TMe", "GdtSplashLoader onADTick");
    }

    @Override
    public void onADLoad() {
        RevenueEvent bridgeProxy6 = (RevenueEvent) target;
        if (bridgeProxy6.ad != null) {
            // Only one bidding branch runs. Client bidding stores the eCPM as the price, with -1
            // mapped to 0.0. Multi-level bidding stores the eCPM level tag. Server bidding sets
            // nothing. Success is reported in every mode as long as the ad exists.
            if (bridgeProxy6.notifier.isClientBidding()) {
                bridgeProxy6.setCpm(bridgeProxy6.ad.getECPM() != -1 ? bridgeProxy6.ad.getECPM() : 0.0);
            } else if (bridgeProxy6.notifier.isMultiBidding()) {
                bridgeProxy6.setLevelTag(bridgeProxy6.ad.getECPMLevel());
            } else if (bridgeProxy6.notifier.isServerBidding()) {
            }
            bridgeProxy6.notifier.notifyAdSuccess(bridgeProxy6, bridgeProxy6.callback);
        } else {
            bridgeProxy6.notifier.notifyAdFailed(80001, "load成功但广告为空");
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        MediationApiLog.i("TMe", "GdtSplashLoader onADLoaded");
        // Remaining lifetime in milliseconds; the value is computed against
        // SystemClock.elapsedRealtime(), so expireTimestamp must be read on that same clock.
        long deltaTime = expireTimestamp - SystemClock.elapsedRealtime();
        DelayedExecutor bridge3 = (DelayedExecutor) target;
        // The ad must still have more than a second to live. With 800 ms left the splash reports
        // failure 80001 even though it loaded; with 1500 ms left it goes on to pricing and
        // success.
        if (bridge3.ad != null && deltaTime > 1000) {
            if (bridge3.notifier.isClientBidding()) {
                bridge3.setCpm(bridge3.ad.getECPM() != -1 ? bridge3.ad.getECPM() : 0.0);
                MediationApiLog.i("TMe", "GdtSplashLoader GDT_clientBidding splash 返回的 cpm价格：" + bridge3.ad.getECPM());
            } else if (bridge3.notifier.isMultiBidding()) {
                bridge3.setLevelTag(bridge3.ad.getECPMLevel());
                MediationApiLog.i("TMe", "GdtSplashLoader GDT_多阶底价 splash 返回的 价格标签：" + bridge3.ad.getECPMLevel());
            }
            // On success the splash callback mGMAd is handed to the notifier along with the
            // bridge.
            bridge3.notifier.notifyAdSuccess(bridge3, bridge3.mGMAd);
        } else {
            bridge3.notifier.notifyAdFailed(80001, "暂无广告");
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        InsetsHolder holder = (InsetsHolder) target;
        // Stores the bottom, left and right system-window insets, ignoring the top, then asks the
        // holder to lay out again. The insets are returned unchanged.
        holder.bottomInset = insets.getSystemWindowInsetBottom();
        holder.leftInset = insets.getSystemWindowInsetLeft();
        holder.rightInset = insets.getSystemWindowInsetRight();
        holder.updateLayout();
        return insets;
    }
   public AdErrorCodes.ShortcutResult addShortcuts(Context context, List shortcutInfos) {
      ShortcutPublisher publisher = (ShortcutPublisher) target;
      // Prefers the application context and keeps the given one when that is null.
      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
         context = applicationContext;
      }
      AdLoader normalized = null;
      // Builds an AdLoader holding the accepted infos (first), their system ids (second) and an
      // error message (third, null on success). A null or empty list yields two empty lists and no
      // error.
      scan:
      {
         if (shortcutInfos != null && !shortcutInfos.isEmpty()) {
            LinkedHashMap map = new LinkedHashMap();
            ArrayList ids = new ArrayList();
            Iterator iterator = shortcutInfos.iterator();
            while (true) {
               if (!iterator.hasNext()) {
                  // Reached only after every entry passes. The map keeps insertion order, so infos
                  // and ids line up, and both lists are wrapped unmodifiable.
                  normalized = new AdLoader(Collections.unmodifiableList(new ArrayList(map.values())), Collections.unmodifiableList(ids), null);
                  break scan;
               }
               AdErrorCodes.ShortcutInfo info = (AdErrorCodes.ShortcutInfo) iterator.next();
               String normalizedId;
               if (info == null) {
                  // The first bad entry ends the scan. The result carries no infos, but it keeps
                  // the ids accepted so far.
                  normalized = new AdLoader(Collections.emptyList(), ids, "shortcut list contains null");
                  break;
               }
               // Ids are trimmed and blank ones become null before conversion. For example, "
               // promo " becomes "promo", while "   " becomes null and is rejected if toSystemId
               // returns null for it.
               String rawId = info.id == null ? null : info.id.trim();
               if (rawId != null && !rawId.isEmpty()) {
                  normalizedId = rawId;
               } else {
                  normalizedId = null;
               }
               String systemId = ShortcutPublisher.toSystemId(normalizedId);
               if (systemId == null) {
                  normalized = new AdLoader(Collections.emptyList(), ids, "shortcut id is empty");
                  break;
               }
               // Duplicates are detected on the converted id, so two infos whose ids map to the
               // same system id clash; the message names the trimmed id.
               if (map.containsKey(systemId)) {
                  normalized = new AdLoader(Collections.emptyList(), ids, "duplicate shortcut id: " + normalizedId);
                  break;
               }
               map.put(systemId, info);
               ids.add(systemId);
            }
         }else {
            normalized = new AdLoader(Collections.emptyList() , Collections.emptyList(), null);
         }
      }
      // A non-null third value is an error message, not an id. It is returned with status 3
      // together with the ids accepted before the failure.
      String failedId=(String) normalized.third;
      if (failedId != null) {
         return AdErrorCodes.ShortcutResult.of(3, failedId, (List)normalized.second);
      } else {
         boolean fallbackUser;
         // The accepted list is stored under the publisher's lock before GroMore state is read, so
         // it is already updated when publishShortcuts runs.
         synchronized (publisher.lock) {
            publisher.shortcuts = (List)normalized.first;
            fallbackUser = false;
         }
         // Stays false when the GroMore state cannot be read.
         try {
            ActivationTracker configHolder=GroMoreSupport.configHolder;
            GroMoreSdkManager repository=configHolder.repository;
            // Initialization runs under the manager's monitor. The manager is then read again from
            // configHolder and locked a second time, so enabled and config are read together.
            synchronized (repository) {
               repository.ensureInitialized();
            }
            GroMoreSdkManager manager = configHolder.repository;
            synchronized (manager) {
               AdRequestConfig config = manager.config;
               Boolean enabled = manager.enabled;
               // An explicit enabled flag wins. Otherwise a muted config turns the fallback on,
               // and with neither it stays false.
               if (enabled != null) {
                  fallbackUser = enabled.booleanValue();
               } else if (config != null && config.muted) {
                  fallbackUser = true;
               }
            }
         }catch (Throwable ignored) {}

         return publisher.publishShortcuts(context, (List)normalized.first, fallbackUser);
      }
   }
   @Override
   public void onADExposure() {
      MediationApiLog.i("TMe", "GdtSplashLoader onADExposure");
      // Splash exposure is forwarded as event 1008, and only when the splash callback is set.
      DelayedExecutor bridgeProxy5 = (DelayedExecutor) target;

      if (bridgeProxy5.mGMAd != null) {
         SparseArray extraInfo = new SparseArray();
         ViewHelper.putIdAndClass(1008, extraInfo, -99999987, -99999985, Void.class);
         bridgeProxy5.mGMAd.apply(extraInfo);
      }

   }

   public GdtAdListener(SpecBuilder builder) {
      // Uses the builder's spec, cast to ShortcutSpec, as the target.
      this.target = (AdErrorCodes.ShortcutSpec) builder.spec;
      Collections.unmodifiableMap(new LinkedHashMap<>((LinkedHashMap) builder.extras));
   }

   /**
    * Leaves target null, so any method that reads through it throws NullPointerException.
    */
   public GdtAdListener(int i) {
   }
}
