package com.melnenix.features.profile.main.api.model.coworker

/**
 * How a coworker is blocked, by the server's block_type code, which is the declaration order:
 * 0 none, 1 silenced, 2 blocked (the profile screens' PROFILE_SILENCED and PROFILE_BLOCKED).
 */
enum class BlockType {
    NONE,
    SILENCED,
    BLOCKED,
}
