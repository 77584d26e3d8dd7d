/*
 * Pairs a row's view type with its payload so one list can mix row kinds.
 */
package app.expense;

public class ListItem {
    private int viewType;
    private Object data;

    public ListItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public int getViewType() {
        return viewType;
    }
}
