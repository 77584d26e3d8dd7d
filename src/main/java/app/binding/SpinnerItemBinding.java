/*
 * Binds a spinner row from the spinner_item layout: a LinearLayout root, a label view and an
 * AppCompatSpinner, plus container, which is the root itself. inflate builds the tree and
 * delegates to bind, which checks the two children by id and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import util.ViewFinder;

public final class SpinnerItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    /**
     * Typed as plain View, so any view class under the label id satisfies it.
     */
    @NonNull
    public final View labelView;

    @NonNull
    public final AppCompatSpinner spinner;

    /**
     * Private; bind is the only caller and passes views it has checked to be non-null.
     */
    private SpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull View labelView, @NonNull AppCompatSpinner spinner) {
        this.rootView = rootView;
        this.container = container;
        this.labelView = labelView;
        this.spinner = spinner;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerItemBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
        // before either child is checked; container and getRoot() are the same object.
        LinearLayout container = (LinearLayout) rootView;
        int id = com.valtevel.woworker.R.id.label;
        View labelView = ViewFinder.find(rootView, id);
        if (labelView != null) {
            id = com.valtevel.woworker.R.id.spinner;
            AppCompatSpinner spinner = ViewFinder.find(rootView, id);
            if (spinner != null) {
                return new SpinnerItemBinding((LinearLayout) rootView, container, labelView, spinner);
            }
        }
        // Maps the id that failed, label or spinner, to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a non-null parent only supplies layout params; with
        // attachToParent true, a null parent fails at addView.
        View rootView = inflater.inflate(com.valtevel.woworker.R.layout.spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
