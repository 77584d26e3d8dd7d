package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

/**
 * Binding para el formulario de correo y contraseña.
 */
public final class FormInputBinding {
    @NonNull private final ConstraintLayout root;

    /** {@code TextView} principal con el titulo del formulario. */
    @NonNull public final TextView titleText;

    /** {@code LinearLayout} contenedor general del formulario. */
    @NonNull public final LinearLayout formPanel;

    /** Campo de entrada de correo. */
    @NonNull public final TextInputEditText emailInput;

    /** Campo de entrada de contraseña. */
    @NonNull public final TextInputEditText passwordInput;

    /** {@code TextViewCF} con el texto de ayuda. */
    @NonNull public final TextViewCF helpText;

    /** {@code TextInputLayout} con el campo de correo. */
    @NonNull public final TextInputLayout emailLayout;

    /** {@code TextInputLayout} con el campo de contraseña. */
    @NonNull public final TextInputLayout passwordLayout;

    /** Imagen del formulario. */
    @NonNull public final ImageView iconImage;

    /** Texto descriptivo secundario. */
    @NonNull public final TextView subtitleText;

    /** Toolbar de la pantalla. */
    @NonNull public final Toolbar toolbar;

    private FormInputBinding(
        @NonNull ConstraintLayout root,
        @NonNull TextView titleText,
        @NonNull LinearLayout formPanel,
        @NonNull TextInputEditText emailInput,
        @NonNull TextInputEditText passwordInput,
        @NonNull TextViewCF helpText,
        @NonNull TextInputLayout emailLayout,
        @NonNull TextInputLayout passwordLayout,
        @NonNull ImageView iconImage,
        @NonNull TextView subtitleText,
        @NonNull Toolbar toolbar
    ) {
        this.root = root;
        this.titleText = titleText;
        this.formPanel = formPanel;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.helpText = helpText;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Construye el binding a partir de una vista raiz ya inflada.
     *
     * @param rootView vista raiz que contiene el formulario.
     * @return binding con referencias a todos los elementos relevantes.
     */
    @NonNull
    public static FormInputBinding bind(@NonNull View rootView) {
        // Ten views are looked up in this fixed order; the first null ends the chain and leaves id
        // on that view for the error.
        int id = R.id.emailTextView;
        // The field named emailTextView is bound as titleText, and emailPasswordLogin as the email
        // input; the names in the layout and here differ, so search by ID when editing the XML.
        TextView titleText = (TextView) ViewFinder.findView(rootView, id);
        if (titleText != null) {
            id = R.id.emailLoginContent;
            LinearLayout formPanel = (LinearLayout) ViewFinder.findView(rootView, id);
            if (formPanel != null) {
                id = R.id.emailPasswordLogin;
                // Each cast assumes the layout declares exactly this widget class; a different
                // class at this ID throws ClassCastException, not the missing-view error.
                TextInputEditText emailInput = (TextInputEditText) ViewFinder.findView(rootView, id);
                if (emailInput != null) {
                    id = R.id.passwordPasswordLogin;
                    TextInputEditText passwordInput = (TextInputEditText) ViewFinder.findView(rootView, id);
                    if (passwordInput != null) {
                        id = R.id.helpTextView;
                        TextViewCF helpText = (TextViewCF) ViewFinder.findView(rootView, id);
                        if (helpText != null) {
                            id = R.id.emailTextInputLayout;
                            TextInputLayout emailLayout = (TextInputLayout) ViewFinder.findView(rootView, id);
                            if (emailLayout != null) {
                                id = R.id.passwordTextInputLayout;
                                TextInputLayout passwordLayout = (TextInputLayout) ViewFinder.findView(rootView, id);
                                if (passwordLayout != null) {
                                    id = R.id.logoImageView;
                                    ImageView iconImage = (ImageView) ViewFinder.findView(rootView, id);
                                    if (iconImage != null) {
                                        id = R.id.emailSubtitleTextView;
                                        TextView subtitleText = (TextView) ViewFinder.findView(rootView, id);
                                        if (subtitleText != null) {
                                            id = R.id.customToolbar;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findView(rootView, id);
                                            if (toolbar != null) {
                                                // The root is cast to ConstraintLayout only after
                                                // every child was found.
                                                return new FormInputBinding(
                                                    (ConstraintLayout) rootView,
                                                    titleText,
                                                    formPanel,
                                                    emailInput,
                                                    passwordInput,
                                                    helpText,
                                                    emailLayout,
                                                    passwordLayout,
                                                    iconImage,
                                                    subtitleText,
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
            }
        }
        // id still holds the failing view's ID, so the message names the one view that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflado simplificado del layout sin tocar el contenedor padre.
     *
     * @param inflater inflater usado por la actividad.
     * @return binding respaldado por la vista generada.
     */
    @NonNull
    public static FormInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflado completo con control sobre el contenedor y agregado opcional.
     *
     * @param inflater inflater usado por el Activity.
     * @param parent vista padre opcional.
     * @param attachToParent indica si se debe incrustar la vista en el padre.
     * @return binding con las referencias a la nueva vista.
     */
    @NonNull
    public static FormInputBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated with attachToParent false so the returned view is the form's own root; the flag
        // then adds it manually and needs a non-null parent.
        View root = inflater.inflate(R.layout.forms_activity_1_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
