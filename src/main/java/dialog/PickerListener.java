/*
 * Callback for the picker dialogs: CalendarDialog calls onDateSelected, and ListDialog calls
 * onItemSelected.
 */
package dialog;

import java.util.Date;

public interface PickerListener {
    void onDateSelected(Date date);
    void onItemSelected(String item);
}
