/*
 * Publishes a list of ShortcutData entries as Android dynamic launcher shortcuts, or takes them
 * all down when the boolean argument is false, and reports the outcome as a status object carrying
 * a code, a message and a list of ids. Every id is turned into a prefixed system id by toSystemId.
 * The ids published earlier are kept in a shared-preferences string set, and each call compares
 * that set with the requested ids to find shortcuts that must be removed and disabled. Platform,
 * count and rate-limit checks come first. Then every entry is validated and built, and only after
 * that are stale shortcuts removed and new ones added. The stored set is replaced only when the
 * final result reports ok.
 */
package app.shortcuts;

import app.ads.bridge.AdTaskHandler;

import app.util.ConnectionHelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.shortcut.ColorPickerDialog;
import app.shortcut.ShortcutData;

import ads.init.GroMoreInitializer;

public final class ShortcutPublisher {
    public static final ShortcutPublisher defaultInstance = new ShortcutPublisher(new ConnectionHelper(8), new GroMoreInitializer(7));

    public final ConnectionHelper shortcutMapper;
    public final GroMoreInitializer managedIdStore;
    public final Object lock = new Object();
    public List shortcuts = Collections.EMPTY_LIST;

    // Trims the id and adds the "xkw_ads_" prefix; a blank id gives null.
    public static String toSystemId(final String nativeAdvertisement) {
        String ioUtilities;
        String valueOf = null;
        // Null and all-whitespace ids both end up as a null result, and callers skip or reject
        // such entries.
        if (nativeAdvertisement == null) {
            ioUtilities = valueOf;
        } else {
            ioUtilities = nativeAdvertisement.trim();
            if (ioUtilities.isEmpty()) {
                ioUtilities = valueOf;
            }
        }
        if (ioUtilities == null) {
            return valueOf;
        }
        // Prefixing is idempotent: " promo " becomes "xkw_ads_promo", and "xkw_ads_promo" stays as
        // it is, so ids that are already stored compare equal to freshly normalized ones.
        if (ioUtilities.startsWith("xkw_ads_")) {
            valueOf = ioUtilities;
        } else {
            valueOf = "xkw_ads_" + ioUtilities;
        }
        return valueOf;
    }

    public ShortcutPublisher(final ConnectionHelper helper, final GroMoreInitializer initializer) {
        this.shortcutMapper = helper;
        this.managedIdStore = initializer;
    }

    /**
     * Status codes passed to result here are 1 for an unsupported platform, 2 when blocked by the
     * flag, 3 for an invalid entry, 4 when the launcher limit is exceeded, 5 when rate limited and
     * 6 for a system failure; success carries 0 or the number of published shortcuts.
     */
    public final ColorPickerDialog publishShortcuts(final Context context, final List list, final boolean b) {
        final Set systemIds;
        // Null entries and blank ids are dropped, and the set removes duplicates: ids "a", " a "
        // and "xkw_ads_a" all collapse to the single id "xkw_ads_a".
        if (list != null && !list.isEmpty()) {
            systemIds = new LinkedHashSet();
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                final ShortcutData shortcutData = (ShortcutData)iterator.next();
                if (shortcutData == null) {
                    continue;
                }
                final String systemId = toSystemId(shortcutData.id);
                if (systemId == null) {
                    continue;
                }
                systemIds.add(systemId);
            }
        } else {
            systemIds = Collections.EMPTY_SET;
        }
        final Context applicationContext = context.getApplicationContext();
        // Preferences are read through the application context when one exists, falling back to
        // the given context.
        final Context prefsContext = applicationContext == null ? context : applicationContext;
        Set cleanStrings;
        try {
            // Any failure while reading counts as having no stored ids, so no stale shortcut will
            // be found to remove.
            cleanStrings = GroMoreInitializer.cleanStrings(prefsContext.getSharedPreferences("com.fenrizo.ads.shortcuts", 0)
                    .getStringSet("managed_system_ids", Collections.EMPTY_SET));
        } catch (final Throwable t) {
            cleanStrings = Collections.EMPTY_SET;
        }
        Object o = this.shortcutMapper;
        if (!b) {
            // Ads are switched off: remove and disable every managed shortcut.
            final Set contain = new LinkedHashSet();
            if (cleanStrings != null) {
                contain.addAll(cleanStrings);
            }
            if (systemIds != null) {
                contain.addAll((Collection)systemIds);
            }
            // First non-blank disabled message of the given shortcuts, else the default text.
            String disabledText = null;
            if (list != null) {
                final Iterator iterator = list.iterator();
                // Each non-null entry overwrites disabledText, so the loop stops at the first
                // entry whose message is still non-blank after trimming.
                while (iterator.hasNext()) {
                    final ShortcutData shortcutData = (ShortcutData)iterator.next();
                    if (shortcutData == null) {
                        continue;
                    }
                    final String disabledMessage = shortcutData.disabledMessage;
                    if (disabledMessage != null) {
                        disabledText = disabledMessage.trim();
                        if (disabledText.isEmpty()) {
                            disabledText = null;
                        }
                    }
                    else {
                        disabledText = null;
                    }
                    if (disabledText != null) {
                        break;
                    }
                }
            }
            if (disabledText == null) {
                disabledText = "This shortcut is unavailable.";
            }
            ((ConnectionHelper)o).getClass();
            final ArrayList<String> arrayList = new ArrayList<String>((Collection<? extends String>)contain);
            // ShortcutManager only exists from API level 25, so older devices get code 1.
            if (Build.VERSION.SDK_INT < 25) {
                o = ColorPickerDialog.result(1, "dynamic shortcuts are unsupported", arrayList);
            }
            else {
                ShortcutManager shortcutManager;
                try {
                    // A failed lookup is handled the same way as a missing service.
                    final Object systemService = context.getSystemService("shortcut");
                    if (systemService instanceof ShortcutManager) {
                        shortcutManager = (ShortcutManager)systemService;
                    }
                    else {
                        shortcutManager = null;
                    }
                }
                catch (final Throwable t) {
                    shortcutManager = null;
                }
                if (shortcutManager == null) {
                    o = ColorPickerDialog.result(1, "dynamic shortcuts are unsupported", arrayList);
                }
                else {
                    try {
                        // With nothing to take down, the system calls are skipped, but the outcome
                        // still counts as success.
                        if (!arrayList.isEmpty()) {
                            shortcutManager.removeDynamicShortcuts((List)arrayList);
                            // Removing only drops dynamic shortcuts; disabling also affects pinned
                            // copies on the launcher, which then show disabledText when tapped.
                            shortcutManager.disableShortcuts((List)arrayList, (CharSequence)disabledText);
                        }
                        o = ColorPickerDialog.success(0, "shortcuts removed", arrayList);
                    }
                    catch (final Throwable error) {
                        // A blank or missing exception message falls back to a fixed text.
                        String trimmed;
                        if (error.getMessage() == null) {
                            trimmed = null;
                        }
                        else {
                            trimmed = error.getMessage().trim();
                            if (trimmed.isEmpty()) {
                                trimmed = null;
                            }
                        }
                        String message;
                        if (trimmed != null) {
                            message = trimmed;
                        }
                        else {
                            message = "shortcut removal failed";
                        }
                        o = ColorPickerDialog.result(6, message, arrayList);
                    }
                }
            }
            // The union is stored even when the system calls failed, so a later call still knows
            // to clean up these ids.
            GroMoreInitializer.saveManagedIds(context, contain);
            // This branch always returns code 2 listing the union, whatever the system calls above
            // reported.
            return ColorPickerDialog.result(2, "shortcuts are blocked by ad switch", new ArrayList<String>((Collection<? extends String>)contain));
        }
        // Each failed check below breaks out of this block with o set to its result, and control
        // goes straight to the save-and-return tail.
        publish: {
            if (Build.VERSION.SDK_INT < 25) {
                ((ConnectionHelper)o).getClass();
                o = ColorPickerDialog.result(1, "dynamic shortcuts are unsupported", ConnectionHelper.toArrayList((List)list));
                break publish;
            }
            ((ConnectionHelper)o).getClass();
            ShortcutManager manager;
            try {
                final Object systemService = context.getSystemService("shortcut");
                if (systemService instanceof ShortcutManager) {
                    manager = (ShortcutManager)systemService;
                }
                else {
                    manager = null;
                }
            }
            catch (final Throwable t) {
                manager = null;
            }
            if (manager == null) {
                o = ColorPickerDialog.result(1, "dynamic shortcuts are unsupported", ConnectionHelper.toArrayList((List)list));
                break publish;
            }
            List<ShortcutData> items;
            // A null list is treated as empty, which still lets stale shortcuts be removed further
            // down.
            if (list != null) {
                items = (List<ShortcutData>)list;
            }
            else {
                items = Collections.EMPTY_LIST;
            }
            // Null entries count toward the limit as well; with a limit of 4, five entries give
            // code 4 before anything is changed.
            if (items.size() > manager.getMaxShortcutCountPerActivity()) {
                o = ColorPickerDialog.result(4, "shortcut count exceeds launcher limit", ConnectionHelper.toArrayList((List)list));
                break publish;
            }
            // The rate limit is checked before any shortcut is built, so nothing is changed while
            // the manager is throttled.
            if (manager.isRateLimitingActive()) {
                o = ColorPickerDialog.result(5, "shortcut manager is rate limited", ConnectionHelper.toArrayList((List)list));
                break publish;
            }
            final ArrayList<ShortcutInfo> shortcutInfos = new ArrayList<ShortcutInfo>();
            // Entries are validated in order, and the first invalid one stops the whole batch.
            for (final ShortcutData shortcutData : items) {
                AdTaskHandler built;
                if (shortcutData == null) {
                    built = new AdTaskHandler(11, null, "shortcut == null");
                }
                else {
                    final String id = shortcutData.id;
                    final String systemId = toSystemId(id);
                    if (systemId == null) {
                        built = new AdTaskHandler(11, null, "shortcut id is empty");
                    }
                    else {
                        final String shortLabel = ConnectionHelper.trimToNull(shortcutData.shortLabel);
                        if (shortLabel == null) {
                            built = new AdTaskHandler(11, null, "shortcut shortLabel is empty");
                        }
                        else {
                            final Intent intent = shortcutData.intent;
                            Intent shortcutIntent;
                            if (intent != null) {
                                // The intent is copied so that the extras added below do not
                                // change the caller's intent.
                                shortcutIntent = new Intent(intent);
                            }
                            else {
                                shortcutIntent = null;
                            }
                            if (shortcutIntent == null) {
                                built = new AdTaskHandler(11, null, "shortcut intent is required: " + id);
                            }
                            else {
                                // ShortcutInfo.Builder rejects an intent without an action, so
                                // VIEW is set as the default.
                                if (shortcutIntent.getAction() == null) {
                                    shortcutIntent.setAction("android.intent.action.VIEW");
                                }
                                // Both the raw id and the prefixed system id travel with the
                                // launch intent.
                                shortcutIntent.putExtra("com.fenrizo.ads.extra.SHORTCUT_ID", id);
                                shortcutIntent.putExtra("com.fenrizo.ads.extra.SHORTCUT_SYSTEM_ID", systemId);
                                final ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, systemId).setShortLabel(shortLabel).setIntent(shortcutIntent);
                                final String longLabel = ConnectionHelper.trimToNull(shortcutData.longLabel);
                                if (longLabel != null) {
                                    builder.setLongLabel(longLabel);
                                }
                                final String disabledText = ConnectionHelper.trimToNull(shortcutData.disabledMessage);
                                if (disabledText != null) {
                                    ShortcutHelper.applyDisabledMessage(builder, disabledText);
                                }
                                final int iconResId = shortcutData.iconRes;
                                // Resource ids of zero or below mean no icon.
                                if (iconResId > 0) {
                                    builder.setIcon(Icon.createWithResource(context, iconResId));
                                }
                                // Given package p, ".Main" and "Main" both resolve to "p.Main",
                                // while "x.Main" is kept as it is.
                                final String activityName = ConnectionHelper.trimToNull(shortcutData.activityName);
                                String activityClassName;
                                if (activityName == null) {
                                    activityClassName = null;
                                }
                                else if (activityName.startsWith(".")) {
                                    activityClassName = context.getPackageName() + activityName;
                                }
                                else if (activityName.contains(".")) {
                                    activityClassName = activityName;
                                }
                                else {
                                    activityClassName = context.getPackageName() + "." + activityName;
                                }
                                if (activityClassName != null) {
                                    builder.setActivity(new ComponentName(context.getPackageName(), activityClassName));
                                }
                                final ShortcutInfo info = builder.build();
                                built = new AdTaskHandler(11, info, null);
                            }
                        }
                    }
                }
                // A non-null payload is the error text: the call returns code 3 before anything
                // has been removed or added.
                if (built.payload != null) {
                    o = ColorPickerDialog.result(3, (String)built.payload, ConnectionHelper.toArrayList((List)list));
                    break publish;
                }
                shortcutInfos.add((ShortcutInfo)built.target);
            }
            // Stored ids that are missing from the requested set are stale; for example, stored
            // {a, b} and requested {b, c} leave a to be removed and disabled.
            final Set stringSet = ConnectionHelper.toStringSet(items);
            final LinkedHashSet<String> set = new LinkedHashSet<String>();
            if (cleanStrings != null) {
                set.addAll((Collection<? extends String>)cleanStrings);
                set.removeAll((Collection<?>)stringSet);
            }
            try {
                if (!set.isEmpty()) {
                    manager.removeDynamicShortcuts((List)new ArrayList<String>((Collection<? extends String>)set));
                    manager.disableShortcuts((List)new ArrayList<Object>(set));
                }
                // An empty request is still a success once the stale shortcuts are gone.
                if (shortcutInfos.isEmpty()) {
                    o = ColorPickerDialog.success(0, "shortcuts cleared", Collections.emptyList());
                }
                else if (!manager.addDynamicShortcuts((List)shortcutInfos)) {
                    o = ColorPickerDialog.result(6, "shortcut manager rejected shortcuts", ConnectionHelper.toArrayList((List)list));
                }
                else {
                    if (stringSet != null && !stringSet.isEmpty()) {
                        try {
                            // This re-enables ids that an earlier switch-off call disabled; a
                            // failure here is ignored, so the publish still counts as a success.
                            manager.enableShortcuts((List)new ArrayList<String>((Collection<? extends String>)stringSet));
                        }
                        catch (final Throwable t) {}
                    }
                    o = ColorPickerDialog.success(shortcutInfos.size(), "shortcuts published", new ArrayList<String>((Collection<? extends String>)stringSet));
                }
            }
            catch (final Throwable error) {
                String message;
                String trimmed;
                if (error.getMessage() == null) {
                    trimmed = null;
                }
                else {
                    trimmed = error.getMessage().trim();
                    if (trimmed.isEmpty()) {
                        trimmed = null;
                    }
                }
                if (trimmed != null) {
                    message = trimmed;
                }
                else {
                    message = "shortcut publish failed";
                }
                o = ColorPickerDialog.result(6, message, ConnectionHelper.toArrayList((List)list));
            }
        }
        // Only an ok result replaces the stored set with the requested ids; after a failure the
        // old set stays, so its shortcuts are still found as stale next time.
        if (((ColorPickerDialog)o).ok) {
            GroMoreInitializer.saveManagedIds(context, systemIds);
        }
        return (ColorPickerDialog)o;
    }
}
