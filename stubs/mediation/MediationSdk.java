// Stand-in for the Pangle/GroMore ad SDK (not served here): its runtime. It starts when the app starts it, then
// reports ready; a load for a slot hands back a placeholder ad (a solid view with the word "Ad"); a load
// before the start fails. No network.
package mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MediationSdk {
  public static final MediationSdk INSTANCE = new MediationSdk();

  /** Error code of a load made before the SDK has started. */
  public static final int CODE_NOT_STARTED = 40001;

  private final Handler main = new Handler(Looper.getMainLooper());
  private final AdManager adManager = new AdManager(this);
  private volatile boolean started;
  private volatile Object config;

  private MediationSdk() {}

  public AdManager getAdManager() {
    return adManager;
  }

  public boolean isInitialized() {
    return started;
  }

  public Object getConfig() {
    return config;
  }

  /** Starts the SDK with [config]; [callback] hears the start on the main thread. */
  public void start(Context context, Object config, StartCallback callback) {
    this.config = config;
    started = true;
    main.post(() -> {
      if (callback != null) callback.onStartResult(true, 0, "");
    });
  }

  /** Ends the started state, as a new process would have it. */
  public void reset() {
    started = false;
    config = null;
  }

  void post(Runnable work) {
    main.post(work);
  }

  /** Hears whether a start worked, with the error code and message when it did not. */
  public interface StartCallback {
    void onStartResult(boolean success, int code, String message);
  }
}
