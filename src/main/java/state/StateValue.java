package state;

/**
 * A flag in the int form AndroidApplication.startupCount keeps: 1 when set, 0 when not.
 */
public final class StateValue {

    private StateValue() {
    }

    public static int of(boolean flag) {
        return flag ? 1 : 0;
    }
}
