/*
 * Binds a list of Competence items to card rows in a RecyclerView. Each row shows the skill name,
 * a validations line, an action icon and a bar whose filled share grows with the number of
 * validations. The bar colors come from a ColorPaletteProvider keyed by the skill name. Each
 * Competence is stored as the tag of its row and of its action icon, so the two click listeners
 * passed in can read the item from the clicked view. setData swaps the list and redraws every row.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import app.binding.ItemCardBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Competence;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.ColorPaletteProvider;

public class ProfileCompetencesAdapter extends RecyclerView.Adapter<ProfileCompetencesAdapter.AppViewHolder> {

    /**
     * Holds the views of one card; getTag and setTag read and write the tag of the row's root
     * view.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        TextViewCF skillName;
        TextViewCF skillValidations;
        ImageView actionSkill;
        LinearLayout percentageContainer;

        public AppViewHolder(ItemCardBinding binding) {
            super(binding.getRoot());
            view = binding.getRoot();
            skillName = binding.titleText;
            skillValidations = binding.subtitleText;
            actionSkill = binding.iconImage;
            percentageContainer = binding.infoLayout;
        }

        public Object getTag() {
            return view.getTag();
        }

        public void setTag(Object obj) {
            view.setTag(obj);
        }
    }

    private final LayoutInflater mInflater;
    private Context context;
    /**
     * When true, the action icon is hidden on every row.
     */
    private boolean myProfile;
    /**
     * Backing list; setData replaces it.
     */
    private ArrayList<Competence> data;
    /**
     * Set on the action icon of each row when interactive mode is on and myProfile is false.
     */
    private android.view.View.OnClickListener listenerAction;
    /**
     * Set on every row's root view in onCreateViewHolder.
     */
    private android.view.View.OnClickListener listenerValidations;
    private ResponseLogin userData;
    private ColorPaletteProvider colorExtractor;

    public ProfileCompetencesAdapter(Context context, ResponseLogin userData, ArrayList<Competence> data, View.OnClickListener listenerAction, View.OnClickListener listenerValidations, boolean myProfile) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.userData = userData;
        this.data = data;
        this.listenerAction = listenerAction;
        this.listenerValidations = listenerValidations;
        colorExtractor = new ColorPaletteProvider();
        this.myProfile = myProfile;
    }

    /**
     * The child's weight equals percentage. The container's weightSum is 1, so this weight alone
     * sets the filled share.
     */
    private LinearLayout createPercentageLayoutColor(Competence item, float percentage) {
        // Calculate width
        LinearLayout viewPercentage = new LinearLayout(context);
        viewPercentage.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, percentage));
        viewPercentage.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(getRandomColor(item.getName())));
        // The eight values are x and y radii for top-left, top-right, bottom-right and
        // bottom-left. A partial bar rounds only its left corners so its right edge stays flat,
        // while a full bar rounds all four.
        if (percentage < 1) {
            shape.setCornerRadii(new float[] {50, 50, 0, 0, 0, 0, 50, 50});
        } else {
            shape.setCornerRadii(new float[] {50, 50, 50, 50, 50, 50, 50, 50});
        }
        viewPercentage.setBackground(shape);
        return viewPercentage;
    }

    private String getRandomColor(String colorKey) {
        return colorExtractor.pickColor(context, colorKey);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        Competence item = data.get(position);
        // The item is tagged on both the row and the icon, so listenerValidations and
        // listenerAction can each find it from the view that was clicked.
        holder.setTag(item);
        holder.actionSkill.setTag(item);
        holder.skillName.setText(item.getName());
        // A null or empty list shows the no-validations text. Otherwise 3 validations, for
        // example, read as the VALIDATED_BY text, then 3, then the VALIDATED_COWORKERS text.
        if (item.getValidations() != null && item.getValidations().size() > 0) {
            ArrayList validations = item.getValidations();
            holder.skillValidations.setText(AppSession.getSessionString("VALIDATED_BY") + " " + validations.size() + " " + AppSession.getSessionString("VALIDATED_COWORKERS"));
        } else {
            holder.skillValidations.setText(AppSession.getSessionString("NO_VALIDATIONS"));
        }

        // The icon shows only when interactive mode is on and myProfile is false; INVISIBLE keeps
        // its space so rows stay aligned. A validated skill shows the plus icon and an unvalidated
        // one shows the validate icon.
        if (userData.getConfig().isInteractiveEnabled()) {
            holder.actionSkill.setVisibility(ImageView.VISIBLE);
            if (!myProfile) {
                holder.actionSkill.setVisibility(ImageView.VISIBLE);
                if (item.isValidated()) {
                    holder.actionSkill.setImageResource(R.drawable.ic_plus_3);
                } else {
                    holder.actionSkill.setImageResource(R.drawable.ic_validate);
                }
                holder.actionSkill.setOnClickListener(listenerAction);
            } else {
                holder.actionSkill.setVisibility(ImageView.INVISIBLE);
            }
        } else {
            holder.actionSkill.setVisibility(ImageView.INVISIBLE);
        }

        // Ten validations fill the bar, e.g. 4 gives 0.4, and 15 is capped to 1.0. A null
        // validations list counts as zero.
        float percentage = (item.getValidations() != null ? item.getValidations().size() : 0) / 10f;
        if (percentage > 1.0f) {
            percentage = 1.0f;
        }
        // Get the colors
        holder.percentageContainer.removeAllViews();
        // With a weight sum of 1, a bar of weight 0.4 takes 40% of the width.
        holder.percentageContainer.setWeightSum(1f);
        holder.percentageContainer.addView(createPercentageLayoutColor(item, percentage));

        GradientDrawable shape = new GradientDrawable();
        // The track uses the same color at alpha 25 out of 255, so it shows faintly behind the
        // filled part.
        shape.setColor(ColorUtils.setAlphaComponent(Color.parseColor(getRandomColor(item.getName())), 25));
        shape.setCornerRadii(new float[] {50, 50, 50, 50, 50, 50, 50, 50});
        holder.percentageContainer.setBackground(shape);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCardBinding binding = ItemCardBinding.inflate(mInflater, parent, false);
        View view = binding.getRoot();
        // A click anywhere on a row goes to listenerValidations.
        view.setOnClickListener(listenerValidations);
        return new AppViewHolder(binding);
    }

    public void setData(ArrayList<Competence> data) {
        this.data = data;
        // Redraws all rows, since no finer change information is given.
        notifyDataSetChanged();
    }
}
