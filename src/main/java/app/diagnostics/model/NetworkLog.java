/*
 * Immutable pair of flags for Wi-Fi and mobile data state, compared and hashed by value.
 */
package app.diagnostics.model;

public final class NetworkLog {
    private final boolean wifiEnabled;
    private final boolean dataEnabled;

    /**
     * No null checks are needed here since both values are primitives.
     */
    public NetworkLog(boolean wifiEnabled, boolean dataEnabled) {
        this.wifiEnabled = wifiEnabled;
        this.dataEnabled = dataEnabled;
    }

    public final boolean getDataEnabled() {
        return dataEnabled;
    }

    public final boolean getWifiEnabled() {
        return wifiEnabled;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NetworkLog)) {
            return false;
        }
        NetworkLog networkLog = (NetworkLog) object;
        if (this.wifiEnabled != networkLog.wifiEnabled) {
            return false;
        }
        if (this.dataEnabled != networkLog.dataEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so both true yields 1231 * 31 +
        // 1231 = 39392; the four combinations all hash differently.
        return Boolean.hashCode(this.wifiEnabled) * 31 + Boolean.hashCode(this.dataEnabled);
    }

    @Override
    public String toString() {
        return "NetworkLog(wifiEnabled=" + this.wifiEnabled + ", dataEnabled=" + this.dataEnabled + ')';
    }

}
