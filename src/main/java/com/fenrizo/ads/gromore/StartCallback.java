/*
 * Adapts SDK start results to an ad load. Success asks AdLoader to try loading the ad for the
 * owner. Failure passes the code, and the message or a fallback text, to the listener's
 * failIfNotTimedOut. Every mode value takes the same path in both methods.
 */
package com.fenrizo.ads.gromore;

import ads.loader.AdLoader;
import app.ads.gromore.GromoreAdListener;
import app.util.AppUtils;

public final class StartCallback implements AdCallback {

   public final int mode;
   public final AdLoader activationCallbackOwner;
   public final GromoreAdListener resultCallback;

   public StartCallback(AdLoader owner, GromoreAdListener helper, int mode) {
      this.mode = mode;
      this.activationCallbackOwner = owner;
      this.resultCallback = helper;
   }

   @Override
   public final void onError(int code, String message) {
      switch(this.mode) {
      case 0:
         String msg = AppUtils.firstNonBlank(message, "GroMore SDK start failed.");
         this.resultCallback.failIfNotTimedOut(code, msg);
         break;
      default:
         msg = AppUtils.firstNonBlank(message, "GroMore SDK start failed.");
         this.resultCallback.failIfNotTimedOut(code, msg);
      }
   }

   @Override
   public final void onSuccess() {
      switch(this.mode) {
      case 0:
         AdLoader.tryLoadAd(this.activationCallbackOwner, this.resultCallback);
         break;
      default:
         AdLoader.tryLoadAd(this.activationCallbackOwner, this.resultCallback);
      }
   }
}
