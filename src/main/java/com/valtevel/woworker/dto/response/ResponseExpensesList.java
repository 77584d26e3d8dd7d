/*
 * Holds the "expenses" array. getExpenses replaces a null list with an empty one and stores it, so
 * callers always get a list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseExpensesList extends BaseDto {

  @SerializedName(value = "expenses")
  private ArrayList<Expense> expenses = new ArrayList<>();

  public ArrayList getExpenses() {

    if ( null == expenses ) {
      expenses = new ArrayList<>();
    }
    return expenses;
  }
}
