/*
 * Holds references to the views of one list row so an adapter can fill them without searching the
 * layout again. The constructor reads every field from the inflated row binding, most from its
 * nested detail binding.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import app.binding.ProfileEditBinding2;
import app.binding.IncludeContainerBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

class MessageViewHolder extends RecyclerView.ViewHolder {
  LinearLayout containerLayout;
  LinearLayout detailsLayout;
  TextViewCF titleText;
  TextViewCF subtitleText;
  ImageView iconImage;
  ImageView statusIcon;
  RelativeLayout actionsLayout;
  TextViewCF dateText;
  TextViewCF valueText;
  ImageView thumbnail;

  public MessageViewHolder(IncludeContainerBinding binding) {
    super(binding.getRoot());
    this.containerLayout = binding.contentLayout;
    // Every field except containerLayout comes from this nested binding, so that layout must be
    // included in each row.
    ProfileEditBinding2 detail = binding.includedBinding;
    this.detailsLayout = detail.secondSectionLayout;
    this.titleText = detail.nameInput;
    this.subtitleText = detail.emailInput;
    this.iconImage = detail.avatarImage;
    this.statusIcon = detail.secondIcon;
    this.actionsLayout = detail.avatarLayout;
    this.dateText = detail.lastNameInput;
    this.valueText = detail.firstNameInput;
    this.thumbnail = detail.photoView;
  }
}
