/*
 * Judges whether the battery is full while plugged in and sends a chargingFull signal to the
 * listener each time that state changes. start() creates one handler thread and registers a
 * receiver on it for battery, power-connected and power-disconnected broadcasts. readChargeState
 * turns a broadcast, or the sticky battery broadcast, into a full or not-full result.
 * onChargeEvent sets the state to 1 only after the window has passed, and reset() cancels the
 * timer and sets the state back to 0. Shared fields are read and written under lock.
 */
package ads.adswitch;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import charging.ChargingResult;
import com.fenrizo.ads.gromore.SwitchSignalListener;
import task.dispatch.DispatchRunnable;
import home.actions.ModuleStateReceiver;
import tasks.AdLoadListener;

public final class BatteryChargeTracker {
    public static final BatteryChargeTracker instance = new BatteryChargeTracker();
    public final Object lock = new Object();
    /**
     * Used only for the sticky query in readChargeState: registering a null receiver returns the
     * last battery broadcast without subscribing.
     */
    public final IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
    /**
     * A single instance is posted and removed, so removeCallbacks cancels whichever check is
     * pending.
     */
    public final DispatchRunnable timeoutTask = new DispatchRunnable(19, this);
    public SwitchSignalListener listener;
    public Context context;
    public boolean initialized;
    /**
     * Time of the first event since the last reset; later events do not move it, so the window
     * counts from that first event.
     */
    public long lastEventTime;
    public int chargingState;
    public HandlerThread thread;
    public Handler handler;
    public ModuleStateReceiver receiver;
    public boolean receiverRegistered;

    /**
     * If the state was 1 it is set to 0, which notifies the listener once; when the state is
     * already 0, only the timer and window are cleared.
     */
    public final void reset() {
        try {
            boolean changed = false;
            Handler h;
            synchronized (this.lock) {
                this.initialized = false;
                this.lastEventTime = 0L;
                if (this.chargingState == 1) {
                    changed = true;
                }
                h = this.handler;
            }
            if (h != null) {
                h.removeCallbacks(this.timeoutTask);
            }
            if (changed) {
                setCharging(0);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Any value other than 1 means not full. A repeated value returns early, so the sequence 1, 1,
     * 0 notifies twice. The listener is read under the lock and called outside it.
     */
    public final void setCharging(int state) {
        boolean newCharging = state == 1;
        try {
            SwitchSignalListener l;
            synchronized (this.lock) {
                if (this.chargingState == (newCharging ? 1 : 0)) {
                    return;
                }
                this.chargingState = newCharging ? 1 : 0;
                l = this.listener;
            }
            if (l != null) {
                l.controller.onSignal("chargingFull");
            }
        } catch (Throwable th) {
        }
    }

    /**
     * A repeat call only swaps the context and listener and posts a fresh event. The first call
     * also builds the thread, handler and receiver, and sets receiverRegistered before registering
     * outside the lock.
     */
    public final void start(Application application, SwitchSignalListener callback) {
        try {
            Context appContext = application.getApplicationContext();
            if (appContext == null) {
                return;
            }
            synchronized (this.lock) {
                this.context = appContext;
                this.listener = callback;
                if (this.receiverRegistered) {
                    postEvent(null);
                    return;
                }
                HandlerThread handlerThread = new HandlerThread("AdSwitchChargingFullTracker");
                this.thread = handlerThread;
                handlerThread.start();
                this.handler = new Handler(this.thread.getLooper());
                this.receiver = new ModuleStateReceiver(1, this);
                this.receiverRegistered = true;
            }
            registerReceiver(appContext);
            postEvent(null);
        } catch (Throwable th) {
        }
    }

    public final void registerReceiver(Context context) {
        ModuleStateReceiver capturedReceiver;
        Handler listenerHandler;
        try {
            synchronized (this.lock) {
                capturedReceiver = this.receiver;
                listenerHandler = this.handler;
            }
            if (capturedReceiver == null) {
                return;
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.BATTERY_CHANGED");
            filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
            filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
            // Passing the handler makes onReceive run on the tracker thread rather than the main
            // thread.
            context.registerReceiver(capturedReceiver, filter, null, listenerHandler);
        } catch (Throwable th) {
        }
    }

    /**
     * Before start() there is no handler, so the event is dropped.
     */
    public final void postEvent(Intent intent) {
        Handler snapshot;
        try {
            synchronized (this.lock) {
                snapshot = this.handler;
            }
            if (snapshot == null) {
                return;
            }
            AdLoadListener safeRun = new AdLoadListener(5, this, intent);
            snapshot.post(safeRun);
        } catch (Throwable th) {
        }
    }

    // Reports the full state once 600000 ms have passed since the first event, otherwise schedules the check
    public final void onChargeEvent(long timestampMs) {
        Handler handler;
        long delay;
        try {
            boolean shouldReset = false;
            synchronized (this.lock) {
                if (!this.initialized) {
                    this.initialized = true;
                    this.lastEventTime = timestampMs;
                }
                // Example: first event at 1000 ms; an event at 301000 ms is 300000 ms in, so the
                // check is rescheduled 300000 ms ahead, and an event at 601000 ms reaches the
                // limit and sets state 1.
                if (timestampMs - this.lastEventTime >= 600000L) {
                    shouldReset = true;
                }
                handler = this.handler;
            }
            if (shouldReset) {
                setCharging(1);
            } else if (handler != null) {
                // Removing before posting keeps at most one check pending.
                handler.removeCallbacks(this.timeoutTask);
                synchronized (this.lock) {
                    delay = Math.max(0L, 600000L - (timestampMs - this.lastEventTime));
                }
                handler.postDelayed(this.timeoutTask, delay);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Returns null when no battery data can be read or on any exception, so callers must handle
     * null as well as true and false. A power-connected broadcast, like any other action, is
     * replaced by the sticky battery broadcast.
     */
    public final ChargingResult readChargeState(Context context, Intent intent) {
        try {
            String action = intent != null ? intent.getAction() : null;
            if ("android.intent.action.ACTION_POWER_DISCONNECTED".equals(action)) {
                return new ChargingResult(false);
            }
            if (!"android.intent.action.BATTERY_CHANGED".equals(action)) {
                intent = null;
            }
            // Fall back to the sticky battery broadcast
            if (intent == null && context != null) {
                intent = context.registerReceiver(null, this.batteryFilter);
            }
            if (intent != null) {
                // Example: level 100, scale 100, plugged 1 and status 5 give full; a scale of 0 or
                // missing makes level 100 the mark.
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                int status = intent.getIntExtra("status", -1);
                // Plugged in, charging or full (status 2 or 5), and the level has reached the scale
                boolean full = intent.getIntExtra("plugged", 0) != 0
                        && (status == 2 || status == 5)
                        && level >= 0
                        && (scale <= 0 ? level >= 100 : level >= scale);
                return new ChargingResult(full);
            }
        } catch (Throwable th) {
        }
        return null;
    }
}
