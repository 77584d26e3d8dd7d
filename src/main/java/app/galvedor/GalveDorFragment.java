/*
 * Hosts one company area's content: a presenter built from the fragment arguments loads the area
 * and calls back into this view to show an area list, a single category, a chat, or a strip of
 * category tabs. Each path ends by swapping `currentFragment` in the child container through
 * `showCategory2` or `replaceFragment`, and the outgoing child first gets `onSetupComplete`. Tab
 * selection, `selectCategoryById`, `pendingCategoryId` and `tabChangeEnabled` together decide
 * which category is built. Results from the add-story, add-event and group-settings screens come
 * back through `launcher` callbacks. The options menu is rebuilt from presenter data, and the
 * fragment registers with `EventBus` and `CallbackRegistry`.
 */
package app.galvedor;

import app.base.BaseActivity;
import app.base.BaseFragment;

import binding.AreaFeedBinding;
import app.binding.SingleTextBinding2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import screen.ScreenUtils;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.notifications.NotificationsActivity;
import com.valtevel.woworker.ui.personal_groups.settings.SettingsGroupActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.areas.list.AreaListFragment;
import app.callbacks.Callback;
import app.callbacks.CallbackRegistry;
import app.chat.ChatFragment;
import app.menu2.MenuBuilder;
import app.request.factory.CategoryList;
import app.share2.ShareContent;
import app.share2.ShareContentListener;
import app.sidemenu.MenuView;
import app.whatsup.ResultCallback;
import app.whatsup.WhatsupNavigator;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.wall.CategorySelectionView;
import app.wall.FeedListener;
import data.requests.RequestBuilderMap;
import androidx.activity.result.ActivityResult;
import menu.MenuHost;
import menu.NotificationsMenuAction;
import events.AppEvent;
import events.DrawerListener;
import events.EventBus;
import ui.dialogs.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class GalveDorFragment extends BaseFragment implements WhatsupView, CategorySelectionView,
        Callback, DrawerListener {

    /**
     * The child fragment now in the container, or null before anything is shown; result handlers,
     * back press and `refreshContent` all act on it.
     */
    public Fragment currentFragment;
    /**
     * The notification action item returned by `MenuBuilder`; it stays null until the options menu
     * has been built with a known area, which is why the sync and pause paths check it.
     */
    private MenuItem syncItem;
    /**
     * Created by `showLoading` with infinite repeats, then handed to `MenuBuilder` and started or
     * cleared on the action item's view.
     */
    private Animation rotateAnimation;
    private WhatsupPresenter presenter;
    private AreaFeedBinding binding;
    private MenuView listener;
    /**
     * When false, the tab listener skips its next `showCategory2` call once and then sets this
     * back to true; `selectCategoryById` clears it after it has already shown the category itself.
     */
    private boolean tabChangeEnabled = true;
    /**
     * Read from the arguments with a default of true, so a fragment made by `newInstance` still
     * supplies its own options menu.
     */
    private boolean overrideActivityMenu;
    /**
     * A subcategory id remembered when selection lands on its parent tab; `showCategory2` swaps it
     * in once and resets it, and the empty string means none.
     */
    private String pendingCategoryId = "";


    /**
     * Runs after the next layout pass so custom tab views have real widths. Each tab counts its
     * width plus 20dp, and the total is compared with 85% of the screen. With a 1000px screen the
     * threshold is 850: tabs totalling 600 get fixed mode and a full-width bar. At 900 the strip
     * scrolls, and the 100px left over is split across 4 tabs as 25px each. At 1000 or more the
     * tabs scroll at their natural widths.
     */
    private void adjustTabWidths() {

        binding.tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Se remueve el listener para no entrar de manera infinita
                binding.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int desiredWidth = 0;
                int temporalWidth = (ContextUtils.getScreenWidth(getContext()) * 15) / 100;
                temporalWidth = (ContextUtils.getScreenWidth(getContext()) - temporalWidth);
                for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    if (tab != null) {
                        View view = tab.getCustomView();
                        if (view != null) {
                            desiredWidth = desiredWidth + view.getWidth() + ScreenUtils.dpToPx(getContext(), 20);
                        }
                    }
                }
                if (desiredWidth < temporalWidth) {
                    binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams layoutParams = binding.tabLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    binding.tabLayout.setLayoutParams(layoutParams);
                } else {
                    binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // Integer division drops the remainder, so a residue of 103 over 4 tabs gives
                    // 25px each and leaves 3px unused.
                    if (desiredWidth < ContextUtils.getScreenWidth(getContext())) {
                        int residue = ContextUtils.getScreenWidth(getContext()) - desiredWidth;
                        int residueChunk = residue / binding.tabLayout.getTabCount();
                        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                            if (tab != null) {
                                LinearLayout view = (LinearLayout) tab.getCustomView();
                                if (view != null) {
                                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                                    layoutParams.width = view.getWidth() + residueChunk;
                                    view.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void openNotifications() {
        if (isAdded() && getActivity() != null) {
            startActivity(new Intent(getActivity(), NotificationsActivity.class));
        }
    }

    /**
     * Tabs are added in the presenter's grouped order, each one at its index in that list.
     */
    private void addCategoryTabs() {
        ArrayList<Category> categories = presenter.getGroupedCategories();
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            addCategoryTab(i, category);
        }
    }

    /**
     * The Category goes in the tab tag, where the selection listener, `selectCategoryById` and
     * `onSelectionCleared` read it back. An empty or null name gives a blank label. The tab is
     * added unselected so adding it does not fire the selection listener.
     */
    private void addCategoryTab(int position, Category category) {
        TabLayout.Tab tab = binding.tabLayout.newTab();
        tab.setTag(category);
        SingleTextBinding2 tabBinding = SingleTextBinding2.inflate(
                getLayoutInflater(),
                null,
                false
        );
        String text = !TextUtils.isEmpty(category.getName()) ? category.getName().toUpperCase() : "";
        tabBinding.textView.setText(text);
        tabBinding.textView.setTextColor(getResources().getColor(R.color.blue_dark));
        tabBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setCustomView(tabBinding.getRoot());
        position = binding.tabLayout.getTabCount() < position ? --position : position;
        binding.tabLayout.addTab(tab, position, false);
    }

    /**
     * Used as the notification item's click handler in `onCreateOptionsMenu`, and it opens the
     * notifications screen.
     */
    private void onSearchClicked(View view) {
        openNotifications();
    }

    /**
     * Click handler passed to the coworker search dialog; it reloads the current child feed.
     */
    private void onInfoClicked(View view) {
        refreshContent();
    }

    /**
     * The strip and indicator are scrolled to the index before selecting, so the tab is visible in
     * scrollable mode.
     */
    private void selectTab(int index, TabLayout.Tab tab) {
        binding.tabLayout.setScrollPosition(index, 0, true);
        tab.select();
    }

    /**
     * The result goes to the same handler as stories, so a created event is treated like an added
     * story.
     */
    private void openAddEvent(Category category) {
        Intent intent = new Intent(getActivity(), AddEventActivity.class);
        intent.putExtra("area", presenter.getArea());
        intent.putExtra("category", category);
        launcher.launch(intent, this::onAddStoryResult);
    }

    /**
     * The share content is attached only when present; `showCategory2` and `onSelectionCleared`
     * pass it or null.
     */
    private void openAddStory(Category category, ShareContent shareContent) {
        Intent intent = new Intent(getActivity(), AddStoryActivity.class);
        intent.putExtra("title", category.getName());
        intent.putExtra("category", category);
        intent.putExtra("area", presenter.getArea());
        if (shareContent != null) {
            intent.putExtra("shareContent", shareContent);
        }
        launcher.launch(intent, this::onAddStoryResult);
    }

    /**
     * The bundle is read back by `presenter.restoreState`. The argument `openDefaultTabDocument`
     * is stored under "defaultChat" and `openDefaultTab` under "defaultDocuments". The menu flag
     * is not set here, so `onCreateView` falls back to true.
     */
    public static GalveDorFragment newInstance(CompanyArea area, boolean activeTab, boolean openDefaultTabDocument,
                                               boolean openDefaultTab, int categoryId, ShareContent shareContent) {
        GalveDorFragment f = new GalveDorFragment();
        Bundle args = new Bundle();
        args.putSerializable("area", area);
        args.putBoolean("activeTab", activeTab);
        args.putBoolean("defaultChat", openDefaultTabDocument);
        args.putBoolean("defaultDocuments", openDefaultTab);
        args.putInt("category_id", categoryId);
        args.putSerializable("share_content", shareContent);
        f.setArguments(args);
        return f;
    }

    /**
     * Same as `newInstance`, plus an explicit menu flag; passing false keeps the fragment from
     * contributing options-menu items.
     */
    public static GalveDorFragment newInstanceWithMenu(CompanyArea area, boolean activeTab, boolean openDefaultTabDocument,
                                                       boolean openDefaultTab, int categoryId, ShareContent shareContent,
                                                       boolean overrideActivityMenu) {
        GalveDorFragment f = new GalveDorFragment();
        Bundle args = new Bundle();
        args.putSerializable("area", area);
        args.putBoolean("activeTab", activeTab);
        args.putBoolean("defaultChat", openDefaultTabDocument);
        args.putBoolean("defaultDocuments", openDefaultTab);
        args.putInt("category_id", categoryId);
        args.putSerializable("share_content", shareContent);
        args.putBoolean("override_activity_menu", overrideActivityMenu);
        f.setArguments(args);
        return f;
    }

    /**
     * Result code 129 carries a Story in the "story" extra. The story is inserted into the current
     * feed only when it has a user id and belongs here: either its group id equals the area id, or
     * the area id is "-2" and the story is public. For example, area "42" with group 42 and user
     * "7" is inserted. A story with no user id shows the anonymous-post dialog instead. Any other
     * result code refreshes a feed child.
     */
    private void onAddStoryResult(ActivityResult result) {
        // The loader is hidden whatever the result was.
        finishLoading();
        if (result.getResultCode() == 129) {
            Intent data = result.getData();
            if (data != null) {
                Story story = (Story) data.getSerializableExtra("story");
                if (story != null) {
                    CompanyArea area = presenter.getArea();
                    boolean equalsGroupId = String.valueOf(story.getGroupId()).equals(area.getId());
                    boolean equalsPublicFeed = String.valueOf(-2).equals(area.getId()) && story.isPublic();
                    boolean noIdentity = TextUtils.isEmpty(story.getUserId());
                    if ((equalsGroupId || equalsPublicFeed) && !noIdentity && currentFragment instanceof FeedListener) {
                        FeedListener fragment = (FeedListener) currentFragment;
                        fragment.onStoryAdded(story);
                    }
                    if (noIdentity) {
                        DialogHelper.showErrorDialog((BaseActivity) getActivity(), AppSession.getSessionString("INFORMATION"), AppSession.getSessionString("VISIBILITY_ANONYMOUS_POST"));
                    }
                }
            }
        } else if (currentFragment instanceof FeedListener) {
            ((FeedListener) currentFragment).refresh();
        }
    }

    /**
     * Does nothing when detached; the host is expected to be an AppCompatActivity.
     */
    private void setActionBarTitle(String title) {
        if (getActivity() == null) return;
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Only a RESULT_OK from group settings releases the chat presenter, and only while that
     * ChatFragment is still attached.
     */
    private void onSettingsResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (currentFragment != null
                    && currentFragment instanceof ChatFragment
                    && currentFragment.isAdded()) {
                ChatFragment fragment = (ChatFragment) currentFragment;
                fragment.releasePresenter();
            }
        }
    }

    /**
     * An empty id selects the first tab. Otherwise the presenter resolves the category, and the
     * first pass picks the tab whose category is it or its parent; a parent match stores the id as
     * pending so the subcategory opens. That selection is posted so it runs after the current
     * layout work. Only when nothing matched does a second pass take the first tab with the same
     * type. There the category is shown directly and the listener is told to skip its rebuild. An
     * id the presenter cannot resolve selects nothing.
     */
    private void selectCategoryById(String categoryId) {
        if (TextUtils.isEmpty(categoryId)) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
            return;
        }
        boolean found = false;
        int numberOfTabs = binding.tabLayout.getTabCount();
        Category category = presenter.findCategory(categoryId);
        if (category != null) {
            for (int i = 0; i < numberOfTabs && !found; i++) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                if (tab != null && tab.getTag() != null && tab.getTag() instanceof Category) {
                    Category tabCategory = (Category) tab.getTag();
                    if (tabCategory.getId().equals(category.getId()) || tabCategory.getId().equals(category.getParentId())) {
                        if (!tabCategory.getId().equals(category.getId())) {
                            pendingCategoryId = categoryId;
                        }
                        found = true;
                        int index = i;
                        // The loop index is copied into an effectively final local for the posted
                        // lambda.
                        binding.tabLayout.post(() -> selectTab(index, tab));
                    }
                }
            }
            if (!found) {
                for (int i = 0; i < numberOfTabs && !found; i++) {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    if (tab != null && tab.getTag() != null && tab.getTag() instanceof Category) {
                        Category tabCategory = (Category) tab.getTag();
                        if (tabCategory.getType() == category.getType()) {
                            found = true;
                            // The order matters: the category is shown first, then the flag is
                            // cleared, so the listener fired by `select()` does not replace it
                            // with the tab's own category.
                            showCategory2(category);
                            tabChangeEnabled = false;
                            tab.select();
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the child for a category through `CategoryList`, keyed by category type, after
     * telling the outgoing child `onSetupComplete`. Pending share content is handed to the new
     * child. When its destination category has type 5, the add-story screen also opens. A null
     * category builds nothing and keeps the current child.
     */
    private void showCategory2(Category category) {
        if (category != null) {
            if (!TextUtils.isEmpty(pendingCategoryId)) {
                // A pending subcategory takes precedence over the argument and is used only once.
                category = presenter.findCategory(pendingCategoryId);
                pendingCategoryId = "";
            }
            RequestBuilderMap requestBuilderMap = new CategoryList(category, presenter.getArea());
            if (currentFragment != null && currentFragment instanceof BaseFragment) {
                ((BaseFragment) currentFragment).onSetupComplete();
            }
            currentFragment = requestBuilderMap.buildRequest(category.getType(), this);
            ShareContent shareContent = presenter.getShareContent();
            if (shareContent != null) {
                shareContent.setReminder(true);
                if (currentFragment instanceof ShareContentListener) {
                    ((ShareContentListener) currentFragment).onShareContentReady(shareContent);
                }
                // Shared content aimed at this category type opens the add story screen directly.
                if (shareContent.getDestination().getCategory().getType() == 5) {
                    openAddStory(shareContent.getDestination().getCategory(), shareContent);
                }

            }
        }
        // Committing is limited to an attached fragment, because the child fragment manager is
        // unavailable otherwise.
        if (isAdded()) {
            replaceFragment(currentFragment);
        }
    }

    /**
     * A plain commit is used while resumed. Otherwise it commits allowing state loss, since a
     * plain commit after state is saved throws `IllegalStateException`.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        try {
            if (resumed) {
                fragmentTransaction.commit();
            } else {
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            // The transaction is dropped when it cannot be committed.
        }
    }

    /**
     * Skipped until the options menu has produced the action item.
     */
    private void syncData() {
        if (syncItem != null) {
            presenter.updateActionButton();
        }
    }

    @Override
    public void onStop2() {
        syncData();
    }

    /**
     * Inserts the picked category as a tab, re-measures the tab widths, then selects by the id -6
     * through the presenter lookup.
     */
    @Override
    public void onCategoryPicked(Category category, int index) {
        addCategoryTab(index, category);
        adjustTabWidths();
        selectCategoryById(String.valueOf(-6));
    }

    /**
     * Hides the tab strip and removes the container padding before showing the area list.
     */
    @Override
    public void showAreaList() {
        binding.container.setPadding(0, 0, 0, 0);
        binding.tabLayout.setVisibility(View.GONE);
        if (isAdded()) {
            if (currentFragment != null && currentFragment instanceof BaseFragment) {
                ((BaseFragment) currentFragment).onSetupComplete();
            }
            currentFragment = AreaListFragment.newInstance(presenter.getArea());
            replaceFragment(currentFragment);
        }
    }

    @Override
    public void onCompanyAreaPicked(CompanyArea area) {
        presenter.setArea(area);
    }

    /**
     * Single-category mode: no tab strip, and the action bar shows the category name.
     */
    @Override
    public void showCategory(Category category) {
        binding.container.setPadding(0, 0, 0, 0);
        binding.tabLayout.setVisibility(View.GONE);
        setActionBarTitle(category.getName());
        showCategory2(category);
    }

    @Override
    public void onTabSelected(int position) {
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
        adjustTabWidths();
        selectCategoryById(String.valueOf(-6));
    }

    /**
     * The host activity is cast to ResultCallback, so it must implement it.
     */
    @Override
    public boolean isOutdated(ResponseWhatsup whatsup) {
        WhatsupNavigator navigator = new WhatsupNavigator(getActivity());
        return navigator.show(whatsup, (ResultCallback) getActivity());
    }

    /**
     * Chooses where a new post goes. A selected tab of type 5, 6 or 7 posts to its category. Any
     * other selected tab posts only if the area has exactly one social category. With no tab
     * selected (position -1), it posts to the category from `AppUtils.createMyNetworkCategory`.
     */
    @Override
    public void onSelectionCleared() {
        int position = binding.tabLayout.getSelectedTabPosition();
        if (position != -1) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
            if (tab != null) {
                Category currentCategory = (Category) tab.getTag();
                if (currentCategory != null) {
                    if (currentCategory.getType() == 7
                            || currentCategory.getType() == 6
                            || currentCategory.getType() == 5) {
                        openAddStory(currentCategory, null);
                    } else {
                        CompanyArea area = presenter.getArea();
                        List<Category> categories = AppUtils.filterSocialCategories(area.getCategories());
                        if (categories.size() == 1) {
                            openAddStory(categories.get(0), null);
                        }
                    }
                }
            }
        } else {
            openAddStory(AppUtils.createMyNetworkCategory(), null);
        }
    }

    /**
     * Shows the area chat without tabs; the chat child is cast to ShareContentListener so pending
     * share content reaches it.
     */
    @Override
    public void showTitle(String title) {
        binding.container.setPadding(0, 0, 0, 0);
        binding.tabLayout.setVisibility(View.GONE);
        setActionBarTitle(title);
        if (isAdded()) {
            if (currentFragment != null && currentFragment instanceof BaseFragment) {
                ((BaseFragment) currentFragment).onSetupComplete();
            }
            ChatFragment chatFragment = new ChatFragment();
            currentFragment = ChatFragment.newInstance(presenter.getArea(), true);
            ShareContent shareContent = presenter.getShareContent();
            if (shareContent != null) {
                shareContent.setReminder(true);
                ((ShareContentListener) currentFragment).onShareContentReady(shareContent);
            }
            replaceFragment(currentFragment);
        }
    }

    /**
     * Expects `onCreateOptionsMenu` to have set `syncItem` and `showLoading` to have created the
     * animation.
     */
    @Override
    public void showAddButton() {
        ((ImageView) syncItem.getActionView()).setImageResource(R.drawable.ic_add);
        ((ImageView) syncItem.getActionView()).setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        syncItem.getActionView().startAnimation(rotateAnimation);
    }

    /**
     * Returns whatever `setListener` stored, or null if it was never called.
     */
    @Override
    public MenuView getWallView() {
        return listener;
    }

    @Override
    public void onStart3() {
    }

    /**
     * The error message is shown through the loading view.
     */
    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading2();
    }

    public void setListener(MenuView listener) {
        this.listener = listener;
    }

    /**
     * Registers the tab selection listener, adds the tabs, sizes them and selects the initial
     * category. A null id leaves selection to the tab strip. In the listener, the selected tab
     * turns the primary color and the unselected one `blue_dark`. When the presenter reports the
     * documents default, `clearDocumentsTab` runs and the presenter's current category, if any,
     * replaces the tab's category.
     */
    @Override
    public void openCategory(String categoryId, String title) {
        setActionBarTitle(title);
        binding.tabLayout.setSmoothScrollingEnabled(true);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextViewCF textView = tab.getCustomView().findViewById(R.id.text_view);
                    textView.setTextColor(AppUtils.primaryColor);
                }
                Category category = (Category) tab.getTag();
                if (tabChangeEnabled) {
                    if (presenter.isDefaultDocuments()) {
                        presenter.clearDocumentsTab();
                        Category currentCategory = presenter.getCurrentCategory();
                        if (currentCategory != null) {
                            category = currentCategory;
                        }
                    }
                    showCategory2(category);
                }
                // This is reset on every selection, so a skip applies to one selection only.
                tabChangeEnabled = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextViewCF textView = tab.getCustomView().findViewById(R.id.text_view);
                    textView.setTextColor(getResources().getColor(R.color.blue_dark));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        addCategoryTabs();
        adjustTabWidths();
        if (categoryId != null) {
            selectCategoryById(categoryId);
        }
        // Colors are applied after the tabs exist.
        binding.tabLayout.setSelectedTabIndicatorColor(AppUtils.primaryColor);
        binding.tabLayout.setTabTextColors(getResources().getColor(R.color.gray_font), AppUtils.primaryColor);
    }

    /**
     * The intro screen is opened with `allow_dismiss` false.
     */
    @Override
    public void showWorkingHoursIntro() {
        Intent intent = new Intent(getActivity(), WorkingHoursIntroductionActivity.class);
        intent.putExtra("allow_dismiss", false);
        startActivity(intent);
    }

    /**
     * Casts without a check, so `currentFragment` must be a non-null FeedListener when this runs.
     */
    public void refreshContent() {
        FeedListener listener = (FeedListener) currentFragment;
        listener.refresh();
    }

    @Override
    public boolean onNotificationAction(AppEvent key, Bundle user) {
        // The area asks the what's-up itself as it loads (WhatsupPresenterImpl.load), so the
        // shell's check is answered here.
        if (key == AppEvent.LOGIN_FINISH || key == AppEvent.CHECK_WHATSUP) {
            // Returning true consumes these two events; every other event is left unhandled.
            return true;
        }
        return false;
    }

    /**
     * Only prepares the infinite rotation. It must run before the menu is built for `MenuBuilder`
     * to receive a non-null animation.
     */
    @Override
    public void showLoading() {
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.rotate);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void finishLoading() {
        hideLoading3();
    }

    /**
     * Restores the sync icon and stops the rotation started by `showAddButton`.
     */
    @Override
    public void hideAddButton() {
        ((ImageView) syncItem.getActionView()).setImageResource(R.drawable.ic_sync);
        ((ImageView) syncItem.getActionView()).setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        syncItem.getActionView().clearAnimation();
    }

    @Override
    public void onCategoryDeleted(Category category) {
        showCategory2(category);
    }

    /**
     * Type 10 goes to event creation; every other type goes to story creation.
     */
    @Override
    public void onCategoryUpdated(Category category) {
        if (category.getType() == 10) {
            openAddEvent(category);
        } else {
            openAddStory(category, null);
        }
    }

    /**
     * Back press goes to the child whenever one exists, which must be a BaseFragment; the parent's
     * handling is used only with no child.
     */
    @Override
    public boolean onBackPressed() {
        if (currentFragment != null) {
            BaseFragment listener = (BaseFragment) currentFragment;
            return listener.onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The activity's items are cleared first, so when the area or its id is missing the menu stays
     * empty.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        CompanyArea area = presenter.getArea();
        if (area != null && area.getId() != null) {
            MenuBuilder menuBuilder = new MenuBuilder(presenter.getUserData(), area, false, menu);
            menuBuilder.addCoworkersItem();
            menuBuilder.addSearchItem();
            menuBuilder.addRegisterItem();
            syncItem = menuBuilder.addNotificationItem(presenter.getNotifications(), presenter.markShown(),
                    getActivity(), rotateAnimation, view -> onSearchClicked(view));
            menuBuilder.addSettingsItem();
            menuBuilder.addCorporateSettingsItem();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The binding is inflated before the presenter is created and loaded, so it is already set
     * when view callbacks touch it. Arguments are restored into the presenter before `load`.
     * Registering with `EventBus` and `CallbackRegistry` here pairs with the unregistering in
     * `onDestroy`.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AreaFeedBinding.inflate(inflater, container, false);
        if (getActivity() != null) {
            getActivity().getWindow().setBackgroundDrawable(null);
        }
        presenter = new WhatsupPresenterImpl(this);
        if (getArguments() != null) {
            overrideActivityMenu = getArguments().getBoolean("override_activity_menu", true);
            presenter.restoreState(getArguments());
        }
        presenter.load();
        EventBus.register(this);
        setHasOptionsMenu(overrideActivityMenu);
        CallbackRegistry.register(this);
        return binding.getRoot();
    }

    /**
     * Stops the icon animation, drops both registrations, cancels the rotation and lets the last
     * child finish its setup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (syncItem != null) {
            syncItem.getActionView().clearAnimation();
        }
        CallbackRegistry.unregister(this);
        EventBus.unregister(this);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        if (currentFragment != null && currentFragment instanceof BaseFragment) {
            ((BaseFragment) currentFragment).onSetupComplete();
        }
    }

    /**
     * Menu ids: 1 opens search, 0 opens coworker search, 3 opens group settings with a result
     * callback, 2 shows the notifications menu, 4 opens app settings and 6 opens public
     * registration. For search, a negative area id such as "-2" sends "-7" as the area, while "15"
     * sends the id and name. The area id must parse as an integer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (1 == item.getItemId()) {
            Intent intent = new Intent(getContext(), GeneralSearchActivity.class);
            CompanyArea companyArea = presenter.getArea();
            if (Integer.parseInt(companyArea.getId()) < 0) {
                intent.putExtra("area", String.valueOf(-7));
            } else {
                intent.putExtra("area", companyArea.getId());
                intent.putExtra("area_name", companyArea.getName());
            }
            startActivity(intent);
        } else if (item.getItemId() == 0) {
            DialogHelper.showCoworkerSearchDialog((BaseActivity) getActivity(), presenter.getUserData(),
                    view -> onInfoClicked(view));
        } else if (3 == item.getItemId()) {
            Intent intent = new Intent(getActivity(), SettingsGroupActivity.class);
            intent.putExtra("area", presenter.getArea());
            launcher.launch(intent, this::onSettingsResult);
        } else if (2 == item.getItemId()) {
            if (getActivity() instanceof MenuHost) {
                ((MenuHost) getActivity()).showHandler(new NotificationsMenuAction(presenter.getUserData()));
            }
        } else if (4 == item.getItemId()) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        } else if (6 == item.getItemId()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("register_public_user", true);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the icon rotation while paused; `onResume` re-syncs the button state.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (syncItem != null) syncItem.getActionView().clearAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        syncData();
    }

    /**
     * Unregistering first avoids adding a second registration on top of the one made in
     * `onCreateView`.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.unregister(this);
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This unregisters on stop; onStart registers again when the fragment restarts.
        EventBus.unregister(this);
    }
}
