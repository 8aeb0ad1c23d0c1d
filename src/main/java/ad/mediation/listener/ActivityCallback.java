/*
 * Receives, from the delegating listener, the end of an ad and the ad's status on its first show.
 */
package ad.mediation.listener;

import android.app.Activity;

public interface ActivityCallback {

    void onFinish(Activity activity);

    void onStateChanged(Activity activity, int errorCode, String adnName, boolean isLoaded);
}
