/*
 * Shows the available reactions in a four-column grid built by the inner ReactionGridAdapter, with
 * the current one highlighted. The presenter reads the extras in restoreState and fills the grid
 * through showReactions. Taps go to presenter.onReactionClicked, and the screen then follows the
 * presenter's calls: returnReaction passes the choice back to presenter.onReactionSelected,
 * returnReactionForEdit finishes with the reaction itself, and setResultAndFinish finishes with
 * the intent the presenter built.
 */
package com.valtevel.woworker.ui.wall.add_reaction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.reaction.ReactionPresenter;
import app.reaction.StoryReactionsScreen;
import app.util3.AppSession;
import app.util3.GlideUtils;

/**
 * Lets the user pick a reaction for a post ("post", "ispublic", "action" and the current
 * "reaction" in the extras). A picked reaction is sent and the resulting comment handed back;
 * with action 110 (editing) the reaction itself is handed back under "reaction".
 */
public class AddReactionActivity extends BaseActivity implements StoryReactionsScreen {

    private ReactionPresenter presenter;
    private TextView hintText;
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_reaction);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        hintText = findViewById(R.id.reaction_hint);
        list = findViewById(R.id.reaction_list);
        // Four reactions per row.
        list.setLayoutManager(new GridLayoutManager(this, 4));

        presenter = new ReactionPresenter(this);
        // The state comes from the launching extras, not from a saved bundle, and is read before
        // the grid is requested.
        presenter.restoreState(getIntent().getExtras());
        presenter.showReactions();
    }

    @Override
    public void showReactions(ArrayList reactions, Reaction selected) {
        // Each call installs a new adapter, replacing the whole grid.
        list.setAdapter(new ReactionGridAdapter(reactions, selected));
    }

    @Override
    public void returnReaction(Reaction reaction) {
        // Routes the choice back into the presenter, which decides what to send.
        presenter.onReactionSelected(reaction);
    }

    @Override
    public void returnReactionForEdit(Reaction reaction) {
        Intent result = new Intent();
        result.putExtra("reaction", reaction);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void showPublicHint() {
        hintText.setText(AppSession.getSessionString("CREATE_PUBLICATION_PUBLIC"));
        hintText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setResultAndFinish(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showTitle(String title) {
        setToolbarTitleColored(title, AppUtils.primaryColor);
    }

    /**
     * The presenter reports sending through showError with its message: it shows as progress.
     */
    @Override
    public void showError(String msg) {
        setLoadingMessage(msg);
        showLoading();
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    private class ReactionGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final ArrayList reactions;
        /**
         * May be null; then no cell is highlighted.
         */
        private final Reaction selected;

        ReactionGridAdapter(ArrayList reactions, Reaction selected) {
            this.reactions = reactions;
            this.selected = selected;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // Cells are square, at the platform's app-icon size in pixels. The padding of 8 is in
            // raw pixels, not dp.
            int size = parent.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setPadding(8, 8, 8, 8);
            // An anonymous ViewHolder is enough, because the cell is just the ImageView.
            return new RecyclerView.ViewHolder(image) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Reaction reaction = (Reaction) reactions.get(position);
            ImageView image = (ImageView) holder.itemView;
            // Matched by id, not identity, so a reaction passed in the extras still highlights its
            // copy in the list.
            boolean isSelected = selected != null && selected.getId().equals(reaction.getId());
            image.setBackgroundColor(isSelected ? AppUtils.primaryColor : Color.TRANSPARENT);
            GlideUtils.with(AddReactionActivity.this).load(reaction.getImage()).into(image);
            // The listener is set on every bind, so a recycled cell reports the reaction it now
            // shows.
            image.setOnClickListener(v -> presenter.onReactionClicked(reaction));
        }

        @Override
        public int getItemCount() {
            return reactions.size();
        }
    }
}
