/*
 * Backs a screen that shows one user's grouped information items, identified by the `userId` in
 * saved state. `refresh` runs a fixed sequence in one coroutine: show progress, work out whether
 * the viewer owns the profile, read the interactive flag and the history count, store these flags,
 * then start collecting the item list. Each emitted list is grouped by parent, sorted, and written
 * into the shared state. `onAction` turns UI events into state changes or into one-off effects
 * sent through `effects`. Closing the upsert dialog or the options refetches the profile, and the
 * running list collector picks up the change.
 */
package app.userinfo2

import app.callbacks4.GetUserInfo
import app.callbacks4.GetUserInfoHistory
import app.presentation.state.UiStateViewModel
import listing.UserInfoListData
import usecases.CurrentUser
import usecases.FetchProfileUseCase
import usecases.GetIsInteractiveUseCase
import intents.ItemIntents
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.messages.StringResources
import profile.userinfo2.UserInfo2
import profile.userinfo2.UserInfoParent2

class UserInfoViewModel(
    strings: StringResources,
    savedStateHandle: SavedStateHandle,
    private val getUserInfo: GetUserInfo,
    private val getUserInfoHistory: GetUserInfoHistory,
    private val currentUser: CurrentUser,
    private val isInteractive: GetIsInteractiveUseCase,
    private val fetchProfile: FetchProfileUseCase,
) : UiStateViewModel<UserInformationState>(UserInformationState(), strings) {

    /**
     * Missing from saved state means the view model cannot be constructed at all, because this
     * initializer throws.
     */
    private val userId: String = savedStateHandle["userId"]
        ?: throw IllegalStateException("userId is required")

    /**
     * With no replay or buffer, an effect emitted while nothing collects `effects` is lost rather
     * than queued.
     */
    private val effectFlow = MutableSharedFlow<UserInfoEffect>()
    val effects = effectFlow.asSharedFlow()

    /**
     * This toggles `showUserInfoOptions`, the flag `handleItemClick` sets to open the options for
     * an editable item.
     */
    private fun setRefreshing(show: Boolean) {
        state.value = state.value.copy(showUserInfoOptions = show)
    }

    private fun setDialogVisible(show: Boolean) {
        state.value = state.value.copy(showUpsertDialog = show)
    }

    /**
     * A dialog that closes may have changed a field: the stored profile is fetched again, and the
     * list follows it.
     */
    private fun fetchUserInfo() = viewModelScope.launch {
        fetchProfile(userId)
    }

    private fun showProgress() {
        state.value = state.value.copy(isLoading = true)
    }

    /**
     * A null count counts as zero, so `isLogAvailable` is true only for a positive count: 0 or
     * null gives false, 3 gives true.
     */
    private fun updateFlags(isOwnProfile: Boolean, count: Int?, isInteractive: Boolean) {
        state.value = state.value.copy(
            isLoading = false,
            isOwnProfile = isOwnProfile,
            isInteractive = isInteractive,
            isLogAvailable = (count ?: 0) > 0
        )
    }

    /**
     * Emitting inside a launch lets non-suspending callers such as `onAction` send effects.
     */
    private fun emitEffect(effect: UserInfoEffect) = viewModelScope.launch {
        effectFlow.emit(effect)
    }

    /**
     * The inner collection is started with launchIn on viewModelScope, so it outlives this launch.
     * Each refresh cancels the previous collector before starting a new one.
     */
    private var userInfoJob: Job? = null

    private fun loadUserInfo() = viewModelScope.launch {
        userInfoJob?.cancel()
        // `distinctUntilChanged` skips regrouping when an emission equals the previous list.
        userInfoJob = getUserInfo(userId)
            .distinctUntilChanged()
            .onEach { list ->
                val groups = groupAndSortItems(list)
                state.value = state.value.copy(listData = groups)
            }
            .launchIn(viewModelScope)
    }


    private suspend fun isCurrentUser(): Boolean {
        val currentUserId = currentUser.invoke()
        return currentUserId == userId
    }

    private suspend fun countUserInfoHistory(): Int {
        // The history flow follows the stored profile and never completes: its current list is
        // counted.
        return getUserInfoHistory(userId).first().size
    }

    /**
     * The item is stored before branching, so the options opened below can read which item was
     * chosen.
     */
    private fun handleItemClick(item: UserInfo2) {
        state.value = state.value.copy(selectedMenuInfo = item)

        if (state.value.isOwnProfile) {
            // On your own profile, an editable or hidden-editable item opens the options only when
            // interactive; otherwise its link is opened.
            if (
                state.value.isInteractive &&
                (item.isEditableByUser || item.isHiddenEditable)
            ) {
                setRefreshing(true)
            } else {
                emitIntentForItem(item)
            }
        } else {
            // On another user's profile, an item-specific intent wins; only when `forItem` returns
            // null does the link fallback run.
            ItemIntents.forItem(item)
                ?.let { emitEffect(UserInfoEffect.StartActivity(it)) }
                ?: emitIntentForItem(item)
        }
    }

    private fun emitIntentForItem(item: UserInfo2) {
        // `url` takes precedence over `documentUrl`; when both are blank, no effect is emitted.
        val intent = when {
            item.url.isNotBlank() -> ItemIntents.forUrl(item.url)
            item.documentUrl.isNotBlank() -> ItemIntents.forUrl(item.documentUrl)
            else -> null
        }
        intent?.let { emitEffect(UserInfoEffect.StartActivity(it)) }
    }

    private fun groupAndSortItems(list: List<UserInfo2>): UserInfoListData {


        // Items are sorted by `order` within each parent, and parents by `parentOrder`, then
        // `parentName`. For example, parents (2,"A"), (1,"B"), (1,"A") come out as (1,"A"),
        // (1,"B"), (2,"A").
        val groups = list
            .groupBy { it.parent }
            .mapValues { (_, value) -> value.sortedWith(ItemKeyComparator()).toMutableList() }
            .toSortedMap(KeyThenNameComparator(KeyComparator()))

        return UserInfoListData(groups)

    }

    fun refresh() = viewModelScope.launch {
        showProgress()
        // Each step finishes before the next, so the flags are in state before the list arrives
        // and item clicks read current values.
        val isOwnProfile = isCurrentUser()
        val interactive = isInteractive()
        val count = countUserInfoHistory()
        updateFlags(isOwnProfile, count, interactive)
        loadUserInfo()
    }

    fun onAction(action: UserInfoEvent) {
        when (action) {
            UserInfoEvent.OnNavigateUp.INSTANCE -> emitEffect(UserInfoEffect.NavigateUp)
            UserInfoEvent.NavigateToHistory.INSTANCE -> emitEffect(UserInfoEffect.OpenHistory(userId))
            is UserInfoEvent.OnMenuInfoSelected -> handleItemClick(action.userInfo)
            is UserInfoEvent.ShowUpsertDialog -> {
                setDialogVisible(action.show)
                // Only closing triggers a refetch; opening just shows the dialog.
                if (!action.show) fetchUserInfo()
            }
            is UserInfoEvent.ShowUserInfoOptions -> {
                setRefreshing(action.show)
                if (!action.show) fetchUserInfo()
            }
        }
    }

    class ItemKeyComparator : Comparator<UserInfo2> {
        override fun compare(o1: UserInfo2, o2: UserInfo2): Int {
            // `sortedWith` is stable, so items with equal order keep their incoming order.
            return compareValues(o1.order, o2.order)
        }
    }

    class KeyComparator : Comparator<UserInfoParent2> {
        override fun compare(o1: UserInfoParent2?, o2: UserInfoParent2?): Int {
            // `compareValues` puts a null, whether the parent or its `parentOrder`, before any
            // non-null value.
            return compareValues(o1?.parentOrder, o2?.parentOrder)
        }
    }

    class KeyThenNameComparator(
        private val keyComparator: Comparator<UserInfoParent2>
    ) : Comparator<UserInfoParent2> {

        override fun compare(o1: UserInfoParent2?, o2: UserInfoParent2?): Int {
            // The name is consulted only when the order comparator reports a tie.
            val orderCompare = keyComparator.compare(o1, o2)
            return if (orderCompare == 0) {
                compareValues(o1?.parentName, o2?.parentName)
            } else {
                orderCompare
            }
        }
    }

}
