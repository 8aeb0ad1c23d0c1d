// Stand-in for the manifest model of the XXPermissions library (not served here), which the app's
// copied manifest parser (CommonUtils.parseManifest) fills in. Plain holders of the parsed values.
package manifest;

import application.ApplicationInfo;
import components.ManifestEntry;
import components.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

public class ManifestInfo {
  public String packageName = "";
  public List<String> queries = new ArrayList<>();
  public ApplicationInfo application;
  public List<ManifestEntry> activities = new ArrayList<>();
  public List<ManifestEntry> services = new ArrayList<>();
  public List<ManifestEntry> receivers = new ArrayList<>();
  public List<PermissionInfo> permissions = new ArrayList<>();

  /** The uses-permission elements, as the request checks read them. */
  public List<PermissionInfo> getGroups() {
    return permissions;
  }
}
