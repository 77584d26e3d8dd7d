package app.shortcut;

import shortcutdata.ShortcutItem;

/**
 * Define las operaciones necesarias para gestionar los atajos dinámicos.
 */
public interface ShortcutRegistry {

    /**
     * Registra un atajo dinámico.
     *
     * @param item Información del atajo a añadir.
     */
    void addShortCut(ShortcutItem item);
}
