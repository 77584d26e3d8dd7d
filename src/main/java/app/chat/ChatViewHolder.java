/*
 * Holds the views of one divider row taken from a DividerBinding, so an adapter can reach them
 * without looking them up again.
 */
package app.chat;

import app.binding.DividerBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

/**
 * ViewHolder para items de divisor en el chat
 */
public class ChatViewHolder extends RecyclerView.ViewHolder {
    /**
     * Despite their names, avatarView and timeView hold the binding's dividerTop and
     * dividerBottom, and titleView holds its messageText.
     */
    public View avatarView;
    public View timeView;
    public TextViewCF titleView;
    private final View rootView;

    public ChatViewHolder(DividerBinding binding) {
        super(binding.getRoot());

        rootView = binding.getRoot();
        avatarView = binding.dividerTop;
        timeView = binding.dividerBottom;
        titleView = binding.messageText;
    }
}
