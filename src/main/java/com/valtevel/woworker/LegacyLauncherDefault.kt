/*
 * Implements Launcher with Android Intents. Its private helper starts LegalActivity from the given
 * Context, carrying an int under the "type_legal" extra.
 */
package com.valtevel.woworker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valtevel.woworker.ui.legal.LegalActivity
import ui.navigation.Launcher
import navigation.NavigationTarget
import org.koin.core.annotation.Single

/**
 * Implementación legacy de [Launcher] basada en Intents.
 */
@Single
class LegacyLauncherDefault : Launcher {

    private fun launchTermsOfUser(contextActivity: Context) {
        // The int goes into a Bundle that putExtras merges into the Intent, so LegalActivity finds
        // it among its intent extras.
        val intent = Intent(contextActivity, LegalActivity::class.java).apply {
            val bundle = Bundle().apply { putInt("type_legal", 10) }
            putExtras(bundle)
        }
        contextActivity.startActivity(intent)
    }

    override operator fun invoke(contextActivity: Context, activity: NavigationTarget) {
        when (activity) {
        }
    }
}
