/*
 * Orders Story objects by the month and then the day read from the getEventDateStart text,
 * ignoring year and time. compare parses both items through parseEventDate and uses the day only
 * when the months are equal.
 */
package comparator;

import com.valtevel.woworker.beans.Story;

import java.util.Comparator;

/**
 * Permite ordenar elementos de tipo Story por fecha
 */

public class StoryDateComparator implements Comparator<Object> {

    /**
     * Returns {day, month}. For "YYYY-05-17 10:00" the first dash is at 4 (start 5), the second at
     * 7 and the space at 10, giving day "17" and month "05". If no space follows the day,
     * substring throws.
     */
    private Integer[] parseEventDate(Object object) {
        Integer[] intPicker = new Integer[2];
        Story storyItem = (Story) object;
        int indexOfFirstDash = storyItem.getEventDateStart().indexOf("-") + 1;
        int indexOfSecondDash = storyItem.getEventDateStart().indexOf("-", indexOfFirstDash);
        int indexOfEmptySpace = storyItem.getEventDateStart().indexOf(" ", indexOfSecondDash + 1);

        intPicker[0] = Integer.parseInt(storyItem.getEventDateStart().substring(indexOfSecondDash + 1, indexOfEmptySpace));

        intPicker[1] = Integer.parseInt(storyItem.getEventDateStart().substring(indexOfFirstDash, indexOfSecondDash));
        return intPicker;
    }


    @Override
    public int compare(Object o1, Object o2) {

        Integer[] d1 = parseEventDate(o1);
        Integer[] d2 = parseEventDate(o2);

        // month first, then day
        int byMonth = d1[1].compareTo(d2[1]);
        if (byMonth != 0) {
            return byMonth;
        }
        return d1[0].compareTo(d2[0]);
    }
}
