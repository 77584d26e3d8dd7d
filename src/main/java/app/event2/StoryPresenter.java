/*
 * Contract for sending an event save request, with progress reported to an attached StoryView.
 */
package app.event2;

import base.ProfileDataProvider;

import app.event3.EventCreateRequest;

import java.util.ArrayList;

public interface StoryPresenter extends ProfileDataProvider
{
    void setView(StoryView view);
    void saveEvent(String id, EventCreateRequest requestBody, boolean isRecurrent, ArrayList occurrence, int eventType);
}
