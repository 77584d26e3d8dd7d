package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

/**
 * ViewBinding que agrupa el avatar, un icono y el texto descriptivo.
 */
public final class RoundedAvatarBinding {

    private final RelativeLayout root;

    /** {@code RoundedImageView} que muestra el avatar. */
    @NonNull public final RoundedImageView avatar;

    /** Icono que acompaña al avatar. */
    @NonNull public final ImageView badge;

    /** Contenedor interno de informacion. */
    @NonNull public final LinearLayout infoPanel;

    /** {@code RelativeLayout} raiz del layout. */
    @NonNull public final RelativeLayout container;

    /** Etiqueta de texto con la información del elemento. */
    @NonNull public final TextViewCF nameText;

    private RoundedAvatarBinding(
        @NonNull RelativeLayout root,
        @NonNull RoundedImageView avatar,
        @NonNull ImageView badge,
        @NonNull LinearLayout infoPanel,
        @NonNull RelativeLayout container,
        @NonNull TextViewCF nameText
    ) {
        this.root = root;
        this.avatar = avatar;
        this.badge = badge;
        this.infoPanel = infoPanel;
        this.container = container;
        this.nameText = nameText;
    }

    /**
     * Vincula la vista raiz con sus elementos internos.
     *
     * @param rootView vista que contiene el layout.
     * @return binding con todas las referencias.
     */
    @NonNull
    public static RoundedAvatarBinding bind(@NonNull View rootView) {
        int id = R.id.roundImageView;
        RoundedImageView avatar = (RoundedImageView) ViewFinder.findView(rootView, id);
        if (avatar != null) {
            id = R.id.staticImageView;
            ImageView badge = (ImageView) ViewFinder.findView(rootView, id);
            if (badge != null) {
                id = R.id.customInformationPresenterLayout;
                LinearLayout infoPanel = (LinearLayout) ViewFinder.findView(rootView, id);
                if (infoPanel != null) {
                    // The root is cast before the last lookup, so a non-RelativeLayout root throws
                    // ClassCastException before nameText is checked.
                    RelativeLayout container = (RelativeLayout) rootView;
                    id = R.id.customNamePresenterPresenterTextViewCF;
                    TextViewCF nameText = (TextViewCF) ViewFinder.findView(rootView, id);
                    if (nameText != null) {
                        // container is passed twice, so root and container are the same view.
                        return new RoundedAvatarBinding(container, avatar, badge, infoPanel, container, nameText);
                    }
                }
            }
        }
        // id names the first missing view; the root itself is not looked up and never appears
        // here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
