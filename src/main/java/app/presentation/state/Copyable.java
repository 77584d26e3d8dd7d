/*
 * Contract for state holders that can copy themselves with a new route, ready flag and error.
 * CopyDefaults lets callers omit any of the three and keep the current value.
 */
package app.presentation.state;

import app.collections.ReadOnlyStringMap;

public interface Copyable {

    public abstract ReadOnlyStringMap getRoute();
    public abstract boolean isReady();
    public abstract Object baseCopy(ReadOnlyStringMap route, boolean isReady, String error);
    public abstract String getError();


    public static abstract class CopyDefaults {
        /**
         * Calls baseCopy, replacing each argument whose bit is set in mask with the current value.
         */
        public static Object baseCopy$default(Copyable $this, ReadOnlyStringMap route, boolean isReady, String error, int mask, Object marker) {
            // A non-null marker means a super call with defaults, which is refused. Example: mask
            // 5 (bits 1 and 4) takes route and error from $this and keeps the isReady argument as
            // passed.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: baseCopy");
            } else {
                if ((mask & 1) != 0) {
                    route = $this.getRoute();
                }

                if ((mask & 2) != 0) {
                    isReady = $this.isReady();
                }

                if ((mask & 4) != 0) {
                    error = $this.getError();
                }

                return $this.baseCopy(route, isReady, error);
            }
        }
    }
}
