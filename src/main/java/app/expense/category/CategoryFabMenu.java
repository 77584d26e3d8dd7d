/*
 * Shows a floating button that opens a reveal menu of categories and restyles itself after a pick.
 * The constructor stores the list and listener. initViews then inflates and tints the views, and
 * setupMenu fills the menu and hooks its callbacks. A pick goes to onCategorySelected, which
 * informs the listener and then calls bindCategory. Menu opening and closing are mirrored onto the
 * container and reported to the listener.
 */
package app.expense.category;

import app.binding.FabMenuBinding2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.melnenix.library.fabmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import common.StringProvider;

public class CategoryFabMenu extends LinearLayout {
    /**
     * Kept as passed in; setupMenu builds the menu items from it once, and selection positions are
     * used as indexes into it.
     */
    private ArrayList categories;
    private CategoryMenuViews views;
    private CategoryMenuListener listener;

    public CategoryFabMenu(Context context, ArrayList categories, CategoryMenuListener listener) {
        super(context);
        this.categories = categories;
        this.listener = listener;
        initViews();
    }

    /**
     * The header comes first with id -1 and the primary color; each category then gets its list
     * index as id, so the category at index 2 becomes an item with id 2.
     */
    private ArrayList buildMenuItems(String title, ArrayList categories) {
        ArrayList items = new ArrayList();
        com.melnenix.library.fabmenu.model.FABMenuItem headerItem = new com.melnenix.library.fabmenu.model.FABMenuItem(-1, title, 0, AppUtils.primaryColor);
        items.add(headerItem);

        for (int i = 0; i < categories.size(); ++i) {
            Category category = (Category)categories.get(i);
            com.melnenix.library.fabmenu.model.FABMenuItem item = new com.melnenix.library.fabmenu.model.FABMenuItem(i, category.getName(), 0, 0);
            items.add(item);
        }
        return items;
    }

    private void initViews() {
        // Inflating with attachToParent true adds the layout straight into this view; its views
        // are then gathered into CategoryMenuViews for the other methods to share.
        FabMenuBinding2 binding = FabMenuBinding2.inflate((LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        views = new CategoryMenuViews(binding);
        views.icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), 2131232008, null));

        views.icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        views.container.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        views.button.getBackground().setColorFilter(ContextCompat.getColor(this.getContext(), 2131100627), PorterDuff.Mode.SRC_ATOP);
        views.label.setVisibility(View.GONE);

        // The container is visible only while the menu is, so a tap on it clicks the button the
        // menu is anchored to.
        views.container.setOnClickListener(view -> onOverlayClick(view));
        setupMenu();
    }

    private void onOverlayClick(View view) {
        // simulate click to close menu.
        views.button.performClick();
    }

    private void onCategorySelected(View view, int position) {
        // The header item (id -1) is not a category and picks nothing.
        if (position < 0 || position >= categories.size()) {
            return;
        }
        // position is used directly as a list index, the same numbering buildMenuItems gives the
        // item ids; the listener hears of the pick before the button is restyled.
        Category category = (Category) categories.get(position);
        listener.onCategoryPicked(category);
        bindCategory(category);
    }

    /**
     * The container's visibility follows the menu's, and the listener gets true only for
     * View.VISIBLE, so both GONE and INVISIBLE report false.
     */
    private void onMenuVisibilityChanged(int visibility) {
        views.container.setVisibility(visibility);
        listener.onVisibilityChanged(visibility == View.VISIBLE);
    }

    private void setupMenu() {
        views.menu.setMenuItems(buildMenuItems(StringProvider.getString("WANT_SEE"), categories));
        views.menu.bindAnchorView(views.button);
        views.menu.setOnFABMenuSelectedListener((view, position) -> onCategorySelected(view, position));
        views.menu.setOnFABMenuChangeListener(visibility -> onMenuVisibilityChanged(visibility));
        views.menu.setMenuDirection(app.ui2.Direction.UP);
        views.menu.setTitleVisible(true);
        views.menu.setShowOverlay(true);
        views.menu.setOverlayBackground(2131100627);
        views.menu.setMenuBackground(2131099698);
    }

    /**
     * Returns false after closing an open menu, so the caller can stop the back press there;
     * returns true when the menu is closed or absent.
     */
    public Boolean onBackPressed() {
        boolean allow = true;
        if (views.menu != null && views.menu.isShowing()) {
            views.menu.closeMenu();
            allow = false;
        }
        return allow;
    }

    /**
     * Type 3 restores the initial look: the first drawable tinted with the primary color, the
     * button tinted with the color resource, and the label hidden and emptied. Any other type
     * swaps the two tints, shows the second drawable and puts the category name in the label.
     */
    public void bindCategory(Category category) {
        if (category.getType() == 3) {
            views.icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), 2131232008, null));
            views.icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            views.button.getBackground().setColorFilter(ContextCompat.getColor(this.getContext(), 2131100627), PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(View.GONE);
            views.label.setText("");
        } else {
            views.icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), 2131232009, null));
            views.icon.setColorFilter(ContextCompat.getColor(this.getContext(), 2131100627), PorterDuff.Mode.SRC_ATOP);
            views.button.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(View.VISIBLE);
            views.label.setText(category.getName());
        }
    }

    public static class CategoryMenuViews {
        FABRevealMenu menu;
        LinearLayout container;
        TextView label;
        ImageView icon;
        RelativeLayout button;
        public CategoryMenuViews(FabMenuBinding2 binding) {
            menu = binding.fabMenu;
            container = binding.actionLayout;
            label = binding.labelText;
            button = binding.contentLayout;
            icon = binding.iconImage;
        }
    }
}
