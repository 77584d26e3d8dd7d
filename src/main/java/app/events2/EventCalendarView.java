/*
 * Callbacks the presenter uses to drive the event screen. They show or refresh the list and single
 * rows, and open the add-event and story-detail screens. They also show the chooser, add-to-phone
 * and remove-favourites dialogs, and expose the floating button and its reveal menu.
 */
package app.events2;

import base.BaseView;

import android.content.DialogInterface;

import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnenix.library.fabmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import calendar.CalendarDay2;

import java.util.ArrayList;
import java.util.Calendar;

public interface EventCalendarView extends BaseView {

	/**
	 * In the fragment this returns the adapter's index for the given story id.
	 */
	int getStoryPosition(String storyId);

    void showEvents(ArrayList list, Calendar initialDay);
	void updateItemAt(int position);
    void hideFab();
    void errorService(@Nullable HappyException ex);
    void openAddEvent(CompanyArea area, Category category);
    void showStoryChooser(CalendarDay2 day);
    void openStoryDetail(Story story, String name);
    void setFabListener(CompanyArea area, Category category);
    void showAddToPhoneDialog(String title, String startDate, String endDate);
    void showRemoveFavouritesDialog(String message, DialogInterface.OnClickListener listener);

    FloatingActionButton getFab();
	FABRevealMenu getFabMenu();

}
