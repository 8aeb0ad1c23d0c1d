/*
 * Marker interface that adds nothing to IInterface; the binder proxy and stub both implement it.
 */
package app.binder;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
