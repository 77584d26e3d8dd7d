@file:JvmName("UserInformationStateCopy")

package app.userinfo2

import app.collections.ReadOnlyStringMap
import listing.UserInfoListData
import profile.userinfo2.UserInfo2

/**
 * Kotlin's copy with named arguments for the state class: each argument left out keeps the
 * current value, as copy$default does for Java callers.
 */
fun UserInformationState.copy(
    strings: ReadOnlyStringMap = route,
    isLoading: Boolean = isReady,
    error: String? = this.error,
    listData: UserInfoListData? = this.listData,
    selectedMenuInfo: UserInfo2? = this.selectedMenuInfo,
    isOwnProfile: Boolean = this.isOwnProfile,
    isInteractive: Boolean = this.isInteractive,
    isLogAvailable: Boolean = this.isLogAvailable,
    showUpsertDialog: Boolean = isShowUpsertDialog,
    showUserInfoOptions: Boolean = isShowUserInfoOptions,
): UserInformationState = copy(
    strings, isLoading, error, listData, selectedMenuInfo, isOwnProfile, isInteractive, isLogAvailable,
    showUpsertDialog, showUserInfoOptions,
)
