/*
 * Receives the users split by highlight type, one list per type.
 */
package app.highlight;

import java.util.ArrayList;

public interface HighlightCallback {

    void handleTypeTwo(ArrayList typeTwoUsers);

    void handleTypeOne(ArrayList typeOneUsers);

}
