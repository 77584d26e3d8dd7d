/*
 * Contract for the logic behind the event screen. The presenter restores its area and category
 * from a Bundle, loads and refreshes stories, and reports loading and errors. It also decides
 * whether a chosen story opens its detail or is removed. setStories takes a raw list of stories.
 */
package app.events2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import calendar.CalendarDay2;

import java.util.ArrayList;

public interface EventCalendarPresenter {

    void start();

    void errorService(@NonNull HappyException ex);
    void finishLoading();
    void startLoading(String message, boolean event);
    void removeStory(Story story);
    void selectEvent(int position);
    void updateStory(Story story);
    void restoreState(@Nullable Bundle bundle);
	void setRefreshing(boolean state);
    void notifyStoryChanged(int state, int position, boolean filterChanged);
    void showStoryChooser(CalendarDay2 day);
    void setStories(ArrayList stories);

    Category getCategory();
    boolean canOpenDetail(Story story);
    String getFilter();
}
