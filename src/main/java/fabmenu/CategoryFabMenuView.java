/*
 * A tinted button that opens a reveal menu of selectable entries and, once one is chosen, shows
 * that entry's icon and name on the button. The constructor stores the list, listener and color
 * and then builds the view; setupMenu turns each supported list element into a menu entry whose id
 * is its list index, placed below a header entry with id -1. A selection returns through
 * onMenuItemSelected, which looks the element up by that id and passes it to bindItem; bindItem
 * dispatches by runtime type to a bind method that notifies the listener and restyles the button.
 * Menu visibility changes are mirrored onto the container and reported to the listener.
 */
package fabmenu;

import app.binding.FabMenuBinding2;
import app.ui2.Direction;
import app.util3.AppSession;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenix.library.fabmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ProductCatalogCategory;

import java.util.ArrayList;

import com.valtevel.woworker.customviews.ColorUtils;
import com.melnenix.library.fabmenu.model.FABMenuItem;

public class CategoryFabMenuView extends LinearLayout {

    /**
     * Caches the bound child views: the reveal menu, the outer tinted container, the label, the
     * anchor button the menu opens from, and its icon.
     */
    public static class Holder {
        FABRevealMenu menu;
        LinearLayout container;
        TextView title;
        RelativeLayout button;
        ImageView icon;

        public Holder(FabMenuBinding2 binding) {
            menu = binding.fabMenu;
            container = binding.actionLayout;
            title = binding.labelText;
            button = binding.contentLayout;
            icon = binding.iconImage;
        }
    }

    /**
     * Set once in initView and read by every other method, so none of them may run before the
     * constructor finishes.
     */
    private Holder views;
    private MenuListener listener;
    private int color;
    /**
     * The stored reference to the caller's list. Menu ids are indexes into it, so it must keep the
     * order and size it had when setupMenu built the menu.
     */
    private ArrayList items;

    public CategoryFabMenuView(Context context, ArrayList list, MenuListener listener, int botonColor) {
        super(context);
        this.items = list;
        this.listener = listener;
        this.color = botonColor;
        initView();
    }

    /**
     * The header always comes first, with id -1 and the button color. Every later entry keeps the
     * index i of its element, so an unsupported element leaves a gap instead of shifting the ids;
     * for items [Category, Integer, String] the ids are -1, 0 and 2.
     */
    private ArrayList buildOptions(String header, ArrayList items) {
        ArrayList list = new ArrayList();
        list.add(new FABMenuItem(-1, header, 0, color));

        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);

            if (object instanceof Category) {
                Category cat = (Category) object;
                list.add(new FABMenuItem(i, cat.getName(), 0, 0));
            }
            else if (object instanceof String) {
                String s = (String) object;
                list.add(new FABMenuItem(i, s, 0, 0));
            }
            else if (object instanceof CompanyArea) {
                CompanyArea companyArea = (CompanyArea) object;
                list.add(new FABMenuItem(i, companyArea.getName(), 0, 0));
            }
            else if (object instanceof ProductCatalogCategory) {
                ProductCatalogCategory productCatalogCategory = (ProductCatalogCategory) object;
                list.add(new FABMenuItem(i, productCatalogCategory.getName(), 0, 0));
            }
        }

        return list;
    }

    /**
     * Elements of any other type are ignored, and the listener is not called for them.
     */
    private void bindItem(Object item) {
        if (item instanceof Category) {
            bindCategory((Category) item);
        } else if (item instanceof String) {
            bindString((String) item);
        } else if (item instanceof CompanyArea) {
            bindCompanyArea((CompanyArea) item);
        } else if (item instanceof ProductCatalogCategory) {
            bindProductCategory((ProductCatalogCategory) item);
        }
    }

    private void initView() {
        // Inflates into this view with attach set to true, then applies the initial edit look
        // before the menu is wired.
        FabMenuBinding2 binding = FabMenuBinding2.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        views = new Holder(binding);

        // Icono
        Drawable editDrawable = getResources().getDrawable(R.drawable.icon_category_edit);
        views.icon.setImageDrawable(editDrawable);
        // SRC_ATOP tints only the drawable's own pixels with the button color.
        views.icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        // Botones
        views.container.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        views.button.getBackground().setColorFilter(ColorUtils.getColor(getContext(), R.color.fab_white), PorterDuff.Mode.SRC_ATOP);
        views.title.setVisibility(GONE);

        // Taps on the container are forwarded to button, which setupMenu binds as the menu's
        // anchor view.
        views.container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                views.button.performClick();
            }
        });

        // Must come after the Holder is created, because it uses views.menu and views.button.
        setupMenu();
    }

    private void onMenuItemSelected(View view, int id) {
        // Gets the element at the selected id. The header's -1 picks nothing.
        if (id < 0) {
            return;
        }
        // id is an index into items, so it must be below items.size(); otherwise ArrayList.get
        // throws IndexOutOfBoundsException.
        bindItem(items.get(id));
    }

    /**
     * visibility uses the View constants, where VISIBLE is 0, so the listener gets true for any
     * other state; GONE (8), for example, gives true.
     */
    private void onMenuVisibilityChanged(int visibility) {
        views.container.setVisibility(visibility);
        listener.onMenuVisibilityChanged(visibility != 0);
    }

    private void bindCategory(Category category) {
        // The listener is told first, for every category type, before the look changes.
        listener.onItemChosen(category);

        // Type 3 restores the initial look: the edit icon tinted with the button color on a white
        // button, with an empty, hidden title. Any other type shows the plain icon in white on the
        // colored button, with the full name.
        if (category.getType() == 3) {
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_category_edit));
            views.icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            views.button.getBackground().setColorFilter(ColorUtils.getColor(getContext(), R.color.fab_white), PorterDuff.Mode.SRC_ATOP);
            views.title.setVisibility(GONE);
            views.title.setText("");
        } else {
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_category));
            views.icon.setColorFilter(ColorUtils.getColor(getContext(), R.color.fab_white), PorterDuff.Mode.SRC_ATOP);
            views.button.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            views.title.setVisibility(VISIBLE);
            views.title.setText(category.getName());
        }
    }

    private void bindCompanyArea(CompanyArea companyArea) {
        listener.onItemChosen(companyArea);
        views.icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_category));
        views.icon.setColorFilter(ColorUtils.getColor(getContext(), R.color.fab_white), PorterDuff.Mode.SRC_ATOP);
        views.button.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        views.title.setVisibility(VISIBLE);
        // Names longer than 20 characters are cut to their first 20 plus "...", so a 25-character
        // name shows as 23 characters; a name of exactly 20 is shown whole.
        if (companyArea.getName().length() > 20) {
            views.title.setText(companyArea.getName().substring(0, 20) + "...");
        } else {
            views.title.setText(companyArea.getName());
        }
    }

    private void bindProductCategory(ProductCatalogCategory productCategory) {
        listener.onItemChosen(productCategory);

        // Id -1 gets the same reset look as category type 3. Any other id gets the filled look,
        // with the same 20-character cut as bindCompanyArea.
        if (productCategory.getId() == -1) {
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_category_edit));
            views.icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            views.button.getBackground().setColorFilter(ColorUtils.getColor(getContext(), R.color.fab_white), PorterDuff.Mode.SRC_ATOP);
            views.title.setVisibility(GONE);
            views.title.setText("");
        } else {
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_category));
            views.icon.setColorFilter(ColorUtils.getColor(getContext(), R.color.fab_white), PorterDuff.Mode.SRC_ATOP);
            views.button.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            views.title.setVisibility(VISIBLE);
            if (productCategory.getName().length() > 20) {
                views.title.setText(productCategory.getName().substring(0, 20) + "...");
            } else {
                views.title.setText(productCategory.getName());
            }
        }
    }

    /**
     * Strings are shown in full, without the 20-character cut.
     */
    private void bindString(String string) {
        listener.onItemChosen(string);
        views.icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_category));
        views.icon.setColorFilter(ColorUtils.getColor(getContext(), R.color.fab_white), PorterDuff.Mode.SRC_ATOP);
        views.button.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        views.title.setVisibility(VISIBLE);
        views.title.setText(string);
    }

    private void setupMenu() {
        // The header label is read from AppSession under the key WANT_SEE.
        views.menu.setMenuItems(buildOptions(AppSession.getSessionString("WANT_SEE"), items));
        views.menu.bindAnchorView(views.button);
        views.menu.setOnFABMenuSelectedListener((view, id) -> onMenuItemSelected(view, id));
        views.menu.setOnFABMenuChangeListener((visibility) -> onMenuVisibilityChanged(visibility));

        // The menu opens upward from the anchor, with titles shown and an overlay behind it.
        views.menu.setMenuDirection(Direction.UP);
        views.menu.setTitleVisible(true);
        views.menu.setShowOverlay(true);
        views.menu.setOverlayBackground(R.color.fab_white);
        views.menu.setMenuBackground(R.color.fab_background);
    }

    /**
     * Returns false when it closed an open menu and true when there was nothing to close, so the
     * caller can tell whether anything was closed.
     */
    public Boolean collapseMenu() {
        if (views.menu != null && views.menu.isShowing()) {
            views.menu.closeMenu();
            return false;
        }
        return true;
    }

    /**
     * Switches the button, icon, menu and container together; the title is left as it is.
     */
    public void setAllEnabled(boolean enabled) {
        views.button.setEnabled(enabled);
        views.icon.setEnabled(enabled);
        views.menu.setEnabled(enabled);
        views.container.setEnabled(enabled);
    }

    /**
     * Makes the container visible first, since a menu visibility change may have hidden it, then
     * binds the item, which also calls listener.onItemChosen.
     */
    public void setInitialOption(Object item) {
        views.container.setVisibility(VISIBLE);
        bindItem(item);
    }
}
