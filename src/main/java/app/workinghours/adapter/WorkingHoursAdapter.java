/*
 * Binds working-hours rows and a load-more footer into a RecyclerView from one list of
 * IntervalItem objects. Each item's view type picks the layout: 3 inflates the footer, and any
 * other value inflates an interval row. Each row shows the worked total, adds live time when the
 * status says the user is checked in to that day or week, and draws a bar whose fill and color
 * compare the total with the expected duration. viewMode 1 renders days, and any other value
 * renders weeks. The owner appends pages with addItems and toggles setLoading; the footer reads
 * loading and loadMoreListener to choose its label.
 */
package app.workinghours.adapter;

import app.binding.LinearTextBinding;
import app.binding.UserRowBinding3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.ColorUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;
import ui.datetext.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WorkingHoursAdapter extends RecyclerView.Adapter implements WorkingHoursListContract {

    /**
     * Shared with the caller and returned by getItems, so outside edits change what is drawn.
     * Every element must be an IntervalItem, because getItemViewType and onBindViewHolder cast to
     * it.
     */
    private ArrayList items;

    /**
     * Null means there are no more pages: the footer shows the end-of-list text and ignores
     * clicks.
     */
    private View.OnClickListener loadMoreListener;
    private View.OnClickListener clickListener;
    /**
     * While true, footer clicks are ignored and the footer animates its loading label.
     */
    private boolean loading = false;
    /**
     * 1 selects the daily layout; any other value selects the weekly one.
     */
    private final int viewMode;
    private Context context;
    /**
     * Latest check-in status, replaced on every addItems call.
     */
    private ResponseWorkingHoursStatus status;

    public WorkingHoursAdapter(Context context,
                               ArrayList items,
                               int viewMode,
                               ResponseWorkingHoursStatus status,
                               View.OnClickListener clickListener,
                               View.OnClickListener loadMoreListener) {

        this.context = context;
        this.items = items;
        this.viewMode = viewMode;
        this.status = status;
        this.clickListener = clickListener;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void setLoadMoreListener(View.OnClickListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        // Rebinding everything lets the footer switch its label at once.
        notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((IntervalItem) items.get(position)).getViewType();
    }

    @Override
    public ArrayList getItems() {
        return items;
    }

    /**
     * Builds the filled part of the progress bar. Its layout weight is the fill ratio computed in
     * onBindViewHolder, and the value 50 on all eight corner entries rounds every corner by 50
     * pixels.
     */
    private LinearLayout createBarSegment(float weight) {
        LinearLayout segment = new LinearLayout(context);
        segment.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
        segment.setOrientation(LinearLayout.HORIZONTAL);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(context.getResources().getColor(R.color.worked_bar_color));
        drawable.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});

        segment.setBackground(drawable);

        return segment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder passedHolder, int position) {
        if (passedHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) passedHolder;
            final Interval interval = ((IntervalItem) items.get(position)).getInterval();
            holder.setTag(interval);
            boolean showBar = true;
            float percent = 0f;
            int color = 0;
            boolean checkedIn = false;

            // A row is checked in only if the status has an interval and reports a check-in. The
            // day strings must also match, or, outside daily mode, the status day must fall in the
            // row's week number and its "YYYY" year must equal the row's year.
            if (status.getInterval() != null && (status.getInterval().getDay().equals(interval.getDay()) || (this.viewMode != 1 && DateUtils.parseWeekOfYear(status.getInterval().getDay()) == interval.getWeek() && DateUtils.convertDateString(status.getInterval().getDay(), "yyyy-MM-dd", "YYYY").equals(String.valueOf(interval.getYear())))) && status.isCheckedIn()) {
                checkedIn = true;

                // Live time is the whole seconds since the status check-in, added to the stored
                // total. For example, a check-in 90 minutes ago adds 5400.
                long calculatedTotal = (DateUtils.millisBetween(DateUtils.parseDate(status.getInterval().getDateIn()), Calendar.getInstance().getTime()) / 1000);
                holder.totalText.setText(AppUtils.formatDuration(interval.getTotal() + calculatedTotal));
            } else {
                holder.totalText.setText(AppUtils.formatDuration(interval.getTotal()));
            }

            // Daily view
            if (this.viewMode == 1) {
                // Only the first character is upper-cased, so a weekday name from the locale that
                // begins in lowercase still starts with a capital.
                String dangerousDayString = DateUtils.convertDateString(interval.getDay(), "yyyy-MM-dd", "EEEE, dd/MM/yyyy");
                String safeDayString = dangerousDayString.substring(0, 1).toUpperCase() + dangerousDayString.substring(1);
                holder.titleText.setText(safeDayString);

                long dayDuration = interval.getDayDuration();
                long interval_total = interval.getTotal();
                // The "of" label shows the day's expected duration.
                holder.durationText.setText(AppSession.getSessionString("OF") + " " + AppUtils.formatDuration(dayDuration));

                // The bar total gets the same live seconds as the displayed total, so an open
                // check-in moves the bar too.
                if (checkedIn) {
                    long calculatedTotal = (DateUtils.millisBetween(DateUtils.parseDate(status.getInterval().getDateIn()), Calendar.getInstance().getTime()) / 1000);
                    interval_total += calculatedTotal;
                }

                // The comparison below uses this rounded total, not the raw one shown in
                // totalText.
                interval_total = AppUtils.roundToMinute(interval_total);

                // Overtime fills expected divided by worked in the smaller-color variant. For
                // example, 8 h expected and 10 h worked gives 0.8.
                if (dayDuration < interval_total) {
                    percent = (float) dayDuration / (float) interval_total;
                    color = context.getResources().getColor(R.color.duration_smaller_color);
                } else if (dayDuration > interval_total) {
                    percent = (float) interval_total / (float) dayDuration;
                    color = ColorUtils.getColor(context, R.color.duration_bigger_color);
                } else {
                    // Equal values fill fully, except when both are zero: that case sets 0 without
                    // dividing, and the bar is hidden below anyway.
                    if (dayDuration == 0 && interval_total == 0) {
                        percent = 0f;
                        color = ColorUtils.getColor(context, R.color.duration_bigger_color);
                    } else {
                        percent = 1f;
                        color = ColorUtils.getColor(context, R.color.duration_bigger_color);
                    }
                }

                float total = interval_total;
                float duration = dayDuration;
                // The expected duration is shown only when the total differs from it by more than
                // 30 minutes (1800 s). With 8 h expected, 8 h 20 m worked hides it and 8 h 40 m
                // shows it.
                long halfHour = 30 * 60;
                if (((duration + halfHour) < total) ||
                        ((duration - halfHour) > total)) {
                    holder.durationText.setVisibility(View.VISIBLE);
                } else {
                    holder.durationText.setVisibility(View.GONE);
                }

                // With no expected duration, the bar and the expected text are hidden. The total
                // is hidden too when the stored total, without live time, is zero.
                if (duration == 0) {
                    if(interval.getTotal() == 0) {
                        holder.totalText.setVisibility(View.GONE);
                    } else {
                        holder.totalText.setVisibility(View.VISIBLE);
                    }
                    holder.durationText.setVisibility(View.GONE);
                    showBar = false;
                } else {
                    holder.totalText.setVisibility(View.VISIBLE);
                }
            } else {
                // Weekly view
                Date firstDayWeek = DateUtils.startOfWeek(interval.getWeek(), interval.getYear());
                // Week rows are titled with the week number and the date startOfWeek gives for
                // that week and year.
                holder.titleText.setText(AppSession.getSessionString("WEEK") + " " + interval.getWeek() + ", " + DateUtils.formatDate(firstDayWeek, "dd/MM/yyyy"));

                long weekDuration = interval.getWeekDuration();
                long interval_total = interval.getTotal();
                holder.durationText.setText(AppSession.getSessionString("OF") + " " + AppUtils.formatDuration(weekDuration));

                if (checkedIn) {
                    long calculatedTotal = (DateUtils.millisBetween(DateUtils.parseDate(status.getInterval().getDateIn()), Calendar.getInstance().getTime()) / 1000);
                    interval_total += calculatedTotal;
                }

                interval_total = AppUtils.roundToMinute(interval_total);

                // Fill and color follow the daily rules but use the weekly expected duration. For
                // example, 40 h expected and 30 h worked fills 0.75.
                if (weekDuration < interval_total) {
                    percent = (float) weekDuration / (float) interval_total;
                    color = context.getResources().getColor(R.color.duration_smaller_color);
                } else if (weekDuration > interval_total) {
                    percent = (float) interval_total / (float) weekDuration;
                    color = ColorUtils.getColor(context, R.color.duration_bigger_color);
                } else {
                    if (weekDuration == 0 && interval_total == 0) {
                        percent = 0f;
                        color = ColorUtils.getColor(context, R.color.duration_bigger_color);
                    } else {
                        percent = 1f;
                        color = ColorUtils.getColor(context, R.color.duration_bigger_color);
                    }
                }

                float total = interval_total;
                float duration = weekDuration;
                long halfHour = 30 * 60;
                // The same half-hour threshold applies: with 40 h expected, 40 h 45 m worked shows
                // the expected text and 40 h 15 m hides it.
                if (((duration + halfHour) < total) ||
                        ((duration - halfHour) > total)) {
                    holder.durationText.setVisibility(View.VISIBLE);
                } else {
                    holder.durationText.setVisibility(View.GONE);
                }

                // A zero weekly duration hides the bar and the expected text, as in daily mode.
                if (duration == 0) {
                    if(interval.getTotal() == 0) {
                        holder.totalText.setVisibility(View.GONE);
                    } else {
                        holder.totalText.setVisibility(View.VISIBLE);
                    }
                    holder.durationText.setVisibility(View.GONE);
                    showBar = false;
                } else {
                    holder.totalText.setVisibility(View.VISIBLE);
                }
            }

            // Either flag equal to 1 shows the icon, and tapping it shows a short localized toast.
            // Otherwise the listener is cleared so a recycled holder does not keep the old one.
            if (interval.getModified() == 1 || interval.getWithIncidence() == 1) {
                holder.incidenceIcon.setVisibility(View.VISIBLE);
                holder.incidenceIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, AppSession.getSessionString("RECORD_MODIFIED_INCIDENCE"), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                holder.incidenceIcon.setVisibility(View.GONE);
                holder.incidenceIcon.setOnClickListener(null);
            }

            if (showBar) {
                holder.barContainer.setVisibility(View.VISIBLE);

                // A recycled container may still hold the previous segment, so it is emptied
                // before one segment is added.
                holder.barContainer.removeAllViews();

                holder.barContainer.addView(createBarSegment(percent));

                // The container background shows the comparison color behind the fill segment,
                // with the same corner radii.
                Drawable drawable = new GradientDrawable();
                ((GradientDrawable) drawable).setColor(color);
                ((GradientDrawable) drawable).setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});

                holder.barContainer.setBackground(drawable);
            } else {
                holder.barContainer.setVisibility(View.GONE);
            }
        } else if (passedHolder instanceof FooterViewHolder) {
            final FooterViewHolder holder = (FooterViewHolder) passedHolder;
            // This must run before a new loop is posted, or two loops would write to the same
            // label.
            holder.handler.removeCallbacksAndMessages(null);

            // Clicks go through onLoadMoreClicked, which drops them while loading.
            holder.root.setOnClickListener((v) -> onLoadMoreClicked(v));

            holder.footerText.setTextColor(AppUtils.primaryColor);

            if (items.size() == 0) {
                holder.footerText.setVisibility(View.GONE);
            } else if ((items.size() - 1) != position) {
                // A footer that is not the last item is removed
                final Object footerItem = items.get(position);
                // Removal waits for the next animation frame, because RecyclerView rejects changes
                // during a bind. The index is looked up again because it may have shifted by then.
                holder.root.postOnAnimation(() -> {
                    int index = items.indexOf(footerItem);
                    if (index >= 0) {
                        items.remove(index);
                        removeItem(index);
                    }
                });
            } else if (loadMoreListener == null) {
                // No listener means no more pages, so the footer states the end of the list.
                holder.footerText.setVisibility(View.VISIBLE);
                holder.footerText.setText(AppSession.getSessionString("END_OF_LIST"));
            } else {
                holder.footerText.setVisibility(View.VISIBLE);

                if (loading) {
                    // Animates "." then ".." then "..." every 600 ms, starting after 300 ms, until
                    // loading is false. A new bind stops the holder's previous loop first.
                    final Handler handler = holder.handler;
                    // The text shows "." at 300 ms, ".." at 900 ms, "..." at 1500 ms and "." again
                    // at 2100 ms.
                    handler.postDelayed(new Runnable() {
                        int count = 0;

                        @Override
                        public void run() {
                            count++;

                            if (loading) {
                                if (count == 1) {
                                    holder.footerText.setText(AppSession.getSessionString("LOADING") + ".");
                                } else if (count == 2) {
                                    holder.footerText.setText(AppSession.getSessionString("LOADING") + "..");
                                } else if (count == 3) {
                                    holder.footerText.setText(AppSession.getSessionString("LOADING") + "...");
                                }

                                if (count == 3) {
                                    count = 0;
                                }

                                handler.postDelayed(this, 600);
                            }
                        }
                    }, 300);
                } else {
                    holder.footerText.setText(AppSession.getSessionString("LOAD_MORE"));
                }
            }
        }
    }

    /**
     * Only notifies the view; the caller must already have removed the item from the list.
     */
    private void removeItem(int position) {
        notifyItemRemoved(position);
    }

    private void onLoadMoreClicked(View v) {
        // Clicks during loading are dropped, and nothing happens once the listener is null.
        if (!loading) {
            if (loadMoreListener != null) {
                loadMoreListener.onClick(v);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 3 gets the footer layout; every other type gets an interval row wired to the shared
        // click listener.
        if (viewType == 3) {
            LinearTextBinding binding = LinearTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(binding);
        }

        UserRowBinding3 binding = UserRowBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setOnClickListener(clickListener);

        return new ItemViewHolder(binding);
    }

    @Override
    public Interval getLastInterval() {
        // Reads the element at the end of the list, so the list must not be empty.
        return ((IntervalItem) items.get(items.size() - 1)).getInterval();
    }

    @Override
    public void addItems(ResponseWorkingHoursStatus status, ArrayList result) {
        // The new status changes check-in matching on every row, so the whole set is rebound
        // rather than only the appended range.
        this.status = status;
        items.addAll(result);

        // Appending a page ends loading, and the footer animation stops at its next tick.
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public void clearItems() {
        // No notify is sent here; the view changes only on the next notify, such as the one in
        // addItems.
        items.clear();
    }

    /**
     * Maps the row binding's views to their roles here: the avatar image is the incidence icon,
     * and the row view is the bar container.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final View itemRoot;

        TextView titleText;
        ImageView incidenceIcon;
        TextView totalText;
        TextView durationText;
        LinearLayout barContainer;

        public ItemViewHolder(UserRowBinding3 binding) {
            super(binding.getRoot());

            itemRoot = itemView;

            titleText = binding.nameTextView;
            incidenceIcon = binding.avatarImage;
            totalText = binding.statusTextView;
            durationText = binding.profileTextView;
            barContainer = binding.rowView;
        }

        /**
         * Stores the row's Interval on the root view, so a click listener that receives that view
         * can read it back.
         */
        public void setTag(Object horario) {
            itemRoot.setTag(horario);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextViewCF footerText;
        /**
         * Created with the looper of the thread that builds the holder, which is the main thread
         * during inflation, so the animation can update the label.
         */
        final Handler handler = new Handler();

        public FooterViewHolder(LinearTextBinding binding) {
            super(binding.getRoot());

            root = binding.getRoot();
            footerText = binding.labelText;
        }
    }
}
