// Stand-in for the runtime-permission type of the XXPermissions library (not served here): one
// Android permission that the system can grant at run time, with the members the app's copied
// request code (PermissionUtils) calls.
package runtime;

import android.app.Activity;
import components.PermissionInfo;
import manifest.ManifestInfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;

import permission.PermissionRequest;

public class RuntimePermission implements Parcelable, PermissionRequest {
  private final String name;
  private final int minSdk;
  private final String group;

  public RuntimePermission(String name, int minSdk, String group) {
    this.name = name;
    this.minSdk = minSdk;
    this.group = group;
  }

  public String permissionName() {
    return name;
  }

  @Override
  public String getPermissionName() {
    return name;
  }

  /** The lowest Android version that knows this permission; below it the permission counts as granted. */
  public int minSdkVersion() {
    return minSdk;
  }

  /** Permissions of one group are asked for in one system dialog. */
  public String permissionGroup() {
    return group;
  }

  public boolean isGranted(Context context, boolean unused) {
    return Build.VERSION.SDK_INT < minSdk
        || ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
  }

  /** Permissions that stand in for this one below its minSdkVersion: none. */
  public List<RuntimePermission> dependencies() {
    return Collections.emptyList();
  }

  /** The lowest targetSdkVersion an app needs to ask for this permission. */
  public int requiredTargetSdk(Activity activity) {
    return minSdk;
  }

  /** 1: asked through the system permission dialog, together with its group. */
  public int permissionChannel() {
    return 1;
  }

  /** How the request asks: 1 through the system dialog, any other value through a settings page. */
  public int requestType() {
    return permissionChannel();
  }

  /** The manifest's declaration of the permission with this name, or null when it is not declared. */
  public static PermissionInfo matchRequests(String name, List<PermissionInfo> declared) {
    for (PermissionInfo info : declared) {
      if (name.equals(info.name)) {
        return info;
      }
    }
    return null;
  }

  /** Checks the parsed manifest of a debuggable app: the permission must be declared there. */
  public void handleWithHost(Activity activity, List<RuntimePermission> requested, ManifestInfo manifest,
      List<PermissionInfo> declared, PermissionInfo declaration) {
    if (declaration == null) {
      throw new IllegalStateException("Please register \"" + name + "\" in the AndroidManifest.xml");
    }
  }

  /** The checks that need no parsed manifest: none are left for a runtime permission. */
  public void onNoHost(Activity activity, List<RuntimePermission> requested) {}

  @Override
  public boolean equals(Object other) {
    return other instanceof RuntimePermission && ((RuntimePermission) other).name.equals(name);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeInt(minSdk);
    dest.writeString(group);
  }

  public static final Creator<RuntimePermission> CREATOR = new Creator<RuntimePermission>() {
    @Override
    public RuntimePermission createFromParcel(Parcel in) {
      return new RuntimePermission(in.readString(), in.readInt(), in.readString());
    }

    @Override
    public RuntimePermission[] newArray(int size) {
      return new RuntimePermission[size];
    }
  };
}
