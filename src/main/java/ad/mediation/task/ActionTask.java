/*
 * Runnable that carries one of several deferred actions, chosen by an integer type, with two
 * untyped slots whose meaning depends on that type. Each case casts payload and extra to the types
 * it expects, so a mismatched pair fails with a ClassCastException only when the task runs. The
 * cases bind an activity and then release it, resume a coroutine with a failure, hand over an init
 * config, fill a view container, attach an activity handler, record a screenshot signal and, by
 * default, deliver a pending string result.
 */
package ad.mediation.task;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

import ads.adswitch.AdSwitchTracker;
import ads.gromore.GroMoreActivityHandler;
import com.fenrizo.ads.gromore.GroMoreInitTask;
import results.PendingResult;

public final class ActionTask implements Runnable {
    public final int type;
    public final Object payload;
    public Object extra;

    /**
     * kind selects the case in run; type 1 and any unlisted value reach the default branch, which
     * needs a PendingResult payload and a String extra.
     */
    public ActionTask(int kind, Object key, Object held) {
        this.type = kind;
        this.payload = key;
        this.extra = held;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ActivityBinder activityBinder = (ActivityBinder) this.payload;
                Activity activity = (Activity) this.extra;
                activityBinder.bind(activity);
                // Runs after bind, tagged with this class's name.
                TaskExecutor.releaseActivity(activity, ActionTask.class.getName());
                break;
            }
            case 2:
                // intercepted resumes through the continuation's dispatcher, and createFailure
                // wraps the payload so the suspended call throws it.
                kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted((kotlin.coroutines.Continuation<Object>) this.extra).resumeWith(kotlin.ResultKt.createFailure((Throwable) this.payload));
                break;
            case 3:
                ((InitConfigListener) this.payload).onConfigReady((MediationInitConfig) this.extra);
                break;
            case 4: {
                DelayedExecutor delayedExecutor = (DelayedExecutor) this.payload;
                // With no view or no container, nothing is done.
                if (delayedExecutor.view != null) {
                    ViewGroup viewGroup = (ViewGroup) this.extra;
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                        Context context = viewGroup.getContext();
                        if (context instanceof Activity) {
                            ViewGroup viewGroup2 = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
                            // A detached container in an activity is filled while briefly attached
                            // to the content root at zero alpha, then removed and made opaque
                            // again; an attached container, or one whose context is not an
                            // activity, is flushed in place.
                            if (viewGroup.getParent() == null) {
                                // Attach the container invisibly while it is filled, then detach it again
                                if (viewGroup2 != null) {
                                    viewGroup.setAlpha(0.0f);
                                    viewGroup2.addView(viewGroup);
                                }
                                delayedExecutor.flushView(viewGroup);
                                if (viewGroup2 != null) {
                                    viewGroup2.removeView(viewGroup);
                                    viewGroup.setAlpha(1.0f);
                                    return;
                                }
                                return;
                            }
                        }
                        delayedExecutor.flushView(viewGroup);
                        break;
                    }
                }
                break;
            }
            case 5:
                ((GroMoreActivityHandler) this.payload).onActivityAttached((Activity) this.extra);
                break;
            case 6: {
                AdSwitchTracker adSwitchTracker = (AdSwitchTracker) this.payload;
                Activity activity2 = (Activity) this.extra;
                // Any failure in this case is swallowed.
                try {
                    Context applicationContext = activity2 != null ? activity2.getApplicationContext() : null;
                    // Falls back to the tracker's stored application when the activity is null or
                    // has no application context.
                    if (applicationContext == null) {
                        synchronized (adSwitchTracker.lock) {
                            applicationContext = adSwitchTracker.application;
                        }
                    }
                    GroMoreInitTask groMoreInitTask;
                    synchronized (adSwitchTracker.lock) {
                        // A run that finds the flag already at 1 only sets the signal again and
                        // skips the report.
                        if (adSwitchTracker.screenshotSignal == 1) {
                            AdSwitchTracker.setSignal(applicationContext, 1, "screenshot");
                            break;
                        }
                        adSwitchTracker.screenshotSignal = 1;
                        groMoreInitTask = adSwitchTracker.initTask;
                    }
                    // Runs outside the lock, as does the report.
                    AdSwitchTracker.setSignal(applicationContext, 1, "screenshot");
                    if (groMoreInitTask != null) {
                        groMoreInitTask.reporter.report("screenshot");
                    }
                } catch (Throwable th2) {
                }
                break;
            }
            default: {
                PendingResult pendingResult = (PendingResult) this.payload;
                // A completed result is left untouched, so delivery happens once.
                if (!pendingResult.completed) {
                    PendingResult.deliver(pendingResult, (String) this.extra);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Fixes type 2, so run resumes the continuation with the given error as its failure.
     */
    public ActionTask(kotlin.coroutines.Continuation<?> continuation, Throwable error) {
        this.type = 2;
        this.extra = continuation;
        this.payload = error;
    }
}
