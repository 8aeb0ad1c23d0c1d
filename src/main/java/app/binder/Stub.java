/*
 * Abstract binder base that is also a RemoteInterface and declares a VERSION constant of zero.
 */
package app.binder;

import android.os.Binder;

public abstract class Stub extends Binder implements RemoteInterface {
   public static final int VERSION = 0;
}
