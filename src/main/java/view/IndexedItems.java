/*
 * Serializable pair of an item list and a raw HashMap. The constructor stores both references as
 * given and the getters return them, so callers share the same collections.
 */
package view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class IndexedItems<T> implements Serializable {

    private final ArrayList<T> items;
    private final HashMap lookup;

    public IndexedItems(ArrayList<T> items, HashMap lookup) {
        this.items = items;
        this.lookup = lookup;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public HashMap getLookup() {
        return lookup;
    }
}
