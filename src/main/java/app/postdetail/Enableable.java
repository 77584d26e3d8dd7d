/*
 * Lets an implementer report whether it is enabled.
 */
package app.postdetail;

public interface Enableable {
    boolean isEnabled();
}
