/*
 * Serializable subform value, passed in intent extras, with a label and an image string.
 */
package app.subform;

import java.io.Serializable;

public abstract class SubformItem implements Serializable {
    public SubformItem() {
    }

    public abstract CharSequence getLabel();

    public abstract String getImageResource();
}
