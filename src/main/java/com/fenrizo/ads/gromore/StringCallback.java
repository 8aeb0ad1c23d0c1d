/*
 * Single-method callback receiving one string; LoadCompletionCallback and LogForwarder implement
 * it.
 */
package com.fenrizo.ads.gromore;

public interface StringCallback {
    void onMessage(String value);
}
