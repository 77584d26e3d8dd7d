/*
 * Holds the chosen sender option and the entered user entries that the presenter builds and the
 * interactor sends.
 */
package app.createuser2;

import java.util.List;

public class CreateUserAnswers {
    private final int selectedOption;
    private final List items;

    public CreateUserAnswers(int selectedOption, List items) {
        this.selectedOption = selectedOption;
        this.items = items;
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    public List getItems() {
        return items;
    }
}
