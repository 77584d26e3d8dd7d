package app.shortcut;

import appshortcut.AppShortcut;

/**
 * Define las operaciones necesarias para gestionar los atajos dinámicos.
 */
public interface ShortcutRegistry {

    /**
     * Registra un atajo dinámico.
     *
     * @param item Información del atajo a añadir.
     */
    void addShortCut(AppShortcut item);
}
