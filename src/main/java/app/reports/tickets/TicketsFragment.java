/*
 * Drives one tab of a ticket list screen, with the data work handed to a ListTicketsPresenter that
 * the fragment builds from its arguments and that calls back through the TicketTabsView methods to
 * set the adapter, show or hide buttons, badges and the empty view, and open screens. Add, filter,
 * detail and scan screens are started through the inherited launcher, and their results either
 * reload the presenter, push a filter into it or pass a scanned code to it. selectedTabColor is
 * the shared state: it tints buttons and is sent to every screen opened, so setSelectedTab has to
 * run before the calls that should use the new color.
 */
package app.reports.tickets;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.TicketsBinding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.ui.reports.list_tickets.filter_tickets.FilterTicketsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

import java.util.ArrayList;

import ui.dialogs.DialogHelper;

public class TicketsFragment extends BaseFragment implements TicketTabsView {

    private TicketsBinding binding;
    private TabsTicketsActivity tabsActivity;
    private ListTicketsPresenter presenter;
    /**
     * Read at the moment a button is tinted or a screen is launched, so changing it later does not
     * retint views styled earlier.
     */
    private int selectedTabColor = AppUtils.primaryColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TicketsBinding.inflate(inflater, container, false);

        // Filter and scan buttons start hidden; the presenter reveals them later through
        // setActionsEnabled and setFilterVisible.
        binding.filterButton.setVisibility(View.GONE);
        binding.scanButton.hide();

        // Created after the binding is inflated, so any view callback the presenter makes from its
        // constructor finds the views in place; a new presenter comes with each new view.
        presenter = new ListTicketsPresenter(this, getArguments());
        return binding.getRoot();
    }

    private void onMenuItemSelected(ArrayList<TypeTicket> list, View view, int pos) {
        // pos indexes the same list that was handed to showTabLists, so menu items and list
        // entries must stay in the same order. The header item (id -1) picks nothing.
        if (pos < 0) {
            return;
        }
        openAddTicket(list.get(pos));
    }

    /**
     * Used when at most one type exists: the button opens the add screen for the first entry, so
     * the list needs at least one element by the time it is tapped.
     */
    private void onSingleTypeSelected(ArrayList<TypeTicket> list, View view) {
        openAddTicket(list.get(0));
    }

    private void onFilterClicked(View view) {
        openFilter();
    }

    /**
     * The scan button goes through showBadge, which is what starts the barcode scanner.
     */
    private void onScanClicked(View view) {
        showBadge();
    }

    /**
     * which is the index the picker reports into the same tickets list it was given, and the day's
     * object is cast to Ticket, so every CalendarDay passed to showCalendarDays must carry a
     * Ticket.
     */
    private void onTicketSelected(ArrayList<CalendarDay> tickets, DialogInterface dialog, int which) {
        showTicket((Ticket) tickets.get(which).getObject());
    }

    /**
     * The chosen type and the tab color travel as extras; a RESULT_OK answer reloads the list
     * through onAddTicketResult.
     */
    private void openAddTicket(TypeTicket types) {
        Intent intent = new Intent(getActivity(), AddTicketActivity.class);
        intent.putExtra("type_ticket", types);
        intent.putExtra("color", selectedTabColor);

        launcher.launch(intent, this::onAddTicketResult);
    }

    /**
     * Hands the filter screen the current category id and the presenter's current items under the
     * same key onFilterResult reads back, so the screen opens with the filter already applied;
     * presenter.getTypeTicket() must be non-null here.
     */
    private void openFilter() {
        Intent intent = new Intent(getActivity(), FilterTicketsActivity.class);
        intent.putExtra("type", presenter.getTypeTicket().getIdTicketCategory());
        intent.putExtra("generic_field_answer", presenter.getTickets());
        intent.putExtra("color", selectedTabColor);

        launcher.launch(intent, this::onFilterResult);
    }

    /**
     * The arguments Bundle is what onCreateView passes to ListTicketsPresenter; items goes in as a
     * Serializable, so its runtime type must be serializable.
     */
    public static TicketsFragment newInstance(int pageNumber, TypeTicket typeReport, ArrayList items, int color) {
        TicketsFragment fragment = new TicketsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("color", color);
        arguments.putInt("type_list", pageNumber);
        arguments.putSerializable("type_ticket", typeReport);
        arguments.putSerializable("generic_field_answer", items);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Only RESULT_OK reloads; a cancelled add screen leaves the list as it is.
     */
    private void onAddTicketResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.reloadTickets();
        }
    }

    private void onDetailTicketResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.reloadTickets();
        }
    }

    /**
     * The returned list is applied to this tab's presenter first and then, when the host is a
     * TabsTicketsActivity, handed to it as well; a missing Intent means nothing changes.
     */
    private void onFilterResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            ArrayList filterItems = (ArrayList) result.getData().getSerializableExtra("generic_field_answer");
            applyFilter(filterItems);

            if (getActivity() instanceof TabsTicketsActivity) {
                ((TabsTicketsActivity)getActivity()).setTicketTypes(filterItems);
            }
        }
    }

    /**
     * The result code is not checked, so any returned Intent is forwarded; code is null when the
     * scanner set no SCAN_RESULT extra.
     */
    private void onScanResult(androidx.activity.result.ActivityResult result) {
        if (result.getData() != null) {
            String code = result.getData().getStringExtra("SCAN_RESULT");
            presenter.showMessage(code);
        }
    }

    /**
     * Each call adds one more divider decoration to the same RecyclerView, so it is meant to run
     * once per view.
     */
    @Override
    public void showEmptyTabs() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(binding.recyclerView.getContext(),
                layoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void setAdapter(Object object) {
        binding.recyclerView.setAdapter((RecyclerView.Adapter) object);
    }

    public void onItemClick(View view) {
        presenter.onFilterClick(view);
    }

    public void applyFilter(ArrayList afterFilter) {
        presenter.applyFilter(afterFilter);
    }

    /**
     * Here "refreshing" only toggles the add button: true shows it and false hides it.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            binding.fab.show();
        } else {
            binding.fab.hide();
        }
    }

    public void setTabsActivity(TabsTicketsActivity tabsActivity) {
        this.tabsActivity = tabsActivity;
    }

    /**
     * The error text reuses the base loading message before showLoading3 displays it.
     */
    @Override
    public void showError(String error) {
        setLoadingMessage(error);
        showLoading3();
    }

    /**
     * Builds the ZXing scan intent bound to this fragment and routes its answer to onScanResult.
     */
    @Override
    public void showBadge() {
        Intent intentToScan = com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(this).createScanIntent();
        launcher.launch(intentToScan, this::onScanResult);
    }

    public void refresh() {
        presenter.refresh();
    }

    /**
     * Skipped once the fragment is detached; the host must be a BaseActivity for the cast to hold.
     */
    @Override
    public void errorService(HappyException error) {
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).handleError(error);
        }
    }

    /**
     * The click listener is set again on each enable, replacing the earlier one rather than adding
     * to it.
     */
    @Override
    public void setActionsEnabled(boolean enabled) {
        if (enabled) {
            binding.filterButton.setVisibility(View.VISIBLE);
            binding.filterButton.setOnClickListener(this::onFilterClicked);
        } else {
            binding.filterButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading3();
    }

    /**
     * tickets and types are parallel lists: types labels the menu and a menu position picks the
     * entry at that index in tickets. With two or more types the button anchors a menu; with one
     * or none a plain click opens the first type.
     */
    @Override
    public void showTabLists(ArrayList<TypeTicket> tickets, ArrayList types) {
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(selectedTabColor));

        if (tickets.size() > 1) {
            binding.fabMenu.setMenuItems(types);
            binding.fabMenu.bindAnchorView(binding.fab);
            binding.fabMenu.setOnFABMenuSelectedListener((view, pos) -> onMenuItemSelected(tickets, view, pos));

            binding.fabMenu.setMenuDirection(app.ui2.Direction.UP);
            binding.fabMenu.setTitleVisible(true);
            binding.fabMenu.setShowOverlay(true);
            binding.fabMenu.setOverlayBackground(R.color.white_bg);
            binding.fabMenu.setMenuBackground(R.color.fab_menu_background);
        } else {
            binding.fab.setOnClickListener(view -> onSingleTypeSelected(tickets, view));
        }
    }

    @Override
    public TabsTicketsActivity getTabsActivity() {
        return tabsActivity;
    }

    @Override
    public void setSelectedTab(int selectedTabColor) {
        this.selectedTabColor = selectedTabColor;
    }

    /**
     * The two branches swap the same two colors between background and icon; for example a count
     * of 3 fills the button with the tab color, makes the icon white and shows "3" in the badge,
     * while 0 hides the badge and turns the button white with a tab-colored icon.
     */
    @Override
    public void showTabCount(int count) {
        if (count > 0) {
            binding.filterButton.getBackground().setColorFilter(selectedTabColor, PorterDuff.Mode.SRC_ATOP);
            binding.filterIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.white_bg), PorterDuff.Mode.SRC_ATOP);

            binding.badgeText.setVisibility(View.VISIBLE);
            binding.badgeText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.white_bg));

            String valueToShow = String.valueOf(count);
            binding.badgeText.setText(valueToShow);
        } else {
            binding.badgeText.setVisibility(View.GONE);

            binding.filterButton.getBackground().setColorFilter(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.white_bg), PorterDuff.Mode.SRC_ATOP);
            binding.filterIcon.setColorFilter(selectedTabColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * A late answer can arrive after the fragment has left its activity, and without an activity
     * no dialog can be shown.
     */
    @Override
    public void showAlert(String subject, String message) {
        if (isAdded()) {
            DialogHelper.showErrorDialog((BaseActivity)getActivity(), subject, message);
        }
    }

    /**
     * Undoes what hideKeyboard sets up: the empty view goes and the list returns.
     */
    @Override
    public void hideTabs() {
        removeEmptyView(binding.getRoot());
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideKeyboard() {
        // As in showAlert: a tab's late answer may reach it once another tab has replaced it.
        if (!isAdded()) {
            return;
        }
        // An existing empty view is reused so repeated calls do not stack views; a new one fills
        // its parent (-1 is MATCH_PARENT) and goes in at index 1 of the root.
        EmptyView emptyView = findEmptyView(binding.getRoot());
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            emptyView.setLayoutParams(params);
            binding.getRoot().addView(emptyView, 1);
        }

        // The message is a session string, so its wording comes from the logged-in session and not
        // from app resources.
        String text = AppSession.getSessionString("ZERO_INCIDENCES");
        emptyView.showMessage(text, R.drawable.ic_tickets_empty);
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Despite the name, this shows or hides the scan button, tinted with the tab color each time
     * it is shown.
     */
    @Override
    public void setFilterVisible(boolean visible) {
        if (visible) {
            binding.scanButton.show();
            binding.scanButton.setBackgroundTintList(ColorStateList.valueOf(selectedTabColor));
            binding.scanButton.setColorFilter(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.white_bg), PorterDuff.Mode.SRC_ATOP);
            binding.scanButton.setOnClickListener(this::onScanClicked);
        } else {
            binding.scanButton.hide();
        }
    }

    /**
     * Sends the ticket, the presenter's page number and the tab color; a RESULT_OK answer reloads
     * through onDetailTicketResult.
     */
    @Override
    public void showTicket(Ticket ticket) {
        Intent i = new Intent(getContext(), DetailTicketActivity.class);
        i.putExtra("ticket", ticket);
        i.putExtra("type_list", presenter.getPageNumber());
        i.putExtra("color", selectedTabColor);

        launcher.launch(i, this::onDetailTicketResult);
    }

    /**
     * Picking a day in the dialog opens that day's ticket via onTicketSelected, which indexes the
     * same list shown here.
     */
    @Override
    public void showCalendarDays(ArrayList<CalendarDay> tickets, int selectedDay, int selectedMonth) {
        DialogHelper.showCalendarDayPicker((BaseActivity)getActivity(),
                tickets,
                selectedDay,
                selectedMonth,
                false,
                (dialog, which) -> onTicketSelected(tickets, dialog, which));
    }
}
