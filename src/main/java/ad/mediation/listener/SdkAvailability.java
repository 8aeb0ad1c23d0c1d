/*
 * Holds a shared initializer and a probe that tries SDK initialization and then reads a registry
 * field, ignoring any failure from either step.
 */
package ad.mediation.listener;

import com.fenrizo.ads.gromore.AdSdkInitializer;

import app.ads.bridge.AdTaskHandler;
import app.shortcut.ShortcutRegistry;

import ads.init.GroMoreInitializer;

public abstract class SdkAvailability {
    public static final GroMoreInitializer cache;

    static {
        cache = new GroMoreInitializer(16);
    }

    public static boolean checkSdkPresent() {
        // Catching Throwable also covers linkage errors from absent classes, so the probe itself
        // never throws.
        try {
            AdSdkInitializer.init();
        } catch (Throwable th) {
        }
        try {
            // Reading the field makes sure the registry class is loaded
            final AdTaskHandler handler = ShortcutRegistry.handler;
            return false;
        } catch (Throwable th2) {
            return false;
        }
    }
}
