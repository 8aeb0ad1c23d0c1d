package device;

/** The device ids an activation report may carry: an IMEI digest and the OAID. */
public class DeviceInfo {
    public final int source;
    public String imeiMd5;
    public String oaid;

    public DeviceInfo(int source) {
        this.source = source;
    }

    public DeviceInfo(DeviceInfo other) {
        this.source = other.source;
        this.imeiMd5 = other.imeiMd5;
        this.oaid = other.oaid;
    }
}
