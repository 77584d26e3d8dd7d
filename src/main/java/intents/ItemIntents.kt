package intents

import android.content.Intent
import android.net.Uri
import profile.userinfo2.UserInfo2
import profile.userinfo2.UserInfoType

/**
 * The intents that open a personal-information item outside the app.
 */
object ItemIntents {

    /** Views the link in whichever app handles it. */
    fun forUrl(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * The item's own contact action: a phone number is dialled and an address written to; any
     * other type, or an empty value, gives null.
     */
    fun forItem(item: UserInfo2): Intent? {
        val value = item.value ?: return null
        if (value.isBlank()) return null
        return when (item.type) {
            UserInfoType.USER_INFO_PHONE -> Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", value, null))
            UserInfoType.USER_INFO_MAIL -> Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", value, null))
            else -> null
        }
    }
}
