/*
 * Holds typed references to the views of a user row: a circular photo, name, detail title and
 * value, an arrow icon, a status label and the linear containers around them. bind looks up ten
 * required ids in a fixed order and builds the binding around the root LinearLayout only if every
 * lookup returns non-null. The first null stops the chain and becomes a NullPointerException
 * naming that id. inflate creates the row detached, optionally adds it to a parent and passes it
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

/**
 * Every field is final and assigned once in the private constructor, so bind and inflate are the
 * only ways to obtain an instance.
 */
public final class UserRowBinding2 {
    @NonNull private final LinearLayout root;

    /** Contenedor del nombre. */
    @NonNull public final LinearLayout nameRow;

    /** Sección con información adicional. */
    @NonNull public final LinearLayout detailRow;

    /** Contenedor de opciones de la fila. */
    @NonNull public final LinearLayout actionRow;

    /** Icono mostrado en la fila. */
    @NonNull public final ImageView arrowIcon;

    /** Etiqueta principal con el nombre. */
    @NonNull public final TextView primaryText;

    /** Titulo del detalle. */
    @NonNull public final TextViewCF secondaryText;

    /** Valor del detalle. */
    @NonNull public final TextView tertiaryText;

    /** Contenedor del estado. */
    @NonNull public final LinearLayout footerRow;

    /** Imagen de perfil circular. */
    @NonNull public final CircleImageView avatar;

    /** Estado del usuario. */
    @NonNull public final TextViewCF statusText;

    /**
     * Argument order matches the lookup order in bind. Several parameters share the LinearLayout
     * and TextView types, so swapping two of them would still compile but point fields at the
     * wrong views.
     */
    private UserRowBinding2(
        @NonNull LinearLayout root,
        @NonNull LinearLayout nameRow,
        @NonNull LinearLayout detailRow,
        @NonNull LinearLayout actionRow,
        @NonNull ImageView arrowIcon,
        @NonNull TextView primaryText,
        @NonNull TextViewCF secondaryText,
        @NonNull TextView tertiaryText,
        @NonNull LinearLayout footerRow,
        @NonNull CircleImageView avatar,
        @NonNull TextViewCF statusText
    ) {
        this.root = root;
        this.nameRow = nameRow;
        this.detailRow = detailRow;
        this.actionRow = actionRow;
        this.arrowIcon = arrowIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.footerRow = footerRow;
        this.avatar = avatar;
        this.statusText = statusText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserRowBinding2 bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so it always names the view most recently
        // requested. For example, if nameRow, detailRow and actionRow resolve but the arrow icon
        // does not, the chain ends with id equal to R.id.arrowImageView. Only that id is reported,
        // and later views are never looked up.
        int id = R.id.nameLinearLayout;
        LinearLayout nameRow = (LinearLayout) ViewFinder.findView(rootView, id);
        if (nameRow != null) {
            id = R.id.detailLinearLayout;
            LinearLayout detailRow = (LinearLayout) ViewFinder.findView(rootView, id);
            if (detailRow != null) {
                id = R.id.optionLinearLayout;
                LinearLayout actionRow = (LinearLayout) ViewFinder.findView(rootView, id);
                if (actionRow != null) {
                    id = R.id.arrowImageView;
                    ImageView arrowIcon = (ImageView) ViewFinder.findView(rootView, id);
                    if (arrowIcon != null) {
                        id = R.id.nameUserTextView;
                        TextView primaryText = (TextView) ViewFinder.findView(rootView, id);
                        if (primaryText != null) {
                            id = R.id.detailTitleTextView;
                            // Looked up as TextViewCF while the neighbouring name and value views
                            // are plain TextView. A view of another class under this id throws
                            // ClassCastException.
                            TextViewCF secondaryText = (TextViewCF) ViewFinder.findView(rootView, id);
                            if (secondaryText != null) {
                                id = R.id.detailValueTextView;
                                TextView tertiaryText = (TextView) ViewFinder.findView(rootView, id);
                                if (tertiaryText != null) {
                                    id = R.id.optionStatusLinearLayout;
                                    LinearLayout footerRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                    if (footerRow != null) {
                                        id = R.id.userPhotoImageView;
                                        CircleImageView avatar = (CircleImageView) ViewFinder.findView(rootView, id);
                                        if (avatar != null) {
                                            id = R.id.stateUserTextView;
                                            TextViewCF statusText = (TextViewCF) ViewFinder.findView(rootView, id);
                                            if (statusText != null) {
                                                // Reached only after all ten lookups succeed.
                                                // Casting rootView throws ClassCastException if the
                                                // row's root is not a LinearLayout.
                                                return new UserRowBinding2(
                                                    (LinearLayout) rootView,
                                                    nameRow,
                                                    detailRow,
                                                    actionRow,
                                                    arrowIcon,
                                                    primaryText,
                                                    secondaryText,
                                                    tertiaryText,
                                                    footerRow,
                                                    avatar,
                                                    statusText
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
        // Any failed lookup falls through to here. id still holds that lookup's id, which
        // getResourceName turns into the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UserRowBinding2 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated with attachToRoot false so the row's own root comes back. When attachToParent
        // is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_generic_myself_user_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
