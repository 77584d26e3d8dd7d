/*
 * Shows a searchable list of group areas and acts as the passive view for a presenter that it
 * builds in onCreateView, then feeds the fragment arguments and initialises. The presenter calls
 * back into the setup, empty-state, dialog and navigation methods here. User input (search text,
 * the floating button and its menu, dialog confirmations) and child-screen results are routed back
 * to the presenter. Child screens start through the base class launcher, and their results decide
 * through refreshOnResume whether the next resume refresh is forced. Between onStart and onStop
 * the fragment is registered as a response validator, which lets it schedule a retry refresh.
 */
package app.areas;

import app.area.AreaAdapter;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.PersonalGroupsBinding;
import app.ui2.Direction;
import app.util3.AppSession;
import gallery.PhotoGrid;
import com.melnenix.library.fabmenu.model.FABMenuItem;
import ui.dialogs.DialogHelper;
import validation.Validator;
import validation.ValidatorRegistry;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.personal_groups.create_conversation.CreateConversationActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.CreateGroupAddMembersActivity;
import com.valtevel.woworker.ui.personal_groups.join_group.JoinGroupActivity;
import com.valtevel.woworker.ui.personal_groups.selector_meeting_room.SelectorMeetingRoomActivity;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class PersonalGroupsFragment extends BaseFragment implements PersonalGroupsView, Validator {

    private PersonalGroupsBinding binding;
    /**
     * Passed to presenter.refresh on every resume. The group-edited and group-created handlers
     * clear it, and only resetRefreshFlag sets it back to true.
     */
    boolean refreshOnResume = true;
    private PersonalGroupsPresenter presenter;

    /**
     * Stores the area id under "area_id" in a fresh fragment's arguments, which onCreateView later
     * passes to presenter.loadArguments.
     */
    public PersonalGroupsFragment newInstance(String areaId) {
        PersonalGroupsFragment fragment = new PersonalGroupsFragment();
        Bundle args = new Bundle();
        args.putString("area_id", areaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding is inflated before the presenter is built, so view methods that the presenter
        // calls during loadArguments or init find the views in place.
        binding = PersonalGroupsBinding.inflate(inflater, container, false);
        presenter = new AreaListPresenter(this);
        presenter.loadArguments(getArguments());
        presenter.init();
        return binding.getRoot();
    }

    /**
     * Wires three paths into presenter.search. The keyboard search action passes the text with
     * true. The input's own listener passes an empty query. Every text edit passes the current
     * text with false.
     */
    @Override
    public void setupSearch() {
        AppUtils.tintEditText(binding.searchInput);
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = v.getText().toString();
                presenter.search(text, true);
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs after the search.
            return false;
        });

        binding.searchInput.setListener(() -> {
            presenter.search("", false);
        });

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Runs on every edit, including the setText("") in clearSearch, so clearing the
                // field also issues an empty search.
                presenter.search(text, false);
            }
        });
    }

    @Override
    public void setupFab() {
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));
        binding.fab.show();
        binding.fab.setOnClickListener(v -> {
            presenter.showFabMenu();
        });
    }


    /**
     * The menu is anchored to the fab and opens upward with titles and an overlay.
     */
    @Override
    public void setupFabMenu(ArrayList items) {
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));
        binding.fab.show();
        binding.fabMenu.setMenuItems(items);
        binding.fabMenu.bindAnchorView(binding.fab);
        binding.fabMenu.setOnFABMenuSelectedListener((view, position) -> {
            // The selection listener indexes back into items by position, so items must hold
            // FABMenuItem objects in the order the menu shows them.
            presenter.onChatSelected((FABMenuItem) items.get(position));
        });
        binding.fabMenu.setMenuDirection(Direction.UP);
        binding.fabMenu.setTitleVisible(true);
        binding.fabMenu.setShowOverlay(true);
        binding.fabMenu.setOverlayBackground(2131100627);
        binding.fabMenu.setMenuBackground(2131099698);
    }

    @Override
    public void setupList() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(llm);
    }

    @Override
    public void setAdapter(AreaAdapter adapter){
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Join results share onGroupCreated with openAddMembers, so a successful join opens the
     * returned group the same way a newly created one is opened.
     */
    @Override
    public void openJoinGroup() {
        Intent intent = new Intent(getActivity(), JoinGroupActivity.class);
        launcher.launch(intent, result -> {
            onGroupCreated(result.getResultCode(), result.getData());
        });
    }

    @Override
    public void confirmLeaveGroup(CompanyArea area) {
        DialogHelper.buildMessageDialog((BaseActivity) getActivity(),
                area.getName(),
                AppSession.getSessionString("MEETING_ROOM_CONFIRM_LEAVE"),
                area.getIcon(),
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("CANCEL"),
                AppUtils.primaryColor,
                v -> {
                    // Only this first click callback acts; the second one does nothing.
                    presenter.leaveGroup(area);
                },
                v -> {

                },
                true);
    }

    @Override
    public void showProgress(boolean show) {
        if (show)
            binding.progress.setVisibility(View.VISIBLE);
        else
            binding.progress.setVisibility(View.GONE);
    }

    /**
     * When the presenter says the response needs a redirect, a non-forced refresh is posted to the
     * main looper and false is returned. Posting there makes the refresh run on the UI thread
     * whatever thread check was called on. Any other response returns true.
     */
    @Override
    public boolean check(String url, String response, int code) {
        if (presenter.shouldRedirect(response)) {
            new Handler(Looper.getMainLooper()).post(this::onRetryRefresh);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only result code 156 with data leads anywhere: onChatResult forwards the returned extras to
     * openRoomChat.
     */
    @Override
    public void openMeetingRoomSelector() {
        Intent intent = new Intent(getActivity(), SelectorMeetingRoomActivity.class);
        launcher.launch(intent, result -> onChatResult(result.getResultCode(), result.getData()));
    }

    @Override
    public void openRoomChat(Bundle bundle) {
        Intent intent = new Intent(getActivity(), RoomChatActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openWall(CompanyArea area, boolean isChat) {
        // isAdded guards the getActivity call, which is null while the fragment is detached. The
        // wall's result goes to onGroupEdited, which clears the search on every return.
        if (isAdded()) {
            Intent intent = new Intent(getActivity(), WallActivity.class);
            intent.putExtra("group", area);
            intent.putExtra("chat", isChat);
            launcher.launch(intent, result -> onGroupEdited(result.getResultCode(), result.getData()));
        }
    }

    @Override
    public boolean hasEmptyView() {
        return findEmptyView()!= null;
    }

    @Override
    public void showListAndHideEmpty() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        showList();
    }

    @Override
    public void showEmptyState(SpannableString title, int drawableRes, View.OnClickListener clickListener) {
        binding.recyclerView.setVisibility(View.GONE);
        showEmptyViewWith(title, drawableRes, clickListener);
    }

    @Override
    public void showEmptyViewWithItems(ArrayList coworkers,
                                       View.OnClickListener clickListener) {
        if (getContext() != null) {
            PhotoGrid photoGrid = new PhotoGrid(getContext());
            photoGrid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            photoGrid.setData(coworkers);

            EmptyView emptyView = findEmptyView();
            if (emptyView != null) {
                emptyView.removeEmptyView();
                emptyView.addEmptyView(photoGrid);
                emptyView.setTextListener(clickListener);
                photoGrid.setOnClickListener(clickListener);
            }

        }
    }

    /**
     * Reuses the EmptyView found in content or inserts a new one at index 0, so repeated calls
     * never stack empty views. The layout params are reset to fill the parent on each call.
     */
    private void showEmptyViewWith(SpannableString title, int drawableRes, View.OnClickListener clickListener) {
        if (getActivity() != null) {
            EmptyView emptyView = findEmptyView();
            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
                binding.content.addView(emptyView, 0);
            }
            emptyView.setTextListener(clickListener);
            emptyView.applyMessage(title, drawableRes);
            emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNewChatDialog(String title) {
        DialogHelper.showOkCancelDialog((BaseActivity) getActivity(),
                AppSession.getSessionString("NEW_INDIVIDUAL_CHAT"),
                AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("NEW_INDIVIDUAL_CHAT_MSG"), title),
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> {
                    // onNewChatConfirmed ignores dialog and which, so any invocation of this
                    // listener confirms the chat.
                    onNewChatConfirmed(dialog, which);
                });
    }

    @Override
    public void openCreateConversation(String search) {
        Intent intent = new Intent(getActivity(), CreateConversationActivity.class);
        intent.putExtra("search", search);
        launcher.launch(intent, result -> onCoworkerResult(result.getResultCode(), result.getData()));
    }

    @Override
    public void openAddMembers() {
        Intent intent = new Intent(getActivity(), CreateGroupAddMembersActivity.class);
        launcher.launch(intent, result -> onGroupCreated(result.getResultCode(), result.getData()));
    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading();
    }

    @Override
    public void errorService(HappyException e) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public void closeFabMenu() {
        binding.fab.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.recyclerView.setVisibility(View.VISIBLE);
        presenter.refresh(refreshOnResume);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to the matching onStop, so check is wired only
        // while the fragment is started.
        ValidatorRegistry.registerValidator(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ValidatorRegistry.unregisterValidator(this);
    }

    private void onCoworkerResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                Coworker coworker = (Coworker) data.getExtras().getSerializable("coworker");
                presenter.openCoworkerChat(coworker);
            }
        }
    }

    private void onGroupEdited(int resultCode, Intent data) {
        // The search is cleared for every wall result, before the result code is even checked.
        clearSearch();
        if (data != null && data.getExtras() != null) {
            switch (resultCode) {
                // Only code 130 with extras is handled: it disables the forced resume refresh and
                // passes the "group" extra back to the presenter. Any other code is ignored.
                case 130:
                    refreshOnResume = false;
                    CompanyArea editedArea = (CompanyArea) data.getSerializableExtra("group");
                    presenter.onGroupEdited(editedArea);
                    break;
            }
        }
    }

    private void clearSearch() {
        binding.searchInput.setText("");
        // setText has already triggered search("", false) through the text watcher before the
        // presenter's stored query is cleared.
        presenter.clearSearchText();
    }

    private void onGroupCreated(int resultCode, Intent data){
        // Needs RESULT_OK and extras. The returned "group" is then opened as a non-chat wall, and
        // the forced resume refresh is skipped.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                CompanyArea area = (CompanyArea) data.getExtras().getSerializable("group");
                refreshOnResume = false;
                presenter.openGroup(area, false);
            }
        }
    }

    private void onChatResult(int resultCode, Intent data){
        if (resultCode == 156) {
            if (data != null) {
                openRoomChat(data.getExtras());
            }
        }
    }

    private void onRetryRefresh() {
        presenter.refresh(false);
    }

    private void onNewChatConfirmed(DialogInterface dialog, int which){
        presenter.confirmNewChat();
    }

    /**
     * The empty view is removed from content rather than hidden, so the next empty state creates a
     * new one.
     */
    private void showList(){
        EmptyView emptyView = findEmptyView();
        if (emptyView != null) {
            binding.content.removeView(emptyView);
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Scans content's direct children and returns the first EmptyView or null. showEmptyViewWith
     * only adds one when none exists, so there is at most one.
     */
    private EmptyView findEmptyView() {
        EmptyView emptyView = null;

        View view;
        for (int i = 0; i < binding.content.getChildCount(); i++) {
            view = binding.content.getChildAt(i);
            if (view instanceof EmptyView) {
                emptyView = (EmptyView) view;
                break;
            }
        }

        return emptyView;
    }

    @Override
    public String getSearchText() {
        // Returns "" when the editable is null, so callers never receive null.
        return binding.searchInput.getText() != null ? binding.searchInput.getText().toString() : "";
    }

    @Override
    public void resetRefreshFlag() {
        refreshOnResume = true;
    }
}
