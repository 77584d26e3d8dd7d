/*
 * Shows user info rows in a RecyclerView, each with a tinted icon loaded through Glide. For one
 * highlight type, a row also shows a text label resolved from its options. onBindViewHolder casts
 * to UserInfoHolder and passes through bindHolder to the holder's bind, which reads the adapter's
 * highlight color and listener. setUsers swaps the list and redraws every row. The list must not
 * be null, since getItemCount calls size on it.
 */
package userinfo2;

import app.binding.IconLabelBinding;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.content2.DefaultContent2;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.util3.ContextUtils;
import app.util3.GlideUtils;

public class UserInfoAdapter extends RecyclerView.Adapter {

    private ArrayList<UserInfo> users;
    /**
     * Applied with SRC_ATOP to every row's background, so the background keeps its shape and only
     * its color changes.
     */
    private final int highlightColor;
    /**
     * May be null, in which case bind sets no click listener.
     */
    private final OnUserClickListener listener;

    public interface OnUserClickListener {
        void onUserClick(UserInfo user);
    }

    public UserInfoAdapter(ArrayList<UserInfo> users, OnUserClickListener listener, int highlightColor) {
        this.users = users;
        this.listener = listener;
        this.highlightColor = highlightColor;
    }

    public void bindHolder(UserInfoAdapter.UserInfoHolder holder, int position) {
        UserInfo user = users.get(position);
        holder.bind(user);
    }

    @Override
    public UserInfoAdapter.UserInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        IconLabelBinding binding = IconLabelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UserInfoHolder(binding);
    }

    public void setUsers(ArrayList<UserInfo> users) {
        this.users = users;
        // The new list may differ in length, so the whole data set is notified as changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((UserInfoHolder) holder, position);
    }

    public class UserInfoHolder extends RecyclerView.ViewHolder {
        private final IconLabelBinding binding;

        public UserInfoHolder(IconLabelBinding binding) {
            super(binding.getRootLayout());
            this.binding = binding;
        }

        // Shows the label of the matching option, or the raw value when none matches
        private String getDisplayValue(UserInfo info) {
            // For example, value "2" with options keyed "1" and "2" yields the second option's
            // value. The first matching key wins, and an empty option list leaves the raw value.
            String value = info.getValueInfo();
            if (!info.getValues().isEmpty()) {
                for (DefaultContent2 content : info.getValues()) {
                    if (content.getKey().equals(value)) {
                        value = content.getValue();
                        break;
                    }
                }
            }
            return value;
        }

        private void handleClick(UserInfo info, View view) {
            listener.onUserClick(info);
        }

        public void bind(UserInfo info) {
            binding.getRootLayout().getBackground().setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
            if (listener != null) binding.getRootLayout().setOnClickListener(v -> handleClick(info, v));
            // The icon is made visible on every bind, since the row view may be reused. The tint
            // is set on the ImageView after the image load is started.
            binding.iconImage.setVisibility(View.VISIBLE);
            GlideUtils.getRequestManager(binding.getRootLayout().getContext()).load(info.getIcon()).into(binding.iconImage);
            binding.iconImage.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            // Only highlight type 2 shows the text label and right padding; other rows hide the
            // label and padding a reused view may hold.
            if (info.getHighlightType() == 2) {
                binding.getRootLayout().setPadding(0, 0, ContextUtils.dpToPx(12), 0);
                binding.labelText.setVisibility(View.VISIBLE);
                binding.labelText.setText(getDisplayValue(info));
            } else {
                binding.getRootLayout().setPadding(0, 0, 0, 0);
                binding.labelText.setVisibility(View.GONE);
            }
        }
    }
}
