// Stand-in for the permission-request engine of the XXPermissions library (not served here), with the
// members the app's copied request code (app.permission.PermissionUtils) calls.
package orientation;

import android.app.Activity;
import android.view.Surface;
import java.util.HashMap;
import java.util.Map;

/** Keeps the screen orientation fixed while a request shows, so a rotation cannot drop the result. */
public final class OrientationLock {
  /** The orientation locked for each activity, by its hash code. */
  public static final Map<Integer, Integer> orientations = new HashMap<>();

  private OrientationLock() {}

  /** Whether the display is turned upside down or to the reverse landscape side. */
  public static boolean isReversed(Activity activity) {
    int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
    return rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270;
  }

  /** Gives the activity its free orientation back once its request has ended. */
  public static synchronized void unlock(Activity activity) {
    if (orientations.remove(activity.hashCode()) != null) {
      activity.setRequestedOrientation(-1);
    }
  }
}
