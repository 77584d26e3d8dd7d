/*
 * Row holder for a MessageBinding layout that keeps the root view and exposes its message text
 * view as titleView for the adapter to fill.
 */
package app.gallery;

import app.binding.MessageBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

public class ItemHolder extends RecyclerView.ViewHolder {

    private final View root;

    public TextViewCF titleView;

    public ItemHolder(MessageBinding binding) {
        super(binding.getRootLayout());
        root = binding.getRootLayout();
        titleView = binding.messageText;
    }

    public View getRootView() {
        return root;
    }
}
