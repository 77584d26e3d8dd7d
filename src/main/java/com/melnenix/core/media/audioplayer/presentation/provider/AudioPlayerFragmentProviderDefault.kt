/*
 * Koin singleton FragmentFactory that returns a new DownloadFragment for each call.
 */
package com.melnenix.core.media.audioplayer.presentation.provider

import androidx.fragment.app.Fragment
import fragments.FragmentFactory
import fragments.StartStopListener
import org.koin.core.annotation.Single
import app.downloads.ui.DownloadFragment

@Single
class AudioPlayerFragmentProviderDefault : FragmentFactory {
    /**
     * The listener is passed straight to DownloadFragment.newInstance for every fragment created.
     */
    override fun createFragment(downloadActions: StartStopListener): Fragment {
        return DownloadFragment.newInstance(downloadActions)
    }
}
