/*
 * Holds typed references to the views of the action panel layout, so callers do not look them up
 * by id. The static inflate methods create the view hierarchy and pass it to bind. bind looks up
 * eight required children in a fixed order and builds the binding only when all of them are
 * present. Otherwise it throws a NullPointerException naming the first absent id. Every field is
 * final and set once in the private constructor, so a binding always refers to the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

/**
 * Binding para el layout del panel de acciones, con dos botones {@code ButtonView}, dos paneles,
 * barra de progreso, contenedor scrollable, titulo y toolbar.
 */
public final class ActionPanelBinding {

    /**
     * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
     * LinearLayout.
     */
    private final LinearLayout root;

    /** Boton primario. */
    @NonNull public final ButtonView primaryButton;

    /** Boton secundario. */
    @NonNull public final ButtonView secondaryButton;

    /** Panel izquierdo. */
    @NonNull public final LinearLayout leftPanel;

    /** Panel derecho. */
    @NonNull public final LinearLayout rightPanel;

    /** Barra de progreso existente en el layout. */
    @NonNull public final ProgressBar progressBar;

    /** Contenedor scrollable. */
    @NonNull public final NestedScrollView scrollView;

    /** TextView de cabecera del layout. */
    @NonNull public final TextViewCF titleText;

    /** Toolbar personalizada. */
    @NonNull public final Toolbar toolbar;

    private ActionPanelBinding(
        @NonNull LinearLayout root,
        @NonNull ButtonView primaryButton,
        @NonNull ButtonView secondaryButton,
        @NonNull LinearLayout leftPanel,
        @NonNull LinearLayout rightPanel,
        @NonNull ProgressBar progressBar,
        @NonNull NestedScrollView scrollView,
        @NonNull TextViewCF titleText,
        @NonNull Toolbar toolbar
    ) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Crea el binding asociado a la vista raiz indicada.
     *
     * @param rootView vista raiz del layout.
     * @return binding con las referencias requeridas.
     */
    @NonNull
    public static ActionPanelBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just attempted, so if any lookup below yields null,
        // falling out of the nested ifs leaves the missing view's id in it. For example, if the
        // progress bar is absent, the first four lookups succeed and id is R.id.progressBar when
        // the chain stops, so that name is what the exception reports.
        int id = R.id.advanceButton;
        ButtonView primaryButton = (ButtonView) ViewFinder.findView(rootView, id);
        if (primaryButton != null) {
            id = R.id.backButton;
            ButtonView secondaryButton = (ButtonView) ViewFinder.findView(rootView, id);
            if (secondaryButton != null) {
                id = R.id.content_left_side;
                LinearLayout leftPanel = (LinearLayout) ViewFinder.findView(rootView, id);
                if (leftPanel != null) {
                    id = R.id.content_right_side;
                    LinearLayout rightPanel = (LinearLayout) ViewFinder.findView(rootView, id);
                    if (rightPanel != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findView(rootView, id);
                        if (progressBar != null) {
                            id = R.id.scrollView;
                            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findView(rootView, id);
                            if (scrollView != null) {
                                id = R.id.titleTextView;
                                TextViewCF titleText = (TextViewCF) ViewFinder.findView(rootView, id);
                                if (titleText != null) {
                                    id = R.id.customToolbar;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findView(rootView, id);
                                    if (toolbar != null) {
                                        // Reached only when all eight lookups returned non-null.
                                        // The cast of rootView throws ClassCastException if the
                                        // layout's root is not a LinearLayout.
                                        return new ActionPanelBinding(
                                            (LinearLayout) rootView,
                                            primaryButton,
                                            secondaryButton,
                                            leftPanel,
                                            rightPanel,
                                            progressBar,
                                            scrollView,
                                            titleText,
                                            toolbar
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after some lookup returned null; getResourceName turns the stored id into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no layout params are generated for the
        // root from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionPanelBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent; parent is still used to build layout params. Attaching is then done by
        // hand, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.settings_activity_3_action_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
