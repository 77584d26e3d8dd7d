/*
 * Story callbacks plus those the card binders fire: onDismiss after a banner is dismissed, and
 * onMoodDone after the mood thanks.
 */
package app.stories.adapter;

import app.stories.StoryListener;

public interface StoryActionListener extends StoryListener {
    void setPosition(int index);

    void onDismiss();

    void onMoodDone();

    String getTitle();
}
