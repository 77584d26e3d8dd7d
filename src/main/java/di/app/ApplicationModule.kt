/*
 * Koin module binding ActivityProvider to a CurrentActivityHolder singleton that is created
 * eagerly when Koin starts.
 */
package di.app

import app.activity.ActivityProvider
import lifecycle.CurrentActivityHolder
import org.koin.dsl.module

val applicationModule = module {
    single<ActivityProvider>(createdAtStart = true) {
        CurrentActivityHolder(
            get(),
        )
    }
}
