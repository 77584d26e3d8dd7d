/*
 * Binds the points pager screen: a ConstraintLayout root with a ComponentViewPagerPoints view,
 * subtitle and title texts, a toolbar and a ViewPager. The one-argument inflate yields an
 * unattached tree, and the three-argument one can attach it to a parent. Both end in bind, which
 * resolves five IDs in order and either returns the binding or throws for the first one missing.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.valtevel.woworker.customviews.ComponentViewPagerPoints;

import util.ViewFinder;

public final class PointsPagerBinding {
    private final ConstraintLayout root;
    public final ComponentViewPagerPoints pointsView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    private PointsPagerBinding(ConstraintLayout root, ComponentViewPagerPoints pointsView,
            TextView subtitleText, TextView titleText, Toolbar toolbar, ViewPager viewPager) {
        this.root = root;
        this.pointsView = pointsView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public static PointsPagerBinding bind(View rootView) {
        int id;
        missingId: {
            // id tracks the lookup in progress. If points_view and subtitle_text are found but
            // pager_title_text is not, control falls out of the block with id equal to
            // R.id.pager_title_text, which the throw below turns into a resource name.
            id = R.id.points_view;
            // A view of another class under this ID makes the cast throw ClassCastException before
            // the null check runs.
            ComponentViewPagerPoints pointsView = (ComponentViewPagerPoints) ViewFinder.findChildViewById(rootView, R.id.points_view);
            if (pointsView != null) {
                id = R.id.subtitle_text;
                TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, R.id.subtitle_text);
                if (subtitleText != null) {
                    id = R.id.pager_title_text;
                    TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, R.id.pager_title_text);
                    if (titleText != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            id = R.id.view_pager;
                            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(rootView, R.id.view_pager);
                            if (viewPager != null) {
                                return new PointsPagerBinding((ConstraintLayout) rootView, pointsView, subtitleText, titleText, toolbar, viewPager);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static PointsPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PointsPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false in the inflater call. When attachToParent is true, addView attaches the
        // new root before bind, and parent must then be non-null.
        View root = inflater.inflate(R.layout.points_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
