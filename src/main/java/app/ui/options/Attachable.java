/*
 * Lets an object receive the OptionsView it reports results to.
 */
package app.ui.options;

public interface Attachable {
    void setView(OptionsView view);
}
