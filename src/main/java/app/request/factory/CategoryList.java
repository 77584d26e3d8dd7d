/*
 * Thin subclass of RequestBuilderMap whose constructors and getTypeIds pass straight through to
 * the parent, so it behaves exactly like the parent.
 */
package app.request.factory;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;

import data.requests.RequestBuilderMap;

public class CategoryList extends RequestBuilderMap {

    public CategoryList() {
        super();
    }

    public CategoryList(Category category, CompanyArea companyArea) {
        super(category, companyArea);
    }

    @Override
    public ArrayList getTypeIds() {
        return super.getTypeIds();
    }

}
