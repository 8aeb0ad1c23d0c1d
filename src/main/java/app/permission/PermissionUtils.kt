/*
 * Turns a single permission request into runtime permission requests on the hosting
 * FragmentActivity and reports a boolean result through a callback. requestPermissions maps each
 * requested type to the manifest permissions it needs and throws if any is undeclared. It answers
 * at once when everything is granted, and shows a settings dialog when a refusal is on record or
 * there is nothing to request at runtime. Otherwise it validates permission classes in debuggable
 * builds, adds dependencies on older systems, groups pending permissions, pins screen orientation
 * and hands the first group to RequestSession with a NextGroupCallback for the rest. A per-type
 * flag in KvStore under storageKey carries "refused before" across calls: it is cleared on full
 * grant and set when the dialog path is taken.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.AssetManager
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.manifest.util.CommonUtils
import app.popup.MessageDialogPopup
import app.ui.fragment.DialogConfig
import callback.NextGroupCallback
import com.cytatro.eysfz.R
import common.LogSwitch
import core.PermissionCore
import description.PermissionDescription
import dispatch.PermissionDispatcher
import host.FragmentHost
import logging.Logger
import manifest.ManifestInfo
import orientation.OrientationLock
import request.RequestSession
import runtime.RuntimePermission
import storage.KvStore
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import org.xmlpull.v1.XmlPullParserException

object PermissionUtils {

    /**
     * Request a single permission.
     * @param context Context
     * @param permission Permission related information
     * @param resultCallback Callback of permission results
     */
    @JvmStatic
    fun requestPermissions(context: Context, permission: SinglePermissionRequest, resultCallback: (Boolean) -> Unit) {
        // The request carries a one-element permission list plus the title, content and button
        // texts that showPermissionDialog later displays.
        val request = PermissionRequest(permission.type, listOf(permission.permission), permission.settingsTitle, permission.settingsContent, permission.cancelText, permission.settingsText)

        // Walk the ContextWrapper chain to find the hosting FragmentActivity
        var current: Context? = context
        // Stops at the first FragmentActivity; a wrapper chain that ends in a non-wrapper Context
        // leaves current as something else, so the safe cast below yields null.
        while (current is ContextWrapper && current !is FragmentActivity) {
            current = (current as ContextWrapper).baseContext
        }
        val activity = current as? FragmentActivity
        // A missing, finishing or destroyed activity reports false without any request or dialog.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            resultCallback(false)
            return
        }

        // Manifest permissions each requested permission type needs, by PermissionType ordinal
        val requiredManifestPermissions = ArrayList<String>()
        for (type in request.permissions) {
            // Maps the type's ordinal to the permissions that must be declared in the manifest.
            // For example, ordinal 4 on an API 33 device gives the three READ_MEDIA permissions.
            val typePermissions: List<String> = when (type.ordinal) {
                4 -> {
                    val permissions = (if (activity.applicationInfo.targetSdkVersion >= 33 || Build.VERSION.SDK_INT >= 33) {
                        listOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO")
                    } else {
                        listOf("android.permission.READ_EXTERNAL_STORAGE")
                    }).toMutableList()
                    // READ_EXTERNAL_STORAGE is also required when the APK can still run below API
                    // 33. For example, targetSdk 34 with minSdk 24 gives the three media
                    // permissions plus READ_EXTERNAL_STORAGE, and distinct removes any repeat.
                    if ((activity.applicationInfo.targetSdkVersion >= 33 || Build.VERSION.SDK_INT >= 33) && activity.applicationInfo.minSdkVersion < 33) {
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE")
                    }
                    permissions.distinct()
                }
                6 -> {
                    val permissions = arrayListOf("android.permission.MANAGE_EXTERNAL_STORAGE")
                    // MANAGE_EXTERNAL_STORAGE is always required; with minSdk below 30 the legacy
                    // read and write permissions must be declared too.
                    if (activity.applicationInfo.minSdkVersion < 30) {
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE")
                        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                    permissions.distinct()
                }
                // The single-media types follow the same rule as ordinal 4, but for one media
                // permission each; see getPermissionsForMedia.
                7 -> getPermissionsForMedia(activity, "android.permission.READ_MEDIA_IMAGES")
                8 -> getPermissionsForMedia(activity, "android.permission.READ_MEDIA_VIDEO")
                9 -> getPermissionsForMedia(activity, "android.permission.READ_MEDIA_AUDIO")
                // When neither the target nor the device is at 33 or above, the empty list adds
                // nothing to the declaration check.
                10 -> if (activity.applicationInfo.targetSdkVersion >= 33 || Build.VERSION.SDK_INT >= 33) listOf("android.permission.POST_NOTIFICATIONS") else emptyList()
                11 -> listOf("android.permission.SYSTEM_ALERT_WINDOW")
                12 -> listOf("android.permission.WRITE_SETTINGS")
                // REQUEST_INSTALL_PACKAGES is only checked on API 26 and above.
                13 -> if (Build.VERSION.SDK_INT >= 26) listOf("android.permission.REQUEST_INSTALL_PACKAGES") else emptyList()
                14 -> listOf("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                else -> when (type.ordinal) {
                    // The inner when handles the ordinals the outer one leaves out. Ordinals 0 to
                    // 3 each need one permission.
                    0 -> listOf("android.permission.CAMERA")
                    1 -> listOf("android.permission.RECORD_AUDIO")
                    2 -> listOf("android.permission.ACCESS_FINE_LOCATION")
                    3 -> listOf("android.permission.ACCESS_COARSE_LOCATION")
                    4 -> if (activity.applicationInfo.targetSdkVersion >= 33 || Build.VERSION.SDK_INT >= 33) {
                        listOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO")
                    } else {
                        listOf("android.permission.READ_EXTERNAL_STORAGE")
                    }
                    // Legacy write access is only required on devices below API 29 when the target
                    // is below 33. For example, an API 28 device with target 30 needs
                    // WRITE_EXTERNAL_STORAGE.
                    5 -> if (activity.applicationInfo.targetSdkVersion >= 33 || Build.VERSION.SDK_INT >= 29) emptyList() else listOf("android.permission.WRITE_EXTERNAL_STORAGE")
                    6 -> {
                        val sdkInt = Build.VERSION.SDK_INT
                        if (sdkInt >= 30) {
                            emptyList()
                        } else {
                            val readPermissions = if (!targetsAndroid13OrLater(activity) && sdkInt < 33) {
                                listOf("android.permission.READ_EXTERNAL_STORAGE")
                            } else {
                                listOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO")
                            }
                            // For example, an API 28 device with target 30 yields
                            // READ_EXTERNAL_STORAGE plus WRITE_EXTERNAL_STORAGE; from API 29
                            // upward only the read list remains.
                            val writePermissions = if (!targetsAndroid13OrLater(activity) && sdkInt < 29) listOf("android.permission.WRITE_EXTERNAL_STORAGE") else emptyList()
                            readPermissions + writePermissions
                        }
                    }
                    7 -> if (activity.applicationInfo.targetSdkVersion >= 33 || Build.VERSION.SDK_INT >= 33) listOf("android.permission.READ_MEDIA_IMAGES") else listOf("android.permission.READ_EXTERNAL_STORAGE")
                    8 -> if (activity.applicationInfo.targetSdkVersion >= 33 || Build.VERSION.SDK_INT >= 33) listOf("android.permission.READ_MEDIA_VIDEO") else listOf("android.permission.READ_EXTERNAL_STORAGE")
                    9 -> if (activity.applicationInfo.targetSdkVersion >= 33 || Build.VERSION.SDK_INT >= 33) listOf("android.permission.READ_MEDIA_AUDIO") else listOf("android.permission.READ_EXTERNAL_STORAGE")
                    10 -> if (activity.applicationInfo.targetSdkVersion >= 33 || Build.VERSION.SDK_INT >= 33) listOf("android.permission.POST_NOTIFICATIONS") else emptyList()
                    11 -> listOf("android.permission.SYSTEM_ALERT_WINDOW")
                    12 -> listOf("android.permission.WRITE_SETTINGS")
                    13 -> if (Build.VERSION.SDK_INT >= 26) listOf("android.permission.REQUEST_INSTALL_PACKAGES") else emptyList()
                    14 -> listOf("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                    // Ordinals 15 to 17 cover contacts and phone state; any ordinal past 17
                    // throws.
                    15 -> listOf("android.permission.READ_CONTACTS")
                    16 -> listOf("android.permission.WRITE_CONTACTS")
                    17 -> listOf("android.permission.READ_PHONE_STATE")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Lists from several types may overlap; they are deduplicated before the check.
            requiredManifestPermissions.addAll(typePermissions)
        }

        // Every required permission must be declared in the manifest
        val distinctManifestPermissions = requiredManifestPermissions.distinct()
        if (distinctManifestPermissions.isNotEmpty()) {
            // A failed package lookup is logged and replaced by an empty PackageInfo. Its null
            // requestedPermissions makes every required permission count as missing, so the check
            // below throws.
            val packageInfo = runCatching {
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.packageManager.getPackageInfo(activity.packageName, PackageFlags.forPermissions())
                } else {
                    activity.packageManager.getPackageInfo(activity.packageName, 4096)
                }
            }.getOrElse { e ->
                if (LogSwitch.enabled) {
                    Logger.tag("PermissionUtils").error(e, "\u8bfb\u53d6 Manifest \u6743\u9650\u58f0\u660e\u5931\u8d25")
                }
                PackageInfo()
            }
            val declaredPermissions = packageInfo.requestedPermissions?.toSet() ?: emptySet()
            val missingPermissions = distinctManifestPermissions.filter { !declaredPermissions.contains(it) }
            // Undeclared permissions throw IllegalStateException after optional logging, and the
            // result callback is never invoked.
            if (missingPermissions.isNotEmpty()) {
                val message = "Manifest \u7f3a\u5c11\u6743\u9650\u58f0\u660e\uff1a" + missingPermissions.joinToString() +
                    "\u3002\u8bf7\u5728 AndroidManifest.xml \u4e2d\u6dfb\u52a0\u5bf9\u5e94 <uses-permission> \u540e\u518d\u8c03\u7528 " +
                    request.type.name + " \u6743\u9650\u7533\u8bf7\u3002"
                if (LogSwitch.enabled) {
                    Logger.tag("PermissionUtils").error(null, message)
                }
                throw IllegalStateException(message)
            }
        }

        // The runtime permissions of all requested types, deduplicated with equals. An empty list
        // means no type has anything to ask the system for.
        val permissionList = request.permissions.flatMap { it.requiredFor(activity) }.distinct()

        // When every type is granted, the refusal flag is removed so that a later refusal starts
        // fresh, then true is reported.
        if (request.permissions.all { it.isGranted(activity) }) {
            KvStore.mmkv?.removeValueForKey(request.type.storageKey)
            resultCallback(true)
            return
        }

        // Refused for good: refused before (the stored flag), and the system would show no
        // rationale for any of the type's runtime permissions.
        val refusedBefore = KvStore.mmkv?.decodeBool(request.type.storageKey, false) == true
        // A type counts as refused for good when it is ungranted, the flag is set, it has runtime
        // permissions and none of them would show a rationale. For example, flag true with CAMERA
        // ungranted and no rationale counts; if the rationale would show, the type is skipped
        // here.
        val permanentDeniedPermissions = request.permissions.filter {
            !it.isGranted(activity) && refusedBefore && it.requiredFor(activity).isNotEmpty() &&
                it.requiredFor(activity).none { p -> activity.shouldShowRequestPermissionRationale(p.permissionName()) }
        }
        if (permanentDeniedPermissions.isNotEmpty()) {
            // The flag is written again and the dialog lists only the permanently refused types.
            KvStore.put(request.type.storageKey, true)
            showPermissionDialog(activity, request, permanentDeniedPermissions, resultCallback)
            return
        }

        // The flag is set, but at least one permission would still show a rationale. The dialog
        // then lists every ungranted type rather than asking the system.
        if (KvStore.mmkv!!.decodeBool(request.type.storageKey, false)) {
            showPermissionDialog(activity, request, request.permissions.filterNot { it.isGranted(activity) }, resultCallback)
            return
        }

        // With nothing to request at runtime, the only route left is the settings dialog, so the
        // flag is set first.
        if (permissionList.isEmpty()) {
            KvStore.put(request.type.storageKey, true)
            showPermissionDialog(activity, request, emptyList(), resultCallback)
            return
        }

        // permissionList is already distinct, so the remove-then-add loop reproduces it in the
        // same order.
        val permissionsList = mutableListOf<RuntimePermission>()
        permissionList.forEach {
            // 确保每种权限只保留最新的请求，避免重复
            permissionsList -= it  // 移除之前相同的权限
            permissionsList += it  // 添加最新的权限
        }

        // resultHandler is the single completion point shared by the dispatcher path and the
        // session path, and it wraps the caller's callback.
        val resultHandler = PermissionResultHandler(request, resultCallback, activity)
        PermissionDispatcher(5)
        val description = PermissionDescription(4)
        // requestList is a mutable copy: dependency insertion below grows it, and validation reads
        // it.
        val requestList = ArrayList(permissionsList)

        // activity is itself an Activity, so this walk stops on its first test and hostActivity
        // refers to the same object.
        var hostContext: Context? = activity
        while (hostContext != null && hostContext !is Activity) {
            hostContext = (hostContext as? ContextWrapper)?.baseContext
        }
        val hostActivity = hostContext as Activity?

        if (PermissionCore.debugMode == null) {
            // debuggability is read from FLAG_DEBUGGABLE once and cached in PermissionCore; the
            // validation block that follows runs only when it is true.
            PermissionCore.debugMode = (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }
        if (PermissionCore.debugMode == true) {
            if (hostActivity == null) {
                throw IllegalArgumentException("The instance of the context must be an activity object")
            }

            if (hostActivity.isFinishing) {
                throw IllegalStateException("The activity has been finishing, please manually determine the status of the activity")
            } else if (hostActivity.isDestroyed) {
                throw IllegalStateException("The activity has been destroyed, please manually determine the status of the activity")
            }

            // Find the asset cookie of the installed APK so that its manifest can be parsed
            val sourceDir = activity.applicationInfo.sourceDir
            val assets = activity.assets
            // On target 28+ and device API 28 or 29, findCookieForPath is reached through
            // reflective getDeclaredMethod. When that yields nothing, addAssetPath on the APK path
            // supplies the cookie. Any reflection failure gives 0, which skips manifest parsing.
            val cookie: Int = try {
                var foundCookie: Int? = null
                if (activity.applicationInfo.targetSdkVersion >= 28) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28 && sdkInt < 30) {
                        val getDeclaredMethod = Class::class.java.getDeclaredMethod("getDeclaredMethod", String::class.java, arrayOf<Class<*>>().javaClass)
                        getDeclaredMethod.isAccessible = true
                        val findCookieForPath = getDeclaredMethod.invoke(AssetManager::class.java, "findCookieForPath", arrayOf<Class<*>>(String::class.java)) as Method?
                        if (findCookieForPath != null) {
                            findCookieForPath.isAccessible = true
                            foundCookie = findCookieForPath.invoke(activity.assets, sourceDir) as Int?
                        }
                    }
                }
                foundCookie ?: (assets.javaClass.getDeclaredMethod("addAssetPath", String::class.java).invoke(assets, sourceDir) as Int? ?: 0)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                0
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                0
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
                0
            }

            // The parsed manifest is kept only when CommonUtils.isSameStringReversed accepts the
            // two package names. Read or parse errors give null, and the manifest checks inside
            // the loop are skipped.
            val host: ManifestInfo? = if (cookie != 0) {
                try {
                    CommonUtils.getManifest(activity, cookie).takeIf { CommonUtils.isSameStringReversed(activity.packageName, it.packageName) }
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                } catch (e: XmlPullParserException) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }

            if (requestList.isEmpty()) throw IllegalArgumentException("The requested permission cannot be empty")

            // Each permission class must expose a static Parcelable.Creator with exactly one type
            // argument that is a subtype of that class. For example, Creator<CameraPermission> on
            // CameraPermission passes, while Creator<String> throws.
            requestList.forEach { permission ->
                val permissionClass = permission::class.java
                val permissionName = permissionClass.name

                val creatorField: Field = try {
                    permission::class.java.getDeclaredField("CREATOR")
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                    null
                } ?: throw IllegalArgumentException("This permission class does not define the CREATOR field")

                // 尝试获取 CREATOR 字段的值
                val creatorValue = try {
                    // get(null) reads the field statically, so an instance field or an
                    // inaccessible one ends in IllegalArgumentException.
                    creatorField.get(null)
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        """
                        The CREATOR field in the $permissionName has an access exception. Please modify CREATOR field with "public static final"
                        """.trimIndent()
                    )
                }

                // 检查 CREATOR 字段是否为 Parcelable.Creator 子类型
                if (creatorValue !is Parcelable.Creator<*>) {
                    throw IllegalArgumentException("The CREATOR field in this $permissionName is not of type ${Parcelable.Creator::class.java.name}")
                }

                // 检查 CREATOR 字段的泛型类型
                val creatorType = creatorField.genericType
                if (creatorType !is ParameterizedType) {
                    throw IllegalArgumentException("The generic type defined for the CREATOR field in this $permissionName is empty")
                }

                val creatorTypeArguments = creatorType.actualTypeArguments
                if (creatorTypeArguments.size != 1) {
                    throw IllegalArgumentException("The number of generics defined in the CREATOR field of this $permissionName can only be one")
                } else if (creatorTypeArguments[0] !is Class<*>
                    || !permissionClass.isAssignableFrom(creatorTypeArguments[0] as Class<*>)) {
                    throw IllegalArgumentException("The generic type defined in the CREATOR field of this $permissionName is incorrect")
                }

                // 检查 CREATOR 字段的 newArray 方法是否返回空值
                if (creatorValue.newArray(0) == null) {
                    throw IllegalArgumentException("The newArray method of the CREATOR field in this $permissionName returns an empty value. This method cannot return an empty value")
                }

                // 检查权限和目标 API 版本之间的规则
                val targetApi = permission.requiredTargetSdk(hostActivity)
                if (hostActivity.applicationInfo.targetSdkVersion < targetApi) {
                    throw IllegalStateException("Request \"${permission.permissionName()}\" permission, The targetSdkVersion SDK must be $targetApi or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission")
                }

                // 校验 Manifest 声明
                if (host != null) {
                    // handleWithHost receives the parsed manifest's groups together with the
                    // entries that RuntimePermission.matchRequests finds for this permission's
                    // name.
                    val declaredPermissions = host.groups
                    permission.handleWithHost(hostActivity, requestList, host, declaredPermissions, RuntimePermission.matchRequests(permission.permissionName(), declaredPermissions))
                }

                // onNoHost runs for every permission, whether or not the manifest could be parsed.
                permission.onNoHost(hostActivity, requestList)
            }
        }

        // A destroyed or finishing activity ends the call here without invoking the callback.
        if (CommonUtils.isActivityDestroyedOrFinishing(hostActivity)) return

        // 在低版本系统上补充权限所依赖的权限
        synchronized(PermissionCore::class.java) {
            // Index trace: with [A], where A's minSdkVersion is above the device and its
            // dependencies are [B, C], both absent, B goes in at 1 and C at 2, then i moves to 3.
            // The result is [A, B, C], and the inserted entries are not examined themselves.
            var i = 0
            while (i < requestList.size) {
                val permission = requestList[i]
                if (Build.VERSION.SDK_INT >= permission.minSdkVersion()) {
                    i++
                    continue
                }

                val dependencies = permission.dependencies()
                if (dependencies == null || dependencies.isEmpty()) {
                    i++
                    continue
                }

                // 防止添加重复的权限并确保权限顺序合理
                dependencies.forEach { dependency ->
                    if (!CommonUtils.containsItem(requestList, dependency)) {
                        i++
                        requestList.add(i, dependency)
                    }
                }
                i++
            }
        }

        // When PermissionCore handles the whole list internally, the dispatcher receives it with
        // an empty second list and resultHandler, and no system request or dialog is shown.
        if (PermissionCore.handleRequestInternally(activity, requestList)) {
            PermissionDispatcher.dispatchPermissions(requestList, ArrayList<RuntimePermission>(), resultHandler)
            return
        }

        // A FragmentActivity is hosted through its support fragment manager, any other activity
        // through the platform fragment manager.
        val fragmentHost = if (hostActivity is FragmentActivity) {
            FragmentHost(hostActivity.supportFragmentManager, 1, hostActivity)
        } else {
            FragmentHost(hostActivity!!.fragmentManager, 0, hostActivity)
        }

        // 创建权限请求
        val session = RequestSession()
        session.activity = hostActivity
        session.permissions = requestList
        session.fragmentHost = fragmentHost
        session.description = description
        session.callback = resultHandler
        if (requestList.isEmpty()) return

        // Split the pending permissions into groups that are requested together
        val groups = ArrayList<List<RuntimePermission>>(requestList.size)
        val handled = ArrayList<RuntimePermission>(requestList.size)
        // Each permission is handled once. It is skipped when its minSdkVersion is above the
        // device or it is already granted. Channel 2 or an empty group gets its own group.
        // Otherwise every later pending permission with the same group joins it; for example,
        // [FINE, COARSE, CAMERA] gives [[FINE, COARSE], [CAMERA]].
        for (i in requestList.indices) {
            val permission = requestList[i]
            if (CommonUtils.containsItem(handled, permission)) continue
            handled.add(permission)
            if (permission.minSdkVersion() > Build.VERSION.SDK_INT || permission.isGranted(hostActivity, true)) continue

            if (permission.permissionChannel() == 2) {
                groups.add(CommonUtils.asArrayList(permission))
                continue
            }

            val group = permission.permissionGroup()
            if (TextUtils.isEmpty(group)) {
                groups.add(CommonUtils.asArrayList(permission))
                continue
            }

            var groupPermissions: MutableList<RuntimePermission>? = null
            for (j in i until requestList.size) {
                val other = requestList[j]
                if (CommonUtils.stringsEqual(other.permissionGroup(), group)
                    && other.minSdkVersion() <= Build.VERSION.SDK_INT
                    && !other.isGranted(hostActivity, true)) {
                    if (groupPermissions == null) {
                        groupPermissions = ArrayList()
                    }
                    groupPermissions.add(other)
                    if (!CommonUtils.containsItem(handled, other)) {
                        handled.add(other)
                    }
                }
            }
            // A same-group batch is dropped when PermissionCore handles it internally.
            if (groupPermissions != null && groupPermissions.isNotEmpty()
                && !PermissionCore.handleRequestInternally(hostActivity, groupPermissions)) {
                if (groupPermissions.isNotEmpty()) {
                    groups.add(groupPermissions)
                }
            }
        }

        // With no groups left, the session reports its result directly.
        if (groups.isEmpty()) {
            session.dispatchResult()
            return
        }

        // Leading empty groups are skipped. The iterator stays just past the first group, so
        // NextGroupCallback walks only the remaining ones.
        val iterator = groups.iterator()
        var firstGroup: List<RuntimePermission>? = null
        while (iterator.hasNext() && (firstGroup == null || firstGroup.isEmpty())) {
            firstGroup = iterator.next()
        }
        if (firstGroup != null && firstGroup.isNotEmpty()) {
            val requestActivity = session.activity as Activity
            val sessionHost = session.fragmentHost as FragmentHost
            val sessionDescription = session.description as PermissionDescription
            // Lock the current orientation while the request is shown
            synchronized(OrientationLock::class.java) {
                // Only an unspecified requested orientation is pinned, to the current portrait or
                // landscape, or its reversed form when OrientationLock.isReversed says so. The
                // value is recorded under the activity's hashCode.
                if (requestActivity.requestedOrientation == -1) {
                    try {
                        val orientation = requestActivity.resources.configuration.orientation
                        if (orientation == 1) {
                            val lockedOrientation = if (OrientationLock.isReversed(requestActivity)) 9 else 1
                            requestActivity.requestedOrientation = lockedOrientation
                            OrientationLock.orientations[requestActivity.hashCode()] = lockedOrientation
                        } else if (orientation == 2) {
                            val lockedOrientation = if (OrientationLock.isReversed(requestActivity)) 8 else 0
                            requestActivity.requestedOrientation = lockedOrientation
                            OrientationLock.orientations[requestActivity.hashCode()] = lockedOrientation
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
            // Only the first group is requested here; NextGroupCallback continues with the
            // iterator once it completes.
            RequestSession.requestGroup(
                requestActivity, firstGroup, sessionHost, sessionDescription,
                NextGroupCallback(session, iterator, requestActivity, sessionHost, sessionDescription)
            )
            return
        }
        // Reached only when every group was empty.
        session.dispatchResult()
    }

    /**
     * Requests a single permission and reports through [callback]: granted, refused, or refused for
     * good when the refusal was already on record before this request (the settings dialog then
     * showed instead of the system's).
     */
    @JvmStatic
    fun requestPermissions(context: Context, permission: SinglePermissionRequest, callback: permission.PermissionCallback) {
        // Read before the request, because the request itself may set the flag. A first refusal
        // therefore reports onDenied, and only a refusal already on record reports
        // onPermanentDenied.
        val refusedBefore = KvStore.mmkv?.decodeBool(permission.type.storageKey, false) == true
        requestPermissions(context, permission) { granted ->
            val names = permission.permission.permissionsFor(context)
            when {
                granted -> callback.onGranted()
                refusedBefore -> callback.onPermanentDenied(names)
                else -> callback.onDenied(names)
            }
        }
    }

    /** Requests the permission of [type], with the "go to settings" texts of its group. */
    @JvmStatic
    fun requestType(context: Context, type: PermissionType, callback: permission.PermissionCallback) {
        // Only the microphone, all-files and overlay types have their own groups; every other type
        // uses the storage group's texts.
        val group = when (type) {
            PermissionType.MICROPHONE -> PermissionGroup.MICROPHONE
            PermissionType.MANAGE_ALL_FILES -> PermissionGroup.MANAGE_ALL_FILES
            PermissionType.OVERLAY -> PermissionGroup.OVERLAY
            else -> PermissionGroup.STORAGE
        }
        requestPermissions(context, SinglePermissionRequest(group, type), callback)
    }

    /**
     * Apply for picture library permissions.
     *
     * To get the specific permission [Manifest.permission.READ_MEDIA_IMAGES]
     *
     * @param context
     * @param resultCallback Permission result callback.
     */
    @JvmStatic
    fun requestMediaImagesPermission(context: Context, resultCallback: (Boolean) -> Unit) {
        requestPermissions(context, SinglePermissionRequest(PermissionCategory.STORAGE, PermissionType.MEDIA_IMAGES), resultCallback)
    }

    /** The same request for a callback written against Java's Function1. */
    @JvmStatic
    @JvmName("requestMediaImagesPermissionJava")
    fun requestMediaImagesPermission(context: Context, resultCallback: kotlin.jvm.functions.Function1<Any?, Unit>) {
        // The boolean is passed on boxed as Any? to the Java Function1.
        requestMediaImagesPermission(context) { granted: Boolean -> resultCallback.invoke(granted) }
    }

    /** The images permission, under the name the search screen uses. */
    @JvmStatic
    fun requestImagePermission(context: Context, resultCallback: (Boolean) -> Unit) = requestMediaImagesPermission(context, resultCallback)

    /**
     * Requesting for System Alert Window Permission.
     *
     * To get the specific permission [Manifest.permission.SYSTEM_ALERT_WINDOW]
     *
     * @param context
     * @param resultCallback  Permission result callback.
     */
    @JvmStatic
    fun requestOverlayPermission(context: Context, resultCallback: (Boolean) -> Any?) {
        // Whatever resultCallback returns is discarded; only the boolean result is passed in.
        requestPermissions(context, SinglePermissionRequest(PermissionCategory.OVERLAY, PermissionType.OVERLAY)) { resultCallback(it) }
    }

    @JvmStatic
    fun showPermissionDialog(activity: FragmentActivity, request: PermissionRequest, permissionsList: List<PermissionType>, resultCallback: (Boolean) -> Unit) {
        // A finishing or destroyed activity shows nothing and never invokes resultCallback.
        if (activity.isFinishing || activity.isDestroyed) return

        // The left button reports false, and the right button hands the listed types and the same
        // callback to PermissionConfirmClickListener.
        val popup = MessageDialogPopup(activity, R.layout.popup_center_confirm).apply {
            setTitle(request.settingsTitle)
            setContent(request.settingsContent)
            setLeftText(request.cancelText)
            setRightText(request.settingsText)
            setOnLeftClickListener {
                resultCallback(false)
            }
            setOnRightClickListener(PermissionConfirmClickListener(activity, request, permissionsList, resultCallback))
        }
        // Back, outside touches and cancel are all disabled, so the result comes only from one of
        // the two buttons.
        popup.config = DialogConfig().apply {
            cancelable = false
            cancelOnTouchOutside = false
            cancelOnBack = false
        }
        popup.show()
    }

    @JvmStatic
    fun getPermissionsForMedia(activity: FragmentActivity, permission: String): List<String> {
        // For example, target 32 on an API 31 device gives [READ_EXTERNAL_STORAGE], and target 34
        // with minSdk 26 gives [permission, READ_EXTERNAL_STORAGE].
        val permissionList = if (targetsAndroid13OrLater(activity) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(permission) else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        return permissionList.toMutableList().apply {
            if ((targetsAndroid13OrLater(activity) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && activity.applicationInfo.minSdkVersion < Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }.distinct()
    }

    @JvmStatic
    fun targetsAndroid13OrLater(context: Context): Boolean = context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
}
