/*
 * Feeds an expandable list with evaluation groups and their periods: each group is an
 * EvaluationHeader, and its children are the Period objects in the ArrayList that itemsByGroup
 * maps to that header. Group rows show a title with only its first letter capitalized and, when
 * the header has a help document URL, a tinted help icon that opens it. Child rows show the
 * evaluator name, the title, an avatar unless mode is 206, and a state label whose text comes from
 * AppSession strings. Each row type is inflated through view binding once, then reused with its
 * holder kept in the root view's tag. updateData swaps both collections and refreshes the list.
 */
package app.evaluation2;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.TextViewCF;

import databinding.EvaluationChildBinding;
import databinding.EvaluationGroupBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.GlideUtils;

public class EvaluationListAdapter extends BaseExpandableListAdapter {

    private final Activity activity;
    /**
     * Groups in display order; getGroupView casts each to EvaluationHeader, and each is also the
     * key for its children in itemsByGroup.
     */
    private ArrayList groups;
    /**
     * Lookups use the group object's equals and hashCode, so each group in groups needs a list
     * here: a missing entry makes getChild and getChildrenCount throw on a null list, while an
     * empty list just means no children.
     */
    private HashMap itemsByGroup;
    /**
     * Only the value 206 is checked, to hide the child avatar and skip loading its image.
     */
    private int mode;

    public EvaluationListAdapter(Activity activity, ArrayList groups, HashMap items, int mode) {
        this.activity = activity;
        this.groups = groups;
        this.itemsByGroup = items;
        this.mode = mode;
    }

    private void openHelp(EvaluationHeader header, View view) {
        ContextUtils.openUrl(this.activity, header.getHelpDocumentUrl());
    }

    /**
     * Replaces both collections in one step so counts and lookups stay in step, then
     * notifyDataSetChanged makes the list ask again for counts and rows.
     */
    public void updateData(ArrayList groups, HashMap items) {
        this.groups = groups;
        this.itemsByGroup = items;
        notifyDataSetChanged();
    }

    @Override public Object getChild(int groupPosition, int childPosition) {
        return ((ArrayList) itemsByGroup.get(groups.get(groupPosition))).get(childPosition);
    }

    /**
     * The id is just the child's position, so it changes whenever the data does; hasStableIds
     * returns false to match.
     */
    @Override public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Period child = (Period) getChild(groupPosition, childPosition);

        ChildViewHolder holder;
        // Without a recycled row, inflate one unattached to parent, since the list adds it itself,
        // and tag the root with its holder for later reuse.
        if (convertView == null) {
            EvaluationChildBinding binding = EvaluationChildBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false
            );

            convertView = binding.getRoot();
            holder = new ChildViewHolder(binding);
            binding.getRoot().setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.evaluatorName.setText(child.getEvaluatorName());
        holder.titleText.setText(child.getTitle());

        // SRC_ATOP keeps the icon's shape and replaces its colors with the filter color.
        holder.icon.setColorFilter(
                this.activity.getResources().getColor(2131100557),
                PorterDuff.Mode.SRC_ATOP
        );
        int what = this.mode;

        // Visibility is set in both branches because a reused row may come from either mode.
        if (what == 206) {
            holder.avatar.setVisibility(View.GONE);
        } else {
            if (activity != null) {
                holder.avatar.setVisibility(View.VISIBLE);
                GlideUtils.getRequestManager(this.activity.getApplicationContext())
                        .load(child.getEvaluatedImage())
                        .into(holder.avatar);
            }
        }

        // Only states 0 through 9 set the label; states 3 and 7 use the same color resource, as do
        // 4 and 9, and 5 and 8.
        switch (child.getState()) {
            case 0: {
                holder.stateLabel.setText(AppSession.getSessionString("EDITION"));
                holder.stateLabel.setTextColor(
                        this.activity.getResources().getColor(2131100498)
                );
                break;
            }
            case 1: {
                holder.stateLabel.setText(AppSession.getSessionString("EVALUATION_STATE"));
                holder.stateLabel.setTextColor(
                        this.activity.getResources().getColor(2131099892)
                );
                break;
            }
            case 2: {
                holder.stateLabel.setText(AppSession.getSessionString("EVALUATED_REVISION"));
                holder.stateLabel.setTextColor(
                        this.activity.getResources().getColor(2131099831)
                );
                break;
            }
            case 3: {
                holder.stateLabel.setText(AppSession.getSessionString("EVALUATOR_REVISION"));
                holder.stateLabel.setTextColor(
                        this.activity.getResources().getColor(2131100590)
                );
                break;
            }
            case 4: {
                holder.stateLabel.setText(AppSession.getSessionString("FINISHED"));
                holder.stateLabel.setTextColor(
                        this.activity.getResources().getColor(2131100612)
                );
                break;
            }
            case 5: {
                holder.stateLabel.setText(AppSession.getSessionString("CANCELLED"));
                holder.stateLabel.setTextColor(
                        this.activity.getResources().getColor(2131099832)
                );
                break;
            }
            case 6: {
                holder.stateLabel.setText(AppSession.getSessionString("ACTIVE"));
                holder.stateLabel.setTextColor(
                        this.activity.getResources().getColor(2131100562)
                );
                break;
            }
            case 7: {
                holder.stateLabel.setText(AppSession.getSessionString("SENT_TO_REVIEW"));
                holder.stateLabel.setTextColor(
                        this.activity.getResources().getColor(2131100590)
                );
                break;
            }
            case 8: {
                holder.stateLabel.setText(AppSession.getSessionString("REJECTED_BY_REVIEWER"));
                holder.stateLabel.setTextColor(
                        this.activity.getResources().getColor(2131099832)
                );
                break;
            }
            case 9: {
                holder.stateLabel.setText(AppSession.getSessionString("ACCEPTED_BY_REVIEWER"));
                holder.stateLabel.setTextColor(
                        this.activity.getResources().getColor(2131100612)
                );
                break;
            }
        }

        return convertView;
    }

    @Override public int getChildrenCount(int groupPosition) {
        // An empty list gives zero children; a group without an entry in itemsByGroup throws
        // instead.
        return ((ArrayList) itemsByGroup.get(groups.get(groupPosition))).size();
    }

    @Override public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override public int getGroupCount() {
        return groups.size();
    }

    @Override public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final EvaluationHeader header = (EvaluationHeader) getGroup(groupPosition);

        GroupViewHolder holder;
        if (convertView == null) {
            EvaluationGroupBinding binding = EvaluationGroupBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false
            );

            convertView = binding.getRoot();
            holder = new GroupViewHolder(binding);
            binding.getRoot().setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Capitalizes only the first character and lowercases the rest, e.g. "ANNUAL REVIEW"
        // becomes "Annual review"; the title must have at least one character for substring(0, 1).
        String tempTitle = header.getTitle().substring(0, 1).toUpperCase();
        tempTitle += header.getTitle().substring(1).toLowerCase();
        holder.title.setText(tempTitle);
        // setTextSize(float) takes scaled pixels, so 17 follows the user's font scale.
        holder.title.setTextSize(17f);

        // Both branches set visibility because the row may be reused; the listener is set again on
        // each bind so it captures this header and not a recycled one.
        if (TextUtils.isEmpty(header.getHelpDocumentUrl())) {
            holder.helpIcon.setVisibility(View.GONE);
        } else {
            holder.helpIcon.setColorFilter(
                    this.activity.getResources().getColor(2131100557),
                    PorterDuff.Mode.SRC_ATOP
            );
            holder.helpIcon.setVisibility(View.VISIBLE);

            holder.helpIcon.setOnClickListener(v -> openHelp(header, v));
        }

        return convertView;
    }

    @Override public boolean hasStableIds() {
        return false;
    }

    @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Keeps the group row's title and help icon from the binding so a reused row needs no new
     * lookups.
     */
    public static class GroupViewHolder {
        TextViewCF title;
        ImageView helpIcon;

        public GroupViewHolder(EvaluationGroupBinding binding) {
            this.title = binding.titleText;
            this.helpIcon = binding.helpIcon;
        }
    }

    public static class ChildViewHolder {
        private final View itemView;
        CircleImageView avatar;
        TextView evaluatorName, titleText, stateLabel;
        ImageView icon;

        public ChildViewHolder(EvaluationChildBinding binding) {
            this.itemView = binding.getRoot();
            avatar = binding.avatarImage;
            evaluatorName = binding.nameText;
            titleText = binding.titleText;
            // The binding's subtitle text view serves as the state label.
            stateLabel = binding.subtitleText;
            icon = binding.statusIcon;
        }
    }

}
