/*
 * Holds a company area and a category as one publication target. Both are set in the constructor
 * and only read afterwards.
 */
package app.story;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public class PublicationTarget {
    private Category category;
    private CompanyArea area;

    public PublicationTarget(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public CompanyArea getArea() {
        return area;
    }
}
