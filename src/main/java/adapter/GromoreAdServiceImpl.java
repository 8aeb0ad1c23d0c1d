/*
 * Adds no behavior: all four constructor arguments go unchanged to app.ads.bridge.AdTaskHandler,
 * so an instance acts exactly as that handler.
 */
package adapter;

/** The app's ad client (app.ads.bridge.AdTaskHandler), as the full-screen loader names it. */
public final class GromoreAdServiceImpl extends app.ads.bridge.AdTaskHandler {
    public GromoreAdServiceImpl(Object payload, Object target, int kind, boolean flag) {
        super(payload, target, kind, flag);
    }
}
