package TaskDispatchers;

import androidx.constraintlayout.core.motion.utils.Easing;

/** The easing curves of a transition, one per interpolator kind. */
final class Transition {
    private Transition() {}

    private static float ease(String name, float f) {
        return (float) Easing.getInterpolator(name).get(f);
    }

    static float aeAvuyw(float f) {
        return ease("standard", f);
    }

    static float YWFdoX(float f) {
        return ease("accelerate", f);
    }

    static float xKXKKUX(float f) {
        return ease("decelerate", f);
    }

    static float fFtQjZuB(float f) {
        return ease("linear", f);
    }

    static float QkXoUBN(float f) {
        return ease("anticipate", f);
    }

    static float xWnCtsvZX(float f) {
        return ease("overshoot", f);
    }

    static float xFvxLWcn(float f) {
        return ease("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)", f);
    }
}
