/*
 * Mixes several unrelated jobs over one set of loosely typed fields, whose meaning depends on
 * which method runs; each method casts them, so they must hold the matching types first. getOpenId
 * reads holder as a binder proxy, name as a package name and signature as a cached certificate
 * fingerprint, then asks a remote service for an ID. cacheInitialization reads holder as an
 * Activity, name as a list of permission items and exceptionRules as a result listener.
 * loadPublicSuffixList, prepared by the Int constructor with 2, reads two length-prefixed byte
 * blocks from an asset and releases a latch kept in signature. The companion adds a fragment with
 * no container that requests the pending permissions, with the callback wired into a
 * ResultListener.
 */
package app.openid

import android.app.Activity
import android.app.FragmentManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.ads.util.AdMediationHelper
import app.binder.BinderProxy
import app.binder.RemoteInterface
import app.common.MainThread
import app.feedback.ShowFeedbackRunnable
import app.item.PermissionItem
import app.listener.DisabledListener
import app.manifest.util.CommonUtils
import app.options.RequestOptions
import app.permission.PermissionResultListener
import app.permission.host.PermissionHost
import app.platform.ContextProvider
import app.platform.Platform
import app.result.ResultListener
import app.util.ConnectionHelper
import fragment.BaseFrameworkFragment
import fragment.PermissionFragment
import fragment.ResultFragment
import okio.ByteString
import okio.buffer
import okio.source
import supportfragment.BaseSupportFragment
import supportfragment.PermissionSupportFragment
import supportfragment.ResultSupportFragment
import java.io.IOException
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class OpenIdClient {

    /**
     * Cast per method: a binder proxy in getOpenId, an Activity in cacheInitialization; the Int
     * constructor with 2 sets an AtomicBoolean.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Package name in getOpenId, permission item list in cacheInitialization, asset file name in
     * loadPublicSuffixList.
     */
    @JvmField
    var name: Serializable? = null

    /**
     * Cached SHA-1 fingerprint string in getOpenId, or the CountDownLatch that
     * loadPublicSuffixList counts down.
     */
    @JvmField
    var signature: Any? = null

    /**
     * Receives the first byte block read by loadPublicSuffixList.
     */
    @JvmField
    var cachedRules: Any? = null

    /**
     * Receives the second byte block from loadPublicSuffixList, and is read as the
     * PermissionResultListener in cacheInitialization.
     */
    @JvmField
    var exceptionRules: Any? = null

    /**
     * With 2 the latch starts at 1, so waiters block until one load finishes; any other value
     * clears the first three fields.
     */
    constructor(i: Int) {
        when (i) {
            2 -> {
                holder = AtomicBoolean(false)
                signature = CountDownLatch(1)
                name = "PublicSuffixDatabase.list"
            }
            else -> {
                holder = null
                name = null
                signature = null
                cachedRules = Any()
                exceptionRules = ClientConnection(this)
            }
        }
    }

    /**
     * Leaves every field null; the fields a method casts must be assigned before calling it.
     */
    constructor()

    @Throws(RemoteException::class)
    fun getOpenId(context: Context): String {
        // An empty or null name falls back to the caller's own package.
        if (TextUtils.isEmpty(name as String?)) {
            name = context.packageName
        }
        // The fingerprint is computed only while signature is empty, so a found value is reused on
        // later calls, while a null result is retried next time.
        if (TextUtils.isEmpty(signature as String?)) {
            val packageName = name as String
            var fingerprint: String? = null
            val signatures: Array<Signature>? = try {
                // Flag 64 asks for signing certificates; an unknown package prints the error and
                // yields no fingerprint.
                context.packageManager.getPackageInfo(packageName, 64).signatures
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            if (signatures != null && signatures.size > 0) {
                val bytes = signatures[0].toByteArray()
                try {
                    // SHA-1 fingerprint of the first signing certificate as lowercase hex
                    val instance = MessageDigest.getInstance("SHA1")
                    if (instance != null) {
                        val digest = instance.digest(bytes)
                        val builder = StringBuilder()
                        for (b in digest) {
                            // OR with 0x100 forces three hex digits so substring(1, 3) keeps a
                            // leading zero: byte 0x0a gives 0x10a, "10a", then "0a"; byte -1 gives
                            // 0x1ff, then "ff".
                            builder.append(Integer.toHexString(b.toInt() and 0xff or 0x100).substring(1, 3))
                        }
                        fingerprint = builder.toString()
                    }
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                }
            }
            signature = fingerprint
        }
        val remoteInterface = holder as RemoteInterface?
        val packageName = name as String?
        val signatureString = signature as String?
        val proxy = remoteInterface as BinderProxy
        // Both parcels are recycled in finally even when transact or readException throws, and a
        // RemoteException from the call propagates to the caller.
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        val result: String? = try {
            data.writeInterfaceToken("com.heytap.openid.IOpenID")
            data.writeString(packageName)
            data.writeString(signatureString)
            data.writeString("OUID")
            // Transaction code 1 with flags 0 waits for the reply; readException rethrows an error
            // the service wrote ahead of the string.
            proxy.remote.transact(1, data, reply, 0)
            reply.readException()
            reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
        // A null or empty reply becomes an empty string, so callers never get null.
        return if (TextUtils.isEmpty(result)) "" else result!!
    }

    fun cacheInitialization() {
        val target = holder as Activity?
        if (CommonUtils.isActivityDestroyedOrFinishing(target)) {
            return
        }
        val nonGrantedWithoutAlert = name as ArrayList<*>
        val cachedPermissions = ArrayList<Any?>(nonGrantedWithoutAlert.size)
        val nonGrantedByDialog = ArrayList<Any?>(nonGrantedWithoutAlert.size)
        // Splits items by isGranted(target, false), keeping input order: with A granted and B not,
        // the first list is [A] and the second [B].
        for (item in nonGrantedWithoutAlert) {
            val problem = item as PermissionItem
            if (problem.isGranted(target, false)) {
                cachedPermissions.add(problem)
                continue
            }
            nonGrantedByDialog.add(problem)
        }
        // exceptionRules must hold a PermissionResultListener or null here.
        ConnectionHelper.dispatchPermissions(
            cachedPermissions,
            nonGrantedByDialog,
            exceptionRules as PermissionResultListener?
        )
        // Posted 100 ms later on the main handler, so it runs after the dispatch above.
        val updates = ShowFeedbackRunnable(target, 3)
        MainThread.handler.postDelayed(updates, 100L)
    }

    @Throws(IOException::class)
    fun loadPublicSuffixList() {
        // The finally block counts the latch down on success and on every failure, so waiters are
        // released even when both fields stay null.
        try {
            // A missing provider or context becomes an IOException before any asset is opened.
            val provider = Platform.current as ContextProvider?
            val context: Context? = provider?.getContext()
            val assets = context?.assets ?: throw IOException("Platform applicationContext not initialized")
            val resourceAsStream = assets.open(name as String)
            val bufferedSource = resourceAsStream.source().buffer()
            var readByteString: ByteString? = null
            var readByteString2: ByteString? = null
            try {
                // Each block is a four-byte big-endian length followed by that many bytes; a short
                // file throws, the source is closed and the error propagates.
                readByteString = bufferedSource.readByteString(bufferedSource.readInt().toLong())
                readByteString2 = bufferedSource.readByteString(bufferedSource.readInt().toLong())
            } catch (th: Throwable) {
                AdMediationHelper.closeFinally(bufferedSource, th)
                throw th
            }
            bufferedSource.close()
            // Both fields are set together under the object's lock, so a reader synchronized on
            // this sees both new values.
            synchronized(this) {
                cachedRules = readByteString!!
                exceptionRules = readByteString2!!
            }
        } finally {
            (signature as CountDownLatch).countDown()
        }
    }

    companion object {

        @JvmStatic
        fun cachePermissions(
            target: Activity?,
            pendingPermissions: List<*>,
            param: PermissionHost,
            disabledListener: DisabledListener?,
            callback: Runnable
        ) {
            // An empty list runs the callback at once and adds no fragment.
            if (pendingPermissions.isEmpty()) {
                callback.run()
                return
            }
            // Becomes true at the first item whose requestType is not 1, which ends the scan; all
            // type-1 items leave it false.
            var isResultDialog = false
            val it = pendingPermissions.iterator()
            while (true) {
                if (!it.hasNext()) {
                    break
                }
                if ((it.next() as PermissionItem).requestType() != 1) {
                    isResultDialog = true
                    break
                }
            }
            // The callback is stored as the listener's target, and each fragment's config holds
            // the listener.
            val listener = ResultListener(0)
            listener.target = callback
            when (param.type) {
                // Type 0 uses framework fragments and android.app.FragmentManager with code 65535
                // always; any other type uses support fragments and the androidx manager.
                0 -> {
                    val fragment: BaseFrameworkFragment = if (isResultDialog) ResultFragment() else PermissionFragment()
                    val arguments = PermissionHost.createArguments(pendingPermissions, RequestOptions.forCode(65535))
                    fragment.setArguments(arguments)
                    fragment.config().enabled = true
                    fragment.config().listener = listener
                    val manager = param.fragmentManager as FragmentManager?
                    if (manager != null) {
                        // A null manager adds nothing and this method never runs the callback;
                        // commitAllowingStateLoss lets the commit go through after state is saved.
                        manager.beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss()
                    }
                }
                else -> {
                    val fragment2: BaseSupportFragment =
                        if (isResultDialog) ResultSupportFragment() else PermissionSupportFragment()
                    var checkReqPermissions = true
                    // Only the plain permission fragment checks the code: an
                    // IllegalArgumentException from the activity drops it to 255, while any other
                    // exception, including a failed FragmentActivity cast, keeps 65535.
                    if (!isResultDialog) {
                        try {
                            (param.activity as FragmentActivity).validateRequestPermissionsRequestCode(65535)
                        } catch (unused: IllegalArgumentException) {
                            checkReqPermissions = false
                        } catch (e: Exception) {
                            // other failures keep the full request code
                        }
                    }
                    val requestCode = if (checkReqPermissions) 65535 else 255
                    val arguments = PermissionHost.createArguments(pendingPermissions, RequestOptions.forCode(requestCode))
                    fragment2.setArguments(arguments)
                    fragment2.config().enabled = true
                    fragment2.config().listener = listener
                    val manager = param.fragmentManager as androidx.fragment.app.FragmentManager?
                    if (manager != null) {
                        manager.beginTransaction().add(fragment2, fragment2.toString()).commitAllowingStateLoss()
                    }
                }
            }
        }
    }
}
