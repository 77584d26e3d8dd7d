/*
 * Keeps the views of an inflated card layout and defines CardData, the fixed values one card
 * displays.
 */
package app.ui.views;

import app.binding.ProgressImageBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CardHolder {
    ImageView avatarImage;
    TextView titleText;
    ImageView logoImage;
    TextView statusText;
    TextView subtitleText;
    FrameLayout footerContainer;
    ProgressBar progressBar;
    TextView endDateText;

    /**
     * Binding fields are mapped by role, not by name: cardImage becomes the avatar, avatarImage
     * the logo, overlayLayout the footer, and textOne, textTwo, textThree and textFour the status,
     * subtitle, title and end date.
     */
    public CardHolder(ProgressImageBinding binding) {
        this.avatarImage = binding.cardImage;
        this.titleText = binding.textThree;
        this.logoImage = binding.avatarImage;
        this.statusText = binding.textOne;
        this.subtitleText = binding.textTwo;
        this.footerContainer = binding.overlayLayout;
        this.progressBar = binding.loadingBar;
        this.endDateText = binding.textFour;
    }

    /**
     * Immutable card values; a null or empty string hides the matching view in CardView2.bind, and
     * tag is carried but not read by that binding.
     */
    public static class CardData {
        private final String avatarUrl;
        private final String title;
        private final String logoUrl;
        private final String statusLabel;
        private final String subtitle;
        private final double progress;       // 0.0 to 1.0; negative hides the progress bar
        private final String endDate;
        private final Object tag;

        public CardData(String avatarUrl, String title, String logoUrl, String statusLabel,
                        String subtitle, double progress, String endDate, Object tag) {
            this.avatarUrl = avatarUrl;
            this.title = title;
            this.logoUrl = logoUrl;
            this.statusLabel = statusLabel;
            this.subtitle = subtitle;
            // Example: a progress of 0.42 shows 42 out of 100 on the bar.
            this.progress = progress;
            this.endDate = endDate;
            this.tag = tag;
        }

        public String getLogoUrl() { return logoUrl; }
        public String getStatusLabel() { return statusLabel; }
        public String getEndDate() { return endDate; }
        public String getAvatarUrl() { return avatarUrl; }
        public String getSubtitle() { return subtitle; }
        public double getProgress() { return progress; }
        public String getTitle() { return title; }
        public Object getTag() { return tag; }
    }
}
