package options;

/**
 * The rows the working hours settings screen can show; its presenter collects the enabled ones.
 */
public enum SettingsOption {
    NOTIFICATION_SOUND_OPTION,
    REGISTER_REMINDER_OPTION,
    PROGRAMMED_SCHEDULE_OPTION,
    REPORT_INCIDENCE_OPTION,
    SHOW_HELP_OPTION
}
