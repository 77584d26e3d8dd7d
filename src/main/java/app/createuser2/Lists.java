package app.createuser2;

import java.util.Collections;
import java.util.List;

import org.koin.core.module.Module;

/**
 * The app's own module list, which AppModules hands to Koin after the library and feature modules.
 * Every lookup the code makes is declared by the modules KoinSetup loads before it, so the list is
 * empty.
 */
public final class Lists {

    private Lists() {
    }

    public static List<Module> modules() {
        return Collections.emptyList();
    }
}
