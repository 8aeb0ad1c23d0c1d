/*
 * Holds, in final fields, the outcome of building an activation request: a token and request body
 * when it works, or an error message, plus a timestamp.
 */
package com.fenrizo.ads.gromore;

public final class ActivationResult {
   public final String token;
   public final long timestamp;
   public final GroMoreActivationApi.ActivationRequest api;
   public final String error;

   public ActivationResult(String token, long timestamp, GroMoreActivationApi.ActivationRequest api, String error) {
      this.token = token;
      this.timestamp = timestamp;
      this.api = api;
      this.error = error;
   }
}
