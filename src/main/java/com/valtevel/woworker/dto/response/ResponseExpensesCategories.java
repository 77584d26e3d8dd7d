/*
 * Holds settings for the expenses area: the current settlement id, two counts and three int flags.
 * The getters turn the flags into booleans through AppUtils.isFirstValue.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

public class ResponseExpensesCategories extends BaseDto {

  @SerializedName(value = "show_my_expenses")
  private int showMyExpenses = 0;

  /**
   * Is an empty string when the key is absent. It is returned as parsed, so a JSON null reaches
   * callers.
   */
  @SerializedName(value = "current_settlement_id")
  private String currentSettlementId = "";

  @SerializedName(value = "show_expenses_manager")
  private int showExpensesManager = 0;

  @SerializedName(value = "expenses_manager_count")
  private int expensesManagerCount = 0;

  @SerializedName(value = "show_settlement_manager")
  private int showSettlementManager = 0;
  /**
   * The counts are returned as plain ints and are 0 when the key is missing.
   */
  @SerializedName(value = "settlement_manager_count")
  private int settlementManagerCount = 0;

  public String getCurrentSettlementId() {
    return this.currentSettlementId;
  }

  public int getExpensesManagerCount() {
    return this.expensesManagerCount;
  }

  public int getSettlementManagerCount() {
    return this.settlementManagerCount;
  }

  public boolean getShowExpensesManager() {
    return AppUtils.isFirstValue(this.showExpensesManager);
  }

  public boolean getShowMyExpenses() {
    return AppUtils.isFirstValue(this.showMyExpenses);
  }

  public boolean getShowSettlementManager() {
    return AppUtils.isFirstValue(this.showSettlementManager);
  }
}
