/*
 * Handles the two buttons of the uninstall shortcut screen. Action 0 asks the system to uninstall
 * this app, trying up to three routes in turn: the uninstall-package intent, then the delete
 * intent, then the app's detail settings page. Each route is tried only when the one before it
 * fails. Any other action finishes this activity and the activities below it that share its
 * affinity.
 */
package app.feedback.ui;

import app.ads.util.AdMediationHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity;

import app.kotlin.support.Results;
import app.kotlin.support.UnitValue;

public final class UninstallShortcutClickListener implements View.OnClickListener {
    public final int action;
    public final UninstallShortcutActivity activity;

    public UninstallShortcutClickListener(UninstallShortcutActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UninstallShortcutActivity uninstallShortcutActivity = this.activity;
        switch (this.action) {
            case 0:
                try {
                    Toast.makeText(uninstallShortcutActivity, "正在打开卸载页面", 0).show();
                    Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                    intent.setData(Uri.parse("package:" + uninstallShortcutActivity.getPackageName()));
                    intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                    uninstallShortcutActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.w(uninstallShortcutActivity.getTAG(), "ACTION_UNINSTALL_PACKAGE unavailable, fallback to ACTION_DELETE.", e);
                    Object obj;
                    try {
                        Intent intent2 = new Intent("android.intent.action.DELETE");
                        intent2.setData(Uri.parse("package:" + uninstallShortcutActivity.getPackageName()));
                        uninstallShortcutActivity.startActivity(intent2);
                        // The second attempt becomes a result value, unit on success or a wrapped
                        // failure otherwise, which exceptionOrNull then unpacks.
                        obj = UnitValue.INSTANCE;
                    } catch (Throwable th) {
                        obj = AdMediationHelper.wrapFailure(th);
                    }
                    Throwable failure = Results.exceptionOrNull(obj);
                    if (failure != null) {
                        Log.e(uninstallShortcutActivity.getTAG(), "No uninstall activity found.", failure);
                        uninstallShortcutActivity.openAppDetailSettings();
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    Log.e(uninstallShortcutActivity.getTAG(), "Request uninstall failed.", th2);
                    uninstallShortcutActivity.openAppDetailSettings();
                    return;
                }
            default:
                uninstallShortcutActivity.finishAffinity();
                return;
        }
    }
}
