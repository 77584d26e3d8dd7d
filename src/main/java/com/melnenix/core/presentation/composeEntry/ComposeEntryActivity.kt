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
        fun setDestination(navDestination: NavDestination) {
            destination = navDestination
        }

        fun createIntent(
            context: Context,
            destination: NavDestination
        ): Intent {
            // The destination goes into shared companion state, not into the intent, so two
            // intents built before either starts both open the last destination set.
            setDestination(destination)
            return Intent(context, ComposeEntryActivity::class.java)
        }

        fun createMainIntent(
            context: Context,
            destination: NavDestination
        ): Intent {
            // Uri.EMPTY is only the data slot of this constructor; the intent is an explicit
            // ACTION_MAIN launch of this activity.
            setDestination(destination)
            return Intent(
                Intent.ACTION_MAIN,
                Uri.EMPTY,
                context,
                ComposeEntryActivity::class.java
            )
        }

    }

    private val navigator: NavigationHost by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        enableEdgeToEdge()

        // The value is read once at creation and never cleared, so a later launch without a new
        // destination reuses the last one set; it is also null in a fresh process, since the
        // companion is not saved with the instance.
        val destinationRegister = destination


        // With no destination nothing is set as content, so the activity stays open with an empty
        // window.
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
