// Stand-in for the GroMore Kuaishou adapter (not served here): a type the copied banner adapter code
// names; its members are the ones that code calls and hold or return nothing of their own.
package ads.gromore;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public class BannerAdLoader {
    public LoadCallback loadCallback;
    public Context adContext;
    public Object adExtra;

    public void loadBanner(Context context, MediationAdSlotValueSet slotValues) {
    }

    public interface LoadCallback {
        void notifyAdFailed(int code, String message);

        void notifyAdSuccess(Object ad, Object extra);
    }
}
