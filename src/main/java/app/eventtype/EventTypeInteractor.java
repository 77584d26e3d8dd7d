/*
 * Contract for loading an area's event types and reporting results to a Presenter listener.
 */
package app.eventtype;

import app.presenter.Presenter;

import java.util.ArrayList;

import base.ProfileDataProvider;

public interface EventTypeInteractor extends ProfileDataProvider {

    void setListener(Presenter listener);

    ArrayList loadEventTypes(String areaId);

}
