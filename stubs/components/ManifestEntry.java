// Stand-in for the manifest model of the XXPermissions library (not served here), which the app's
// copied manifest parser (CommonUtils.parseManifest) fills in. Plain holders of the parsed values.
package components;

import java.util.ArrayList;

/** An activity, service or receiver (items: its intent filters, tags: its meta-data), or an intent filter. */
public class ManifestEntry {
  @SuppressWarnings("rawtypes")
  public ArrayList<Object> items;
  @SuppressWarnings("rawtypes")
  public ArrayList<Object> tags;
}
