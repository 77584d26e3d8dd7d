/*
 * Binds a header row to an area's name and icon. bind sets the title, then loads either a bundled
 * location drawable tinted with the primary color or the area's remote icon at size 24x24.
 * AreaHeaderData is an immutable name-and-URL pair built for each bind.
 */
package meetingroom2;

import app.binding.AvatarItemBinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevel.woworker.R;

import androidx.core.content.res.ResourcesCompat;

import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;
import com.valtevel.woworker.utils.AppUtils;

public class AreaHeaderHolder {

    private final TextView title;
    private final ImageView icon;

    public AreaHeaderHolder(AvatarItemBinding binding) {
        this.icon = binding.avatarView;
        this.title = binding.labelView;
    }

    public void bind(AreaHeaderData headerData) {
        title.setText(headerData.getName());

        // An empty or null URL falls back to the local drawable. The tint is applied only in that
        // case.
        if (TextUtils.isEmpty(headerData.getIconUrl())) {
            Drawable picture = ResourcesCompat.getDrawable(icon.getResources(), R.drawable.ic_location_on_24dp, null);
            GlideUtils.getRequestManager(icon.getContext().getApplicationContext())
                    .load(picture)
                    .into(icon);
            icon.setColorFilter(AppUtils.primaryColor);
        } else {
            GlideUtils.getRequestManager(icon.getContext().getApplicationContext())
                    .load(ImageUrlUtils.replaceStorageUrl(headerData.getIconUrl(), "24x24"))
                    .into(icon);
            // Clears the tint. A reused row may still carry the filter from an earlier row that
            // had no icon.
            icon.setColorFilter(null);
        }
    }

    public static class AreaHeaderData {
        private final String name;
        private final String iconUrl;

        public AreaHeaderData(String name, String iconUrl) {
            this.name = name;
            this.iconUrl = iconUrl;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
