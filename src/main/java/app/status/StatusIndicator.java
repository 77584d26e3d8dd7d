/*
 * Keeps one shared ticker, reached through getInstance, that rewrites a side-menu label with the
 * elapsed working time once a minute. update first cancels any earlier tick. It then starts
 * ticking only for a menu attached to an activity and an open interval whose config does not hide
 * the current status. clear stops the ticking and drops the label and status. Each tick
 * reschedules itself on the main looper, so the label is touched only from the main thread.
 */
package app.status;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import java.util.Calendar;

import app.sidemenu.MenuView;
import app.util3.AppSession;
import ui.datetext.DateUtils;

/**
 * Keeps the side menu's working-hours label ticking: while the user is clocked in (an interval
 * with no dateOut) the elapsed time is rewritten every minute until clear() or a newer update.
 */
public final class StatusIndicator {
    private static final long TICK_MS = 60_000L;
    private static StatusIndicator instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView label;
    private ResponseWorkingHoursStatus status;
    /**
     * A single Runnable instance is posted each time, so removeCallbacks in clear finds every
     * pending tick.
     */
    private final Runnable tick = this::onTick;

    private StatusIndicator() {
    }

    public static synchronized StatusIndicator getInstance() {
        if (instance == null) {
            instance = new StatusIndicator();
        }
        return instance;
    }

    public void update(MenuView view, TextView label, ResponseWorkingHoursStatus status) {
        // Clearing first leaves at most one tick chain running, even when update is called again
        // or returns early.
        clear();
        Interval interval = status != null ? status.getInterval() : null;
        if (view == null || view.getActivity() == null || interval == null
                || !TextUtils.isEmpty(interval.getDateOut())
                || status.getWorkingHoursConfig().isHideCurrentStatus()) {
            return;
        }
        this.label = label;
        this.status = status;
        // The first rewrite comes a minute after update; until then the label keeps whatever text
        // the caller set.
        handler.postDelayed(tick, TICK_MS);
    }

    public void clear() {
        handler.removeCallbacks(tick);
        label = null;
        status = null;
    }

    private void onTick() {
        if (label == null || status == null) {
            return;
        }
        Interval interval = status.getInterval();
        label.setText(String.format("%s %s",
                AppUtils.formatDuration(interval.getElapsedSecondsFromInitDate(Calendar.getInstance().getTime())),
                AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("SINCE"),
                        DateUtils.formatStringDate(interval.getDateIn(), "H:mm"))));
        handler.postDelayed(tick, TICK_MS);
    }
}
