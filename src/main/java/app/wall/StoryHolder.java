/*
 * Holds one Story for the wall, with a getter and setter, plus a StoriesAdapter.StoryViewHolder
 * callback set through setCallback.
 */
package app.wall;

import app.stories.adapter.StoriesAdapter;

import com.valtevel.woworker.beans.Story;

public class StoryHolder {
    private Story story;
    private StoriesAdapter.StoryViewHolder callback;

    public Story getStory() {
        return story;
    }

    public void setCallback(StoriesAdapter.StoryViewHolder holder) {
        callback = holder;
    }

    public void setStory(Story story) {
        this.story = story;
    }
}
