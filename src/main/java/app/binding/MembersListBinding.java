/*
 * Binds a screen layout with a toolbar, a search field, a list, a title, a container, an action
 * button and a custom member viewer, each held as a public final field. inflate builds the view
 * tree and passes it to bind. bind resolves seven children by id in a fixed order and throws with
 * the first missing id's resource name. The root ConstraintLayout is private behind getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

/**
 * View binding for {@link R.layout#activity_document_permissions}.
 */
public final class MembersListBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AddMemberViewer memberViewer;

    @NonNull
    public final ButtonView actionButton;

    @NonNull
    public final TextViewCF titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ClearableEditText searchInput;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so every instance comes from bind with all seven views found.
     */
    private MembersListBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull AddMemberViewer memberViewer,
            @NonNull ButtonView actionButton,
            @NonNull TextViewCF titleText,
            @NonNull LinearLayout contentLayout,
            @NonNull ClearableEditText searchInput,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.memberViewer = memberViewer;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Null parent and attach false, so the inflater adds no parent-based layout params and nothing
     * is attached.
     */
    @NonNull
    public static MembersListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds the root itself when asked; a true attachToParent with a null
     * parent fails at addView.
     */
    @NonNull
    public static MembersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_document_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run list, member viewer, button, title, container, search field, toolbar. With the
     * list present but members absent, id holds members when the block exits, so the message names
     * that resource and the later five lookups never run.
     */
    @NonNull
    public static MembersListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.members_recycler_view;
            RecyclerView recyclerView = ViewFinder.findRequiredViewById(rootView, R.id.members_recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.members;
            AddMemberViewer memberViewer = ViewFinder.findRequiredViewById(rootView, R.id.members);
            if (memberViewer == null) {
                break missingId;
            }

            id = R.id.edit_button;
            ButtonView actionButton = ViewFinder.findRequiredViewById(rootView, R.id.edit_button);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.members_title_text;
            TextViewCF titleText = ViewFinder.findRequiredViewById(rootView, R.id.members_title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.members_container;
            LinearLayout contentLayout = ViewFinder.findRequiredViewById(rootView, R.id.members_container);
            if (contentLayout == null) {
                break missingId;
            }

            // The search field is a ClearableEditText, which this lookup depends on; the toolbar
            // is the last view checked.
            id = R.id.search_et;
            ClearableEditText searchInput = ViewFinder.findRequiredViewById(rootView, R.id.search_et);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findRequiredViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new MembersListBinding((ConstraintLayout) rootView, recyclerView, memberViewer, actionButton, titleText, contentLayout, searchInput, toolbar);
        }
        // id always names the lookup that broke out, because each assignment precedes its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
