/*
 * Row holder for a LinearTextBinding layout that keeps the root view and exposes its label text
 * view as titleView for callers to set.
 */
package app.gallery;

import app.binding.LinearTextBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

public class TextItemHolder extends RecyclerView.ViewHolder {

    private final View root;

    public TextViewCF titleView;

    public TextItemHolder(LinearTextBinding binding) {
        super(binding.getRoot());
        root = binding.getRoot();
        titleView = binding.labelText;
    }

    public View getRootView() {
        return root;
    }
}
