/*
 * Binds the views of a header with an icon, a circular avatar, a second image and two text labels
 * into one object of typed fields. bind checks five required ids in order and throws a
 * NullPointerException naming the first one it cannot find. inflate creates the layout and passes
 * its root to bind. The class has no getRoot accessor, so the root LinearLayout stays internal to
 * the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

/**
 * Binding para un encabezado con avatar, dos imagenes y dos etiquetas.
 */
public final class AvatarHeaderBinding {

    /**
     * Set from rootView cast to LinearLayout; nothing in this class reads it back.
     */
    private final LinearLayout root;

    /** Icono del encabezado. */
    @NonNull public final ImageView icon;

    /** {@code CircleImageView} con el avatar del elemento. */
    @NonNull public final CircleImageView avatar;

    /** Segunda imagen del encabezado. */
    @NonNull public final ImageView badge;

    /** Etiqueta principal dentro del bloque. */
    @NonNull public final TextViewCF titleText;

    /** Descripción secundaria. */
    @NonNull public final TextViewCF subtitleText;

    private AvatarHeaderBinding(
        @NonNull LinearLayout root,
        @NonNull ImageView icon,
        @NonNull CircleImageView avatar,
        @NonNull ImageView badge,
        @NonNull TextViewCF titleText,
        @NonNull TextViewCF subtitleText
    ) {
        this.root = root;
        this.icon = icon;
        this.avatar = avatar;
        this.badge = badge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Crea el binding para la vista indicada.
     *
     * @param rootView vista que contiene el encabezado.
     * @return binding listo para utilizar.
     */
    @NonNull
    public static AvatarHeaderBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before it runs, so when a null result stops the chain, id
        // names that view. If the avatar is absent, the message reports R.id.userImageCircle.
        int id = R.id.iconCustomProfilePresenter;
        ImageView icon = (ImageView) ViewFinder.findView(rootView, id);
        if (icon != null) {
            id = R.id.userImageCircle;
            CircleImageView avatar = (CircleImageView) ViewFinder.findView(rootView, id);
            if (avatar != null) {
                id = R.id.imageViewPlace;
                ImageView badge = (ImageView) ViewFinder.findView(rootView, id);
                if (badge != null) {
                    id = R.id.formNameTypeTextView;
                    TextViewCF title = (TextViewCF) ViewFinder.findView(rootView, id);
                    if (title != null) {
                        id = R.id.formNameTextView;
                        TextViewCF subtitle = (TextViewCF) ViewFinder.findView(rootView, id);
                        if (subtitle != null) {
                            // The root cast throws ClassCastException, not NullPointerException,
                            // when the layout root is not a LinearLayout.
                            return new AvatarHeaderBinding((LinearLayout) rootView, icon, avatar, badge, title, subtitle);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AvatarHeaderBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached so the layout root is returned; parent, when given, only supplies
        // layout params. It must be non-null if attachToParent is true, since addView is called on
        // it.
        View root = inflater.inflate(R.layout.custom_profile_header_1_user_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
