/*
 * Wraps one Expense parsed from "response", which is null when that key is absent.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.dto.BaseDto;

public class ResponseExpenseItem extends BaseDto{
  @SerializedName(value = "response")
  private Expense expense;

  public Expense getExpense() {
    return expense;
  }
}
