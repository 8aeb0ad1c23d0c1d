package app.openid

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.binder.BinderProxy

/**
 * Connection to the OpenID service: a bound binder becomes the client's holder, and waiters on the
 * client's lock (cachedRules) are woken.
 */
class ClientConnection(private val client: OpenIdClient) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val proxy = BinderProxy()
        proxy.remote = service
        client.holder = proxy
        val lock = client.cachedRules as Object
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        client.holder = null
    }
}
