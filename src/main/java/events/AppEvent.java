package events;

/**
 * Events passed between screens and services while the app runs.
 */
public enum AppEvent {
    LOGIN_FINISH,
    CHECK_WHATSUP,
    CHECK_SUGGEST_REGISTER,
    SUGGEST_REGISTER_CLOSED,
    NOTIFICATION_CHAT_REPLY,
    NOTIFICATION_MEETING_ROOM_INVITATION,
    LEAVE_MEETING_ROOM
}
