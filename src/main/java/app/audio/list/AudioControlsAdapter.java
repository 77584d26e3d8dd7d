/*
 * Single-item RecyclerView adapter that shows an audio control card and sends its clicks to an
 * AudioActionListener. The play/pause icon reflects the active flag, and clicking it calls
 * onMenuClick. The other icon asks the listener for the current AudioState through onItemSelected,
 * and a popup menu opens only when the listener invokes that callback. The popup holds autoplay
 * and loop items whose titles and icons match the state; picking one calls onAutoplayToggle or
 * onLoopToggle. setActive stores the flag and rebinds the one item, and the holder reads active,
 * clickListener and actionListener from the outer adapter.
 */
package app.audio.list;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.ConstraintCardBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.util3.AppSession;
import app.util3.GlideUtils;

public final class AudioControlsAdapter extends RecyclerView.Adapter<AudioControlsAdapter.AudioControlsViewHolder> {
    /**
     * Read on every bind to choose the pause or play icon; changed only through setActive, which
     * triggers that rebind.
     */
    private boolean active;
    private final boolean showCover;
    private final String title;
    private final String subtitle;
    private View.OnClickListener clickListener;
    private AudioActionListener actionListener;

    /**
     * Only onAction is null-checked; clickListener is attached only when showCover is true and is
     * passed to setOnClickListener as given.
     */
    public AudioControlsAdapter(boolean showCover, String title, String subtitle, View.OnClickListener clickListener, AudioActionListener onAction) {
        Intrinsics.checkNotNullParameter(onAction, "onAction");
        this.showCover = showCover;
        this.title = title;
        this.subtitle = subtitle;
        this.clickListener = clickListener;
        this.actionListener = onAction;
    }

    @Override
    public void onBindViewHolder(AudioControlsViewHolder holder, int position) {
        // The constructor's values are passed on every bind, while active is read from the adapter
        // inside bind, so setActive needs no new arguments.
        holder.bind(showCover, title, subtitle);
    }

    @Override
    public AudioControlsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ConstraintCardBinding binding = ConstraintCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new AudioControlsViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // There is always exactly one item, so every position is 0 and setActive's
        // notifyItemChanged(0) always targets the card.
        return 1;
    }

    public final void setActive(boolean active) {
        this.active = active;
        // notifyItemChanged makes RecyclerView call onBindViewHolder again, and that call swaps
        // the play/pause icon to match the new flag.
        notifyItemChanged(0);
    }

    /**
     * Inner, non-static class, so bind and the click handlers can reach the adapter's active flag
     * and listeners.
     */
    public final class AudioControlsViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintCardBinding binding;
        private final int autoplayMenuId;
        private final int loopMenuId;

        public AudioControlsViewHolder(ConstraintCardBinding binding) {
            super(binding.getRootLayout());

            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The ids are kept so onMenuItemSelected can compare against them and the update
            // methods can find the menu items.
            this.autoplayMenuId = R.id.action_autoplay;
            this.loopMenuId = R.id.action_loop;
        }

        private final void bindMenuAction(PopupMenu popupMenu, AudioActionListener listener) {
            // The listener is captured when each popup is built, so each menu sends its clicks to
            // the adapter's current actionListener.
            popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(AudioControlsViewHolder.this, listener, item));
        }

        /**
         * Both spans cover the whole string. With a factor of 0.875, text that would be 16sp is
         * drawn at 14sp, in the given color.
         */
        private SpannableString buildTitle(String text, int color, float sizeFactor) {
            SpannableString result = new SpannableString(text);
            result.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(new RelativeSizeSpan(sizeFactor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return result;
        }

        /**
         * Click listeners are set again on every bind, so a recycled view holder always calls back
         * to this adapter.
         */
        public final void bind(boolean showCover, String title, String subtitle) {
            this.binding.iconSecond.setImageResource(active ? R.drawable.ic_pause_circle_outline : R.drawable.ic_play_circle_outline);
            // SRC_ATOP draws the primary color over the icon's opaque pixels only, so the icon
            // shape stays the same and its color changes.
            this.binding.iconSecond.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            this.binding.iconFirst.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            // The play/pause icon does not toggle anything locally; it only forwards to the
            // listener's onMenuClick.
            this.binding.iconSecond.setOnClickListener(view -> onSettingsClick(AudioControlsAdapter.this, view));
            // The menu icon does not open the popup directly; it waits for the listener to supply
            // an AudioState.
            this.binding.iconFirst.setOnClickListener(view -> onMenuShow(AudioControlsAdapter.this, AudioControlsViewHolder.this, view));

            // The third row and its click listener exist only when showCover is set; otherwise the
            // row is removed from the layout.
            if (showCover) {
                this.binding.thirdRow.setOnClickListener(clickListener);
                this.binding.thirdRow.setVisibility(View.VISIBLE);
                // The second row's background is tinted with the primary color through a
                // blend-mode filter that works on all API levels.
                this.binding.secondRow.getBackground().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(AppUtils.primaryColor, BlendModeCompat.SRC_ATOP));
                this.binding.nameText.setText(subtitle);

                // The title string is passed to Glide as the image source for iconThird, while the
                // subtitle becomes the visible text.
                GlideUtils.getRequestManager(this.binding.getRootLayout().getContext())
                        .load(title)
                        .into(this.binding.iconThird);
            } else {
                // GONE also frees the row's layout space. nameText and iconThird are not reset
                // here, because the hidden row makes them invisible.
                this.binding.thirdRow.setVisibility(View.GONE);
            }
        }

        /**
         * The cast assumes that the listener passes an AudioState to the callback; if the listener
         * never calls back, no menu is shown.
         */
        private static final void onMenuShow(AudioControlsAdapter this$0, AudioControlsViewHolder holder, View it) {
            this$0.actionListener.onItemSelected(state -> applyState(holder, this$0, (AudioState) state));
        }

        private static final void onSettingsClick(AudioControlsAdapter this$0, View it) {
            this$0.actionListener.onMenuClick();
        }

        /**
         * Returns Unit.INSTANCE because Function1 must return a value. The popup is anchored to
         * menuAnchor, not to the clicked icon.
         */
        private static final Unit applyState(AudioControlsViewHolder holder, AudioControlsAdapter this$0, AudioState it) {
            Intrinsics.checkNotNullParameter(it, "state");

            View anchorView = holder.binding.menuAnchor;
            Intrinsics.checkNotNullExpressionValue(anchorView, "menuAnchor");
            holder.showPopupMenu(anchorView, it, this$0.actionListener);

            return Unit.INSTANCE;
        }

        /**
         * Returning true marks the click as handled. Any other id returns false, and no listener
         * method is called.
         */
        private static final boolean onMenuItemSelected(AudioControlsViewHolder holder, AudioActionListener listener, MenuItem item) {
            Intrinsics.checkNotNullParameter(item, "item");

            int id = item.getItemId();

            if (id == holder.autoplayMenuId) {
                listener.onAutoplayToggle();

                return true;
            } else if (id == holder.loopMenuId) {
                listener.onLoopToggle();

                return true;
            } else {
                return false;
            }
        }

        /**
         * ContextCompat.getDrawable can return null, so the tint is applied only when the item has
         * an icon after setIcon.
         */
        private final void setMenuIcon(MenuItem item, int resId) {
            item.setIcon(ContextCompat.getDrawable(this.binding.getRootLayout().getContext(), resId));
            Drawable menuIcon = item.getIcon();
            if (menuIcon != null) {
                menuIcon.setTintList(ColorStateList.valueOf(AppUtils.primaryColor));
            }
        }

        /**
         * Popup menus hide item icons by default. This call only makes them visible when the menu
         * opens; it does not display the menu.
         */
        private final void showMenu(PopupMenu popupMenu) {
            popupMenu.setForceShowIcon(true);
        }

        private final void showPopupMenu(View anchorView, AudioState state, AudioActionListener listener) {
            // Gravity.END aligns the popup with the anchor's end edge.
            PopupMenu popupMenu = new PopupMenu(anchorView.getContext(), anchorView, Gravity.END);
            popupMenu.getMenuInflater().inflate(R.menu.menu_action_options_with_loop, popupMenu.getMenu());

            // Titles, icons and the click handler are all set before show(), so the menu opens in
            // its final state.
            updateTitles(popupMenu, state);
            updateMenu(popupMenu, state);
            bindMenuAction(popupMenu, listener);

            popupMenu.show();
        }

        private final void updateAutoplayIcon(PopupMenu popupMenu, boolean isAutoplaying) {
            MenuItem menuItem = popupMenu.getMenu().findItem(this.autoplayMenuId);
            Intrinsics.checkNotNullExpressionValue(menuItem, "findItem(...)");
            // Example: with autoplay on, the item shows ic_autoplay_on, and its title (set by
            // updateTitles) offers to turn autoplay off.
            setMenuIcon(menuItem, isAutoplaying ? R.drawable.ic_autoplay_on : R.drawable.ic_autoplay_off);
        }

        private final void updateLoopIcon(PopupMenu popupMenu, boolean isLooping) {
            MenuItem menuItem = popupMenu.getMenu().findItem(this.loopMenuId);
            Intrinsics.checkNotNullExpressionValue(menuItem, "findItem(...)");
            setMenuIcon(menuItem, isLooping ? R.drawable.ic_repeat_on_24px : R.drawable.ic_repeat_24px);
        }

        /**
         * Forcing icons on comes before the icons are set, and both run before show in
         * showPopupMenu.
         */
        private final void updateMenu(PopupMenu popupMenu, AudioState state) {
            showMenu(popupMenu);
            updateAutoplayIcon(popupMenu, state.isAutoplaying());
            updateLoopIcon(popupMenu, state.isLooping());
        }

        /**
         * Each title offers the opposite of the current state. For example, isLooping true gives
         * the DONT_PLAY_BUCLE text and false gives PLAY_LOOP. checkNotNull throws if the session
         * lookup returns null. Both titles are colored and scaled to 0.875.
         */
        private final void updateTitles(PopupMenu popupMenu, AudioState state) {
            MenuItem autoplayMenuItem = popupMenu.getMenu().findItem(this.autoplayMenuId);
            String autoplayTitle = state.isAutoplaying()
                    ? AppSession.getSessionString("DONT_AUTOPLAY")
                    : AppSession.getSessionString("AUTOPLAY");
            Intrinsics.checkNotNull(autoplayTitle);
            autoplayMenuItem.setTitle(buildTitle(autoplayTitle, AppUtils.primaryColor, 0.875f));

            MenuItem loopMenuItem = popupMenu.getMenu().findItem(this.loopMenuId);
            String loopTitle = state.isLooping()
                    ? AppSession.getSessionString("DONT_PLAY_BUCLE")
                    : AppSession.getSessionString("PLAY_LOOP");
            Intrinsics.checkNotNull(loopTitle);
            loopMenuItem.setTitle(buildTitle(loopTitle, AppUtils.primaryColor, 0.875f));
        }
    }
}
