/*
 * Shows an area's member list with a search box, a floating add button and a tinted image that
 * opens vacation comparison. The add button either opens one member action or a reveal menu.
 * onCreateView inflates the layout and creates AreaCoworkersPresenter with this screen and the
 * arguments, so presenter is null until the view exists. User input goes to that presenter, typed
 * here as MembersView, which drives the screen back through the MembersScreen methods. Screens
 * launched for a result report back to handleMembersResult, which either hands over a new member
 * list or asks for a refresh.
 */
package app.coworkers;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.SearchListBinding2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnenix.library.fabmenu.model.FABMenuItem;
import androidx.activity.result.ActivityResult;
import app.util3.AppSession;

import com.melnenix.library.fabmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.ui.invite_user.InviteUserActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.CreateGroupAddMembersActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.action_compare.CompareVacationsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

import ui.dialogs.DialogHelper;

import app.ui2.Direction;

public class MembersFragment extends BaseFragment implements MembersScreen {

    private MembersView presenter;
    private SearchListBinding2 binding;

    @Override
    public void openInviteUser() {
        // Passes the area id; the result comes back through handleMembersResult, the same way as
        // for group creation.
        Intent i = new Intent(getContext(), InviteUserActivity.class);
        i.putExtra("area_id", presenter.getArea().getId());
        launcher.launch(i, result -> this.handleMembersResult(result));
    }

    @Override
    public View getContentView() {
        return binding.titleText;
    }

    @Override
    public void bindMember(FABMenuItem item) {
        // A single item skips the menu: the add button opens that member action directly.
        binding.addButton.show();
        binding.addButton.setOnClickListener(v -> MembersFragment.this.onMemberClick(item, v));
    }

    private boolean onSearchAction(TextView v, int actionID, KeyEvent event) {
        // Only the keyboard search action triggers a manual search; returning false does not mark
        // the event as consumed.
        if (actionID == EditorInfo.IME_ACTION_SEARCH) {
            String inputText = v.getText().toString();
            presenter.search(inputText, true);
        }
        return false;
    }

    private void onSearchCleared() {
        // Clearing the field through the input's own listener runs a manual empty search.
        presenter.search("", true);
    }

    private void onCompareClick(View v) {
        openCompareVacations();
    }

    private void onMemberClick(FABMenuItem item, View v1) {
        presenter.openMember(item.getId());
    }

    private void onMenuItemSelected(ArrayList items, View v, int position) {
        // position indexes the same list given to showFabMenu, and the item's id is what
        // openMember receives.
        FABMenuItem item = (FABMenuItem) items.get(position);
        presenter.openMember(item.getId());
    }

    private void onDialogOption(Coworker coworker, Object option, AlertDialog dialog) {
        // Options that are not Strings are ignored.
        if (option instanceof String) {
            presenter.onOptionSelected(option, coworker);
        }
    }

    public static MembersFragment newInstance(CompanyArea companyArea) {
        MembersFragment coworkersFragment = new MembersFragment();
        Bundle arguments = new Bundle();
        // The area travels as a Serializable argument under the area key and reaches the presenter
        // through getArguments.
        arguments.putSerializable("area", companyArea);
        coworkersFragment.setArguments(arguments);
        return coworkersFragment;
    }

    private void handleMembersResult(ActivityResult result) {
        // A members extra wins over the result code, so a result carrying members is applied even
        // without RESULT_OK. With no such extra, only RESULT_OK refreshes, and any other result
        // does nothing.
        if (result.getData() != null && result.getData().hasExtra("members")) {
            ArrayList members = (ArrayList) result.getData().getSerializableExtra("members");
            presenter.setMembers(members);
        } else if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.refreshMembers();
        }
    }

    @Override
    public void setSearchVisible(boolean visible) {
        // Shows or hides the tinted image that opens vacation comparison.
        if (visible) {
            binding.emptyImage.setVisibility(View.VISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.GONE);
        }
    }

    protected void openCompareVacations() {

        Intent i = new Intent(getActivity(), CompareVacationsActivity.class);
        i.putExtra("color", AppUtils.primaryColor);
        i.putExtra("area_id", presenter.getArea().getId());
        i.putExtra("area_name", presenter.getArea().getName());
        // Carries the current search text along with the area and colour; the transition override
        // follows startActivity so that it applies to this launch.
        i.putExtra("text_search", binding.searchInput.getText().toString());
        startActivity(i);

        getActivity().overridePendingTransition(R.anim.slide_in_top_to_bottom, R.anim.no_slide);
    }

    @Override
    public void hideSpinner() {
        binding.addButton.hide();
    }

    @Override
    public void openCreateGroup() {
        Intent i = new Intent(getContext(), CreateGroupAddMembersActivity.class);
        Bundle b = new Bundle();
        b.putString("area_id", presenter.getArea().getId());
        b.putBoolean("is_private", presenter.getArea().isPrivate());
        i.putExtras(b);
        launcher.launch(i, result -> this.handleMembersResult(result));
    }

    @Override
    public void showAlert(String title, String message) {
        if (isAdded()) {
            DialogHelper.showErrorDialog(getActivity(), title, message);
        }
    }

    @Override
    public void showError(String error) {
        // The error text is shown as the loading message, reusing the loading area rather than a
        // dialog.
        setLoadingMessage(error);
        showLoading();
    }

    @Override
    public void showMemberOptions(Coworker coworker, List options) {
        DialogHelper.showActionListDialog((BaseActivity) getActivity(), coworker.getCompleteName(), options, (option, dialog) -> MembersFragment.this.onDialogOption(coworker, option, dialog));
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.itemList;
    }

    @Override
    public void errorService(HappyException he) {
        // Skipped when the fragment has no Activity; otherwise the host, which must be a
        // BaseActivity, handles the error.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(he);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading3();
    }

    @Override
    public void openProfile(Coworker coworker) {
        // The presenter decides whether profiles may be opened; when it refuses, the tap does
        // nothing.
        if (presenter.canOpenProfile()) {
            Intent i = new Intent(getActivity(), ProfileActivity.class);
            i.putExtra("coworker", coworker);
            startActivity(i);
        }
    }

    @Override
    public void startIntent(Intent intent) {
        launcher.launch(intent);
    }

    @Override
    public void showFabMenu(ArrayList items) {
        // Shows the add button and anchors the reveal menu to it, opening upward with titles and a
        // light overlay.
        binding.addButton.show();

        FABRevealMenu fabMenu = binding.actionMenu;
        fabMenu.setMenuItems(items);
        fabMenu.bindAnchorView(binding.addButton);
        fabMenu.setOnFABMenuSelectedListener((v, position) -> MembersFragment.this.onMenuItemSelected(items, v, position));
        fabMenu.setMenuDirection(Direction.UP);
        fabMenu.setTitleVisible(true);
        fabMenu.setShowOverlay(true);
        fabMenu.setOverlayBackground(R.color.overlay_light);
        fabMenu.setMenuBackground(R.color.white);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchListBinding2.inflate(inflater, container, false);
        RelativeLayout root = binding.getRootLayout();

        AppUtils.tintEditText(binding.searchInput);

        binding.actionButton.setText(AppSession.getSessionString("ADD_COWORKER"));
        binding.actionButton.setColorButton(AppUtils.primaryColor);

        binding.itemList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Created here, after the binding, so presenter is null before onCreateView runs;
        // getArguments supplies the area set by newInstance.
        presenter = new AreaCoworkersPresenter(this, getArguments());

        binding.searchInput.setOnEditorActionListener((v, actionID, event) -> MembersFragment.this.onSearchAction(v, actionID, event));
        binding.searchInput.setListener(() -> MembersFragment.this.onSearchCleared());
        // Typing searches non-manually: an empty field runs an empty search, one or two characters
        // do nothing, and three or more search. Typing a, an, ana therefore sends only the third.
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    presenter.search("", false);
                } else if (s.toString().length() >= 3) {
                    presenter.search(s.toString(), false);
                }
            }
        });


        binding.emptyImage.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        // The image opens vacation comparison, and setSearchVisible decides whether it shows.
        binding.emptyImage.setOnClickListener(v -> onCompareClick(v));

        binding.addButton.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));

        return root;
    }
}
