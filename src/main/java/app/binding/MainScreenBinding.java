/*
 * Binds a screen whose root is a CoordinatorLayout and whose thirteen required children include a
 * ButtonView, header, body and footer LinearLayouts, a NestedScrollView, two FrameLayouts, a
 * TabLayout with a container and a Toolbar. Instead of nesting its checks, bind tests each child
 * in turn and throws at once on the first null, so the order of the checks decides which missing
 * view is reported. inflate creates the layout and passes its root to bind. The holder then
 * exposes the children as final public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class MainScreenBinding {
    /**
     * Typed as CoordinatorLayout, so bind's cast of the root fails if the layout's root is another
     * class.
     */
    private final CoordinatorLayout rootView;
    public final ButtonView actionButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final LinearLayout headerLayout;
    public final ImageView logoImage;
    public final LinearLayout bodyLayout;
    public final LinearLayout footerLayout;
    public final NestedScrollView scrollView;
    public final FrameLayout contentFrame;
    public final FrameLayout overlayFrame;
    public final TabLayout tabLayout;
    public final LinearLayout tabContainer;
    public final Toolbar toolbar;

    /**
     * Parameters must stay in the same order as the arguments in bind; four share the LinearLayout
     * type, two FrameLayout and two ImageView, so a swapped pair would still compile and bind the
     * wrong view.
     */
    private MainScreenBinding(
            CoordinatorLayout rootView,
            ButtonView actionButton,
            ImageView iconView,
            TextView titleView,
            LinearLayout headerLayout,
            ImageView logoImage,
            LinearLayout bodyLayout,
            LinearLayout footerLayout,
            NestedScrollView scrollView,
            FrameLayout contentFrame,
            FrameLayout overlayFrame,
            TabLayout tabLayout,
            LinearLayout tabContainer,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.contentFrame = contentFrame;
        this.overlayFrame = overlayFrame;
        this.tabLayout = tabLayout;
        this.tabContainer = tabContainer;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MainScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only lends layout parameters; attachToParent true with
        // a null parent would fail on addView.
        View root = inflater.inflate(2131558440, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainScreenBinding bind(View rootView) {
        // These locals only name IDs for the checks below and perform no lookup; the checks run in
        // field order, not declaration order, so header, logo and body are checked before footer
        // even though footer is declared second.
        int headerId = 2131362198;
        int footerId = 2131362700;
        int scrollId = 2131362976;
        int contentId = 2131363314;
        int overlayId = 2131363386;
        int tabsId = 2131363392;
        int tabContainerId = 2131363396;
        int toolbarId = 2131363498;
        int bodyId = 2131362366;

        int logoId = 2131362331;
        // The first three children use literal IDs instead of named locals; each lookup is
        // followed by its own null check, so nothing after a missing view is looked up.
        ButtonView actionButton = (ButtonView) ViewFinder.findChildViewById(rootView, 2131362083);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131362083));
        }
        ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, 2131362141);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131362141));
        }
        TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, 2131362142);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131362142));
        }
        // For example, a layout lacking both header and footer reports only the header, because
        // its check runs first and throws.
        LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, headerId);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(headerId));
        }
        // The logo is checked before the body, even though its ID is declared after the body's.
        ImageView logoImage = (ImageView) ViewFinder.findChildViewById(rootView, logoId);
        if (logoImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(logoId));
        }
        LinearLayout bodyLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, bodyId);
        if (bodyLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(bodyId));
        }
        LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, footerId);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(footerId));
        }
        NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(rootView, scrollId);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(scrollId));
        }
        FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, contentId);
        if (contentFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(contentId));
        }
        FrameLayout overlayFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, overlayId);
        if (overlayFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(overlayId));
        }
        // The cast expects the Material TabLayout, so a different tab class at this ID throws
        // ClassCastException rather than NullPointerException.
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(rootView, tabsId);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(tabsId));
        }
        LinearLayout tabContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, tabContainerId);
        if (tabContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(tabContainerId));
        }
        // This is the same ID value that ExpandableListBinding4 uses for its Toolbar, looked up
        // here within this layout's own tree.
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, toolbarId);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(toolbarId));
        }

        // All thirteen references are non-null here; only the cast of the root to
        // CoordinatorLayout can still fail.
        return new MainScreenBinding(
                (CoordinatorLayout) rootView,
                actionButton,
                iconView,
                titleView,
                headerLayout,
                logoImage,
                bodyLayout,
                footerLayout,
                scrollView,
                contentFrame,
                overlayFrame,
                tabLayout,
                tabContainer,
                toolbar
        );
    }
}
