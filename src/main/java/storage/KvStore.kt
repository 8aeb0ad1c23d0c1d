/*
 * Reads the store afresh from AdMediationHelper on each access and writes booleans through its
 * putValue.
 */
package storage

import app.ads.util.AdMediationHelper
import com.tencent.mmkv.MMKV

/** The app's key-value store ([AdMediationHelper.kvStore]) as the permission code reaches it. */
object KvStore {
    @JvmStatic
    val mmkv: MMKV? get() = AdMediationHelper.kvStore

    @JvmStatic
    fun put(key: String, value: Boolean) {
        AdMediationHelper.putValue(key, value)
    }
}

typealias KeyValueStore = KvStore
