/*
 * Koin singleton FragmentSupplier that returns a newly created MiniPlayerFragment each time
 * createFragment is called.
 */
package com.melnenix.core.media.audioplayer.presentation.provider

import androidx.fragment.app.Fragment
import fragments.FragmentSupplier
import miniplayer.MiniPlayerFragment
import org.koin.core.annotation.Single

@Single
class MiniAudioPlayerFragmentProviderDefault: FragmentSupplier {
    override fun createFragment(): Fragment {
        return MiniPlayerFragment.newInstance()
    }
}
