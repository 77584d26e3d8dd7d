/*
 * Pairs a document Category with its Document list, either parsed from JSON or built by the app
 * through the two-argument constructor.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseDocumentaryArea extends BaseDto implements Serializable {


  /**
   * Has no initializer, so after the empty constructor it is null unless the JSON has "category".
   */
  @SerializedName(value = "category")
  private Category category;

  @SerializedName(value = "documents")
  private ArrayList<Document> documents = new ArrayList<>();

  public ResponseDocumentaryArea() {
  }

  /** An area as the app builds it itself, such as one document shown on its own screen. */
  public ResponseDocumentaryArea(Category category, ArrayList<Document> documents) {
    // Stores the given list reference itself, so later changes to that list show through
    // getDocuments.
    this.category = category;
    this.documents = documents;
  }

  public Category getCategory() {
    return category;
  }

  public ArrayList getDocuments() {
    return documents;
  }
}
