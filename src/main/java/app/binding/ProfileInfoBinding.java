package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * ViewBinding del panel de informacion del usuario, con foto, nombre, un campo destacado y
 * estado.
 */
public final class ProfileInfoBinding {
    @NonNull private final ConstraintLayout root;

    /** Imagen con la foto de perfil. */
    @NonNull public final ImageView photo;

    /** {@code TextView} que muestra el nombre del usuario. */
    @NonNull public final TextView nameText;

    /** Icono representativo del dato destacado. */
    @NonNull public final ImageView icon;

    /** Subtítulo con el nombre del campo mostrado. */
    @NonNull public final TextView subtitleText;

    /** Texto que incluye el valor correspondiente al campo resaltado. */
    @NonNull public final TextView detailText;

    /** Línea divisoria. */
    @NonNull public final View divider;

    /** Etiqueta con el estado del perfil. */
    @NonNull public final TextView statusText;

    private ProfileInfoBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView photo,
        @NonNull TextView nameText,
        @NonNull ImageView icon,
        @NonNull TextView subtitleText,
        @NonNull TextView detailText,
        @NonNull View divider,
        @NonNull TextView statusText
    ) {
        this.root = root;
        this.photo = photo;
        this.nameText = nameText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.divider = divider;
        this.statusText = statusText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Construye el binding a partir de la vista raiz del panel.
     *
     * @param rootView vista raiz del panel.
     * @return binding con referencias a todos los componentes relevantes.
     */
    @NonNull
    public static ProfileInfoBinding bind(@NonNull View rootView) {
			// The first view is looked up by a numeric literal instead of an R.id constant; it
			// only matches while the generated ID keeps that value.
			int id = 2131361933;
			ImageView photo = (ImageView) ViewFinder.findView(rootView, id);
			if (photo != null) {
					id = R.id.userNameTextView;
					TextView nameText = (TextView) ViewFinder.findView(rootView, id);
					if (nameText != null) {
							id = R.id.valueIconImageView;
							ImageView icon = (ImageView) ViewFinder.findView(rootView, id);
							if (icon != null) {
									id = R.id.fieldNameTextView;
									TextView subtitleText = (TextView) ViewFinder.findView(rootView, id);
									if (subtitleText != null) {
											id = R.id.fieldValueTextView;
											TextView detailText = (TextView) ViewFinder.findView(rootView, id);
											if (detailText != null) {
													id = R.id.mySeparator;
													// The divider is kept as a plain View, so any widget
													// type at this ID is accepted without a cast.
													View divider = ViewFinder.findView(rootView, id);
													if (divider != null) {
															id = R.id.testStatusToUser;
															TextView statusText = (TextView) ViewFinder.findView(rootView, id);
															if (statusText != null) {
																	// The root cast to ConstraintLayout runs only after
																	// all seven children were found.
																	return new ProfileInfoBinding(
																					(ConstraintLayout) rootView,
																	photo,
																	nameText,
																					icon,
																					subtitleText,
																					detailText,
																					divider,
																					statusText
															);
														}
												}
										}
								}
						}
				}
		}
        // If the first lookup fails, getResourceName gets the numeric literal and throws
        // Resources.NotFoundException when no resource has that ID, in place of the
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileInfoBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated unattached so bind sees the header root; a true flag requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.generic_profile_header_4_change_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
