/*
 * Packs several small callbacks into one class, where each interface method switches on the kind
 * fixed at construction. Every method sees the same kind, so one instance serves as a collection
 * factory for kinds 17 to 24, an interpolator for 4 to 9, or a window-insets listener taking the
 * activity path for 11. A kind a method does not match takes that method's default branch. The
 * retry predicate ignores kind, and schedule does nothing.
 */
package app.util.factory;

import common.ConnectionResult;

import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.cyteno.lib_base.base.BaseActivity;
import com.cyteno.lib_base.base.BaseFragment;
import com.fenrizo.ads.gromore.DelayedTask;
import com.fenrizo.ads.gromore.EventScheduler;

import io.reactivex.rxjava3.functions.BiPredicate;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import internal.ContentSource;
import internal.QueueFactory;

import network.HttpStatusException;

public class GenericDispatcher implements ConnectionResult, Interpolator, OnApplyWindowInsetsListener, BiPredicate, EventScheduler, ContentSource {
    public final int kind;

    @Override
    public Object create() {
        // Each call returns a fresh collection, and any kind outside 17 to 24 gets an ArrayDeque.
        switch (this.kind) {
            case 17: return new QueueFactory(true);
            case 18: return new LinkedHashMap();
            case 19: return new TreeMap();
            case 20: return new ConcurrentHashMap();
            case 21: return new ConcurrentSkipListMap();
            case 22: return new ArrayList();
            case 23: return new LinkedHashSet();
            case 24: return new TreeSet();
            default: return new ArrayDeque();
        }
    }

    /**
     * Accepts the task and delay and drops them, so nothing is run.
     */
    @Override // com.fenrizo.ads.gromore.EventScheduler
    public void schedule(DelayedTask delayedTask, long j) {
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        switch (this.kind) {
            case 4: return Transition.accelerate(f);
            case 5: return Transition.decelerate(f);
            case 6: return Transition.linear(f);
            case 7: return Transition.anticipate(f);
            case 8: return Transition.overshoot(f);
            case 9: return Transition.bounce(f);
            // Any kind outside 4 to 9 falls back to the standard curve.
            default: return Transition.standard(f);
        }
    }

    public GenericDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // Only kind 11 uses the activity helper; every other kind, including interpolator and
        // factory kinds, takes the fragment path.
        switch (this.kind) {
            case 11: return BaseActivity.applyNavigationBarInsets(v, windowInsets);
            default: return BaseFragment.applyNavigationBarInsets(v, windowInsets);
        }
    }

    @Override // io.reactivex.rxjava3.functions.BiPredicate
    public boolean test(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        Throwable th = (Throwable) obj2;
        // Retries only while the integer is 2 or less, and then only an HttpStatusException with a
        // 4xx code stops the retry, since any other throwable counts as code -1. For example, (1,
        // 404) gives false, (2, 503) true, (1, IOException) true, and (3, anything) false.
        if (num.intValue() > 2) {
            return false;
        }
        int code = th instanceof HttpStatusException ? ((HttpStatusException) th).code : -1;
        // 4xx client errors are not retried
        return code < 400 || code >= 500;
    }
}
