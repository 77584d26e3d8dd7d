/*
 * Function object that casts its argument to Name and returns MemberScope.Companion.mapName of it;
 * INSTANCE is a shared instance.
 */
package resolution.scopes;

import functions.SessionConfig;

import names.Name;

class NameMapper implements SessionConfig {
    public static final NameMapper INSTANCE = new NameMapper();

    public NameMapper() {
    }

    @Override
    public Object invoke(Object name) {
        return MemberScope.Companion.mapName((Name) name);
    }
}
