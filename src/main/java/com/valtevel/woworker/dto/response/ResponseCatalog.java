/*
 * Holds a catalog response: coin data, the balance and conversion totals, and two lists of
 * ProductCatalog, one read from "products" and one from "conversions". Every getter returns its
 * field as stored, with no null replacement.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCatalog extends BaseDto implements Serializable {

  @SerializedName(value = "coin")
  private Coin coin = new Coin();
  /**
   * These are plain counts copied from the JSON, and a missing key leaves the initializer value 0.
   */
  @SerializedName(value = "total_balance")
  private int totalBalance = 0;
  @SerializedName(value = "total_conversions")
  private int totalConversions = 0;
  @SerializedName(value = "products")
  private ArrayList<ProductCatalog> productCatalogs = new ArrayList<>();
  @SerializedName(value = "conversions")
  private ArrayList<ProductCatalog> conversionCatalogs = new ArrayList<>();

  public Coin getCoin() {
    return coin;
  }

  public ArrayList getConversionCatalogs() {
    return conversionCatalogs;
  }

  public ArrayList getProductCatalogs() {
    return productCatalogs;
  }

  public int getTotalBalance() {
    return totalBalance;
  }

  public int getTotalConversions() {
    return totalConversions;
  }
}
