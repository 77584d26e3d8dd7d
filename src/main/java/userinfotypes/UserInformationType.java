package userinfotypes;

import java.util.List;

/**
 * The user information types a user may add (each a UserInfo2), in the order the API sent them.
 */
public final class UserInformationType {
    private final List items;

    public UserInformationType(List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || other instanceof UserInformationType && items.equals(((UserInformationType) other).items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }
}
