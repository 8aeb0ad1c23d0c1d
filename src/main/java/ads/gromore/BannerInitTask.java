/*
 * Runnable that loads a banner with the application context and the slot values it was given, then
 * records its own class name with InitRecorder. The record is written only after loadBanner
 * returns, so a throwing load skips it, and a null context fails at once.
 */
package ads.gromore;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public final class BannerInitTask implements Runnable {
    public final BannerAdLoader loader;
    public final Context appContext;
    public final MediationAdSlotValueSet slotValues;

    public BannerInitTask(BannerAdLoader loader, Context appContext, MediationAdSlotValueSet slotValues) {
        this.loader = loader;
        this.appContext = appContext;
        this.slotValues = slotValues;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context ctx = this.appContext;
        Context context = ctx.getApplicationContext();
        this.loader.loadBanner(context, this.slotValues);
        String name = BannerInitTask.class.getName();
        InitRecorder.record(ctx.getApplicationContext(), name);
    }
}
