package app.filter2;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseDataHolder implements Serializable {

    /** The filter's description, as each kind of filter writes it. */
    public String getTitle() {
        return toQueryString();
    }

    public boolean isValid() {
        return !isEmpty();
    }

    /** The filter as request parameters (BaseData key/value pairs). */
    public ArrayList toParams() {
        return createItems();
    }

    public boolean isEmpty() {
        return toParams().isEmpty();
    }

    /** True while nothing is set, the filter then leaves the list as it is. */
    public boolean isDefault() {
        return isEmpty();
    }

    /** The set values as "key: value" pairs; a filter overrides one of the three. */
    public String describe() {
        return "";
    }

    public String toDescription() {
        return describe();
    }

    public String toQueryString() {
        return toDescription();
    }

    public ArrayList createItems() {

        return new ArrayList();
    }

    /**
     * Appends "key: valueField" after a space if value is empty, else after ", ". For example ""
     * becomes " a: 1", then " a: 1, b: 2". value must not be null.
     */
    protected String formatField(String value, String key, String valueField) {
        String aux = value;

        if(aux.isEmpty())
            aux += " ";
        else
            aux += ", ";

        aux += key + ": " + valueField;

        return aux;
    }

    protected String appendField(String value, String key, String valueField) {
        return formatField(value, key, valueField);
    }

    protected String appendDescription(String value, String key, String valueField) {
        return formatField(value, key, valueField);
    }

    protected String append(String value, String key, String valueField) {
        return formatField(value, key, valueField);
    }
}
