/*
 * List entry built with 6 and null whose getViewType always returns 6.
 */
package app.story;

import app.expense.ListItem;

public class StoryListItem extends ListItem {
    public StoryListItem() {
        super(6, null);
    }

    @Override
    public int getViewType() {
        return 6;
    }
}
