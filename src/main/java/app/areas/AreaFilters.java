/*
 * Splits a list of CompanyArea items by isIndividual into a new list, keeping input order and
 * leaving the input untouched; an empty input gives an empty list.
 */
package app.areas;

import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;

public abstract class AreaFilters {

    public static ArrayList filterIndividual(ArrayList groups) {
        ArrayList result = new ArrayList();
        // Every element must be a CompanyArea, because the cast is unchecked and only applies
        // while iterating.
        for (CompanyArea group : (ArrayList<CompanyArea>) groups) {
            if (group.isIndividual()) {
                result.add(group);
            }
        }
        return result;
    }

    public static ArrayList filterNonIndividual(ArrayList groups) {
        ArrayList result = new ArrayList();
        for (CompanyArea group : (ArrayList<CompanyArea>) groups) {
            if (!group.isIndividual()) {
                result.add(group);
            }
        }
        return result;
    }
}
