/*
 * Drives the event calendar screen. It builds an EventsInteractor that loads stories and calls
 * back here, and forwards results, errors and loading state to the EventCalendarView. Area and
 * category come from restoreState and must be set before notifyStoryChanged is used; start returns
 * early without them. start decides whether the create button is shown and, for the area with id
 * -9, offers a menu of creatable area and category pairs. Month changes reload stories through the
 * interactor and keep a Calendar at the last day of the loaded month for the view.
 */
package app.events2;

import app.groups.AreaSelectionPresenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.melnenix.library.fabmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import calendar.CalendarDay2;

import com.melnenix.library.fabmenu.model.FABMenuItem;

import app.story.PublicationTarget;

import app.util3.AppSession;

import java.util.ArrayList;
import java.util.Calendar;

public class EventsPresenter implements EventCalendarPresenter {

    private final ResponseLogin session;
    private final EventListView interactor;
    private final EventCalendarView view;
    private Calendar calendar;
    private CompanyArea area;
    private Category category;
    private ArrayList permittedActions;

    public EventsPresenter(EventCalendarView view) {
        this.view = view;
        interactor = new EventsInteractor(view.getContext());
        // The interactor learns of this presenter before the session is read, so its callbacks can
        // reach it.
        interactor.setPresenter(this);
        session = interactor.getUserData();
    }

    @Override
    public void start() {
        // Does nothing until a session, area and category all exist; with any of them missing, the
        // create button is left as it is.
        if (session == null || area == null || category == null) {
            return;
        }

        // Creating needs the session config, the area and the category to allow it; the area with
        // id -9 also needs the company's hasCreateEvents.
        boolean canCreate = session.getConfig().isInteractiveEnabled()
                && area.isInteractiveEnabled()
                && category.isCreateEnabled();

        if (canCreate && (!area.getId().equals(String.valueOf(-9))
                || session.getCompany().hasCreateEvents())) {
            showCreateMenu();
        } else {
            view.hideFab();
        }
    }

    /**
     * Recomputes the creatable pairs each time; permittedActions keeps the same order as the menu
     * entries, so onMenuItemSelected can index it by position.
     */
    private void showCreateMenu() {
        permittedActions = loadAreas();
        if (session != null && session.getConfig().isInteractiveEnabled()
                && category.isCreateEnabled()) {
            // For area -9 the user picks a target area and category; with exactly one creatable
            // pair it opens directly. With no creatable pair the button is hidden.
            if (area.getId().equals(String.valueOf(-9))) {
                if (permittedActions.size() > 1) {
                    FABRevealMenu menu = view.getFabMenu();
                    menu.setMenuItems(buildMenuItems(AppSession.getSessionString("WANT_SEND"), permittedActions));
                    menu.bindAnchorView(view.getFab());

                    menu.setOnFABMenuSelectedListener((view, position) -> {
                        onMenuItemSelected(view, position);
                    });

                    menu.setMenuDirection(app.ui2.Direction.UP);
                    menu.setTitleVisible(true);
                    menu.setShowOverlay(true);
                    menu.setOverlayBackground(R.color.over_black_6);
                    menu.setMenuBackground(R.color.lightgray);
                } else if (!permittedActions.isEmpty()) {
                    PublicationTarget action = (PublicationTarget) permittedActions.get(0);
                    view.setFabListener(action.getArea(), action.getCategory());
                } else {
                    view.hideFab();
                }
            } else {
                view.setFabListener(area, category);
            }
        }
    }

    private ArrayList loadAreas() {
        AreaSelectionPresenter presenter = new AreaSelectionPresenter();
        ArrayList areaCategories = new ArrayList();
        if (session != null) {
            // Pairs come from all the company's areas, and only the creatable ones are kept.
            ArrayList companyAreas = session.getCompany().getAreas();
            areaCategories = presenter.getCategoryPairs(companyAreas, 10);
        }
        return filterCreatable(areaCategories);
    }

    /**
     * Keeps pairs whose area is interactive and whose category allows creating, in their original
     * order.
     */
    private ArrayList filterCreatable(ArrayList areaCategories) {
        ArrayList result = new ArrayList();
        for (int i = 0; i < areaCategories.size(); i++) {
            PublicationTarget pair = (PublicationTarget) areaCategories.get(i);
            if (pair.getArea().isInteractiveEnabled() && pair.getCategory().isCreateEnabled()) {
                result.add(pair);
            }
        }
        return result;
    }

    /**
     * The first item is a header with id -1 in the primary color; each entry gets its index in
     * entries as id and a label of category name, "@" and area name. Example: two entries give ids
     * -1, 0 and 1.
     */
    private ArrayList buildMenuItems(String header, ArrayList entries) {
        ArrayList items = new ArrayList();
        items.add(new FABMenuItem(-1, header, 0, com.valtevel.woworker.utils.AppUtils.primaryColor));
        for (int i = 0; i < entries.size(); i++) {
            PublicationTarget entry = (PublicationTarget) entries.get(i);
            items.add(new FABMenuItem(i, entry.getCategory().getName() + "@" + entry.getArea().getName(), 0, 0));
        }
        return items;
    }

    @Override
    public void restoreState(Bundle state) {
        // A null state leaves area and category as they were.
        if (state != null) {
            area = (CompanyArea) state.getSerializable("area");
            category = (Category) state.getSerializable("category");
        }
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void selectEvent(int position) {
        view.updateItemAt(position);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public void showStoryChooser(CalendarDay2 day) {
        view.showStoryChooser(day);
    }

    @Override
    public void setStories(ArrayList stories) {
        // Ends loading before showing, and passes the month Calendar from the last
        // updateCalendarMonth; it is null if no month has been loaded yet.
        view.finishLoading();
        view.showEvents(stories, calendar);
    }

    @Override
    public void setRefreshing(boolean isMultiselect) {
        Calendar now = Calendar.getInstance();
        // Calendar field 2 is MONTH (0-based) and field 1 is YEAR, so this reloads the current
        // month.
        notifyStoryChanged(now.get(2), now.get(1), isMultiselect);
    }

    @Override
    public String getFilter() {
        // The user id, or an empty string without a session, serves as the adapter's grouping
        // filter.
        return session != null ? session.getId() : "";
    }

    @Override
    public void removeStory(Story story) {
        // Informative notes cannot open a detail and get the add-to-phone dialog with their title
        // and dates instead.
        if (canOpenDetail(story)) {
            view.openStoryDetail(story, AppSession.getSessionString("DETAIL"));
        } else {
            view.showAddToPhoneDialog(story.getTitle(), story.getEventDateStart(), story.getEventDateFinish());
        }
    }

    @Override
    public void updateStory(Story story) {
        // The listener given to the dialog is what calls removeFavourite for this story.
        view.showRemoveFavouritesDialog(AppSession.getSessionString("MSG_CONFIRM_REMOVE_FAVOURITE"),
                (dialog, which) -> onRemoveConfirmed(story, dialog, which));
    }

    private void onRemoveConfirmed(Story story, DialogInterface dialog, int which) {
        removeFavourite(story);
    }

    @Override
    public boolean canOpenDetail(Story story) {
        return !story.isInformativeNote();
    }

    @Override
    public void notifyStoryChanged(int month, int year, boolean isMultiselect) {
        // The calendar is updated first. month is 0-based here and is sent 1-based to the
        // interactor, so March arrives as 2 and is loaded as 3. area must already be set by
        // restoreState.
        boolean loadCalendar = updateCalendarMonth(month, year);
        ArrayList stories = interactor.loadEvents(area.getId(), month + 1, year, loadCalendar);
        // With isMultiselect the cached result is shown at once; the network result comes later
        // through the interactor's onBundle, only when it differs from the cache.
        if (isMultiselect) {
            setStories(stories);
        }
    }

    @Override
    public void startLoading(String message, boolean cancelable) {
        // Loading messages are passed to the view's showError.
        view.showError(message);
    }

    private void onMenuItemSelected(View child, int position) {
        // The header item (id -1) is not an entry and picks nothing.
        if (position < 0) {
            return;
        }
        PublicationTarget action = (PublicationTarget) permittedActions.get(position);
        view.openAddEvent(action.getArea(), action.getCategory());
    }

    private boolean updateCalendarMonth(int month, int year) {
        Calendar today = Calendar.getInstance();
        int currentYear = today.get(1);
        int currentMonth = today.get(2);
        // The month is only compared within the current year, so any month of a later year gives
        // true.
        boolean loadCalendar = year > currentYear || (year == currentYear && month >= currentMonth);
        // Builds a fresh Calendar at the last day of the requested month.
        calendar = Calendar.getInstance();
        // Day 1 (field 5, DAY_OF_MONTH) is set first so changing the month cannot roll over: on
        // the 31st, moving to a 30-day month would otherwise land in the following month.
        calendar.set(5, 1);
        calendar.set(1, year);
        calendar.set(2, month);
        // Example: month 1, February, ends on day 28 or 29, as getActualMaximum reports for that
        // year.
        calendar.set(5, calendar.getActualMaximum(5));
        return loadCalendar;
    }

    private void removeFavourite(Story story) {
        // The request uses the story's event id, while the adapter position is looked up by its
        // story id; favourite flag 1 is sent with it.
        String storyId = String.valueOf(story.getEventId());
        int adapterPosition = view.getStoryPosition(story.getId());
        interactor.showStories(storyId, 1, adapterPosition);
    }
}
