package app.oaid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hears the vendor's OpenID-change broadcast; the next read asks the provider again. */
public final class ChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        OpenIdManager.getInstance().cache = new app.util.ConnectionHelper(14);
    }
}
