/*
 * Forwards each connectivity callback it overrides (available, lost, capabilities changed) to its
 * owner as the same "network" change, so the owner cannot tell the three apart.
 */
package com.fenrizo.ads.gromore;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

   public final NetworkStateListener owner;

   public NetworkChangeCallback(NetworkStateListener owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onAvailable(Network network) {
      this.owner.onNetworkChanged("network");
   }

   @Override
   public final void onLost(Network network) {
      this.owner.onNetworkChanged("network");
   }

   @Override
   public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
      this.owner.onNetworkChanged("network");
   }
}
