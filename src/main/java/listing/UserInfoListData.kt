package listing

import profile.userinfo2.UserInfo2
import profile.userinfo2.UserInfoParent2
import java.util.SortedMap

/**
 * The user's information items grouped under their parent sections, sections and items in display
 * order; the expandable list shows one header per section and one row per item.
 */
data class UserInfoListData(val items: SortedMap<UserInfoParent2, MutableList<UserInfo2>>) {
    val sections: SortedMap<UserInfoParent2, MutableList<UserInfo2>> get() = items
}
