/*
 * Maps an animation fraction to an eased fraction through ConstraintLayout's Easing curves, with
 * one static method per curve kind.
 */
package app.util.factory;

import androidx.constraintlayout.core.motion.utils.Easing;

/** The easing curves of a transition, one per interpolator kind. */
final class Transition {
    /**
     * No instances are made; every method is static.
     */
    private Transition() {}

    /**
     * Looks the curve up by name on every call; bounce passes a spline description string instead
     * of a named curve.
     */
    private static float ease(String name, float f) {
        return (float) Easing.getInterpolator(name).get(f);
    }

    static float standard(float f) {
        return ease("standard", f);
    }

    static float accelerate(float f) {
        return ease("accelerate", f);
    }

    static float decelerate(float f) {
        return ease("decelerate", f);
    }

    static float linear(float f) {
        return ease("linear", f);
    }

    static float anticipate(float f) {
        return ease("anticipate", f);
    }

    static float overshoot(float f) {
        return ease("overshoot", f);
    }

    static float bounce(float f) {
        return ease("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)", f);
    }
}
