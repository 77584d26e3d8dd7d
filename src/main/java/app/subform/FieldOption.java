/*
 * Immutable pair of an option value and a flag saying whether it is enabled, both fixed at
 * construction.
 */
package app.subform;

public class FieldOption {
    private final String value;
    private final boolean enabled;

    public FieldOption(String value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    public String getValue() {
        return value;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
