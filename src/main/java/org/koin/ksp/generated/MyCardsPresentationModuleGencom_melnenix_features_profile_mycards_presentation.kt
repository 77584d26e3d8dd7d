/*
 * Builds the Koin module for the my-cards screen. The private extension adds the bindings, the
 * public function wraps them in a module that is not created eagerly, and getModule on
 * MyCardsPresentationModule returns that same module.
 */
package org.koin.ksp.generated

import com.melnenix.features.profile.mycards.presentation.MyCardsPresentationModule
import com.melnenix.features.profile.mycards.presentation.MyCardsScreen
import profile.mycards.MyCardsViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

private fun Module.registerMyCardsPresentation() {
		single(qualifier = null) { MyCardsScreen() }
		// Every request builds a new MyCardsViewModel. Its fifth argument is looked up under the
		// "ioDispatcher" name and the others by type alone.
		factory(qualifier = null) { MyCardsViewModel(get(),get(),get(),get(),get(qualifier = StringQualifier("ioDispatcher")),get()) }
}

public fun getCom_melnenix_features_profile_mycards_presentation_MyCardsPresentationModule() = module(createdAtStart = false) {
    registerMyCardsPresentation()
}

public fun MyCardsPresentationModule.getModule() = getCom_melnenix_features_profile_mycards_presentation_MyCardsPresentationModule()
