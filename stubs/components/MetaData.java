// Stand-in for the manifest model of the XXPermissions library (not served here), which the app's
// copied manifest parser (CommonUtils.parseManifest) fills in. Plain holders of the parsed values.
package components;

public class MetaData {
  public String name;
  public String value;
}
