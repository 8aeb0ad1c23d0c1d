// Stand-in for UMeng's common SDK (com.umeng.umsdk:common): its OAID listener. The served SDK's classes
// fail the JVM's bytecode check under Robolectric, so the app's calls go to this stand-in.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
  void onGetOaid(String oaid);
}
