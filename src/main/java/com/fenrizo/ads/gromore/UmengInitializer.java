/*
 * Keeps process-wide state for starting the Umeng SDK and fetching the OAID. initUmeng initializes
 * at most once per app key and rolls its flags back if the SDK throws. fetchOaid returns a cached
 * OAID at once, queues callers while a request is pending, or else starts a single
 * UMConfigure.getOaid request. notifyOaidReady stores the result and drains the queue. The flags,
 * cache and queue change only under lock, and callbacks run outside it.
 */
package com.fenrizo.ads.gromore;

import ads.init.GroMoreInitializer;

import app.ads.gromore.GromoreAdListener;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;

public abstract class UmengInitializer {
   /** The class itself, for code that only needs it loaded. */
   public static final Class<UmengInitializer> INSTANCE = UmengInitializer.class;

   public static boolean oaidFetching;
   public static boolean oaidPending;
   public static boolean umengInitialized;
   public static String oaid;
   public static String umengAppKey;
   public static final Object lock = new Object();
   public static final GroMoreInitializer oaidCallbackQueue = new GroMoreInitializer(15);
   // Callbacks waiting for the OAID request that is in flight
   public static final ArrayList pendingCallbacks = new ArrayList();

   public static void notifyOaidReady(String oaid2) {
      String value = AdCacheStore.AdSupportUtils.trimToNull(oaid2);
      ArrayList pending;
      synchronized (lock) {
         // A null result leaves any earlier cached OAID unchanged, but queued callers still
         // receive null.
         if(value != null) {
            UmengInitializer.oaid = value;
         }

         oaidPending = false;
         // Copying and then clearing under the lock lets callbacks run unlocked, so a callback
         // that re-enters fetchOaid cannot modify the list being iterated.
         pending = new ArrayList(pendingCallbacks);
         pendingCallbacks.clear();
      }

      for (Object item : pending) {
         StringCallback callback = (StringCallback) item;
         if(callback != null) {
            callback.onMessage(value);
         }
      }

   }

   public static void initUmeng(Context context, AdRequestConfig request) {
      Context appContext = context != null?context.getApplicationContext():null;
      String key = AdCacheStore.AdSupportUtils.trimToNull(request != null?request.umengKey:null);
      if(appContext != null && key != null) {
         synchronized(lock) {
            // The same key again is a no-op, while a different key runs initialization again.
            if(umengInitialized && key.equals(umengAppKey)) {
               return;
            }

            // Flags are set before the SDK calls, so a concurrent caller with the same key returns
            // early.
            umengInitialized = true;
            umengAppKey = key;
         }

         String channel = AdCacheStore.AdSupportUtils.trimToNull(request != null?request.channel:null);

         try {
            UMConfigure.submitPolicyGrantResult(appContext, true);
            UMConfigure.preInit(appContext, key, channel);
            UMConfigure.init(appContext, key, channel, 1, null);
            AdLoadTracker.track(request);
         } catch (Throwable e) {
            // On failure the flags are cleared so a later call can retry.
            synchronized(lock) {
               umengInitialized = false;
               umengAppKey = null;
            }

            AdLoadTracker.track(request);
         }

      }
   }

   public static void fetchOaid(Context context, AdRequestConfig request, StringCallback callback) {
      Context appContext = context.getApplicationContext();
      if(appContext != null && AdCacheStore.AdSupportUtils.trimToNull(request != null?request.umengKey:null) != null) {
         boolean deliverNow = false;
         String cachedOaid = null;
         synchronized(lock) {
            if(oaid != null) {
               deliverNow = true;
               cachedOaid = oaid;
            } else {
               if(oaidPending) {
                  pendingCallbacks.add(callback);
                  return;
               }

               // Once a fetch has finished without an OAID, oaidFetching stays true and nothing is
               // pending. Later callers therefore get null at once instead of starting another
               // request.
               if(oaidFetching) {
                  deliverNow = true;
               } else {
                  oaidFetching = true;
                  oaidPending = true;
                  pendingCallbacks.add(callback);
               }
            }
         }

         if(deliverNow) {
            callback.onMessage(cachedOaid);
            return;
         }

         try {
            UMConfigure.getOaid(appContext, new GromoreAdListener(22, new LogForwarder()));
         } catch (Throwable e) {
            AdLoadTracker.track(request);
            notifyOaidReady(null);
         }

      } else {
         // Without an application context or an Umeng key, the callback receives null immediately.
         callback.onMessage(null);
      }
   }
}
