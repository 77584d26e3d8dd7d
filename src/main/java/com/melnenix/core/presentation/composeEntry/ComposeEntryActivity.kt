package com.melnenix.core.presentation.composeEntry

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import destinations.NavDestination
import java.util.UUID
import ui.navigation.NavigationHost
import org.koin.android.ext.android.inject
import scaffold.AppScaffold
import theme.AppTheme

/**
 * Activity that shows the navigation for the destination stored in its companion.
 */
class ComposeEntryActivity : ComponentActivity() {
    companion object {
        // Destination read by the activity when it is created.
        private var destination: NavDestination? = null
        private const val EXTRA_DESTINATION_KEY = "compose_entry_destination_key"
        private val destinations = mutableMapOf<String, NavDestination>()

        private fun withDestination(intent: Intent, navDestination: NavDestination): Intent {
            // A random key, so an intent kept from an earlier process never finds another
            // destination.
            val key = UUID.randomUUID().toString()
            destinations[key] = navDestination
            return intent.putExtra(EXTRA_DESTINATION_KEY, key)
        }

        fun setDestination(navDestination: NavDestination) {
            destination = navDestination
        }

        fun createIntent(
            context: Context,
            destination: NavDestination
        ): Intent {
            // The intent carries a key to its own destination, so each intent opens the
            // destination it was built for.
            setDestination(destination)
            return withDestination(Intent(context, ComposeEntryActivity::class.java), destination)
        }

        fun createMainIntent(
            context: Context,
            destination: NavDestination
        ): Intent {
            // Uri.EMPTY is only the data slot of this constructor; the intent is an explicit
            // ACTION_MAIN launch of this activity.
            setDestination(destination)
            return withDestination(
                Intent(
                    Intent.ACTION_MAIN,
                    Uri.EMPTY,
                    context,
                    ComposeEntryActivity::class.java
                ),
                destination
            )
        }

    }

    private val navigator: NavigationHost by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        enableEdgeToEdge()

        // An intent without a known key (one kept from an earlier process) falls back to the last
        // destination set, which is null in a fresh process, since the companion is not saved.
        val destinationRegister =
            destinations[intent.getStringExtra(EXTRA_DESTINATION_KEY)] ?: destination
        if (destinationRegister == null) {
            finish()
            return
        }


        // With no destination nothing is set as content and the activity closes.
        destinationRegister?.run {
            setContent {
                AppTheme {
                    AppScaffold { scaffoldState ->
                        with(navigator) {
                            // Passing finish as onFinish lets the navigation graph close the
                            // activity when it has nothing left to show.
                            Navigation(
                                this@run,
                                onFinish = {
                                    finish()
                                },
                                scaffoldState
                            )
                        }
                    }
                }
            }
        }

    }


}
