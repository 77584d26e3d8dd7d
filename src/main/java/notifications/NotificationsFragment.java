/*
 * Hosts the notification list screen as the view half of a presenter pair: it inflates an
 * expandable list, hands itself to NotificationsPresenterImpl, and then reacts to presenter calls
 * or forwards user input back. Clicks, swipe-menu actions, pull-to-refresh and the read-all button
 * all end in presenter methods, while the presenter drives empty state, footer, adapter and group
 * expansion. Activities opened for a notification go through the base fragment's launcher, and
 * their results become info dialogs. The tab host set through setAdapterListener supplies the
 * order type and selected tab that shape grouping.
 */
package notifications;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.ExpandableListBinding;
import app.binding.LinearRootBinding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;

import app.notifications.NotificationTabsView;
import app.swipe2.ItemSwipeListener;
import app.util3.ContextUtils;
import common.StringProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.activity.result.ActivityResult;

import com.melnenix.library.swipelist.SwipeMenu;
import com.melnenix.library.swipelist.SwipeMenuItem;

import ui.dialogs.DialogHelper;

public class NotificationsFragment extends BaseFragment implements NotificationsView {

    private ExpandableListBinding binding;
    private LinearRootBinding footerBinding;
    private final NotificationsPresenter presenter = new NotificationsPresenterImpl();
    /**
     * Despite its name this is the tab host, not the list adapter; it may stay null, and callers
     * then fall back to defaults.
     */
    private NotificationTabsView adapter;

    /*================================================= New instance ===================================================*/

    public static NotificationsFragment newInstance(Integer status) {
        // The status is stored as a serializable Integer; the presenter reads it back with getInt,
        // so a null status reads as 0.
        NotificationsFragment frag = new NotificationsFragment();
        Bundle args = new Bundle();
        args.putSerializable("status", status);
        frag.setArguments(args);

        return frag;
    }

    /*=================================================== Override fragment methods ======================================================*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExpandableListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Order matters: attachView must run first because initialize and load use the model and
        // view, and bindListeners inside initialize needs binding already inflated. load shows
        // cached data at once while a fresh request is sent.
        presenter.attachView(this);
        presenter.restoreState(getArguments());
        presenter.initialize();
        presenter.load();

        return root;
    }

    /*================================================= View ===================================================*/

    public void setAdapterListener(NotificationTabsView listener) {
        adapter = listener;
    }

    @Override
    public void initBinding() {
        LayoutInflater inflater;

        // Without a context no footer binding is made, and setFooterVisible then toggles only the
        // button.
        if (getContext() == null) {
            return;
        }

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            footerBinding = LinearRootBinding.inflate(inflater);
        }
    }

    @Override
    public void openIntent(Intent intent) {
        // Results of intents opened this way go to handleSurveyResult rather than showNoLoadInfo.
        launcher.launch(intent, result -> handleSurveyResult(result));
    }

    @Override
    public void errorService(HappyException ex) {
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.handleError(ex);
        }
    }

    @Override
    public void showError(String error) {
        // The error text reuses the loading overlay instead of a dialog.
        setLoadingMessage(error);
        showLoading2();
    }

    @Override
    public void openActivity(Intent intent, boolean shouldAnimate) {
        Context context = getContext();
        // Fade animation only when requested and a context exists; otherwise null options launch
        // with the default transition.
        ActivityOptionsCompat options = (shouldAnimate && context != null) ? ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out) : null;

        launcher.launch(intent, result -> showNoLoadInfo(result), options);
    }

    public void refresh() {
        presenter.refresh();
    }

    @Override
    public void bindListeners() {
        // The swipe list reports which menu item was tapped; the presenter acts only on index 0.
        binding.listView.setOnMenuItemClickListener((gr, ch, item, position) -> onMenuItemClick(gr, ch, item, position));

        binding.listView.setOnChildClickListener((parent, v, gr, ch, id) -> onChildClick(parent, v, gr, ch, id));

        // Every swipe menu gets exactly one item, so index 0 is always that item: "mark unread"
        // for rows of view type 1001, "mark read" for all others.
        ItemSwipeListener listener = new ItemSwipeListener() {

            @Override
            public void onSwipeOpened(SwipeMenu data) {

                if (data.getViewType() == 1001) {

                    markUnreadMenu(NotificationsFragment.this, data);
                } else {

                    markReadMenu(NotificationsFragment.this, data);
                }
            }

            @Override
            public void onSwipeClosed(SwipeMenu data) {
            }

        };

        binding.listView.setMenuCreator(listener);

        binding.refreshLayout.setColorSchemeColors(AppUtils.primaryColor, AppUtils.secondaryColor, AppUtils.textColor);

        // Pull-to-refresh only asks the presenter to refetch; the spinner is stopped later in
        // finishLoading.
        binding.refreshLayout.setOnRefreshListener(() -> presenter.refresh());
    }

    /**
     * Static relays letting the anonymous listener reach the private item builders on the given
     * fragment.
     */
    static void markUnreadMenu(NotificationsFragment fragment, SwipeMenu data) {
        fragment.addMarkUnreadItem(data);
    }

    static void markReadMenu(NotificationsFragment fragment, SwipeMenu data) {
        fragment.addMarkReadItem(data);
    }


    private boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu item, int index) {
        presenter.onChildAction(groupPosition, childPosition, index);
        return false;
    }

    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Open item detail
        presenter.onChildClick(groupPosition, childPosition);
        // Returning false tells ExpandableListView the click was not consumed.
        return false;
    }

    @Override
    public int getUnreadCount() {
        // The presenter passes this to the builder as isNew; with no tab host it is 0, which drops
        // the featured section.
        return adapter != null ? adapter.getSelectedTab() : 0;
    }

    @Override
    public int getTotalCount() {
        // Used as the grouping type; with no tab host it is 0, so the builder puts everything into
        // one "Others" section.
        return adapter != null ? adapter.getOrderType() : 0;
    }

    @Override
    public void setAdapterFor(NotificationAdapter adapter) {
        // Called once, on the first non-empty data; later refreshes update that adapter in place.
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void showEmptyView() {
        // Reuses an EmptyView already in the root, so repeated empty results don't stack views.
        EmptyView empty = findEmptyView(binding.getRoot());

        if (empty == null) {
            empty = new EmptyView(getActivity());
            // -1 is MATCH_PARENT for both dimensions; index 1 inserts it as the root's second
            // child.
            empty.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            binding.getRoot().addView(empty, 1);
        }

        // Status 1 is the unread tab, which gets its own empty message.
        empty.showMessage(presenter.getStatus() == 1 ?
                StringProvider.get("ZERO_UNREAD_NOTIFICATIONS") : StringProvider.get("ZERO_NOTIFICATIONS"),
                R.drawable.ic_alerts_fill);
    }

    @Override
    public void setupReadAll() {
        binding.buttonView.setColorButton(AppUtils.primaryColor);
        binding.buttonView.setText(StringProvider.get("ALERTS_READ_ALL"));
    }

    @Override
    public void setFooterVisible(boolean visible) {
        // Visibility follows the presenter's hasMore flag, i.e. whether the last response reported
        // unread notifications.
        if (visible) {
            binding.buttonView.setVisibility(View.VISIBLE);
            binding.buttonView.setButtonClickListener(view -> onReadAllClick(view));
            if (footerBinding != null) {
                // The footer is added to the list only together with the visible button and
                // removed with it.
                binding.listView.addFooterView(footerBinding.getRoot());
            }
        } else {
            // INVISIBLE rather than GONE, so the button keeps its layout space.
            binding.buttonView.setVisibility(View.INVISIBLE);
            if (footerBinding != null) {
                binding.listView.removeFooterView(footerBinding.getRoot());
            }
        }
    }

    @Override
    public void onDataChanged() {
        // Lets the tab host reload its own data after a network refresh.
        if (adapter != null) {
            adapter.loadData();
        }
    }

    @Override
    public void expandGroups(int groupCount) {
        // Expands every group so all buckets show without a tap.
        for (int i = 0; i < groupCount; i++) {
            binding.listView.expandGroup(i);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading3();

        // Only stop the spinner when a pull-to-refresh gesture started it.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    public void reload() {
        presenter.reload();
    }

    @Override
    public void onCountChanged(int count) {
        if (adapter != null) {
            // Forwarded to the tab host; the presenter sends this only on the unread tab.
            adapter.setUnreadCount(count);
        }
    }

    @Override
    public void hideEmptyView() {
        removeEmptyView(binding.getRoot());
    }

    private void addMarkUnreadItem(SwipeMenu data) {
        // Both swipe items share this look: primary-colour background, 90 dp wide, white 18-size
        // title; only the title text differs.
        SwipeMenuItem item = new SwipeMenuItem(getActivity());
        item.setBackground(new ColorDrawable(AppUtils.primaryColor));
        item.setWidth(ContextUtils.dpToPx(90));
        item.setTitle(StringProvider.get("ALERTS_MARK_UNREAD"));
        item.setTitleColor(androidx.core.content.ContextCompat.getColor(data.getContext(), R.color.white));
        item.setTitleSize(18);
        data.addMenuItem(item);
    }

    private void addMarkReadItem(SwipeMenu data) {
        SwipeMenuItem item = new SwipeMenuItem(getActivity());
        item.setBackground(new ColorDrawable(AppUtils.primaryColor));
        item.setWidth(ContextUtils.dpToPx(90));
        item.setTitle(StringProvider.get("ALERTS_MARK_READ"));
        item.setTitleColor(androidx.core.content.ContextCompat.getColor(data.getContext(), R.color.white));
        item.setTitleSize(18);
        data.addMenuItem(item);
    }

    private void confirmReadAll() {
        // The confirm button calls onReadAllConfirmed, which starts read-all in the presenter.
        DialogHelper.showOkCancelDialog((BaseActivity) getActivity(), "", StringProvider.get
                ("READ_ALL_MSG"), StringProvider.get("ACCEPT"), StringProvider.get("CANCEL"), this::onReadAllConfirmed);
    }

    /**
     * Avisa al usuario si el contenido abierto desde la notificación no se pudo cargar.
     */
    private void showNoLoadInfo(ActivityResult activityResult) {
        // Only result code 1555 produces a dialog; any other code is ignored.
        if (activityResult.getResultCode() == 1555) {
            DialogHelper.showErrorDialog((BaseActivity) getActivity(),
                    StringProvider.get("INFO"),
                    StringProvider.get("INFO_NO_LOAD"));
        }
    }

    /**
     * Muestra el resultado de la encuesta abierta desde la notificación.
     *
     * @param activityResult el resultado de la encuesta
     */
    private void handleSurveyResult(ActivityResult activityResult) {
        // Three result codes are handled: 105 shows a completion dialog, 108 an already-done error
        // and 1555 the same no-load info as showNoLoadInfo; others are ignored.
        if (activityResult.getResultCode() == 105) {
            String msgTitleSurveyEnd = "";
            String msgSurveyEnd = "";
            // Title and message may come from the returned intent's extras; missing or empty
            // values fall back to the default strings below.
            if (activityResult.getData() != null && activityResult.getData().getExtras() != null) {
                msgSurveyEnd = activityResult.getData().getExtras().getString("msg_end");
                msgTitleSurveyEnd = activityResult.getData().getExtras().getString("title_end");
            }

            if (TextUtils.isEmpty(msgSurveyEnd)) {
                msgSurveyEnd = StringProvider.get("ANSWERS_SENT");
            }

            if (TextUtils.isEmpty(msgTitleSurveyEnd)) {
                msgTitleSurveyEnd = StringProvider.get("SURVEY_ANSWERED");
            }

            DialogHelper.showSimpleMessageDialog((BaseActivity) getActivity(),
                    msgTitleSurveyEnd,
                    msgSurveyEnd,
                    StringProvider.get("UNDERSTOOD"),
                    AppUtils.primaryColor,
                    null);
        } else if (activityResult.getResultCode() == 108) {
            DialogHelper.showErrorDialog((BaseActivity) getActivity(),
                    StringProvider.get("TITLE_SURVEY_ALREDY_DONE"),
                    StringProvider.get("SURVEY_ALREADY_DONE"));
        } else if (activityResult.getResultCode() == 1555) {
            DialogHelper.showErrorDialog((BaseActivity) getActivity(),
                    StringProvider.get("INFO"),
                    StringProvider.get("INFO_NO_LOAD"));
        }
    }

    private void onReadAllConfirmed(DialogInterface dialogInterface, int which) {
        // The refreshed list comes back through the model into the presenter's
        // onNotificationsReceived.
        presenter.readAll();
    }

    private void onReadAllClick(View view) {
        confirmReadAll();
    }
}
