/*
 * Shows working-hours records in a RecyclerView as one mixed list: a check-in/out button card,
 * date headers, recorded intervals and a trailing load-more row. Each element of the shared
 * intervals list is an IntervalItem whose view type picks the holder in onCreateViewHolder.
 * onBindViewHolder fills that holder from the item's Interval and from the current
 * ResponseWorkingHoursStatus config. Taps go to the IntervalActionListener, to a
 * WorkingHoursController built for that tap, to DialogHelper dialogs or to toasts. Paging runs
 * through addItems, which drops the old load-more row before appending a page, and setLoading,
 * which drives the animated loading label; both rebind every row.
 */
package app.workinghours.adapter;

import app.base.BaseActivity;

import app.binding.ButtonCardBinding;
import app.binding.IconGridBinding;
import app.binding.LinearTextBinding;
import app.binding.MessageBinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.IntervalExternalData;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.workinghours3.WorkingHoursController;
import app.workinghours3.WorkingHoursView;

import app.util3.AppLogger;
import app.util3.AppSession;
import ui.datetext.DateUtils;

import ui.dialogs.DialogHelper;

/**
 * The list passed to the constructor is stored by reference and edited in place, so the caller
 * sees every add, remove and clear made here.
 */
public class IntervalListAdapter extends RecyclerView.Adapter implements WorkingHoursListContract {

    private final Context context;
    private final ResponseLogin login;
    /**
     * Raw list whose elements are all read as IntervalItem; any other element type fails with a
     * ClassCastException when it is bound or queried.
     */
    private final ArrayList intervals;
    /**
     * Only decides whether the planned card shows its check button; interval rows use each
     * Interval's own flags instead.
     */
    private final boolean editable;
    /**
     * Handed to every WorkingHoursController this adapter creates for a tap.
     */
    private final WorkingHoursView dialogs;
    private final IntervalActionListener actionListener;
    /**
     * Not final because addItems replaces it with the status that arrives with each page, so later
     * binds read the newest config.
     */
    private ResponseWorkingHoursStatus workingHoursStatus;
    /**
     * Null means there are no further pages: the load-more row then shows END_OF_LIST and taps on
     * it do nothing.
     */
    private View.OnClickListener loadMoreListener;
    /**
     * True while a page request is pending; it blocks further load-more taps and keeps the dots
     * animation alive.
     */
    private boolean loading = false;

    /**
     * Callbacks for the two actions the adapter hands back to its owner instead of handling
     * itself.
     */
    public interface IntervalActionListener {

        void onPlannedClick();

        void onDeleteClick(Interval interval);
    }

    /**
     * The status must not be null, because binding the planned and interval rows reads its
     * working-hours config with no null check.
     */
    public IntervalListAdapter(Context context, ResponseLogin login, ArrayList intervals, ResponseWorkingHoursStatus workingHoursStatus, boolean editable, WorkingHoursView dialogs, View.OnClickListener loadMoreListener, IntervalActionListener listener) {
        this.context = context;
        this.login = login;
        this.intervals = intervals;
        this.workingHoursStatus = workingHoursStatus;
        this.editable = editable;
        this.dialogs = dialogs;
        this.loadMoreListener = loadMoreListener;
        this.actionListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is a date header, 3 the load-more row and 4 the planned card; every other value
        // gets an interval row, so a new view type needs its own branch here and in
        // onBindViewHolder.
        if (viewType == 1) {
            MessageBinding binding = MessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DateHeaderViewHolder(binding);
        } else if (viewType == 3) {
            LinearTextBinding binding = LinearTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LoadMoreViewHolder(binding);
        } else if (viewType == 4) {
            ButtonCardBinding binding = ButtonCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PlannedViewHolder(binding);
        } else {
            IconGridBinding binding = IconGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new IntervalViewHolder(binding);
        }

    }

    @Override
    public void setLoadMoreListener(View.OnClickListener onClickListener) {
        // All rows are rebound so the load-more label can switch between LOAD_MORE and
        // END_OF_LIST.
        this.loadMoreListener = onClickListener;
        notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The full rebind starts the dots animation when this turns true; when it turns false, the
        // running loop stops at its next tick because it rereads this field.
        this.loading = isLoading;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return intervals.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the item itself, so onCreateViewHolder and onBindViewHolder both
        // follow whatever the data says.
        return ((IntervalItem) intervals.get(position)).getViewType();
    }


    //region ViewHolder Classes
    public static class PlannedViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout root;
        private final ButtonView button;
        private final ImageView icon;

        /**
         * The planned card holds the check button and the planned icon.
         */
        public PlannedViewHolder(ButtonCardBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.button = binding.button;
            this.icon = binding.icon;
        }
    }

    public static class DateHeaderViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        TextViewCF dateText;

        /**
         * A date header holds only the text view that shows the formatted day.
         */
        public DateHeaderViewHolder(MessageBinding binding) {
            super(binding.getRootLayout());
            this.root = binding.getRootLayout();
            this.dateText = binding.messageText;

        }
    }

    public static class IntervalViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        LinearLayout hoursRow;
        ImageView outIcon;
        TextView checkOutText;
        ImageView autoOutIcon;
        ImageView inIcon;
        TextView checkInText;
        ImageView modifiedIcon;
        ImageView dateInEditIcon;
        ImageView dateOutEditIcon;
        TextView durationText;
        ImageView deleteIcon;

        /**
         * Generated binding field names don't describe their roles; this constructor is the one
         * place that maps each view to its role, so layout changes must be matched here.
         */
        public IntervalViewHolder(IconGridBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.hoursRow = binding.clone;
            this.outIcon = binding.avatarImage7;
            this.checkOutText = binding.nameTextView2;
            this.autoOutIcon = binding.avatarImage1;
            this.inIcon = binding.avatarImage5;
            this.checkInText = binding.nameTextView1;
            this.modifiedIcon = binding.avatarImage6;
            this.dateInEditIcon = binding.avatarImage3;
            this.dateOutEditIcon = binding.avatarImage4;
            this.durationText = binding.nameTextView3;
            this.deleteIcon = binding.avatarImage2;
        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextViewCF loadMoreText;
        /**
         * The no-argument Handler binds to the Looper of the thread that builds the holder. Each
         * holder owns one so its dots loop can be cancelled on its own when the holder is rebound.
         */
        final Handler handler = new Handler();

        public LoadMoreViewHolder(LinearTextBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.loadMoreText = binding.labelText;
        }
    }
    //endregion

    @Override
    public ArrayList getItems() {
        // Returns the live backing list, not a copy; changes made through it reach the screen only
        // after a notify call.
        return intervals;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //region PLANNED Item
        if (holder instanceof PlannedViewHolder) {
            PlannedViewHolder plannedHolder = (PlannedViewHolder) holder;

            // The planned item's interval is read only to learn whether it is still open.
            Interval tempInterval = ((IntervalItem) intervals.get(position)).getInterval();
            if (editable) {
                plannedHolder.button.setVisibility(View.VISIBLE);
                plannedHolder.button.setColorButton(AppUtils.primaryColor);
                plannedHolder.button.setButtonClickListener(view -> openCheckDialog(view));

                // A duration of 0 marks an interval with no check-out yet. In that case isCheckIn
                // is true and getCheckLabel returns CHECK_OUT_ELLIPSIS, so the button offers the
                // opposite of the current state.
                boolean isCheckIn = tempInterval.getDuration() == 0;

                Drawable iconDrawable = getCheckIcon(isCheckIn);
                String label = getCheckLabel(isCheckIn);

                // A null drawable leaves whatever icon the button already had.
                if (iconDrawable != null) {
                    plannedHolder.button.setIconDrawable(iconDrawable);
                }

                plannedHolder.button.setText(label);

            } else {
                plannedHolder.button.setVisibility(View.GONE);
            }

            // When planned entries are not allowed, the icon is made INVISIBLE rather than GONE,
            // so it still takes up its space in the layout.
            if (workingHoursStatus.getWorkingHoursConfig().isAllowPlanned()) {
                plannedHolder.icon.setVisibility(View.VISIBLE);
                plannedHolder.icon.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                plannedHolder.icon.setOnClickListener(view -> onPlannedClick(view));
            } else {
                plannedHolder.icon.setVisibility(View.INVISIBLE);
            }
        }
        //endregion
        // region DATE Item
        else if (holder instanceof DateHeaderViewHolder) {
            DateHeaderViewHolder headerHolder = (DateHeaderViewHolder) holder;
            // The day string must be in yyyy-MM-dd form; it is parsed for the today check, and the
            // shown text is rebuilt from the same string.
            Interval interval = ((IntervalItem) intervals.get(position)).getInterval();

            // Parseamos la fecha
            Date date = DateUtils.parseDateWithFormat(interval.getDay(), "yyyy-MM-dd");

            String formattedDate;
            // Today shows the session string TODAY; any other day becomes weekday name,
            // day/month/year. Either text must be non-empty, since the capitalisation below takes
            // its first character.
            if (DateUtils.isTodayDate(date)) {
                formattedDate = AppSession.getSessionString("TODAY");
            } else {
                formattedDate = DateUtils.convertDateString(interval.getDay(), "yyyy-MM-dd", "EEEE, dd/MM/yyyy");

            }

            // Capitalizamos la primera letra
            formattedDate = formattedDate.substring(0, 1).toUpperCase() + formattedDate.substring(1);

            // Asignamos al TextView
            headerHolder.dateText.setText(formattedDate);
        }
        //endregion
        // region INTERVALO Item
        else if (holder instanceof IntervalViewHolder) { //INTERVALO
            IntervalViewHolder intervalHolder = (IntervalViewHolder) holder;

            // The item is kept next to its interval because the status-dialog callbacks use it to
            // find the row again after the dialog closes.
            IntervalItem intervalItem = (IntervalItem) intervals.get(position);
            Interval interval = intervalItem.getInterval();

            // Incidencias y estado del Checkout
            boolean isManual = false;

            // Incidence type 3 marks the interval as manual, and that flag hides the date-edit,
            // auto-out and modified icons further down. Icon and listener are set on every bind
            // because holders are recycled.
            if (interval.getIncidenceOut() != null) {
                int icon;
                if (interval.getIncidenceOut().getType() == 3) {
                    isManual = true;
                    icon = 2131231984;
                } else {
                    icon = 2131231985;
                }

                Drawable imageDrawable = ResourcesCompat.getDrawable(context.getResources(), icon, null);
                intervalHolder.outIcon.setImageDrawable(imageDrawable);
                intervalHolder.outIcon.setOnClickListener(view -> onCheckOutIncidenceClick(interval, view));

                // A deferred-date incidence replaces the type icon with one for its review status,
                // and a tap opens the status dialog instead of the message.
                if (interval.getIncidenceOut().getType() == WorkingHourIncidence.TYPE_DEFERRED_DATE) {
                    icon = getStatusIcon(interval.getIncidenceOut().getStatus());
                    imageDrawable = ResourcesCompat.getDrawable(context.getResources(), icon, null);
                    intervalHolder.outIcon.setImageDrawable(imageDrawable);
                    intervalHolder.outIcon.setOnClickListener(view -> onCheckOutStatusClick(interval, intervalItem, view));
                }

            } else {
                // No check-out incidence: default icon, and the listener is cleared so a recycled
                // row can't open an earlier interval's incidence.
                intervalHolder.outIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), 2131232005, null));
                intervalHolder.outIcon.setOnClickListener(null);
            }
            // Incidencias y estado del Check In
            if (interval.getIncidenceIn() != null) {
                // Mirrors the check-out block for the check-in incidence; either side being of
                // type 3 is enough to set isManual.
                int icon;
                if (interval.getIncidenceIn().getType() == 3) {
                    isManual = true;
                    icon = 2131231984;
                } else {
                    icon = 2131231985;
                }

                Drawable imageDrawable = ResourcesCompat.getDrawable(context.getResources(), icon, null);
                intervalHolder.inIcon.setImageDrawable(imageDrawable);
                intervalHolder.inIcon.setOnClickListener(view -> onCheckInIncidenceClick(interval, view));

                if (interval.getIncidenceIn().getType() == WorkingHourIncidence.TYPE_DEFERRED_DATE) {
                    icon = getStatusIcon(interval.getIncidenceIn().getStatus());
                    imageDrawable = ResourcesCompat.getDrawable(context.getResources(), icon, null);
                    intervalHolder.inIcon.setImageDrawable(imageDrawable);
                    intervalHolder.inIcon.setOnClickListener(view -> onCheckInStatusClick(interval, intervalItem, view));
                }

            } else {
                // No check-in incidence: default icon and no click action.
                intervalHolder.inIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), 2131232003, null));
                intervalHolder.inIcon.setOnClickListener(null);
            }

            //Edición de fechas
            if (interval.isAllowEdit() && workingHoursStatus.getWorkingHoursConfig().getAllowDeferred() == 1 && !isManual) {
                // This block runs only when the interval allows editing, allowDeferred is 1 and
                // neither incidence is manual. An open interval (duration 0) shows only the
                // check-in edit icon with dateInId; a closed one shows only the check-out icon
                // with dateOutId; missing external data gives an empty id.
                IntervalExternalData externalData = interval.getExternalData();
                String dateId;
                if (interval.getDuration() == 0) {
                    dateId = externalData != null ? externalData.getDateInId() : "";
                    intervalHolder.dateInEditIcon.setVisibility(View.VISIBLE);
                    intervalHolder.dateInEditIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    intervalHolder.dateInEditIcon.setOnClickListener(view -> onDateInEditClick(interval, dateId, view));
                    intervalHolder.dateOutEditIcon.setVisibility(View.GONE);

                } else {
                    dateId = externalData != null ? externalData.getDateOutId() : "";
                    intervalHolder.dateOutEditIcon.setVisibility(View.VISIBLE);
                    intervalHolder.dateOutEditIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    intervalHolder.dateOutEditIcon.setOnClickListener(view -> onDateOutEditClick(interval, dateId, view));
                    intervalHolder.dateInEditIcon.setVisibility(View.GONE);
                }

            } else {
                // Both edit icons are hidden whenever any of the three conditions fails.
                intervalHolder.dateInEditIcon.setVisibility(View.GONE);
                intervalHolder.dateOutEditIcon.setVisibility(View.GONE);
            }

            //Duracion

            if (interval.getDuration() == 0) {
                // For an open interval, the duration is the seconds from check-in to the moment of
                // binding; it changes on screen only when the row is rebound.
                intervalHolder.checkOutText.setText(AppSession.getSessionString("WORKING_CHECK_OUT_YET"));
                if (workingHoursStatus.getWorkingHoursConfig().isHideCurrentStatus()) {
                    intervalHolder.durationText.setText("");
                } else {
                    // Obtiene el nuevo tiempo actual
                    Date now = Calendar.getInstance().getTime();
                    long durationInSeconds = interval.getElapsedSecondsFromInitDate(now);
                    String temp = AppUtils.formatDuration(durationInSeconds);
                    intervalHolder.durationText.setText(temp);
                }
            } else {

                // The check-out time, as HH:mm, replaces the placeholder in CHECK_OUT_AT, and the
                // session string OUT inside the result is highlighted in the check-out colour.
                intervalHolder.checkOutText.setText(highlightText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("CHECK_OUT_AT"), DateUtils.formatStringDate(interval.getDateOut(), "HH:mm")), AppSession.getSessionString("OUT"), true));

                //Indicamos la duracion del intervalo
                if (workingHoursStatus.getWorkingHoursConfig().isAllWorkHistoryHidden()) {
                    // Closed intervals obey isAllWorkHistoryHidden, while the open interval above
                    // obeys isHideCurrentStatus; the two flags are independent.
                    intervalHolder.durationText.setText("");
                } else {
                    String temp = AppUtils.formatDuration(interval.getDuration());

                    intervalHolder.durationText.setText(temp);
                }

            }
            // The check-in text is set for every interval row, open or closed, with WHOURS_IN
            // highlighted in the other colour.
            intervalHolder.checkInText.setText(highlightText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("CHECK_IN_AT"), DateUtils.formatStringDate(interval.getDateIn(), "HH:mm")), AppSession.getSessionString("WHOURS_IN"), false));

            //Salida automatica (auto-check out)
            if (interval.isAutogeneratedOut() && !isManual) {
                // The date id is chosen with the same open/closed rule as in the edit block.
                String dateId;
                IntervalExternalData externalData = interval.getExternalData();
                if (interval.getDuration() == 0) {
                    dateId = externalData != null ? externalData.getDateInId() : "";
                } else {
                    dateId = externalData != null ? externalData.getDateOutId() : "";
                }
                intervalHolder.dateInEditIcon.setVisibility(View.GONE);
                intervalHolder.dateOutEditIcon.setVisibility(View.GONE);
                intervalHolder.autoOutIcon.setVisibility(View.VISIBLE);
                intervalHolder.autoOutIcon.setOnClickListener(view -> onAutogeneratedClick(interval, dateId, view));
            } else {
                intervalHolder.autoOutIcon.setVisibility(View.GONE);
                intervalHolder.autoOutIcon.setOnClickListener(null);
            }

            //Intervalos editados
            if (interval.getModified() == 1 && !isManual) {
                // The modified marker appears only when getModified is 1 and neither incidence is
                // manual; a tap shows a toast.
                intervalHolder.modifiedIcon.setVisibility(View.VISIBLE);
                intervalHolder.modifiedIcon.setOnClickListener((View view) -> onModifiedClick(view));
            } else {
                intervalHolder.modifiedIcon.setVisibility(View.GONE);
                intervalHolder.modifiedIcon.setOnClickListener(null);
            }

            // When DateUtils.isStringAfterEndOfDay holds for the interval's day, the texts, in/out
            // icons and modified icon drop to half opacity. Both branches set alpha so recycled
            // rows don't carry it over; the edit, auto and delete icons are never dimmed.
            if (DateUtils.isStringAfterEndOfDay(interval.getDay())) {
                intervalHolder.outIcon.setAlpha(0.5f);
                intervalHolder.checkOutText.setAlpha(0.5f);
                intervalHolder.inIcon.setAlpha(0.5f);
                intervalHolder.checkInText.setAlpha(0.5f);
                intervalHolder.durationText.setAlpha(0.5f);
                intervalHolder.modifiedIcon.setAlpha(0.5f);
            } else {
                intervalHolder.outIcon.setAlpha(1f);
                intervalHolder.checkOutText.setAlpha(1f);
                intervalHolder.inIcon.setAlpha(1f);
                intervalHolder.checkInText.setAlpha(1f);
                intervalHolder.durationText.setAlpha(1f);
                intervalHolder.modifiedIcon.setAlpha(1f);
            }

            //Icono de eliminado
            if (interval.canDelete()) {
                // The delete icon is shown only when canDelete allows it, and a tap passes the
                // interval to the action listener.
                intervalHolder.deleteIcon.setVisibility(View.VISIBLE);
                intervalHolder.deleteIcon.setOnClickListener(view -> onDeleteClick(interval, view));

            } else {
                intervalHolder.deleteIcon.setVisibility(View.GONE);
            }
        }
        // endregion
        //region Load More Item
        else if (holder instanceof LoadMoreViewHolder) { // Item de cargar más
            LoadMoreViewHolder loadMoreholder = (LoadMoreViewHolder) holder;
            // Stops any dots loop left from an earlier bind of this holder before a new state is
            // drawn.
            loadMoreholder.handler.removeCallbacksAndMessages(null);
            // Manejar click en "Cargar más"
            loadMoreholder.root.setOnClickListener(view -> onLoadMoreClick(view));
            // The label colour follows the app's primary colour on each bind.
            loadMoreholder.loadMoreText.setTextColor(AppUtils.primaryColor);

            // With an empty list the label is hidden.
            if (intervals.size() == 0) {
                loadMoreholder.loadMoreText.setVisibility(View.GONE);
            } else if (intervals.size() - 1 != position) {
                // A load-more row that is no longer last is dropped from the list right away.
                // The adapter is told later, because RecyclerView rejects change notifications
                // made while it is binding or laying out.
                intervals.remove(position);

                loadMoreholder.root.postOnAnimation(() ->   removeItemAt(position)
                );
            } else {
                // This row is last: a null listener means there are no more pages, so END_OF_LIST
                // is shown.
                if (loadMoreListener == null) {
                    loadMoreholder.loadMoreText.setVisibility(View.VISIBLE);
                    loadMoreholder.loadMoreText.setText(AppSession.getSessionString("END_OF_LIST"));
                } else {
                    loadMoreholder.loadMoreText.setVisibility(View.VISIBLE);
                    // While loading, the first tick comes after 300 ms and later ticks every 600
                    // ms. The counter cycles 1, 2, 3, so the label reads LOADING plus one, two,
                    // then three dots before going back to one. The first tick that finds loading
                    // false sets no text and posts no further tick; the rebind from setLoading or
                    // addItems then sets the final label.
                    if (loading) {
                        Handler handler = loadMoreholder.handler;
                        handler.postDelayed(new Runnable() {
                            int i = 0;

                            @Override
                            public void run() {
                                i++;

                                if (loading) {
                                    if (i == 1) {
                                        loadMoreholder.loadMoreText.setText(AppSession.getSessionString("LOADING") + ".");
                                    } else if (i == 2) {
                                        loadMoreholder.loadMoreText.setText(AppSession.getSessionString("LOADING") + "..");
                                    } else if (i == 3) {
                                        loadMoreholder.loadMoreText.setText(AppSession.getSessionString("LOADING") + "...");
                                    }

                                    if (i == 3) {
                                        i = 0;
                                    }

                                    handler.postDelayed(this, 600);
                                }
                            }
                        }, 300);

                    } else {
                        // Not loading and a listener exists, so the row offers the next page.
                        loadMoreholder.loadMoreText.setText(AppSession.getSessionString("LOAD_MORE"));
                    }
                }
            }
        }
        //endregion
    }

    /**
     * Each tap builds a new controller from the adapter's context, which must be an Activity or
     * the cast throws; the dialog opens with the fixed arguments 0, 0 and null.
     */
    private void openCheckDialog(View view) {
        WorkingHoursController controller = new WorkingHoursController((Activity) context, login, null, dialogs);
        controller.showIncidenceDialog(0, 0, null);

    }

    private void onPlannedClick(View view) {
        actionListener.onPlannedClick();
    }

    private void onDeleteClick(Interval interval, View view) {
        actionListener.onDeleteClick(interval);
    }

    /**
     * Taps are ignored while a page is loading or when no listener is set, so one request can't be
     * started twice.
     */
    private void onLoadMoreClick(View view) {
        if (!loading && loadMoreListener != null) {
            loadMoreListener.onClick(view);
        }
    }

    /**
     * Only notifies; the element itself was already removed from the list during binding.
     */
    private void removeItemAt(int i) {
        notifyItemRemoved(i);
    }

    /**
     * Shows the check-out incidence's name and comment.
     */
    private void onCheckOutIncidenceClick(Interval interval, View view) {
        showIncidenceMessage(interval.getIncidenceOut());
    }

    /**
     * The "OUT" tag tells applyIncidence which side of the interval to update when the dialog
     * returns.
     */
    private void onCheckOutStatusClick(Interval interval, IntervalItem intervalItem, View view) {
        showIncidenceDialog(interval.getIncidenceOut(), intervalItem, "OUT");
    }

    /**
     * Shows the check-in incidence's name and comment.
     */
    private void onCheckInIncidenceClick(Interval interval, View view) {
        showIncidenceMessage(interval.getIncidenceIn());
    }

    /**
     * The "IN" tag routes the dialog result to the check-in incidence.
     */
    private void onCheckInStatusClick(Interval interval, IntervalItem intervalItem, View view) {
        showIncidenceDialog(interval.getIncidenceIn(), intervalItem, "IN");
    }

    /**
     * Opens the range dialog in mode 2 for this interval; the check-in side is carried only by
     * dateId.
     */
    private void onDateInEditClick(Interval interval, String dateId, View view) {
        WorkingHoursController controller = new WorkingHoursController((Activity) context, login, null, dialogs);
        controller.showIncidenceDialogWithRange(0, 2, interval.getId(), dateId);
    }

    /**
     * Makes the same mode 2 call as the check-in handler, differing only in the dateOutId passed
     * in.
     */
    private void onDateOutEditClick(Interval interval, String dateId, View view) {
        WorkingHoursController controller = new WorkingHoursController((Activity) context, login, null, dialogs);
        controller.showIncidenceDialogWithRange(0, 2, interval.getId(), dateId);
    }

    private void onAutogeneratedClick(Interval interval, String dateId, View view) {
        if (workingHoursStatus.getWorkingHoursConfig().getAllowEdition() == 1) {
            WorkingHoursController controller = new WorkingHoursController((Activity) context, login, null, dialogs);
            controller.showIncidenceDialogWithRange(0, 1, interval.getId(), dateId);
        } else {
            Toast.makeText(context, AppSession.getSessionString("RECORD_AUTOGENERATED"), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Only informs the user; no edit is offered from the modified marker.
     */
    private void onModifiedClick(View view) {
        Toast.makeText(context, AppSession.getSessionString("RECORD_MODIFIED"), Toast.LENGTH_SHORT).show();
    }

    /**
     * Picks the planned button's icon from the open/closed state; either result may be null, which
     * the caller checks.
     */
    private Drawable getCheckIcon(boolean isCheckIn) {
        if (isCheckIn) {
            return ResourcesCompat.getDrawable(context.getResources(), 2131232006, null);
        } else {
            return ResourcesCompat.getDrawable(context.getResources(), 2131232004, null);
        }
    }

    /**
     * When hideInOutStatusButton is set, a single neutral label replaces the in/out wording
     * whatever the interval's state.
     */
    private String getCheckLabel(boolean isCheckIn) {
        if (workingHoursStatus.isHideInOutStatusButton()) {
            return AppSession.getSessionString("CHECK_TRANSFER");
        } else {
            return isCheckIn ? AppSession.getSessionString("CHECK_OUT_ELLIPSIS") : AppSession.getSessionString("CHECK_IN_ELLIPSIS");
        }
    }

    /**
     * Styles only the first occurrence of the keyword: bold, plus a colour chosen by isCheckOut.
     * Text without the keyword is returned unstyled, and a failure while setting a span is logged
     * and the text returned as built so far.
     */
    private SpannableString highlightText(String text, String keyword, boolean isCheckOut) {
        SpannableString spannable = new SpannableString(text);
        if (text.contains(keyword)) {
            int start = text.indexOf(keyword);
            int end = start + keyword.length();
            try {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, isCheckOut ? 2131099831 : 2131100612)), start, end, 0);
            } catch (IndexOutOfBoundsException e) {
                AppLogger.logException("TAG", "format text", e);
            }
        }
        return spannable;
    }

    /**
     * Three review states each map to their own icon; any other value, including the empty string
     * that applyIncidence writes after a deletion, gets the default icon. A null status throws a
     * NullPointerException, since a switch on String calls hashCode.
     */
    private int getStatusIcon(String status) {
        switch (status) {
            case "ACEPTADO":
                return 2131231140;
            case "RECHAZADO":
                return 2131231141;
            case "ENVIADO":
                return 2131231142;
            default:
                return 2131232001;
        }
    }

    /**
     * The dialog runs with the login's session id, and its result string is passed to
     * applyIncidence.
     */
    private void showIncidenceDialog(WorkingHourIncidence incidence, IntervalItem intervalItem, String dateType) {
        DialogHelper.showIncidenceDialog((BaseActivity) context, login.getSessionId(), incidence, status -> applyIncidence(intervalItem, dateType, incidence, status));
    }

    /**
     * The item is found again by indexOf, so it must still be in the list when the dialog returns.
     * A result of "DELETED" clears the status, which getStatusIcon shows as the default icon; any
     * other result marks it ENVIADO. The incidence is then written back and only that row is
     * rebound.
     */
    private void applyIncidence(IntervalItem intervalItem, String dateType, WorkingHourIncidence incidence, String status) {
        int position = intervals.indexOf(intervalItem);
        boolean isCheckOut = dateType.equals("OUT");
        Interval temp = intervalItem.getInterval();
        WorkingHourIncidence tempIncidence = isCheckOut ? temp.getIncidenceOut() : temp.getIncidenceIn();

        if (status.equals("DELETED")) {
            tempIncidence.setStatus("");
        } else {
            tempIncidence.setStatus("ENVIADO");
        }

        if (dateType.equals("OUT")) {
            ((IntervalItem) intervals.get(position)).getInterval().setIncidenceOut(incidence);
        } else {
            ((IntervalItem) intervals.get(position)).getInterval().setIncidenceIn(incidence);
        }
        // Rebinding just this position redraws its status icon without disturbing the rest of the
        // list.
        notifyItemChanged(position);
    }

    /**
     * A title from the incidence name, with the comment as the body, or the NO_ADDITIONAL_MESSAGE
     * text in parentheses when the comment is empty.
     */
    private void showIncidenceMessage(WorkingHourIncidence incidence) {

        String message = "(" + AppSession.getSessionString("NO_ADDITIONAL_MESSAGE") + ")";
        if (!TextUtils.isEmpty(incidence.getComment())) {
            message = incidence.getComment();
        }

        DialogHelper.showErrorDialog((BaseActivity) context, incidence.getName(), message);
    }

    /**
     * Skips a trailing load-more row, which has no interval. For example, with header, interval
     * and load-more (size 3), the last type is 3, so index 1 is read. The list needs at least one
     * item, and at least two when the last is a load-more row.
     */
    @Override
    public Interval getLastInterval() {
        IntervalItem last = (IntervalItem) intervals.get(intervals.size() - 1);
        // El item de cargar más no tiene intervalo
        if (last.getViewType() == 3) {
            last = (IntervalItem) intervals.get(intervals.size() - 2);

        }
        return last.getInterval();

    }

    /**
     * Only the last element is checked, so at most one old load-more row is dropped before the
     * page is appended. A new load-more row, if needed, has to come inside items.
     */
    @Override
    public void addItems(ResponseWorkingHoursStatus workingHoursStatus, ArrayList items) {
        this.workingHoursStatus = workingHoursStatus;
        int lastIndex = intervals.size() - 1;
        if (lastIndex >= 0 && ((IntervalItem) intervals.get(lastIndex)).getViewType() == 3) {
            intervals.remove(lastIndex);
        }
        intervals.addAll(items);
        // Clearing loading before the full rebind stops the dots loop and lets the load-more row
        // show its final label.
        loading = false;
        notifyDataSetChanged();

    }

    @Override
    public void clearItems() {
        // Empties the shared list but sends no change notification; the view updates on the next
        // notify call.
        intervals.clear();
    }
}
