// Stand-in for the Pangle/GroMore ad SDK (not served here): the loader contract of its full-screen
// video ads, which the app's FullScreenAdLoader fills.
package mediation;

import android.app.Activity;

import reward.RewardCallback;

public interface FullScreenLoadCallback {
  void loadFullScreenAd(Activity activity, String adToken, RewardCallback listener);
}
