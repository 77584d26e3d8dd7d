package app.api2;

import br.C_2;
import hs.d_2;
import ks.a_2;
import ks.o_2;

/**
 * Endpoint contract for events and invitations; each call posts one params body and returns a
 * String.
 */
public interface EventApi {
    @o_2("/api/event/available_users")
    d_2<String> getAvailableUsers(@a_2 C_2 params);

    @o_2("/api/event/event_locations")
    d_2<String> getEventLocations(@a_2 C_2 params);

    @o_2("/api/event/event_invitations")
    d_2<String> getEventInvitations(@a_2 C_2 params);

    @o_2("/api/event/add_assistance")
    d_2<String> addAssistance(@a_2 C_2 params);

    @o_2("/api/event/add_event_invitation")
    d_2<String> addEventInvitation(@a_2 C_2 params);

    @o_2("/api/event/event_types")
    d_2<String> getEventTypes(@a_2 C_2 params);

    @o_2("/api/event/events")
    d_2<String> getEvents(@a_2 C_2 params);

    @o_2("/api/event/simple_event_invitations")
    d_2<String> getSimpleEventInvitations(@a_2 C_2 params);

    /**
     * Despite the get prefix, this is a POST like every other method here.
     */
    @o_2("/api/event/event_invitation_state")
    d_2<String> getEventInvitationState(@a_2 C_2 params);

    @o_2("/api/event/add_event")
    d_2<String> addEvent(@a_2 C_2 params);

    @o_2("/api/event/edit_event")
    d_2<String> editEvent(@a_2 C_2 params);
}
