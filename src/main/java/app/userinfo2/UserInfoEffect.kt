package app.userinfo2

import android.content.Intent

/**
 * One-shot effects of the personal-information screen that its view model emits and the screen
 * carries out: leave, open the history of the user's changes, or start an activity.
 */
sealed interface UserInfoEffect {
    data object NavigateUp : UserInfoEffect

    data class OpenHistory(val userId: String) : UserInfoEffect

    data class StartActivity(val intent: Intent) : UserInfoEffect
}
