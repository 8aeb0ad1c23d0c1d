/*
 * A mutable holder whose one public field starts null until a caller sets it.
 */
package app.ads.gromore;

/** The traffic channel handed to the ad SDK's configuration. */
public final class ChannelTag {
    public String channel;
}
