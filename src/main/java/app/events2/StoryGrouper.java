/*
 * Splits stories into three tabs, all, pending and declined, based on the current user's
 * invitation state, and records that state on each story. Each tab is then sorted into timeline
 * buckets relative to a selected day. The constructor and update both run distribute, which fills
 * the lists, counts pending stories and then sorts. getList returns tab 0 as all, tab 1 as
 * pending, and any other number as declined.
 */
package app.events2;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import ui.datetext.DateUtils;

import comparator.StoryDateComparator;

public class StoryGrouper {

    private final String userId;
    private int pendingCount;
    private ArrayList allStories;
    private ArrayList pendingStories;
    private ArrayList declinedStories;
    /**
     * This is the selected day. sortByTimeline uses it to split upcoming events into those on or
     * before it and those after it.
     */
    private Calendar calendar;

    public StoryGrouper(ArrayList list, String userId, Calendar initialDay) {

        pendingCount = 0;
        allStories = new ArrayList();
        pendingStories = new ArrayList();
        declinedStories = new ArrayList();

        this.userId = userId;
        calendar = initialDay;

        distribute(list);
    }

    /**
     * Each story lands in exactly one of allStories or declinedStories, and pendingStories is a
     * subset of allStories. Stories are appended, so callers must clear the lists first, as update
     * does.
     */
    private void distribute(ArrayList list) {

        for (Story story : (ArrayList<Story>) list) {

            boolean assigned = false;

            // Uses the state of the current user's invitation, if there is one
            for (int j = 0; j < story.getInvitations().size() && !assigned; j++) {

                Invitation invitation = story.getInvitations().get(j);

                // Only the first invitation addressed to userId counts, because assigned stops the
                // loop.
                if (invitation.getCoworker().getId().equals(userId)) {

                    // State "2" sends the story to declined. State "0" marks it pending, unless
                    // the event is informative.
                    if (String.valueOf(2).equals(invitation.getState())) {

                        declinedStories.add(story);

                    } else {

                        allStories.add(story);

                        if (String.valueOf(0).equals(invitation.getState())
                                && !story.isEventInformative()) {

                            pendingStories.add(story);
                        }
                    }

                    story.setStatusEvent(invitation.getState());
                    assigned = true;
                }

            }

            // A story with no invitation for this user counts as state "0": it joins all, and also
            // pending unless it is informative.
            if (!assigned) {

                allStories.add(story);

                if (!story.isEventInformative()) {

                    pendingStories.add(story);
                }

                story.setStatusEvent(String.valueOf(0));
            }
        }

        // The count is taken before sorting, because sorting can change list sizes. For example,
        // an event that started yesterday and ends tomorrow is placed both in the active bucket,
        // as a copy, and in the past bucket. The count still includes it once.
        pendingCount = pendingStories.size();
        resortLists();
    }

    // Ongoing events first, then upcoming ones, then those after the selected day, then past ones
    private ArrayList sortByTimeline(ArrayList stories) {

        ArrayList activeList = new ArrayList();
        ArrayList futureList = new ArrayList();
        ArrayList pastList = new ArrayList();
        ArrayList laterList = new ArrayList();

        for (Story story : (ArrayList<Story>) stories) {

            boolean eventStarted = DateUtils.isTodayString(story.getEventDateStart());
            // With a finish date, a story is "during" if it started before now and finishes after
            // now. Without one, this falls back to whether it starts today.
            boolean isDuring =
                    (!TextUtils.isEmpty(story.getEventDateFinish())) ?
                            DateUtils.isStringBeforeNow(story.getEventDateStart())
                                    && DateUtils.isStringAfterNow(story.getEventDateFinish()) :
                            eventStarted;

            if (eventStarted || isDuring) {
                // Active entries are copies stamped with today's date, so the original can also
                // join the past bucket. The timeline value 0 set here can be overwritten with 1
                // just below.
                Story copy = new Story(story);
                copy.setTodayDate(DateUtils.nowUtcString());
                activeList.add(copy);
                story.setEventTimeLine(0);
            }

            if (DateUtils.isStringBeforeToday(story.getEventDateStart())) {

                story.setEventTimeLine(1);
                pastList.add(story);
            }

            // Stories starting later than now, and not today, go to the later bucket (3) if they
            // start after the selected day. Otherwise they go to the future bucket (2).
            if (DateUtils.isStringAfterNow(story.getEventDateStart())
                    && !eventStarted) {

                if (DateUtils.isCalendarAfter(DateUtils.parseCalendar(story.getEventDateStart()), calendar)) {

                    story.setEventTimeLine(3);
                    laterList.add(story);

                } else {

                    story.setEventTimeLine(2);
                    futureList.add(story);
                }
            }
        }

        Collections.sort(activeList, new StoryDateComparator());
        Collections.sort(futureList, new StoryDateComparator());
        Collections.sort(laterList, new StoryDateComparator());
        Collections.sort(pastList, new StoryDateComparator());

        activeList.addAll(futureList);
        activeList.addAll(laterList);
        activeList.addAll(pastList);

        return activeList;
    }

    private void resortLists() {

        // Each list is replaced by a new instance. After update, a list returned earlier by
        // getList is left cleared and is never refilled.
        allStories = sortByTimeline(allStories);
        pendingStories = sortByTimeline(pendingStories);
        declinedStories = sortByTimeline(declinedStories);

    }

    public int getPendingCount() {
        return pendingCount;
    }

    public ArrayList getList(int tab) {

        if (tab == 0) return allStories;
        if (tab == 1) return pendingStories;
        return declinedStories;
    }

    public void update(ArrayList stories, Calendar initialDay) {

        allStories.clear();
        pendingStories.clear();
        declinedStories.clear();

        calendar = initialDay;
        distribute(stories);
    }
}
