package app.config2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The app configuration as ConfigLocalDataStoreDefault stores it: each flag under its own key,
 * tabs and decoration as JSON.
 */
@Serializable
@SerialName("com.melnenix.core.config.data.local.model.ConfigAppPreferences")
data class ConfigAppPreferences(
    val menuType: Int,
    val alertsEnabled: Boolean,
    val profileEnabled: Boolean,
    val interactiveEnabled: Boolean,
    val skillsEnabled: Boolean,
    val chatEnabled: Boolean,
    val personalGroupEnabled: Boolean,
    val assignSkillsEnabled: Boolean,
    val personalWallEnabled: Boolean,
    val workingHoursEnabled: Boolean,
    val convertiblesEnabled: Boolean,
    val mode: Int,
    val modeMsg: String,
    val quarantined: Int,
    val quarantineMsg: String,
    val passwordLevel: Int,
    val tabs: List<TabMainPreferences>,
    val decoration: DecorationPreferences?,
    val isCreatePersonalGroupEnabled: Boolean,
    val isCreatePrivatePersonalGroupEnabled: Boolean,
    val canCreatePrivateChats: Boolean,
    val visualizationsCounter: Int
)
