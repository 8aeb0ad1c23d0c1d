package AdSettings;

/** The app's ad client (app.ads.bridge.AdTaskHandler), as the reward loader names it. */
public final class AdTaskHandler extends app.ads.bridge.AdTaskHandler {
    public AdTaskHandler(Object payload, Object target, int kind, boolean flag) {
        super(payload, target, kind, flag);
    }
}
