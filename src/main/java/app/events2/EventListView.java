/*
 * Contract for a paged event list: it loads events by filter and page, reports story counts, and
 * is given the shared presenter.
 */
package app.events2;

import base.ProfileDataProvider;

import java.util.ArrayList;

public interface EventListView extends ProfileDataProvider {

    ArrayList loadEvents(String filter, int pageNumber, int perPage, boolean paging);

    void showStories(String title, int prevCount, int currentCount);

    void setPresenter(EventCalendarPresenter presenter);

}
