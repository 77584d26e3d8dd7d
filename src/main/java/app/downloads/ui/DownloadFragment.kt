package app.downloads.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.melnenix.core.media.audioplayer.presentation.service.AudioPlayerService
import kotlinx.coroutines.CoroutineDispatcher
import databinding.FragmentDownloadBinding
import fragments.StartStopListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.audio.player.AudioPlayerViewModel
import app.audio.player.PlayerAction

/**
 * Screen that hosts the track panel and tells the player whether the podcast screen is shown.
 */
class DownloadFragment : Fragment() {

    private lateinit var presenter: TrackPanel

    /**
     * Callbacks for download actions.
     */
    private var downloadActions: StartStopListener? = null

    /**
     * Screen density.
     */
    private val density: Float by inject(qualifier = named("density"))

    /**
     * IO Dispatcher.
     */
    private val dispatcher: CoroutineDispatcher by inject(qualifier = named("ioDispatcher"))

    /**
     * Audio player view model.
     */
    private val viewModel: AudioPlayerViewModel by viewModel()

    /**
     * View binding.
     */
    private lateinit var binding: FragmentDownloadBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentDownloadBinding.inflate(layoutInflater, container, false).also { fragmentDownloadBinding ->
        binding = fragmentDownloadBinding
    }.root

    /**
     * Clears the podcast-screen flag before the view goes away, so the player does not keep
     * treating this screen as shown once it is gone.
     */
    override fun onDestroyView() {
        viewModel.onAction(PlayerAction.SetIsPodcastScreenAction(false))
        super.onDestroyView()
    }

    /**
     * The flag is set on every resume, so it is true again after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onAction(PlayerAction.SetIsPodcastScreenAction(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passed as a reference so the panel can stop the service without holding the activity
        // itself.
        val startAudioServiceCallback = ::startAudioService
        presenter = TrackPanel(
            binding,
            density,
            viewModel,
            dispatcher,
            lifecycleScope,
            this,
            downloadActions,
            startAudioServiceCallback
        )
        // Binding runs before observers start, so the panel's views are wired when the first state
        // arrives.
        presenter.bind()
        viewModel.startObservers()
    }

    private fun startAudioService() {
        // requireActivity throws if the fragment is not attached, so this must only run while it
        // is.
        AudioPlayerService.launcher.newStopIntent(requireActivity()).run {
            requireActivity().startService(this)
        }
    }

    companion object {
        /**
         * Creates a new instance with the given download action callbacks.
         */
        fun newInstance(
            downloadActions: StartStopListener
        ) = DownloadFragment().apply {
            // Set only through newInstance; after the fragment is recreated by the system this
            // stays null and the panel receives null.
            this.downloadActions = downloadActions
        }
    }
}
