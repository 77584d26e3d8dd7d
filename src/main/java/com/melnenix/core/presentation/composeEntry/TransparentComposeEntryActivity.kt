/*
 * Shows a navigation flow for a NavDestination over a tinted background image. createIntent files
 * the destination in a companion map under a fresh UUID key carried as an intent extra, and also
 * records it as the latest destination. onCreate resolves the key first, falls back to that latest
 * destination, and finishes at once if neither gives one. Companion state lives only in memory, so
 * a new process starts with an empty map and a null destination.
 */
package com.melnenix.core.presentation.composeEntry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.core.view.WindowCompat
import com.valtevel.woworker.R as DR
import destinations.NavDestination
import java.util.UUID
import ui.navigation.NavigationHost
import org.koin.android.ext.android.inject
import scaffold.AppScaffold
import scaffold.rememberScaffoldState
import scaffoldconfig.ScaffoldFactory
import theme.AppTheme
import theme.BackgroundImageTint

/**
 * Activity that shows the navigation for the destination stored in its companion
 * over a tinted background image.
 */
class TransparentComposeEntryActivity : ComponentActivity() {
    companion object {
        // Destination read by the activity when it is created.
        private var destination: NavDestination? = null
        private const val EXTRA_DESTINATION_KEY = "transparent_compose_entry_destination_key"
        /**
         * Keyed by the UUID strings from createIntent and shared by every instance for the life of
         * the process.
         */
        private val destinations = mutableMapOf<String, NavDestination>()
        fun setDestination(navDestination: NavDestination) {
            destination = navDestination
        }

        fun createIntent(
            context: Context,
            destination: NavDestination
        ): Intent {
            // The intent carries a random key to its own destination, so each intent opens the
            // destination it was built for.
            setDestination(destination)
            // A random key, so an intent kept from an earlier process never matches a destination
            // filed since.
            val key = UUID.randomUUID().toString()
            destinations[key] = destination
            return Intent(context, TransparentComposeEntryActivity::class.java)
                .putExtra(EXTRA_DESTINATION_KEY, key)
        }

    }

    /**
     * Resolved lazily from Koin, so the first lookup happens inside setContent.
     */
    private val navigator: NavigationHost by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        enableEdgeToEdge()

        // A missing extra gives a null key, and the lookup then yields null, so only the fallback
        // can supply a destination.
        val destinationRegister =
            destinations[intent.getStringExtra(EXTRA_DESTINATION_KEY)] ?: destination
        // Finishing before setContent means no theme, image or scaffold is ever built.
        if (destinationRegister == null) {
            finish()
            return
        }


        // With no destination nothing is set as content and the activity closes.
        destinationRegister?.run {
            setContent {
                AppTheme {
                    // Drawn first, so it sits behind the scaffold, cropped to fill the screen at
                    // 92% opacity under the tint.
                    Image(
                        painter = painterResource(DR.drawable.test_background),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        alpha = 0.92f,
                        colorFilter = ColorFilter.tint(BackgroundImageTint)
                    )
                    // A transparent background lets the image show through the scaffold.
                    val scaffoldBackground = rememberScaffoldState(
                        scaffoldFactory = ScaffoldFactory.Default,
                        backgroundColor = Color.Transparent
                    )
                    AppScaffold(scaffoldState = scaffoldBackground) { scaffoldState ->
                        with(navigator) {
                            // onFinish lets the navigation flow close this activity.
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
