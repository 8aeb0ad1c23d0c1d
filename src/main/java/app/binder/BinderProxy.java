/*
 * Exposes an IBinder held in the public remote field as a RemoteInterface.
 */
package app.binder;

import android.os.IBinder;

public final class BinderProxy implements RemoteInterface {
   public IBinder remote;

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }
}
