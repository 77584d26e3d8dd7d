/*
 * Caches the views of one form row for the ticket detail adapter's level row: its spinner,
 * empty-state text, info text, container and icon.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import app.binding.FormRowBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

class LevelViewHolder extends RecyclerView.ViewHolder {

    TextViewCF emptyText;
    TextViewCF infoText;
    LinearLayout container;
    Spinner levelSpinner;
    ImageView icon;

    public LevelViewHolder(FormRowBinding binding) {
        super(binding.getRoot());
        // Binding views are stored under the roles the adapter uses, so userSearchBar serves as
        // levelSpinner.
        this.emptyText = binding.fieldTitle;
        this.infoText = binding.hint;
        this.container = binding.background;
        this.levelSpinner = binding.userSearchBar;
        this.icon = binding.arrow;
    }
}
