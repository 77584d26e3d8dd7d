/*
 * Shows a status line naming the users who are writing in a chat, and hides itself when nobody is.
 * onChatWriting replaces the sender's entry in a map keyed by user id and then calls updateView.
 * updateView drops entries older than 30 seconds, then on the UI thread either hides the view or
 * sets the text built by getTextStatus and starts a one-second CountDownTimer whose finish calls
 * updateView again. The cycle repeats every second until the map is empty, so the line clears
 * itself once updates stop. The context must be an Activity, because updateView casts it to post
 * work to the UI thread.
 */
package com.valtevel.woworker.customviews.chat.chat_writing;

import app.binding.SimpleTextBinding;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.AppUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import app.util3.AppSession;

public class WritingView extends LinearLayout {

    /**
     * Each instance keeps its own map, created by its initView, so every chat view tracks only its
     * own chat's writers.
     */
    private Map<String, List<MsgChat>> writers;

    /**
     * The pending one-second timer, replaced on every cycle and cancelled when a new chat event
     * restarts the cycle.
     */
    private CountDownTimer timer;
    private SimpleTextBinding binding;

    public WritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Example: for the names Ann, Bob and Cy, index 0 gives "Ann", index 1 is not last and adds ",
     * Bob", index 2 adds " AND-word Cy", and three names take the ARE_WRITING word. Name order
     * follows the map's key order, which a ConcurrentHashMap does not tie to insertion order.
     */
    private String getTextStatus() {
        final ArrayList<String> listString = new ArrayList<String>();
        StringBuilder stringBuilder = new StringBuilder();

        // Iterates over a copy of the keys, so changes to the map during the loop do not affect
        // it.
        final ArrayList<String> listKeys = new ArrayList<String>(
                writers.keySet()
        );

        for (final String key : listKeys) {
            final List<MsgChat> writingData = writers.get(key);
            if (writingData != null) {
                for (final MsgChat msgChat: writingData) {
                    listString.add(msgChat.getUser().getName());
                }
            }
        }

        for (int i = 0; i < listString.size(); i++) {
            if (i == 0)
                stringBuilder.append(listString.get(i));
            else if (i == listString.size() - 1) {
                stringBuilder.append(" ");
                stringBuilder.append(AppSession.getSessionString("AND")).append(" ");
                stringBuilder.append(listString.get(i));
            } else {
                stringBuilder.append(", ").append(listString.get(i));
            }
        }

        // Any count other than one, zero included, takes the plural word.
        if (listString.size() == 1) {
            stringBuilder.append(" ");
            stringBuilder.append(AppSession.getSessionString("IS_WRITING"));
        } else {
            stringBuilder.append(" ");
            stringBuilder.append(AppSession.getSessionString("ARE_WRITING"));
        }

        return stringBuilder.toString();
    }

    private void initView(){
        binding = SimpleTextBinding.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                this,
                true
        );

        // The synchronizedMap wrapper uses itself as its lock, so synchronized(writers) in
        // removeExpiredWriters blocks other calls made through the wrapper during the sweep.
        writers = Collections.synchronizedMap(
                new ConcurrentHashMap<String, List<MsgChat>>()
        );
    }

    /**
     * Reset to 0 on each new event and raised once for each timer created after it.
     */
    private int tickCount = 0;

    private void hideView() {
        setVisibility(GONE);
    }

    /**
     * Parsing the date in UTC yields epoch millis, as does getTimeInMillis, so the two can be
     * compared. Example: an entry stamped 12:00:00 is removed at 12:00:31 (31000 > 30000) but kept
     * at exactly 12:00:30.
     */
    private void removeExpiredWriters() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        final long currentUTCTime = calendar.getTimeInMillis();

        synchronized (writers) {
            // Keys are copied so that writers.remove inside the loop does not disturb the
            // iteration.
            ArrayList<String> keys = new ArrayList<String>(writers.keySet());
            for (final String key: keys) {
                final List<MsgChat> writingData = writers.get(key);
                if (writingData != null) {
                    final Iterator<MsgChat> iterator = writingData.iterator();
                    while (iterator.hasNext()) {
                        final MsgChat msgChat = iterator.next();
                        long msgTime = 0L;
                        try {
                            final Date date = dateFormat.parse(msgChat.getDate());
                            if (date != null) {
                                msgTime = date.getTime();
                            }
                        } catch (ParseException pError) {
                            // An unparseable date leaves msgTime at 0, so the entry expires
                        }

                        long timeDifference = currentUTCTime - msgTime;
                        if (timeDifference > 1000L * 30L) {
                            iterator.remove();
                        }
                    }

                    // A user whose list ends up empty is removed, so writers.size() counts only
                    // users still writing.
                    if (writingData.size() == 0) {
                        writers.remove(key);
                    }
                }
            }
        }
    }

    /**
     * True for a new chat event, which cancels the pending timer and resets tickCount; false when
     * a timer's onFinish continues the cycle.
     */
    private void updateView(boolean createNewCallback) {

        if (createNewCallback) {
            if (timer != null) {
                timer.cancel();
            }

            tickCount = 0;
        }

        removeExpiredWriters();

        if (writers.size() == 0) {
            ((Activity) getContext()).runOnUiThread(
                () -> hideView()
            );
        } else {
            ((Activity) getContext()).runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        final String textStatus = getTextStatus();

                        binding.messageText.setText(textStatus);
                        binding.messageText.setTextColor(AppUtils.primaryColor);
                        setVisibility(VISIBLE);

                        // The timer is created on the main looper, which it runs its callbacks on
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Total and interval are both 1000 ms, so onTick does nothing and
                                // onFinish fires about a second after start, re-entering
                                // updateView for the next sweep.
                                timer = new CountDownTimer( 1000L, 1000L) {
                                    @Override
                                    public void onTick(long millisUntilFinished) { }
                                    @Override
                                    public void onFinish() {
                                        updateView(false);
                                    }
                                };
                                tickCount++;
                                timer.start();
                            }
                        });
                    }
                }
            );
        }
    }

    /**
     * Removing first keeps at most one MsgChat per user. A status other than 0 only removes the
     * user, and the view hides if nobody remains. An entry whose date does not parse is dropped by
     * the sweep in the updateView call just below.
     */
    public void onChatWriting(MsgChat msgChat) {
        writers.remove(msgChat.getUser().getId());
        if (msgChat.getWritingStatus() == 0) {
            final List<MsgChat> writingList = new ArrayList<MsgChat>();
            writingList.add(msgChat);
            writers.put(msgChat.getUser().getId(), writingList);
        }

        updateView(true);
    }
}
