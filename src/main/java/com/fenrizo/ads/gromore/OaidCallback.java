/*
 * Receives the result of an OAID request, resolves the final OAID through the tracker's loader,
 * and hands it to a waiting thread through a shared reference and latch. Once the ready flag is
 * set, a non-null OAID that differs from the stored one is reported at most once per shared
 * reported flag. It is masked and tracked, then sent to the activation endpoint using a request
 * built from the application context.
 */
package com.fenrizo.ads.gromore;

import device.DeviceInfo;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class OaidCallback implements StringCallback {

   public final ActivationTracker activationHelper;
   public final Context context;
   public final AdRequestConfig config;
   public final AtomicReference resultRef;
   public final CountDownLatch latch;
   public final AtomicBoolean ready;
   public final AtomicReference oaidRef;
   public final AtomicBoolean reported;

   public OaidCallback(ActivationTracker activationHelper, Context context, AdRequestConfig config, AtomicReference resultRef, CountDownLatch latch, AtomicBoolean ready, AtomicReference oaidRef, AtomicBoolean reported) {
      this.activationHelper = activationHelper;
      this.context = context;
      this.config = config;
      this.resultRef = resultRef;
      this.latch = latch;
      this.ready = ready;
      this.oaidRef = oaidRef;
      this.reported = reported;
   }

   @Override
   public final void onMessage(String key) {

      OaidLoader oaidLoader = activationHelper.scheduler;
      String oaid = oaidLoader.getOaid(context, config, key);

      // The result is published before the latch opens, so a thread awaiting the latch can read
      // it. This hand-off happens even when nothing is reported afterward.
      resultRef.set(oaid);
      latch.countDown();

      // Until ready is set, the callback stops right after the hand-off.
      if (!ready.get()) {
         return;
      }

      String oldOaid = (String) oaidRef.get();
      String newOaid = AdCacheStore.AdSupportUtils.trimToNull(oaid);
      // A null new value, or one equal to the stored value after trimToNull on both, ends here
      // without reporting.
      if (newOaid == null || newOaid.equals(AdCacheStore.AdSupportUtils.trimToNull(oldOaid))) {
         return;
      }

      // Report the changed OAID only once
      if (!reported.compareAndSet(false, true)) {
         return;
      }

      AdCacheStore.AdSupportUtils.maskAndReport(config, oaid);
      AdLoadTracker.track(config);

      String trimmedOaid = AdCacheStore.AdSupportUtils.trimToNull(oaid);
      if (trimmedOaid == null) {
         return;
      }
      DeviceInfo options = new DeviceInfo(1);
      options.oaid = trimmedOaid;
      DeviceInfo snapshot = new DeviceInfo(options);
      DismissCallback callback = new DismissCallback(config);

      GroMoreActivationApi api = ActivationGateway.api;
      Context appContext = context.getApplicationContext();
      // Without an application context, the callback receives failure code -1 and no request is
      // built.
      if (appContext == null) {
         ActivationGateway.notifyFailure(callback, -1, "context == null");
         return;
      }
      AdConfigLoader deviceContext = AdConfigLoader.create(appContext, config, true);
      ActivationResult result = new ActivationRequestBuilder(deviceContext).build(snapshot, null, true);
      String error = result.error;
      // A build error goes to the same failure callback, also with code -1.
      if (error != null) {
         ActivationGateway.notifyFailure(callback, -1, error);
         return;
      }
      String token = result.token;
      AdLoadTracker.recordToken(token);
      AdLoadTracker.report();
      AdLoadTracker.report();
      // The wrapped call is submitted with two ResponseConsumer handlers, and each is given the
      // callback and the token.
      HttpClients.Requests.submit(HttpClients.Requests.wrap(ActivationGateway.api.reportActivation(token,
              result.api)), new ResponseConsumer(0, callback, token), new ResponseConsumer(token, callback));
   }
}
