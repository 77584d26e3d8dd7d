/*
 * Orders CompanyArea and ExternalContent objects by one integer priority, highest first, so a
 * mixed list can be sorted with a single comparator.
 */
package app.comparators;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.utils.AppUtils;

import java.util.Comparator;

public class PriorityComparator implements Comparator {

	private Integer priorityOf(Object o) {
		if (o instanceof CompanyArea) return ((CompanyArea) o).getPriority();
		// Anything that is not a CompanyArea is treated as ExternalContent, whose priority is
		// text; 0 is the default handed to the parse.
		return AppUtils.parseIntOrDefault(((ExternalContent) o).getPriority(), 0);
	}

	// Sorts by descending priority.
	@Override
	public int compare(Object lhs, Object rhs) {
		Integer lhsPriority = priorityOf(lhs);
		Integer rhsPriority = priorityOf(rhs);
		// The arguments are swapped: priorities 5 and 2 give 2.compareTo(5), a negative value, so
		// the priority-5 item sorts first.
		return rhsPriority.compareTo(lhsPriority);
	}
}
