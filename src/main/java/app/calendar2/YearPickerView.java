/*
 * Scrolling list of year strings, with the latest year at the top, that grows by 50 years at
 * whichever end the user nears. setup() builds 101 years around the current one, installs the
 * adapter and a scroll listener, and selects the current year. The listener calls prependYears or
 * appendYears, which change the shared years list and then refresh the adapter.
 */
package app.calendar2;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valtevel.woworker.R;

import java.util.ArrayList;
import java.util.Calendar;

public class YearPickerView extends ListView
{
	private ArrayList years;
	/**
	 * Set when a batch is added and cleared only once the view is more than 7 rows from both ends,
	 * so each approach to an edge adds one batch.
	 */
	private boolean loading;

	public YearPickerView(Context context) 
	{
		super(context);
		loading = false;
	}

	// Adds 50 later years at the top of the list
	private void prependYears(int pos) 
	{
		int first = Integer.parseInt( (String) years.get(0) );
		for ( int i = ( first + 1 ), edge = first + 50; i <= edge; i++) {
			years.add(0, String.valueOf(i));
		}
		((ArrayAdapter) getAdapter()).notifyDataSetChanged();
		// The 50 new rows sit above the old ones, so adding 50 keeps the same years in view; e.g.
		// pos 5 becomes 55.
		setSelection(pos + 50);
	}

	// Adds 50 earlier years at the bottom of the list
	private void appendYears(int pos) 
	{
		int last = Integer.parseInt( (String) years.get( years.size() - 1 ) );
		for (int i = (last - 1), edge = last - 50; i >= edge; i--) {
			years.add( String.valueOf(i) );
		}
		((ArrayAdapter) getAdapter()).notifyDataSetChanged();
		setSelection(pos);
	}

	private ArrayList createYearList() 
	{
		ArrayList yearList = new ArrayList();
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		// Adding each year at index 0 leaves the list in descending order, with the current year
		// at index 50, which setup() selects.
		for (int i = year - 50, limit = year + 50; i <= limit ; ++i) {
			yearList.add( 0, String.valueOf(i) );
		}
		return yearList;
	}

	public void setup() 
	{
		years = createYearList();
		ArrayAdapter adapter = new ArrayAdapter(getContext(), 2131558915, years);
		setAdapter(adapter);
		setBackgroundColor( getResources().getColor(R.color.grid_separator) );
		setDivider(null);
		setDividerHeight(0);
		setOnScrollListener( new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int first, int viewCount, int total) {
				int firstVisibleItem = first;
				int lastVisibleItem = first + viewCount;
				int totalItemCount = total;
				if (!YearPickerView.this.loading) {
					if ( firstVisibleItem <= 7 && firstVisibleItem != 0 ) {
						YearPickerView.this.loading = true;
						YearPickerView.this.prependYears(firstVisibleItem);
					}
					if (lastVisibleItem >= totalItemCount - 7) {
						YearPickerView.this.loading = true;
						YearPickerView.this.appendYears(firstVisibleItem);
					}
				}
				else if ( firstVisibleItem > 7 && lastVisibleItem < totalItemCount - 7 ) {
					YearPickerView.this.loading = false;
				}
			}
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}
		});
		setSelection(50);
	}
}
