/*
 * Wraps a layout whose root is itself a RecyclerView, so binding needs no child lookups: bind only
 * rejects a null view, casts it and stores it as both root and recycler.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    private final RecyclerView root;
    public final RecyclerView recycler;

    private RecyclerBinding(RecyclerView root) {
        this.root = root;
        this.recycler = root;
    }

    public static RecyclerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recycler = (RecyclerView) rootView;
        return new RecyclerBinding(recycler);
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RecyclerView getRoot() {
        return root;
    }
}
