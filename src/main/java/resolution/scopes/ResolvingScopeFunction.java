/*
 * Wraps a scope getter so that invoking it returns the getter's scope unwrapped by
 * LazyMemberScope.unwrapScope; LazyMemberScope uses it for its lazy value.
 */
package resolution.scopes;

import functions.ActionCallback;

class ResolvingScopeFunction implements ActionCallback {
    private final ActionCallback scopeGetter;

    public ResolvingScopeFunction(ActionCallback scopeGetter) {
        this.scopeGetter = scopeGetter;
    }

    @Override
    public Object invoke() {
        return LazyMemberScope.unwrapScope(this.scopeGetter);
    }
}
