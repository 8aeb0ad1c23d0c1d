package app.shortcut;

import android.content.Intent;

/**
 * One launcher shortcut to publish: its id (published as "xkw_ads_" + id), labels, icon, the
 * activity it belongs to and the intent it opens. Filled field by field, then copied into the list
 * handed to the shortcut manager.
 */
public class ShortcutData {
  public String id;
  public String shortLabel;
  public String longLabel;
  public String disabledMessage;
  public int iconRes;
  public String activityName;
  public Intent intent;

  public ShortcutData() {}

  public ShortcutData(ShortcutData spec) {
    this.id = spec.id;
    this.shortLabel = spec.shortLabel;
    this.longLabel = spec.longLabel;
    this.disabledMessage = spec.disabledMessage;
    this.iconRes = spec.iconRes;
    this.activityName = spec.activityName;
    this.intent = spec.intent == null ? null : new Intent(spec.intent);
  }

  /** A label as stored: trimmed, or null when blank. */
  public static String toLabel(CharSequence text) {
    if (text == null) {
      return null;
    }
    String label = text.toString().trim();
    return label.isEmpty() ? null : label;
  }
}
