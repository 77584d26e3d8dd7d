package calendar;

/**
 * Told when a cell of a month calendar is tapped, with the cell's numbers and its content.
 */
public interface AttachItemView {

    void onCellClick(int year, int month, int day, CalendarDay2 dayCell);
}
