/*
 * Builds and adjusts notification channels. Two factory methods each return a new channel with a
 * fixed id, name and importance, and two helpers change an existing channel. These changes must be
 * made before the channel is registered with NotificationManager, because the system ignores most
 * edits made afterwards.
 */
package screenrecord;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Android 通知渠道创建辅助工具集合。
 */
public abstract class NotificationChannels {
    /** 为录屏通知创建渠道。 */
    public static NotificationChannel screenRecordChannel() {
        return new NotificationChannel(
                "screen_record",
                "游戏录屏",
                NotificationManager.IMPORTANCE_LOW
        );
    }

    /** 为下载通知创建渠道。 */
    public static NotificationChannel downloadChannel() {
        return new NotificationChannel(
                "111111",
                "channel_appdownloader",
                NotificationManager.IMPORTANCE_DEFAULT
        );
    }

    /** 关闭徽标显示。 */
    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /** 让当前渠道静音。 */
    public static void mute(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void HatIKgYkc() {
    }
}
