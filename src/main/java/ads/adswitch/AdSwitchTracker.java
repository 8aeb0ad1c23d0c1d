/*
 * Tracks whether the screen has been captured or recorded and keeps each finding as a 0 or 1
 * signal, both in memory and in a private SharedPreferences file. start() must run first: it loads
 * the stored signals, creates one background HandlerThread whose handler drives the capture and
 * recording callbacks, and registers a lifecycle callback and, on API 35+, a screen-recording
 * callback. Per-activity capture callbacks are added and removed through registerScreenCapture and
 * unregisterScreenCapture. Every mutable field is read and written under lock, and the
 * registration calls are made after it is released.
 */
package ads.adswitch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.WindowManager;

import com.fenrizo.ads.gromore.GroMoreInitTask;
import com.fenrizo.ads.gromore.LifecycleCallback;
import com.fenrizo.ads.gromore.StatsReporter;
import com.fenrizo.ads.gromore.SwitchSignalListener;

import executor.ScreenCaptureHandler;
import ad.mediation.task.ActionTask;
import work.PendingTask;

import java.util.IdentityHashMap;

public final class AdSwitchTracker {
    public static final AdSwitchTracker instance = new AdSwitchTracker();
    public final Object lock = new Object();
    /**
     * Maps each activity to the capture callback registered for it. Identity keys match an
     * activity only by reference, and having an entry is what marks an activity as already
     * registered.
     */
    public final IdentityHashMap activityCallbacks = new IdentityHashMap();
    /**
     * Set under the lock before the registration runs, so a second start() does not register
     * twice; a failed registration clears it so that a later start() can retry.
     */
    public boolean lifecycleRegistered;
    public boolean recordingRegistered;
    public LifecycleCallback lifecycleCallback;
    public Application application;
    public SwitchSignalListener listener;
    /**
     * Holds 0 or 1, and once it is 1 it stays 1: start() merges with Math.max and checkScreenshot
     * only ever writes 1.
     */
    public int screenshotSignal;
    public int recordingSignal;
    /**
     * True once start() has built the thread, handler and lifecycle callback.
     * registerScreenCapture does nothing until then, and registerRecording removes its callback
     * again while it is false.
     */
    public boolean captureListening;
    public HandlerThread trackerThread;
    public ScreenCaptureHandler screenHandler;
    /** Where the screen signals are reported; start() builds it from the listener. */
    public GroMoreInitTask initTask;

    /**
     * Adds a capture callback for one activity on API 34+ only when the activity holds the detect
     * permission, start() has run and the activity has no callback yet. The map is checked before
     * registering and again after it, because registration happens outside the lock. Every failure
     * is swallowed, so the caller gets no sign that nothing was registered.
     */
    public static void registerScreenCapture(AdSwitchTracker self, Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= 34 && activity != null) {
                boolean granted;
                try {
                    // 0 is PERMISSION_GRANTED; a check that throws counts as not granted.
                    granted = activity.checkSelfPermission("android.permission.DETECT_SCREEN_CAPTURE") == 0;
                } catch (Throwable th) {
                    granted = false;
                }
                if (!granted) {
                    return;
                }
                ScreenCaptureHandler handler;
                synchronized (self.lock) {
                    if (!self.captureListening || self.activityCallbacks.containsKey(activity)) {
                        return;
                    }
                    handler = self.screenHandler;
                }
                if (handler != null) {
                    ActionTask receiver = new ActionTask(6, self, activity);
                    ScreenCaptureCallbackAdapter adapter = new ScreenCaptureCallbackAdapter(receiver);
                    activity.registerScreenCaptureCallback(handler, adapter);
                    synchronized (self.lock) {
                        if (self.captureListening && !self.activityCallbacks.containsKey(activity)) {
                            self.activityCallbacks.put(activity, adapter);
                            return;
                        }
                    }
                    // The activity got a callback in the meantime, so drop this one again
                    if (adapter instanceof Activity.ScreenCaptureCallback) {
                        activity.unregisterScreenCaptureCallback((Activity.ScreenCaptureCallback) adapter);
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * The entry is removed under the lock before unregistering, so only one caller gets the
     * callback back and unregisters it. An activity with no entry is a no-op.
     */
    public static void unregisterScreenCapture(AdSwitchTracker self, Activity activity) {
        Object callback;
        try {
            if (Build.VERSION.SDK_INT >= 34 && activity != null) {
                synchronized (self.lock) {
                    callback = self.activityCallbacks.remove(activity);
                }
                if (callback != null && callback instanceof Activity.ScreenCaptureCallback) {
                    activity.unregisterScreenCaptureCallback((Activity.ScreenCaptureCallback) callback);
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Returns 1 once a screenshot has been seen, else 0. A cached 1 answers at once; otherwise the
     * stored flag is read and, when it is 1, copied into memory so that later calls skip the
     * SharedPreferences read. Any exception yields 0.
     */
    public final int checkScreenshot(Context context) {
        int sig;
        try {
            synchronized (this.lock) {
                sig = this.screenshotSignal;
            }
            if (sig == 1) {
                return 1;
            }
            int sig2 = readSignal(context, "screenshot");
            if (sig2 == 1) {
                synchronized (this.lock) {
                    this.screenshotSignal = 1;
                }
                return sig2;
            }
            return sig2;
        } catch (Throwable th) {
            return 0;
        }
    }

    public final int checkScreenRecord(Context context) {
        int sig;
        try {
            synchronized (this.lock) {
                sig = this.recordingSignal;
            }
            if (sig == 1) {
                return 1;
            }
            int sig2 = readSignal(context, "screen_record");
            if (sig2 == 1) {
                synchronized (this.lock) {
                    this.recordingSignal = 1;
                }
                return sig2;
            }
            return sig2;
        } catch (Throwable th) {
            return 0;
        }
    }

    /**
     * Stores the signal as a boolean: only value 1 stores true, so 0, 2 or -1 all store false.
     * apply() writes asynchronously, and a null context or a failure drops the write silently.
     */
    public static void setSignal(Context context, int value, String key) {
        SharedPreferences prefs;
        try {
            Context context2 = context != null ? context.getApplicationContext() : null;
            prefs = context2 != null ? context2.getSharedPreferences("gromore_ad_switch_signals", 0) : null;
        } catch (Throwable th) {
            prefs = null;
        }
        if (prefs != null) {
            try {
                prefs.edit().putBoolean(key, value == 1).apply();
            } catch (Throwable th2) {
            }
        }
    }

    /**
     * Maps a stored true to 1; a missing or false key, a null context or a read failure gives 0.
     */
    public static int readSignal(Context context, String key) {
        SharedPreferences prefs;
        try {
            Context context2 = context != null ? context.getApplicationContext() : null;
            prefs = context2 != null ? context2.getSharedPreferences("gromore_ad_switch_signals", 0) : null;
        } catch (Throwable th) {
            prefs = null;
        }
        if (prefs == null) {
            return 0;
        }
        try {
            if (prefs.getBoolean(key, false)) {
                return 1;
            }
            return 0;
        } catch (Throwable th2) {
            return 0;
        }
    }

    /**
     * Works only when the application context is itself an Application. Repeated calls replace the
     * application, listener and initTask, but the thread, handler and lifecycle callback are built
     * once. Each registration runs only if its flag was clear, and it runs after the lock is
     * released.
     */
    public final void start(Application application, SwitchSignalListener listener) {
        try {
            Context appContext = application.getApplicationContext();
            if (!(appContext instanceof Application)) {
                return;
            }
            Application app = (Application) appContext;
            boolean startLifecycle = false;
            boolean startRecording = false;
            synchronized (this.lock) {
                this.application = app;
                this.listener = listener;
                this.initTask = listener == null ? null : new GroMoreInitTask(new StatsReporter(listener.controller), null);
                // Example: a stored 1 with 0 in memory gives 1, and a stored 0 never lowers a 1
                // already in memory.
                this.screenshotSignal = Math.max(this.screenshotSignal, readSignal(app, "screenshot"));
                this.recordingSignal = Math.max(this.recordingSignal, readSignal(app, "screen_record"));
                if (!this.captureListening) {
                    HandlerThread handlerThread = new HandlerThread("AdSwitchScreenBehaviorTracker");
                    this.trackerThread = handlerThread;
                    handlerThread.start();
                    this.screenHandler = new ScreenCaptureHandler(new Handler(this.trackerThread.getLooper()));
                    this.lifecycleCallback = new LifecycleCallback(1, this);
                    this.captureListening = true;
                }
                if (!this.lifecycleRegistered) {
                    this.lifecycleRegistered = true;
                    startLifecycle = true;
                }
                if (!this.recordingRegistered) {
                    this.recordingRegistered = true;
                    startRecording = true;
                }
            }
            if (startLifecycle) {
                registerLifecycle(app);
            }
            if (startRecording) {
                registerRecording(app);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * If start() left no callback, or registration throws, lifecycleRegistered is cleared so that
     * a later start() retries.
     */
    public final void registerLifecycle(Application application) {
        try {
            LifecycleCallback cb;
            synchronized (this.lock) {
                cb = this.lifecycleCallback;
            }
            if (cb == null) {
                synchronized (this.lock) {
                    this.lifecycleRegistered = false;
                }
            } else {
                application.registerActivityLifecycleCallbacks(cb);
            }
        } catch (Throwable th) {
            synchronized (this.lock) {
                this.lifecycleRegistered = false;
            }
        }
    }

    /**
     * Needs API 35+, the recording permission, a WindowManager and the tracker handler. A missing
     * piece clears recordingRegistered and returns, so start() can try again. If captureListening
     * is false once registration is done, the callback is removed at the end.
     */
    public final void registerRecording(final Application application) {
        int sdk;
        WindowManager wm;
        ScreenRecordingCallbackAdapter adapter;
        try {
            sdk = Build.VERSION.SDK_INT;
            if (sdk < 35 || application == null) {
                synchronized (this.lock) {
                    this.recordingRegistered = false;
                    return;
                }
            }
            boolean granted;
            try {
                granted = application.checkSelfPermission("android.permission.DETECT_SCREEN_RECORDING") == 0;
            } catch (Throwable th) {
                granted = false;
            }
            if (!granted) {
                synchronized (this.lock) {
                    this.recordingRegistered = false;
                    return;
                }
            }
            wm = (WindowManager) application.getSystemService("window");
            ScreenCaptureHandler handler;
            synchronized (this.lock) {
                handler = this.screenHandler;
            }
            if (wm == null || handler == null) {
                synchronized (this.lock) {
                    this.recordingRegistered = false;
                    return;
                }
            }
            // The same runnable serves both the immediate run below and the later state changes
            // delivered through the adapter.
            PendingTask runnable = new PendingTask(this, application, 4, false);
            adapter = new ScreenRecordingCallbackAdapter(runnable);
            // A result of 1 means the screen is already being recorded
            if (wm.addScreenRecordingCallback(handler, adapter) == 1) {
                runnable.run();
            }
            synchronized (this.lock) {
                if (this.captureListening) {
                    return;
                }
            }
        } catch (Throwable th) {
            synchronized (this.lock) {
                this.recordingRegistered = false;
                return;
            }
        }
        // Tracking is no longer active, so the callback is removed again
        if (sdk >= 35) {
            try {
                wm.removeScreenRecordingCallback(adapter);
            } catch (Throwable th) {
            }
        }
    }
}
