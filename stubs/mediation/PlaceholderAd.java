// Stand-in for the Pangle/GroMore ad SDK (not served here): a loaded ad. Showing it puts a solid view with the word "Ad"
// into the given container, or over the given activity; the app's listener hears show (whenever the view goes
// on screen, whoever adds it), click and close (a tap on the view is a click, the close control closes it).
package mediation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlaceholderAd implements com.fenrizo.ads.gromore.ShowHolder {
  public final String slotId;
  private final MediationManager mediationManager = new MediationManager(this);
  private View view;
  private boolean destroyed;
  protected Listener listener;

  public PlaceholderAd(String slotId) {
    this.slotId = slotId;
  }

  /** Hears what happens to a shown ad. */
  public interface Listener {
    void onShow();

    void onClick();

    void onClose();

    /** A reward ad was watched to its close: the reward it grants. */
    default void onReward(String name, int amount) {}
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public MediationManager getMediationManager() {
    return mediationManager;
  }

  /** The price report of this impression: the slot and an eCPM of 0, as a placeholder earns nothing. */
  public EcpmInfo getShowEcpm() {
    return new EcpmInfo(slotId);
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  /** The ad's view, made on first use: a solid block with the word "Ad" and a close control. */
  public View getView(Context context) {
    if (view == null) {
      FrameLayout frame = new FrameLayout(context);
      frame.setBackgroundColor(Color.rgb(0x3D, 0x5A, 0xFE));
      frame.setTag("placeholder_ad");
      TextView word = new TextView(context);
      word.setText("Ad");
      word.setTextColor(Color.WHITE);
      word.setTextSize(32f);
      word.setGravity(Gravity.CENTER);
      frame.addView(word, new FrameLayout.LayoutParams(-1, -1));
      TextView close = new TextView(context);
      close.setText("\u5173\u95ed");
      close.setTextColor(Color.WHITE);
      close.setTag("placeholder_ad_close");
      close.setPadding(24, 24, 24, 24);
      frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
      frame.setOnClickListener(v -> {
        if (listener != null) listener.onClick();
      });
      close.setOnClickListener(v -> close());
      frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
          if (listener != null) listener.onShow();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {}
      });
      view = frame;
    }
    return view;
  }

  /** Shows the ad in [container]; false once destroyed. */
  public boolean showIn(ViewGroup container) {
    if (destroyed) return false;
    View adView = getView(container.getContext());
    if (adView.getParent() instanceof ViewGroup) ((ViewGroup) adView.getParent()).removeView(adView);
    container.addView(adView, new ViewGroup.LayoutParams(-1, -1));
    return true;
  }

  /** Shows the ad over the whole [activity]; false once destroyed. */
  public boolean showOver(Activity activity) {
    if (destroyed) return false;
    return showIn((ViewGroup) activity.getWindow().getDecorView());
  }

  /** Whether the ad is on screen now. */
  public boolean isShowing() {
    return view != null && view.getParent() != null;
  }

  /** Closes a shown ad: its view goes and the listener hears the close. */
  public void close() {
    if (view != null && view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
      if (listener != null) listener.onClose();
    }
  }

  void destroy() {
    destroyed = true;
    if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    view = null;
  }

  /** Releases an ad. */
  public static final class MediationManager {
    private final PlaceholderAd ad;

    MediationManager(PlaceholderAd ad) {
      this.ad = ad;
    }

    public void destroy() {
      ad.destroy();
    }
  }

  /** What an impression earned, as the revenue report reads it. */
  public static final class EcpmInfo implements com.fenrizo.ads.gromore.EcpmInfo {
    private final String slotId;

    EcpmInfo(String slotId) {
      this.slotId = slotId;
    }

    public String getRequestId() {
      return slotId + "-" + Integer.toHexString(System.identityHashCode(this));
    }

    public String getSlotId() {
      return slotId;
    }

    public String getEcpm() {
      return "0";
    }

    public String getSubChannel() {
      return "";
    }

    public String getSdkName() {
      return "placeholder";
    }

    public String getCustomSdkName() {
      return "";
    }

    public String getRitType() {
      return "";
    }

    public String getSegmentId() {
      return "";
    }

    public String getAbTestId() {
      return "";
    }

    public String getScenarioId() {
      return "";
    }

    public String getLevelTag() {
      return "";
    }

    public Integer getReqBiddingType() {
      return 0;
    }

    public java.util.Map<String, String> getCustomData() {
      return new java.util.HashMap<>();
    }
  }
}
