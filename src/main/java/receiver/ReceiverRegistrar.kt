package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/** Registers receivers for the app's own broadcasts (API 33 and later asks whether they are exported). */
object ReceiverRegistrar {
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }
}
