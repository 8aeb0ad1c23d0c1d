/*
 * Callback reporting success, or failure with a code and message.
 */
package com.fenrizo.ads.gromore;

public interface AdCallback {
    void onSuccess();

    void onError(int code, String message);
}
