/*
 * Turns the Koin module list from Lists.modules() into a Module array.
 */
package app.base;

import app.createuser2.Lists;

import org.koin.core.module.Module;

public abstract class AppModules {
    public static final Module[] getModules() {
        return Lists.modules().toArray(new Module[0]);
    }
}
