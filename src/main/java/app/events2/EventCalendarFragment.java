/*
 * Shows the event stories for one area and category in a list, with a floating add button, and
 * serves as the view side of a presenter pair. onCreateView builds an EventsPresenter, passes it
 * the fragment arguments, starts it and asks it to refresh. The presenter then calls back through
 * the EventCalendarView methods to fill the list, show dialogs or open screens. Screens opened
 * through launcher report back to result handlers, which trigger another refresh for certain
 * result codes. The add-to-phone dialog passes the title and dates to the system calendar's insert
 * screen.
 */
package app.events2;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.FabMenuBinding3;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnenix.library.fabmenu.view.FABRevealMenu;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import calendar.CalendarDay2;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import app.util3.AppSession;
import ui.datetext.DateUtils;

import ui.dialogs.DialogHelper;

public class EventCalendarFragment extends BaseFragment implements EventCalendarView {

    private FabMenuBinding3 binding;
    private EventCalendarPresenter presenter;
    private EventsAdapter adapter;

    /**
     * Stores the area and category as serializable arguments under "area" and "category".
     * onCreateView later hands this same bundle to the presenter's restoreState.
     */
    @NonNull
    public static EventCalendarFragment newInstance(CompanyArea areaObj, Category categoryObj) {

        EventCalendarFragment f = new EventCalendarFragment();
        Bundle args = new Bundle();
        args.putSerializable("area", areaObj);
        args.putSerializable("category", categoryObj);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {

        binding = FabMenuBinding3.inflate(inflater, container, false);
        RelativeLayout rootView = binding.getRoot();

        // The presenter is created before restoreState and start, so it begins with the area and
        // category taken from the arguments.
        presenter = new EventsPresenter(this);
        presenter.restoreState(getArguments());
        presenter.start();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.list.setLayoutManager(manager);

        presenter.setRefreshing(true);

        binding.fab.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));

        return rootView;
    }

    @Override
    public void errorService(@Nullable HappyException ex) {

        // getActivity() is null once the fragment is detached, and the error is then dropped.
        // Otherwise the host is cast to BaseActivity, so the fragment must live in one.
        if (getActivity() != null) ((BaseActivity) getActivity()).handleError(ex);
    }

    @Override
    public void finishLoading() {

        hideLoading3();

    }

    @Override
    public FABRevealMenu getFabMenu() {

        return binding.fabMenu;
    }

    @Override
    public FloatingActionButton getFab() {

        return binding.fab;
    }

    @Override
    public void hideFab() {

        binding.fab.hide();

    }

    @Override
    public void showEvents(@NonNull ArrayList stories, Calendar calendar) {

        // The adapter is built on the first result, with the presenter as its collaborator. Later
        // calls reuse it through updateStories, so the list keeps one adapter instance.
        if (adapter == null) {

            adapter = new EventsAdapter(getActivity(), presenter.getCategory(), stories, presenter, calendar);
            binding.list.setAdapter(adapter);

        } else {

            adapter.updateStories(stories, calendar);
        }
    }

    @Override
    public void updateItemAt(int index) {

        // This dereferences adapter without a check, so it needs showEvents to have run at least
        // once. The same holds for getStoryPosition.
        adapter.toggleFavourite(index);
    }

    @Override
    public void showStoryChooser(CalendarDay2 day) {

        // The dialog callback receives i, an index into day.getStories(), which
        // onDialogStorySelected uses.
        DialogHelper.showStoryPickerDialog((BaseActivity) getActivity(),
                day,
                (dialog, i) -> this.onDialogStorySelected(day, dialog, i));
    }

    @Override
    public void showAddToPhoneDialog(String title, String startDate, String endDate) {

        // Builds two lines joined by "<br>". Each line is a session label followed by a date
        // reformatted with the pattern "HH:mm EEEE, dd MMMM".
        String message = AppSession.getSessionString("START") + ": " + DateUtils.formatStringDate(startDate, "HH:mm EEEE, dd MMMM")
                + "<br>" + AppSession.getSessionString("END") + ": " + DateUtils.formatStringDate(endDate, "HH:mm EEEE, dd MMMM");

        // The positive button sends the event to the phone's calendar, and the negative button
        // does nothing.
        DialogHelper.buildMessageDialog((BaseActivity) getActivity(),
                title,
                message,
                null,
                AppSession.getSessionString("EVENTS_ADD_TO_PHONE"),
                AppSession.getSessionString("CANCEL"),
                AppUtils.primaryColor,
                (view) -> onAddToPhoneClick(title, startDate, endDate, view),
                EventCalendarFragment::onCancelClick,
                true);
    }

    @Override
    public void setFabListener(CompanyArea area, Category category) {

        binding.fab.setOnClickListener((view) -> onAddEventClick(area, category, view));
    }

    @Override
    public void showRemoveFavouritesDialog(String message, DialogInterface.OnClickListener listener) {

        DialogHelper.showOkDialog((BaseActivity) getActivity(),
                AppSession.getSessionString("REMOVE_FAVOURITES"),
                message,
                AppSession.getSessionString("ACCEPT"),
                listener);
    }


    @Override
    public void showError(String msg) {

        // Errors are shown in the loading message area rather than in a dialog.
        setLoadingMessage(msg);
        showLoading2();

    }

    @Override
    public void openStoryDetail(Story story, String catName) {

        // The detail screen receives the post and event ids, with both action flags false. The
        // whole story goes as "temporalPost", and its result is handled by handleStoryResult.
        Intent intent = new Intent(getActivity(), DetailPostActivity.class);
        intent.putExtra("postId", story.getId());
        intent.putExtra("catName", catName);
        intent.putExtra("actionPost", false);
        intent.putExtra("actionReaction", false);
        intent.putExtra("eventId", story.getEventId());
        intent.putExtra("idEventDate", story.getIdEventDate());
        intent.putExtra("temporalPost", story);
        intent.putExtra("status_event", story.getState());
        launcher.launch(intent, this::handleStoryResult);
    }

    @Override
    public void openAddEvent(CompanyArea area, Category category) {

        Intent intent = new Intent(getActivity(), AddEventActivity.class);
        intent.putExtra("area", area);
        intent.putExtra("category", category);
        launcher.launch(intent, this::handleEventResult);

    }

    @Override
    public int getStoryPosition(String storyId) {

        return adapter.indexOfStory(storyId);
    }

    private void onDialogStorySelected(CalendarDay2 day, DialogInterface dialog, int i) {

        // The dialog's index maps straight into day.getStories(), so the chooser must list the
        // stories in that order. The dialog is dismissed before opening the detail or removing the
        // story.
        Story story = (Story) day.getStories().get(i);
        dialog.dismiss();

        // The presenter decides which happens: the story's detail opens, or the story is removed.
        if (presenter.canOpenDetail(story)) {

            openStoryDetail(story, AppSession.getSessionString("DETAIL"));

        } else {

            presenter.removeStory(story);
        }
    }

    private void onAddEventClick(CompanyArea area, Category category, View v) {

        openAddEvent(area, category);
    }

    private void onAddToPhoneClick(String title, String startDate, String endDate, View v) {

        addEventToCalendar(title, startDate, endDate);
    }

    private static void onCancelClick(View v) {

        // nothing to do here
    }

    public void addEventToCalendar(String title, String startDate, String endDate) {

        // The begin time is always taken from startDate, parsed as UTC milliseconds.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(Events.CONTENT_URI)
                .putExtra(Events.TITLE, title)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, DateUtils.parseUtcMillis(startDate));

        // With an empty endDate, no end-time extra is added to the intent.
        if (TextUtils.isEmpty(endDate)) {

            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, DateUtils.parseUtcMillis(startDate));

        } else {

            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, DateUtils.parseUtcMillis(endDate));
        }

        // The event is marked as not all-day, with an alarm, in the device's default time zone,
        // and in the app's primary color.
        intent.putExtra(Events.ALL_DAY, false);
        intent.putExtra(Events.HAS_ALARM, 1);
        intent.putExtra(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        intent.putExtra(Events.EVENT_COLOR, AppUtils.primaryColor);

        // Sets the application-wide startupCount to 1 just before the calendar screen is started.
        AndroidApplication.startupCount = 1;
        startActivity(intent);
    }

    private void handleEventResult(ActivityResult result) {

        // The add-event screen causes a refresh only with result code 129 or RESULT_OK. Any other
        // code, such as a cancel, leaves the list as it is.
        if (result.getResultCode() == 129 ||
                result.getResultCode() == Activity.RESULT_OK) {

            presenter.setRefreshing(true);
        }
    }

    private void handleStoryResult(@NonNull ActivityResult result) {

        // Only codes 122 and 109 from the detail screen cause a refresh. RESULT_OK does not.
        if (result.getResultCode() == 122 ||
                result.getResultCode() == 109) {

            presenter.setRefreshing(true);
        }
    }
}
