/*
 * Takes a list of users to process; HighlightSplitter implements it.
 */
package app.highlight;

import java.util.ArrayList;

public interface UserListConsumer {
    void process(ArrayList usuarios);
}
