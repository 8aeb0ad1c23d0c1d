// Stand-in for the Pangle/GroMore ad SDK (not served here): the activity that asks for a download permission.
package com.ss.android.downloadlib.activity;

public class TTDelegateActivity extends android.app.Activity {}
