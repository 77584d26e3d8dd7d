/*
 * Builds both presenters up front for one ListView: id 0 is EventTypePresenter, 1 is
 * LocationPickerPresenter, and any other id returns null.
 */
package app.presenter;

import app.eventtype.EventTypePresenter;

import java.util.HashMap;

public class PresenterFactory {

    private final HashMap<Integer, Presenter> presenters = new HashMap<>();

    public PresenterFactory(ListView listView) {
        presenters.put(0, new EventTypePresenter(listView));
        presenters.put(1, new app.event.location.LocationPickerPresenter(listView));
    }

    public Presenter getPresenter(int id) {
        return presenters.get(id);
    }
}
