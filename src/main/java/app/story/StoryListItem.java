package app.story;

import items.ListItem;

public class StoryListItem extends ListItem {
    @Override
    public int getViewType() {
        // Fixed view type 6 lets adapters choose the story row layout.
        return 6;
    }
}
