/*
 * Splits a user list by highlight type and reports each non-empty group to a HighlightCallback.
 * process stores the list and puts users whose highlight type is 2 into one list and type 1 into
 * another, ignoring every other type. It then calls handleTypeTwo before handleTypeOne, and a
 * group with no users produces no call.
 */
package app.highlight;

import com.valtevel.woworker.beans.UserInfo;

import java.util.ArrayList;

public class HighlightSplitter implements UserListConsumer {

    private ArrayList users;

    private ArrayList typeTwoUsers = new ArrayList<>();
    private ArrayList typeOneUsers = new ArrayList<>();
    private HighlightCallback callback;

    public HighlightSplitter(HighlightCallback callback) {
        this.callback = callback;
    }

    private void sendTypeOneUsers() {
        if (!typeOneUsers.isEmpty()) {
            callback.handleTypeOne(typeOneUsers);
        }
    }

    private void sendTypeTwoUsers() {
        if (!typeTwoUsers.isEmpty()) {
            callback.handleTypeTwo(typeTwoUsers);
        }
    }

    private void splitByHighlight() {
        for (UserInfo user : (ArrayList<UserInfo>) users) {
            if (user.getHighlightType() == 2)
                typeTwoUsers.add(user);
            else if (user.getHighlightType() == 1) {
                typeOneUsers.add(user);
            }
        }
    }

    /**
     * The split must run before both sends, since the sends only read the filled lists.
     */
    @Override public void process(ArrayList users) {
        this.users = users;
        splitByHighlight();
        sendTypeTwoUsers();
        sendTypeOneUsers();
    }
}
