/*
 * Feeds a RecyclerView with a filter spinner row, a calendar row, one row per event story and a
 * blank footer row. The stories sit in a shared list that StoryGrouper turns into selectable
 * lists. The spinner's choice, kept in selectedIndex, picks which grouped list the calendar and
 * the event rows show, so every position lookup goes through grouper.getList(selectedIndex) with
 * an offset of 2 for the two top rows. Row clicks, favourite taps, month changes and calendar cell
 * taps go to the EventCalendarPresenter listener, which also supplies the grouper's filter when
 * the adapter is built.
 */
package app.events2;

import app.binding.CalendarBinding;
import app.binding.SpinnerItemBinding;
import app.binding.LinearTextBinding;
import app.binding.RoundedProfileItemBinding;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.utils.AppUtils;

import calendar.CalendarDay2;

import java.util.ArrayList;
import java.util.Calendar;

import app.util3.AppSession;
import app.util3.ListTagHandler;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.ImageUrlUtils;

import com.androidquery.AQuery;

/**
 * Adapter positions map as follows: 0 is the filter, 1 the calendar, 2 through n+1 the n stories
 * of the selected grouped list, and n+2 the footer. With an empty list there are three rows, and
 * the footer sits at position 2.
 */
public class EventsAdapter extends RecyclerView.Adapter {

    private final Activity activity;
    private final LayoutInflater inflater;
    private final EventCalendarPresenter listener;
    private final Category category;
    /**
     * This is the same list object the caller passed in; updateStories empties and refills it in
     * place rather than replacing it.
     */
    private final ArrayList stories;
    /**
     * Builds the selectable lists from the stories, the listener's filter and the starting
     * calendar, and is rebuilt through update() whenever the stories change.
     */
    private final StoryGrouper grouper;
    private final AQuery imageLoader;
    /**
     * Index of the spinner option in use and of the grouped list shown; it starts at 0 and changes
     * only in the spinner callback.
     */
    private int selectedIndex = 0;

    public EventsAdapter(Activity activity, Category category, ArrayList stories, EventCalendarPresenter listener, Calendar calendar) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.category = category;
        this.stories = stories;
        // The filter string is read once here, and update() takes no filter, so a later change of
        // the listener's filter does not reach the grouper.
        this.grouper = new StoryGrouper(stories, listener.getFilter(), calendar);
        this.imageLoader = new AQuery(activity);
        this.listener = listener;
    }

    /**
     * Picks the date that decides a story's day label: the event start when the story has no today
     * date or starts today, otherwise its today date.
     */
    private String dateOf(Story story) {
        return TextUtils.isEmpty(story.getTodayDate()) || DateUtils.isTodayString(story.getEventDateStart()) ? story.getEventDateStart() : story.getTodayDate();
    }

    /**
     * True when the story belongs to the given timeline and either is the first event row
     * (position 2) or follows a story from another timeline. Example: at position 5 the story is
     * list item 3 and is compared with item 2, read at position - 3.
     */
    private boolean isFirstInSection(int position, Story story, int timeLine) {
        return story.getEventTimeLine() == timeLine && (position - 2 == 0 || ((Story) grouper.getList(selectedIndex).get(position - 3)).getEventTimeLine() != timeLine);
    }

    /**
     * Shows the day badge only on the first row of each day; later rows of the same day get
     * INVISIBLE, so the label still takes its space.
     */
    private void bindDayLabel(int position, Story story, EventViewHolder holder) {
        String current = dateOf(story);
        // Compares this row with the previous event's date as chosen by dateOf; the first event
        // row (position 2) always shows its badge.
        if (position - 2 == 0 || !DateUtils.isSameDayDefault(current, dateOf((Story) grouper.getList(selectedIndex).get(position - 3)))) {
            // 0 is View.VISIBLE.
            holder.dateView.setVisibility(0);
            // Today's badge is tinted with the app's primary color; other days get the
            // over_black_6 tint below.
            if (DateUtils.isTodayString(current)) {
                SpannableString text = AppUtils.buildDayBadge(current, true);
                holder.dateView.setText(text);
                holder.dateView.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                // Rows of timeline 3, the section labelled FOLLOWING_MONTHS by bindSectionHeader,
                // get a day-and-month header instead of the plain day badge.
                SpannableString text = story.getEventTimeLine() == 3
                        ? AppUtils.buildDayMonthHeader(current)
                        : AppUtils.buildDayBadge(current, false);
                holder.dateView.setText(text);
                holder.dateView.getBackground().setColorFilter(ContextCompat.getColor(holder.dateView.getContext(), R.color.over_black_6), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            holder.dateView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds one spannable from the title, a newline, the date line and an optional cancelled
     * label, then sizes and bolds each part by offsets counted from the title length.
     */
    private void bindStoryText(Story story, EventViewHolder holder) {
        String title = story.getTitle();
        // Default date line: the START label with the start date, replaced or extended below when
        // a finish date exists.
        String dateText = AppSession.getSessionString("START") + ": " + DateUtils.formatStringDate(story.getEventDateStart(), "dd MMM HH:mm");
        if (!TextUtils.isEmpty(story.getEventDateFinish())) {
            // A same-day event shows one line with start and end time and drops the START label; a
            // multi-day event adds a second line with the END label and a weekday in its format.
            boolean sameDay = DateUtils.isSameDayDefault(story.getEventDateStart(), story.getEventDateFinish());
            if (sameDay) {
                dateText = DateUtils.formatStringDate(story.getEventDateStart(), "dd MMM HH:mm")
                        + " "
                        + DateUtils.formatStringDate(story.getEventDateFinish(), " - HH:mm");
            } else {
                dateText += "\n" + AppSession.getSessionString("END") + ": " + DateUtils.formatStringDate(story.getEventDateFinish(), "EEE dd MMM HH:mm");
            }
        }

        // Stays empty unless cancelled is 1; an empty label makes its spans zero-length.
        String cancelledLabel = "";
        if (story.getCancelled() == 1) {
            cancelledLabel = "\n" + AppSession.getSessionString("CANCELLED").toUpperCase();
        }

        SpannableString spannable;
        int titleStart;
        // Titles containing <p> or <br> are rendered from HTML and trimmed, so the offsets must
        // use the rendered length, not the raw string.
        if (title.contains("<p>") || title.contains("<br>")) {
            CharSequence plain = AppUtils.trimTrailingWhitespace(Html.fromHtml(title, null, new ListTagHandler()));
            spannable = new SpannableString(plain + "\n" + dateText + cancelledLabel);
            titleStart = plain.length();
        } else {
            spannable = new SpannableString(title + "\n" + dateText + cancelledLabel);
            titleStart = title.length();
        }

        // Example: a title of length 4, a date line of length 19 and a cancelled label of length
        // 10 give bold and 0.7 size over 0..4, the 0.3 size over 4..24 (the newline and the date),
        // and bold with 0.8 size over 24..34, the label with its own leading newline.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, titleStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span runs from title length plus date length plus one for the "\n" after the title,
        // so it covers exactly the cancelled label.
        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                dateText.length() + titleStart + 1,
                dateText.length() + titleStart + 1 + cancelledLabel.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The size spans are added before setText, because the TextView copies the text it is given.
        // Like the bold span, they count the "\n" after the title.
        spannable.setSpan(new RelativeSizeSpan(0.7f), 0, titleStart, 0);
        spannable.setSpan(new RelativeSizeSpan(0.3f), titleStart, dateText.length() + titleStart + 1, 0);
        spannable.setSpan(new RelativeSizeSpan(0.8f),
                dateText.length() + titleStart + 1,
                titleStart + 1 + dateText.length() + cancelledLabel.length(),
                0);

        holder.titleView.setText(spannable);
    }

    /**
     * Rebuilds the section banner on each bind. The first row of timeline 1 gets the PAST_DAYS
     * label and the first row of timeline 3 gets FOLLOWING_MONTHS, each followed by a 1dp line in
     * the primary color; every other row hides the container.
     */
    private void bindSectionHeader(int position, Story story, EventViewHolder holder) {
        // A recycled holder still holds the views from its last bind, so clearing first keeps
        // banners from stacking up.
        holder.tagContainer.removeAllViews();
        if (isFirstInSection(position, story, 1)) {
            holder.tagContainer.setVisibility(View.VISIBLE);

            TextView label = new TextView(activity);
            label.setText(AppSession.getSessionString("PAST_DAYS").toUpperCase());
            label.setTextColor(AppUtils.primaryColor);
            label.setTypeface(null, Typeface.BOLD);

            View line = new View(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ContextUtils.dpToPx(1));
            line.setLayoutParams(lp);
            lp.setMargins(ContextUtils.dpToPx(10), 0, 0, 0);
            line.setBackgroundColor(AppUtils.primaryColor);

            holder.tagContainer.addView(label);
            holder.tagContainer.addView(line);
        } else if (isFirstInSection(position, story, 3)) {
            holder.tagContainer.setVisibility(View.VISIBLE);

            TextView label = new TextView(activity);
            label.setText(AppSession.getSessionString("FOLLOWING_MONTHS").toUpperCase());
            label.setTextColor(AppUtils.primaryColor);
            label.setTypeface(null, Typeface.BOLD);

            View line = new View(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ContextUtils.dpToPx(1));
            line.setLayoutParams(lp);
            lp.setMargins(ContextUtils.dpToPx(10), 0, 0, 0);
            line.setBackgroundColor(AppUtils.primaryColor);

            holder.tagContainer.addView(label);
            holder.tagContainer.addView(line);
        } else {
            // GONE, unlike the INVISIBLE day label, gives the banner's space back to the row.
            holder.tagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search by id in the unfiltered stories list, not in the shown grouped list. It
     * returns 0 when no story matches, the same result as a match at index 0.
     */
    public int indexOfStory(String storyId) {
        int index = 0;
        for (int i = 0; i < stories.size(); i++) {
            if (((Story) stories.get(i)).getId().equals(storyId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Replaces the contents of the shared list, regroups it for the given calendar and redraws
     * every row, since the row count can change.
     */
    public void updateStories(ArrayList newStories, Calendar calendar) {
        stories.clear();
        stories.addAll(newStories);
        grouper.update(stories, calendar);
        notifyDataSetChanged();
    }

    /**
     * position indexes the unfiltered stories list. The flag is flipped on the Story object
     * itself, and a row is redrawn only when that same object is in the shown grouped list.
     */
    public void toggleFavourite(int position) {
        Story story = (Story) stories.get(position);
        story.setIsFavourite(!story.isFavourite());
        // The story's index in the shown list, plus 2 for the filter and calendar rows, gives its
        // adapter position.
        int row = grouper.getList(selectedIndex).indexOf(story);
        if (row >= 0) {
            notifyItemChanged(row + 2);
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows (filter, calendar, footer) plus the stories of the selected list.
        return grouper.getList(selectedIndex).size() + 3;
    }

    // Row 0 is the filter, row 1 the calendar and the last row the footer; events sit in between.
    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            type = 0;
        } else if (position == 1) {
            type = 1;
        } else if (position == grouper.getList(selectedIndex).size() + 2) {
            // The footer is at list size + 2, one past the last event row.
            type = 3;
        } else {
            type = 2;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // View types 0, 1 and 3 get their own bindings; any other type, which getItemViewType only
        // gives as 2, becomes an event row.
        if (type == 0) {
            SpinnerItemBinding spinnerBinding = SpinnerItemBinding.inflate(inflater, parent, false);
            return new FilterViewHolder(spinnerBinding);
        }
        if (type == 1) {
            CalendarBinding calendarBinding = CalendarBinding.inflate(inflater, parent, false);
            return new CalendarViewHolder(calendarBinding);
        }
        if (type == 3) {
            LinearTextBinding emptyBinding = LinearTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(emptyBinding);
        }
        RoundedProfileItemBinding itemBinding = RoundedProfileItemBinding.inflate(inflater, parent, false);
        // The listener is set once per created holder and reads the view's tag at click time, so
        // it follows whichever story was bound last through EventViewHolder.setTag.
        itemBinding.getRoot().setOnClickListener(view -> onStoryClicked(view));
        return new EventViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            FilterViewHolder filterHolder = (FilterViewHolder) holder;
            // Informative categories collapse the filter row to 0 x 0 with no margins, so no
            // filter is offered.
            if (category.getCategoryInformative() == 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                params.setMargins(0, 0, 0, 0);
                filterHolder.container.setLayoutParams(params);
                filterHolder.container.requestLayout();
            } else {
                // The picked index becomes selectedIndex, so this order must match the grouper's
                // list indexes. The second option carries the pending count, and the adapter is
                // rebuilt on each bind to keep that count current.
                String[] options = new String[] {
                        AppSession.getSessionString("MY_EVENTS"),
                        grouper.getPendingCount() + " " + AppSession.getSessionString("UNCONFIRMED"),
                        AppSession.getSessionString("REJECTED")
                };

                ArrayAdapter adapter = new ArrayAdapter<String>(
                        activity,
                        android.R.layout.simple_dropdown_item_1line,
                        options);

                filterHolder.filterSpinner.setAdapter(adapter);
                filterHolder.filterSpinner.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                filterHolder.indicator.getBackground().setColorFilter(AppUtils.withAlpha(AppUtils.primaryColor, 1f), PorterDuff.Mode.SRC_ATOP);
                // Restores the current choice before the listener is attached.
                filterHolder.filterSpinner.setSelection(selectedIndex);
                filterHolder.filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView parent, View view, int pos, long id) {
                        // Callbacks that report the index already in use are ignored, so rebinding
                        // this row after a refresh does not start another refresh.
                        if (selectedIndex != pos) {
                            selectedIndex = pos;
                            // Refreshes every row, because the filter changes both the calendar
                            // data and the event rows, and the number of rows.
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView parent) {
                    }
                });
            }
            return;
        }

        if (holder instanceof CalendarViewHolder) {
            CalendarViewHolder calendarHolder = (CalendarViewHolder) holder;
            // The calendar is sized to the display width less 24dp and is refilled from the
            // selected grouped list on every bind, so a filter change also changes what it shows.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x - ContextUtils.dpToPx(24);

            calendarHolder.calendar.setClickChangeMonth(view -> onMonthChanged(calendarHolder, view));
            calendarHolder.calendar.setClickCell((day, month, year, calendarDay) -> onCellClicked(day, month, year, calendarDay));
            calendarHolder.calendar.setWidth(width);
            calendarHolder.calendar.setData(grouper.getList(selectedIndex));
            calendarHolder.calendar.refreshCalendar();
            return;
        }

        if (holder instanceof EventViewHolder) {
            // Event rows start at position 2, so position - 2 indexes the selected grouped list.
            Story story = (Story) grouper.getList(selectedIndex).get(position - 2);
            EventViewHolder eventHolder = (EventViewHolder) holder;
            eventHolder.setTag(story);

            bindDayLabel(position, story, eventHolder);

            // An event counts as past when its start is before today and it either has no finish
            // or its finish is also before today. Past events get the type color with its prefix
            // replaced by "99" through replaceHexColorPrefix; others get the color as parsed.
            if (DateUtils.isStringBeforeToday(story.getEventDateStart())
                    && (TextUtils.isEmpty(story.getEventDateFinish())
                    || DateUtils.isStringBeforeToday(story.getEventDateFinish()))) {
                int mixedColor = AppUtils.replaceHexColorPrefix(story.getEventType().getColor(), "99");
                eventHolder.stripe.getBackground().setColorFilter(mixedColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                eventHolder.stripe.getBackground().setColorFilter(Color.parseColor(story.getEventType().getColor()), PorterDuff.Mode.SRC_ATOP);
            }

            // Only the first image is loaded, requested at the 800x450 size; stories without
            // images hide the view.
            if (story.getImages().size() > 0) {
                imageLoader.id(eventHolder.imageView)
                        .image(ImageUrlUtils.replaceStorageUrl(story.getImages().get(0), "800x450"));
                eventHolder.imageView.setVisibility(View.VISIBLE);
            } else {
                eventHolder.imageView.setVisibility(View.GONE);
            }

            // The event type icon URL is rewritten for the 88x88 size, with the over_black_6 color
            // passed as hex.
            String iconUrl = ImageUrlUtils.replaceStorageUrlWithPath(
                    story.getEventType().getIconUrl(), "88x88",
                    AppUtils.colorToHex(ContextCompat.getColor(eventHolder.iconView.getContext(), R.color.over_black_6)));
            imageLoader.id(eventHolder.iconView).image(iconUrl, true, true);

            // Informative events take precedence; otherwise states "0", "1" and "2" pick the
            // pending, approved and rejected icons. Any other state sets nothing, so a recycled
            // view keeps the icon it showed before.
            if (story.isEventInformative()) {
                imageLoader.id(eventHolder.stateIcon).image(
                        ResourcesCompat.getDrawable(activity.getResources(), R.drawable.icon_event_informative, null));
            } else if (String.valueOf(0).equals(story.getState())) {
                imageLoader.id(eventHolder.stateIcon).image(
                        ResourcesCompat.getDrawable(activity.getResources(), R.drawable.icon_event_pending, null));
            } else if (String.valueOf(1).equals(story.getState())) {
                imageLoader.id(eventHolder.stateIcon).image(
                        ResourcesCompat.getDrawable(activity.getResources(), R.drawable.icon_event_approved, null));
            } else if (String.valueOf(2).equals(story.getState())) {
                imageLoader.id(eventHolder.stateIcon).image(
                        ResourcesCompat.getDrawable(activity.getResources(), R.drawable.icon_event_rejected, null));
            }

            bindSectionHeader(position, story, eventHolder);
            bindStoryText(story, eventHolder);

            // The star shows for favourites and for a story whose id equals the literal "1010",
            // tinted with over_black_6.
            if (story.isFavourite() || story.getId().equals("1010")) {
                eventHolder.favouriteView.setVisibility(View.VISIBLE);
                eventHolder.favouriteView.setColorFilter(
                        ContextCompat.getColor(eventHolder.favouriteView.getContext(), R.color.over_black_6),
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                eventHolder.favouriteView.setVisibility(View.GONE);
            }

            // Set on every bind so the tap refers to the story bound now. It goes to the
            // listener's updateStory, which in EventsPresenter asks the user to confirm removal
            // from favourites.
            eventHolder.favouriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFavouriteClicked(story, view);
                }
            });

            if (story.isHidden()) {
                eventHolder.hiddenIcon.setVisibility(View.VISIBLE);
            } else {
                eventHolder.hiddenIcon.setVisibility(View.GONE);
            }
            return;
        }

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            // The footer always shows empty text.
            emptyHolder.emptyText.setText("");
        }
    }

    /**
     * Reads the month and year the calendar now displays and asks the listener to reload with
     * isMultiselect true, which in EventsPresenter also shows the cached stories right away.
     */
    private void onMonthChanged(CalendarViewHolder holder, View view) {
        int month = holder.calendar.getMonth();
        int year = holder.calendar.getYear();
        listener.notifyStoryChanged(month, year, true);
    }

    /**
     * Only the tapped cell is passed on, to the listener's showStoryChooser.
     */
    private void onCellClicked(int day, int month, int year, CalendarDay2 cell) {
        listener.showStoryChooser(cell);
    }

    private void onFavouriteClicked(Story story, View view) {
        listener.updateStory(story);
    }

    /**
     * Reads the story stored by setTag during binding and hands it to the listener's removeStory,
     * which in EventsPresenter opens the story detail or, for informative notes, the add-to-phone
     * dialog.
     */
    private void onStoryClicked(View view) {
        Story story = (Story) view.getTag();
        listener.removeStory(story);
    }

    /**
     * Holds the event row's views under role names that differ from the binding's names; for
     * example, the title text goes into the binding's dateText view and the day badge into
     * nameText.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        View stripe;
        LinearLayout tagContainer;
        TextView dateView;
        TextView titleView;
        ImageView favouriteView;
        ImageView hiddenIcon;
        ImageView imageView;
        ImageView iconView;
        ImageView stateIcon;

        public EventViewHolder(RoundedProfileItemBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.dateView = binding.nameText;
            this.imageView = binding.coverImage;
            this.stripe = binding.dividerView;
            this.iconView = binding.fourthImage;
            this.titleView = binding.dateText;
            this.stateIcon = binding.thirdImage;
            this.tagContainer = binding.detailsLayout;
            this.favouriteView = binding.firstImage;
            this.hiddenIcon = binding.secondImage;
        }

        /**
         * Stores the bound story on the row's root view, where onStoryClicked reads it back.
         */
        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        TextViewCF emptyText;

        public EmptyViewHolder(LinearTextBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.emptyText = binding.labelText;
        }
    }

    public static class CalendarViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        CalendarEvents calendar;

        public CalendarViewHolder(CalendarBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.calendar = binding.calendar;
        }
    }

    /**
     * container is shrunk to zero for informative categories; indicator is the binding's
     * labelView, whose background gets the primary tint.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        LinearLayout container;
        AppCompatSpinner filterSpinner;
        View indicator;

        public FilterViewHolder(SpinnerItemBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.container = binding.container;
            this.filterSpinner = binding.spinner;
            this.indicator = binding.labelView;
        }
    }
}
