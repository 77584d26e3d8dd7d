/*
 * Inflates or wraps the invite-coworkers screen and exposes its nine child views, plus the root,
 * as final fields. inflate creates the view tree and passes it to bind. bind checks the toolbar,
 * header and its texts, search field, empty text, list and send button in that fixed order, and
 * returns a binding only when all nine are found. The first lookup that returns null ends the
 * search and becomes the message of a NullPointerException, so callers never receive a binding
 * with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import util.ViewFinder;

/**
 * Holds the views of invitation_coworkers: the toolbar, the header (subtitle, hint, chosen coworkers), the search field, the coworker list with its empty text, and the send button.
 */
public final class InvitationCoworkersBinding {
    private final LinearLayout root;
    public final Toolbar toolbar;
    public final LinearLayout header;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView selectionText;
    public final ClearableEditText searchField;
    public final TextViewCF emptyText;
    public final RecyclerView list;
    public final ButtonView sendButton;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private InvitationCoworkersBinding(LinearLayout root, Toolbar toolbar, LinearLayout header, TextView subtitleText, TextView hintText, TextView selectionText, ClearableEditText searchField, TextViewCF emptyText, RecyclerView list, ButtonView sendButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.header = header;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.selectionText = selectionText;
        this.searchField = searchField;
        this.emptyText = emptyText;
        this.list = list;
        this.sendButton = sendButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InvitationCoworkersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching so the root takes parent's layout params, then
        // adds it by hand only when attachToParent is true. In that case parent must not be null.
        View root = inflater.inflate(R.layout.invitation_coworkers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvitationCoworkersBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives one failure exit: each missing view breaks out with id still
        // set to it. For example, if invitation_search is absent, the throw reports that name, and
        // the empty text, list and send button are never looked up.
        missingId: {
            id = R.id.invitation_toolbar;
            Toolbar toolbar = ViewFinder.findChildView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.invitation_header;
            LinearLayout header = ViewFinder.findChildView(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.invitation_subtitle;
            TextView subtitleText = ViewFinder.findChildView(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.invitation_hint;
            TextView hintText = ViewFinder.findChildView(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.invitation_selection;
            TextView selectionText = ViewFinder.findChildView(rootView, id);
            if (selectionText == null) {
                break missingId;
            }
            id = R.id.invitation_search;
            ClearableEditText searchField = ViewFinder.findChildView(rootView, id);
            if (searchField == null) {
                break missingId;
            }
            id = R.id.invitation_empty;
            TextViewCF emptyText = ViewFinder.findChildView(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.invitation_list;
            RecyclerView list = ViewFinder.findChildView(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.invitation_send_button;
            ButtonView sendButton = ViewFinder.findChildView(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout whose top element is of another type
            // throws ClassCastException even after all nine lookups succeed.
            return new InvitationCoworkersBinding((LinearLayout) rootView, toolbar, header, subtitleText, hintText, selectionText, searchField, emptyText, list, sendButton);
        }
        // getResourceName turns the numeric id back into its resource name, so the message reads
        // as a layout id rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
