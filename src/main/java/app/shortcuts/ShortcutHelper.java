/*
 * Static helper that sets the disabled message on a ShortcutInfo builder.
 */
package app.shortcuts;

import android.content.pm.ShortcutInfo;

public abstract class ShortcutHelper {
    public static void applyDisabledMessage(final ShortcutInfo.Builder builder, final String disabledMessage) {
        builder.setDisabledMessage(disabledMessage);
    }
}
