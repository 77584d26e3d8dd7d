/*
 * Immutable pair of flags recording whether Wi-Fi and mobile data are enabled, with value equality
 * and a toString.
 */
package log.entry;

public final class NetworkLog {
   private final boolean dataEnabled;
   private final boolean wifiEnabled;

   /**
    * The Wi-Fi flag comes first, then data. Both are booleans, so a swapped call still compiles.
    */
   public NetworkLog(boolean wifiEnabled, boolean dataEnabled) {
      this.wifiEnabled = wifiEnabled;
      this.dataEnabled = dataEnabled;
   }

   public final boolean getDataEnabled() {
      return this.dataEnabled;
   }

   public final boolean getWifiEnabled() {
      return this.wifiEnabled;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NetworkLog)) {
         return false;
      } else {
         NetworkLog that = (NetworkLog)other;
         if (this.wifiEnabled != that.wifiEnabled) {
            return false;
         } else {
            return this.dataEnabled == that.dataEnabled;
         }
      }
   }

   public int hashCode() {
      // Boolean.hashCode returns 1231 for true and 1237 for false. With Wi-Fi on and data off,
      // this gives 1231 * 31 + 1237 = 39398.
      return Boolean.hashCode(this.wifiEnabled) * 31 + Boolean.hashCode(this.dataEnabled);
   }

   public String toString() {
      return "NetworkLog(wifiEnabled=" + this.wifiEnabled + ", dataEnabled=" + this.dataEnabled + ")";
   }
}
