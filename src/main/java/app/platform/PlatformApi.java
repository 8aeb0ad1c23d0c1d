/*
 * Static wrappers, each forwarding one call to an Android or Java platform API. They cover canvas
 * clipping, autofill importance, job service binders, media seeking, configuration color mode,
 * bounded process waits, launch display choice and notification channel creation. No state is kept
 * between calls.
 */
package app.platform;

import android.app.ActivityOptions;
import android.app.NotificationChannel;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.core.app.JobIntentService;

import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.TimeUnit;

public abstract class PlatformApi {

    public static void clipOutArea(Canvas canvas, RectF rectf) {
        canvas.clipOutRect(rectf);
    }

    public static void markImportantForAutofill(TextInputLayout textinputlayout) {
        textinputlayout.setImportantForAutofill(1);
    }

    public static IBinder getServiceBinder(android.app.job.JobServiceEngine jobserviceengineimpl) {
        return jobserviceengineimpl.getBinder();
    }

    /**
     * The four seek helpers differ only in the mode constant passed to seekTo; the position is in
     * milliseconds.
     */
    public static void seekToNextSync(MediaPlayer mediaplayer, long i) {
        mediaplayer.seekTo(i, 1);
    }

    public static void seekToPreviousSync(MediaPlayer mediaplayer, long i) {
        mediaplayer.seekTo(i, 0);
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    public static void waitForProcessExit(Process process) throws InterruptedException {
        // Returns when the process ends or after 3000 ms, whichever comes first; the caller is not
        // told whether the process ended.
        process.waitFor(3000L, TimeUnit.MILLISECONDS);
    }

    public static void seekToClosest(MediaPlayer mediaplayer, long i) {
        mediaplayer.seekTo(i, 3);
    }

    public static void seekToClosestSync(MediaPlayer mediaplayer, long i) {
        mediaplayer.seekTo(i, 2);
    }

    public static void setLaunchDisplay(ActivityOptions activityoptions, int i) {
        activityoptions.setLaunchDisplayId(i);
    }

    public static NotificationChannel createInstallChannel(String s) {
        // The caller supplies the channel id, while the channel name and importance level are
        // fixed.
        return new NotificationChannel(s, "csj_install", 4);
    }

}
