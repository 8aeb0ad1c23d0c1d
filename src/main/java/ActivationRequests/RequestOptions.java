package ActivationRequests;

import device.DeviceInfo;

/** The device ids of an activation report, as the OAID callback builds them. */
public final class RequestOptions extends DeviceInfo {
    public RequestOptions(int source) {
        super(source);
    }

    public RequestOptions(DeviceInfo other) {
        super(other);
    }
}
