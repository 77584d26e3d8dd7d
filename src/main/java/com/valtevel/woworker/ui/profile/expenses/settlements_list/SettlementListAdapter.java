/*
 * Shows a search/filter row followed by settlement rows, built from ListItem entries whose view
 * type picks the holder. Row taps, filter-row taps and filter clears go to a Listener that the
 * presenter implements to open screens or reload. The filter is kept here only to bind the search
 * row.
 */
package com.valtevel.woworker.ui.profile.expenses.settlements_list;

import app.binding.HeaderWallItemBinding;
import app.binding.ImageTextItemBinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SearchHolder;
import app.expense.ListItem;
import app.settlementheader.SettlementHeaderHolder;
import app.filter2.BaseDataHolder;
import com.valtevel.woworker.beans.Settlement;

import java.util.ArrayList;

public class SettlementListAdapter extends RecyclerView.Adapter implements SearchHolder.SearchListener {
  /**
   * Holds ListItem objects. Type 2 entries carry a Settlement, and the presenter's type 1 entry is
   * the search row with null data.
   */
  private ArrayList items;
  private final Listener listener;
  private BaseDataHolder filter = null;

  public SettlementListAdapter(ArrayList settlements, Listener listener) {
    this.items = settlements;
    this.listener = listener;
  }

  private void onItemClicked(Settlement sert, View view) {
    listener.onSettlementClick(sert);
  }

  public void setFilter(BaseDataHolder filter) {
    this.filter = filter;
    // Rebinds every row so the search row shows the new filter.
    notifyDataSetChanged();
  }

  @Override
  public void onClear() {
    listener.onRetry();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return ((ListItem)items.get(position)).getViewType();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The adapter passes itself so the search row can call back onClear and onSearchClick.
    if(holder instanceof SearchHolder) {
      ((SearchHolder)holder).bindSearch(this, filter);
    } else {
      SettlementHeaderHolder sHolder = (SettlementHeaderHolder)holder;
      Settlement s = (Settlement) ((ListItem)items.get(position)).getData();
      sHolder.bind(s, true);
      sHolder.itemView.setOnClickListener(view -> onItemClicked(s, view));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any type other than 2 gets a SearchHolder, so the presenter's type 1 header row ends up
    // here.
    if(viewType == 2) {
      HeaderWallItemBinding binding = HeaderWallItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new SettlementHeaderHolder(binding);
    } else {
      ImageTextItemBinding3 binding = ImageTextItemBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new SearchHolder(binding);
    }
  }

  @Override
  public void onSearchClick(View view) {
    listener.onFilterClick(filter);
  }

  public void setData(ArrayList l) {
    this.items = l;
    notifyDataSetChanged();
  }

  public interface Listener {
    void onRetry();
    void onFilterClick(BaseDataHolder filterData);
    void onSettlementClick(Settlement s);
  }
}
