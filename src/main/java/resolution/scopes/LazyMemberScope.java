/*
 * Member scope whose delegate is obtained on demand. The supplied getter is wrapped in
 * ResolvingScopeFunction and handed to a storage manager as a lazy value, and getDelegate reads
 * the scope from that value.
 */
package resolution.scopes;

import functions.ActionCallback;

import storage.LazyValue;
import storage.SimpleStorageManager;
import storage.StorageManager;

public final class LazyMemberScope extends AbstractMemberScope {
    private final LazyValue scope;

    public LazyMemberScope(ActionCallback getScope) {
        // Without an explicit manager, SimpleStorageManager.DEFAULT holds the lazy value.
        this(SimpleStorageManager.DEFAULT, getScope);
    }

    public LazyMemberScope(StorageManager storageManager, ActionCallback getScope) {
        super();
        this.scope = storageManager.createLazyValue(new ResolvingScopeFunction(getScope));
    }

    // Unwraps an abstract scope to its worker scope so lazy scopes do not nest
    static MemberScope unwrapScope(ActionCallback getScope) {
        MemberScope memberScope = (MemberScope) getScope.invoke();
        return memberScope instanceof AbstractMemberScope ? ((AbstractMemberScope) memberScope).getWorkerScope() : memberScope;
    }

    @Override
    protected MemberScope getDelegate() {
        return (MemberScope) this.scope.invoke();
    }
}
