package com.melnenix.features.profile.main.api.model.coworker

/**
 * A coworker's availability, by the server's user_availability code, which is the declaration
 * order: 0 unknown (no icon), 1 to 6 the AVAILABILITY_TYPE_n texts.
 */
enum class UserAvailable {
    UNKNOWN,
    AVAILABILITY_TYPE_1,
    AVAILABILITY_TYPE_2,
    AVAILABILITY_TYPE_3,
    AVAILABILITY_TYPE_4,
    AVAILABILITY_TYPE_5,
    AVAILABILITY_TYPE_6,
}
