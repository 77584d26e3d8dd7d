/*
 * Callback that computes its owner's scope through ScopeOwner.computeScope on each invoke, keeping
 * nothing between calls.
 */
package resolution.scopes;

import functions.ActionCallback;

class ScopeFunction implements ActionCallback {
    private final ScopeOwner owner;

    public ScopeFunction(ScopeOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ScopeOwner.computeScope(this.owner);
    }
}
