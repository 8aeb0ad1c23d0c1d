/*
 * Adds no state to device.DeviceInfo. One constructor takes a source number and the other takes
 * another DeviceInfo, and each only hands its argument to the matching superclass constructor.
 */
package ContextUtils;

import device.DeviceInfo;

/** The device ids of an activation report, as the activation tracker builds them. */
public final class ChainedContext extends DeviceInfo {
    public ChainedContext(int source) {
        super(source);
    }

    public ChainedContext(DeviceInfo other) {
        super(other);
    }
}
