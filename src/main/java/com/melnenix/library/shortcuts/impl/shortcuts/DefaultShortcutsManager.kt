/*
 * Mirrors the app's dynamic launcher shortcuts in a map keyed by shortcut id, and skips every
 * system call below API level 25, where ShortcutManager does not exist. Each change updates the
 * map first and then passes it on to the system shortcut manager.
 */
package com.melnenix.library.shortcuts.impl.shortcuts

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import app.shortcuts.ShortcutMapper
import app.shortcut.ShortcutRegistry as ShortcutsManager
import appshortcut.AppShortcut as Shortcut
import org.koin.core.annotation.Single

@Single
class DefaultShortcutsManager(
    private val context: Context
) : ShortcutsManager {

    private val shortcutsList = mutableMapOf<String, ShortcutInfo>()
    private var shortcutManager: ShortcutManager? = null

    init {
        if (Build.VERSION.SDK_INT >= 25) {
            shortcutManager = context.getSystemService(ShortcutManager::class.java)
        }
    }

    override fun addShortCut(shortcut: Shortcut) {
        if (Build.VERSION.SDK_INT >= 25) {
            val shortcutInfo = ShortcutMapper.createShortcut(shortcut, context)
            // A new id replaces the whole dynamic set with every stored shortcut. A known id
            // overwrites its entry, and the same full list is sent as an update.
            if (shortcutsList.all { it.key != shortcutInfo.id }) {
                shortcutsList [shortcutInfo.id] = shortcutInfo
                shortcutManager?.setDynamicShortcuts(shortcutsList.map { it.value })
            } else {
                shortcutsList [shortcutInfo.id] = shortcutInfo
                shortcutManager?.updateShortcuts(shortcutsList.map { it.value } )
            }
        }
    }

    fun removeShortcut(id: String) {
        if (Build.VERSION.SDK_INT < 25) return
        shortcutsList.remove(id)
        shortcutManager?.removeDynamicShortcuts(listOf(id))
    }

    fun resetShortcuts() {
        shortcutsList.clear()
        if (Build.VERSION.SDK_INT < 25) return
        shortcutManager?.removeAllDynamicShortcuts()
    }
}
