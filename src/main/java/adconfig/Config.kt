/*
 * The fields are typed Any?, so readers must cast them. All three start null and are plain mutable
 * fields exposed to Java through JvmField.
 */
package adconfig

/**
 * Settings of the ad-complaint prompt: the SDK parameters it needs to open the feedback form, a
 * fallback that keeps the prompt off the app's own web, feedback and uninstall screens, and a
 * privacy variant of the dialog. Each is on when set.
 */
class Config {
    @JvmField
    var sdkParams: Any? = null

    @JvmField
    var fallbackConfig: Any? = null

    @JvmField
    var privacyConfig: Any? = null
}
