/*
 * Shows one card per Skill followed by a single footer row. Each card shows the skill's name, a
 * validation count, an action icon and a horizontal bar. The bar's weight is the validation count
 * divided by 10, capped at 1, and its colour comes from the skill name. When a card attaches at a
 * position beyond any already animated, its bar is hidden, then after 200 ms it grows from weight
 * 0 to its target over 400 ms through ViewWeightAnimationWrapper. setData swaps the list and
 * redraws every row.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import app.binding.ItemCardBinding;
import app.binding.LinearRootBinding;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.ColorPaletteProvider;

public class ProfileSkillsAdapter extends RecyclerView.Adapter {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Context context;
    /**
     * Highest position whose bar has started animating. It begins at -1 so that position 0
     * animates, and it only ever grows.
     */
    private int lastPosition = -1;
    private ArrayList<Skill> data;
    private final LayoutInflater mInflater;
    private View.OnClickListener listenerAction, listenerValidations;
    private ResponseLogin userData;
    private ColorPaletteProvider colorExtractor;
    /**
     * Fixed when the adapter is built; it picks the action icon and is not updated later.
     */
    private boolean myProfile;

    public ProfileSkillsAdapter(Context context, ResponseLogin userData, ArrayList<Skill> data,
                                View.OnClickListener listenerAction, View.OnClickListener listenerValidations, boolean isMyProfile) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.userData = userData;
        this.data = data;
        this.listenerAction = listenerAction;
        this.listenerValidations = listenerValidations;
        colorExtractor = new ColorPaletteProvider();
        myProfile = isMyProfile;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the extra footer row: with 3 skills, positions 0
        // to 2 are cards and position 3 is the footer.
        if (data.size() == position) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so data must never be null here.
        return data.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            ItemCardBinding binding = ItemCardBinding
                    .inflate(mInflater, parent, false);

            // Tapping the card itself runs the validations listener, which reads the Skill tag set
            // on the root view in onBindViewHolder.
            binding.getRoot().setOnClickListener(listenerValidations);
            return new AppViewHolder(binding);
        } else {
            LinearRootBinding footerBinding = LinearRootBinding
                    .inflate(mInflater, parent, false);
            return new FooterHolder(footerBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppViewHolder) {
            final AppViewHolder appViewHolder = (AppViewHolder) holder;
            Skill currentObject = data.get(position);
            // Both the card root and the action icon carry the Skill, so each listener can read it
            // from the view it receives.
            appViewHolder.setTag(currentObject);
            appViewHolder.actionSkill.setTag(currentObject);
            appViewHolder.skillName.setText(currentObject.getName());
            if (currentObject.getValidations() != null && currentObject.getValidations().size() > 0) {
                ArrayList validations = currentObject.getValidations();
                appViewHolder.skillValidations.setText(AppSession.getSessionString("VALIDATED_BY") + " " + validations.size() + " " + AppSession.getSessionString("VALIDATED_COWORKERS"));
            } else {
                appViewHolder.skillValidations.setText(AppSession.getSessionString("NO_VALIDATIONS"));
            }
            if (userData.getConfig().isInteractiveEnabled()) {
                appViewHolder.actionSkill.setVisibility(View.VISIBLE);
                // Other users' profiles show ic_ok for a skill whose getValidated() is 1 and
                // ic_plus otherwise, while the user's own profile always shows the thumb. Both
                // cases share one listener, and the presenter decides what the click does.
                if (!myProfile) {
                    if (currentObject.getValidated() == 1) {
                        appViewHolder.actionSkill.setImageResource(R.drawable.ic_ok);
                    } else {
                        appViewHolder.actionSkill.setImageResource(R.drawable.ic_plus);
                    }
                    appViewHolder.actionSkill.setOnClickListener(listenerAction);
                } else {
                    appViewHolder.actionSkill.setImageResource(R.drawable.ic_liked_thumb);
                    appViewHolder.actionSkill.setOnClickListener(listenerAction);
                }
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the card layout does not
                // shift.
                appViewHolder.actionSkill.setVisibility(View.INVISIBLE);
            }
            // For example, 4 validations give 0.4 and 12 give 1.2, which is capped to 1.0; a null
            // list counts as 0.
            float percentage = (float) (currentObject.getValidations() != null ? currentObject.getValidations().size() : 0) / (float) 10;
            percentage = percentage > 1.0f ? 1.0f : percentage;
            // Clearing first keeps a recycled card from stacking bars; onViewAttachedToWindow
            // expects this bar to be child 0.
            appViewHolder.percentageContainer.removeAllViews();
            appViewHolder.percentageContainer.addView(createPercentageLayoutColor(currentObject, percentage));
            GradientDrawable bgDrawable = new GradientDrawable();
            // The track behind the bar uses the same colour at alpha 25 out of 255, so the
            // unfilled part shows as a faint tint.
            bgDrawable.setColor(
                    ColorUtils.setAlphaComponent(Color.parseColor(getRandomColor(currentObject.getName())), 25));
            bgDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
            appViewHolder.percentageContainer.setBackground(bgDrawable);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof AppViewHolder) {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            // onBindViewHolder has already added the bar as the only child before the row
            // attaches.
            LinearLayout perProLyt = (LinearLayout) appViewHolder.percentageContainer.getChildAt(0);
            perProLyt.setVisibility(View.INVISIBLE);
            int position = appViewHolder.getPosition();
            // Only rows past lastPosition animate, so scrolling back shows earlier bars at once.
            // setData does not reset lastPosition, so rows at positions that already animated show
            // their bars without animation.
            if (position > lastPosition) {
                perProLyt.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        perProLyt.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) perProLyt.getLayoutParams();
                        // ObjectAnimator drives the "weight" property through the wrapper's
                        // getWeight and setWeight, so those method names must match this string.
                        // It animates from 0 up to the weight set in createPercentageLayoutColor.
                        ObjectAnimator anim = ObjectAnimator.ofFloat(new ViewWeightAnimationWrapper(perProLyt),
                                "weight",
                                0,
                                params.weight);
                        anim.setDuration(400L);
                        anim.setInterpolator(new DecelerateInterpolator());
                        anim.start();
                    }
                }, 200);
                lastPosition = position;
            } else {
                perProLyt.setVisibility(View.VISIBLE);
            }
        }
    }

    private LinearLayout createPercentageLayoutColor(Skill skill, float percentage) {
        // The width is 0 with the percentage as its layout weight, so the bar fills that share of
        // the container's width.
        LinearLayout perProLyt = new LinearLayout(context);
        LinearLayout.LayoutParams perProLytParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, percentage);
        perProLyt.setLayoutParams(perProLytParams);
        perProLyt.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bgDrawablePer = new GradientDrawable();
        bgDrawablePer.setColor(
                Color.parseColor(getRandomColor(skill.getName())));
        // The radii run in pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. A partial bar rounds only its left corners, so its right edge meets the track
        // squarely, while a full bar rounds all four.
        if (percentage < 1) {
            bgDrawablePer.setCornerRadii(new float[]{50, 50, 0, 0, 0, 0, 50, 50});
        } else {
            bgDrawablePer.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
        }
        perProLyt.setBackground(bgDrawablePer);
        return perProLyt;
    }

    private String getRandomColor(String name) {
        // The returned string goes to Color.parseColor, so it must be in a format that method
        // accepts.
        return colorExtractor.pickColor(context, name);
    }

    /**
     * Maps the card binding's views to the fields used by onBindViewHolder; the tag is stored on
     * the card's root view.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        TextViewCF skillName, skillValidations;
        ImageView actionSkill;
        LinearLayout percentageContainer;

        private final View view;

        public AppViewHolder(ItemCardBinding binding) {
            super(binding.getRoot());
            this.view = binding.getRoot();
            this.skillName = binding.titleText;
            this.skillValidations = binding.subtitleText;
            this.actionSkill = binding.iconImage;
            this.percentageContainer = binding.infoLayout;
        }

        public Object getTag() {
            return view.getTag();
        }

        public void setTag(Object obj) {
            view.setTag(obj);
        }
    }

    /**
     * Holds no data, and onBindViewHolder skips it because it is not an AppViewHolder.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(LinearRootBinding footerBinding) {
            super(footerBinding.getRoot());
        }

    }

    public void setData(ArrayList<Skill> data) {
        // Replaces the list reference rather than copying it, and notifyDataSetChanged rebinds
        // every row.
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Exposes a view's LinearLayout weight as a float property that ObjectAnimator can animate;
     * the constructor rejects views whose layout params are not LinearLayout params.
     */
    public class ViewWeightAnimationWrapper {
        private View view;

        public ViewWeightAnimationWrapper(View view) {
            if (!(view.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                throw new IllegalArgumentException("The view should have LinearLayout as parent");
            }
            this.view = view;
        }

        public float getWeight() {
            return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
        }

        public void setWeight(float weight) {
            // Does nothing once the view is detached. Otherwise it asks the parent to lay out
            // again, because changing the weight alone does not resize the view.
            if (view.getParent() != null) {
                ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = weight;
                view.getParent().requestLayout();
            }
        }
    }
}
