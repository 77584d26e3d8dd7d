/*
 * Callbacks MoodWidget makes on its owner for a chosen option, the end of the thanks animation,
 * and fading in or out.
 */
package app.stories.adapter;

public interface MoodView {
    void onMoodSelected(MoodWidget.MoodOption option);
    void onThanksFinished();
    void animateIn();
    void animateOut();
}
