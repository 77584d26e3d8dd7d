/*
 * Sits between the activity and SettlementListModel. It keeps the type from the intent, the active
 * filter and the current settlements, and turns them into adapter rows. retry shows the model's
 * cached list at once, while the network reply arrives later through showSettlements. The adapter
 * is created on the first update with rows and reused afterwards, and its listener feeds filter
 * and clear actions back into refresh.
 */
package com.valtevel.woworker.ui.profile.expenses.settlements_list;

import ui.expenses.settlements.SettlementsView;

import android.os.Bundle;

import app.expense.ListItem;
import app.filter2.BaseDataHolder;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.dto.response.ResponseSettlementList;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

import java.util.ArrayList;

class SettlementListPresenter implements ui.expenses.settlements.SettlementListView {

  private final ui.expenses.settlements.SettlementListPresenter model;
  private final SettlementsView view;

  private ArrayList settlements;
  private BaseDataHolder filter;
  private SettlementListAdapter adapter;
  /**
   * Stays 0 unless restoreState reads extras; a value of -1 makes retry do nothing.
   */
  private int type;

  public SettlementListPresenter(SettlementsView view) {
    this.view = view;
    this.model = new SettlementListModel(view.getContext());
    this.model.attachView(this);
  }

  SettlementListAdapter.Listener listener = new SettlementListAdapter.Listener() {
    @Override
    public void onRetry() {
      filter = null;
      adapter.setFilter(filter);
      refresh();
    }

    @Override
    public void onFilterClick(BaseDataHolder filterData) {
      view.showProfile(filterData);
    }

    @Override
    public void onSettlementClick(Settlement settlement) {
      view.showWarning(settlement.getId());
    }
  };

  @Override
  public void retry() {
    if (type != -1) {
      view.hideBottomBar();
      view.showContent();
      view.showEmpty();
      ResponseSettlementList settlementList = model.loadSettlements(type, filter);
      settlements = settlementList.getSettlements();
      updateList();
    }
  }

  private void updateList() {
    // An empty list shows the empty view only when no filter is set. With a filter the search row
    // stays, so the user can still clear it.
    if (settlements.isEmpty() && filter == null) {
      view.showAddButton();
    } else {
      ArrayList l = buildList();
      if (adapter == null) {
        adapter = new SettlementListAdapter(l, listener);
        view.showSettlementList(adapter);
      } else {
        adapter.setData(l);
      }
      view.clearList();
    }
  }

  private ArrayList buildList() {
    ArrayList l = new ArrayList<>();
    // first row is the filter header, the rest are settlements
    l.add(new ListItem(1, null));
    for(Settlement s : (ArrayList<Settlement>)settlements) {
      l.add(new ListItem(2, s));
    }
    return l;
  }

  @Override
  public void showMessage(String message) {
    view.showError(message);
  }

  @Override
  public void restoreState(Bundle extras) {
    if(extras != null) {
      type = extras.getInt("type", -1);
    }
  }

  @Override
  public void refresh() {
    // The cached list returned here is discarded, so new rows arrive only through showSettlements.
    model.loadSettlements(type, filter);
  }

  @Override
  public void showSettlements(ResponseSettlementList settlements) {
    this.settlements = settlements.getSettlements();
    updateList();
  }

  @Override
  public void showUser(BaseDataHolder filter) {
    this.filter = filter;
    // The adapter already exists here, because showProfile is only reached from the adapter's
    // search row.
    adapter.setFilter(filter);
    refresh();
  }

  @Override
  public void errorService(HappyException exp) {
    view.errorService(exp);
  }

  @Override
  public void finishLoading() {
    view.finishLoading();
  }

  @Override
  public String getStartDate() {
    // Type 0 picks the approved-settlement empty message, and any other type picks the review one.
    return type == 0 ? AppSession.getSessionString("EMPTY_APROVED_SETTLEMENT") : AppSession.getSessionString("EMPTY_SETTLEMENT_REVIEW");
  }

  @Override
  public String getEndDate() {
    return type == 0 ? AppSession.getSessionString("MY_APPROVED_SETTLEMENTS") : AppSession.getSessionString("SETTLEMENTS_TO_REVIEW");
  }
}
