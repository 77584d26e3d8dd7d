/*
 * Drives an event-type picker screen. It reads the area and the preselected type from the creation
 * Bundle, asks the interactor for the area's types, and shows them through EventTypeAdapter in the
 * view's RecyclerView. initPresenter shows the cached list first, and showResults later replaces
 * it with the fresh list, headed by a synthetic no-category entry with id "0". Tapping a row hands
 * the tagged EventType to the view through showValue. onCreate must run before initPresenter,
 * which loads only when an area was supplied.
 */
package app.eventtype;

import app.presenter.ListView;
import app.presenter.Presenter;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Iterator;

import app.util3.AppSession;

public class EventTypePresenter implements Presenter {

    private final ListView view;
    private final EventTypeInteractor interactor;
    /**
     * Replaced by a new instance on every setupAdapter call; null until the first list is shown.
     */
    private EventTypeAdapter adapter;

    /**
     * The full, unfiltered list; filtering in showMessage builds a new list and leaves this one
     * untouched.
     */
    private ArrayList eventTypes = new ArrayList();
    private EventType eventType;
    private CompanyArea area;

    public EventTypePresenter(ListView view) {
        this.view = view;
        interactor = new EventTypeInteractorImpl(view.getContext());
        interactor.setListener(this);
    }

    private void setupAdapter(ArrayList types, EventType selected) {
        // Inside the lambda, view is the clicked row, which shadows the field; onItemClick uses
        // this.view for the screen.
        adapter = new EventTypeAdapter(view.getActivity(), types, selected, view -> onItemClick(view));
        view.getRecyclerView().setAdapter(adapter);
    }

    private EventType createNoCategoryType() {
        EventType result = new EventType();
        result.setId("0");
        // The adapter checks for id "0" to use the trash icon and the primary color.
        result.setTitle(AppSession.getSessionString("NO_CATEGORY"));
        return result;
    }

    private void onItemClick(View view) {
        EventType selected = (EventType) view.getTag();
        this.view.showValue(selected);
    }

    @Override
    public void onCreate(Bundle data) {
        if (data != null) {
            area = (CompanyArea) data.getSerializable("area");
            if (data.containsKey("event_type")) {
                eventType = (EventType) data.getSerializable("event_type");
            }
        }
    }

    @Override
    public void showMessage(String query, boolean sendResult) {
        // sends the only result directly when requested
        if (adapter.getItemCount() == 1 && sendResult) {
            // With one row and sendResult true, that row is picked without filtering; for example,
            // after a filter leaves one match, a submit selects it.
            EventType first = (EventType) adapter.getItems().get(0);
            view.showValue(first);
        } else {
            ArrayList results = new ArrayList();
            for (EventType type : (ArrayList<EventType>) eventTypes) {
                // A case-insensitive substring match; an empty query matches every title and
                // rebuilds the full list.
                if (type.getTitle().toLowerCase().contains(query.toLowerCase())) {
                    results.add(type);
                }
            }
            setupAdapter(results, eventType);
        }
    }

    @Override
    public void showItems(ArrayList results) {

    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void showResults(ArrayList results) {
        // Changes the list passed in by the interactor. The no-category entry goes in first, so a
        // selected type found missing afterwards is placed ahead of it.
        results.add(0, createNoCategoryType());
        eventTypes = results;
        showEventTypes();
    }

    public void showEventTypes() {
        if (eventTypes != null) {
            // adds the selected type when it is not in the list
            if (eventType != null) {
                boolean found = false;
                for (Iterator iterator = eventTypes.iterator(); iterator.hasNext(); ) {
                    EventType type = (EventType) iterator.next();
                    if (type.getId().equals(eventType.getId())) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    // Inserted at position 0 so the selected type is listed first with its check
                    // mark.
                    eventTypes.add(0, eventType);
                }
            }

            if (eventTypes.isEmpty()) {
                view.showLoading(AppSession.getSessionString("SEARCH_NO_RESULTS"), true);
            } else {
                setupAdapter(eventTypes, eventType);
                view.showLoading(AppSession.getSessionString("SEARCH_NO_RESULTS"), false);
            }
        } else {
            view.showLoading(AppSession.getSessionString("SEARCH_NO_RESULTS"), true);
        }
    }

    @Override
    public void initPresenter() {
        view.showTitle(AppSession.getSessionString("EVENT_TYPE_TITLE"));
        view.setRefreshing(false);

        if (area != null) {
            // Returns only cached data; fresh results arrive later through showResults, which
            // rebuilds the adapter.
            eventTypes = interactor.loadEventTypes(area.getId());
            showEventTypes();
        }
    }

}
