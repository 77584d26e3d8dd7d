package app.filter2;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseDataHolder implements Serializable {

    public abstract String getTitle();

    public abstract boolean isValid();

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
}
