/*
 * Shows a collapsible mini player bar driven by the audio player view model's state flow. Once the
 * view exists, each part of the bar (height, title, progress, play icon) gets its own collector,
 * which reacts only when the fields named in its equivalence lambda change. Each collector is
 * given the view's lifecycle owner and scope, not the fragment's. The play/pause button sends
 * actions back to the view model, whose observers are started last, after every collector and the
 * click listener are in place.
 */
package miniplayer

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.audio.player.AudioPlayerState
import app.audio.player.AudioPlayerViewModel
import app.audio.player.PlayerAction
import app.audio.player.PlayerIcons
import app.presentation.state.collectDistinct
import databinding.MiniPlayerBinding
import kotlinx.coroutines.flow.Flow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import kotlin.math.roundToInt

class MiniPlayerFragment : Fragment() {
    companion object {
        fun newInstance(): MiniPlayerFragment = MiniPlayerFragment()
    }

    /**
     * Assigned in onCreateView; every bind method reads it, so none may run before the view is
     * inflated.
     */
    private lateinit var binding: MiniPlayerBinding

    private val viewModel: AudioPlayerViewModel by viewModel()
    /**
     * Pixels per dp, taken from the dependency container under the "density" qualifier.
     */
    private val density: Float by inject(named("density"))

    /**
     * Rounds to the nearest pixel, e.g. 44 dp at density 2.75 gives 121 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * density).roundToInt()
    }

    // Expands the mini player while a track is running outside the podcast screen, collapses it otherwise.
    private fun Flow<AudioPlayerState>.bindVisibility(binding: MiniPlayerBinding) {
        this.collectDistinct(
            coroutineScope = viewLifecycleOwner.lifecycleScope,
            lifecycleOwner = viewLifecycleOwner,
            areEquivalent = { old, new ->
                old.isPlayerRunning == new.isPlayerRunning &&
                        old.isPodcastScreen == new.isPodcastScreen
            }
        ) { currentState ->
            val isMinPlayerVisible = currentState.isPlayerRunning &&
                    !currentState.isPodcastScreen

            val targetHeight = dpToPx(44)
            val currentLayout = binding.miniPlayerLayout

            // Each animation runs from 0 or from the full height, not from the current height. No
            // branch matches when the layout already has the wanted height, so repeated states
            // leave it alone.
            when {
                (isMinPlayerVisible && (currentLayout.height < targetHeight)) -> {
                    animateHeight(currentLayout, 0, targetHeight)
                }

                (!isMinPlayerVisible && (currentLayout.height > 0)) -> {
                    animateHeight(currentLayout, targetHeight, 0)
                }
            }
        }
    }

    /**
     * Switches between the pause icon while playing and the play icon otherwise; only changes to
     * isPlaying trigger an update.
     */
    private fun Flow<AudioPlayerState>.bindPlayIcon(binding: MiniPlayerBinding) {
        this.collectDistinct(
            coroutineScope = viewLifecycleOwner.lifecycleScope,
            lifecycleOwner = viewLifecycleOwner,
            areEquivalent = { old, new ->
                old.isPlaying == new.isPlaying
            }
        ) { currentState ->
            binding.playPauseButton.setImageResource(
                if (currentState.isPlaying) PlayerIcons.pause else PlayerIcons.play
            )
        }
    }

    /**
     * Falls back to 0 when there is no track; emissions that change only other fields are skipped.
     */
    private fun Flow<AudioPlayerState>.bindProgress(binding: MiniPlayerBinding) {
        this.collectDistinct(
            coroutineScope = viewLifecycleOwner.lifecycleScope,
            lifecycleOwner = viewLifecycleOwner,
            areEquivalent = { old, new ->
                old.audioTrack?.progress == new.audioTrack?.progress
            }
        ) { currentState ->
            binding.progressIndicator.setProgress(
                currentState.audioTrack?.progress ?: 0
            )
        }
    }

    /**
     * Every tap sends the same PlayPauseTrackAction instance, so the button holds no play state of
     * its own.
     */
    private fun bindClickAction(action: (PlayerAction) -> Unit) {
        binding.playPauseButton.setOnClickListener {
            action(PlayerAction.PlayPauseTrackAction.INSTANCE)
        }
    }

    /**
     * A TextView scrolls its marquee only while selected or focused, so selecting the title lets
     * long titles scroll.
     */
    private fun enableMarquee() {
        binding.titleText.isSelected = true
    }

    /**
     * A missing track sets the title to an empty string rather than leaving the previous title
     * shown.
     */
    private fun Flow<AudioPlayerState>.bindTitle(binding: MiniPlayerBinding) {
        this.collectDistinct(
            coroutineScope = viewLifecycleOwner.lifecycleScope,
            lifecycleOwner = viewLifecycleOwner,
            areEquivalent = { old, new ->
                old.audioTrack?.title == new.audioTrack?.title
            }
        ) { currentState ->
            binding.titleText.text = currentState.audioTrack?.title ?: ""
        }
    }

    /**
     * Runs for 500 ms and writes the height straight into the layout params on each frame.
     */
    private fun animateHeight(layout: ConstraintLayout, startValue: Int, endValue: Int) {
        val animator = ValueAnimator.ofInt(startValue, endValue).apply {
            duration = 500
            addUpdateListener { animation ->
                val params = layout.layoutParams
                params.height = animation.animatedValue as Int
                // Changing the params object alone does not re-measure the view; requestLayout
                // makes each new height take effect.
                layout.requestLayout()
            }
        }
        animator.start()
    }

    /**
     * Called on the flow itself, so all four collectors subscribe to the same uiState flow.
     */
    private fun Flow<AudioPlayerState>.bindState() {
        bindVisibility(binding)
        bindTitle(binding)
        bindProgress(binding)
        bindPlayIcon(binding)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passes false for attachToParent because the fragment framework adds the returned root to
        // the container itself.
        binding = MiniPlayerBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        enableMarquee()
        viewModel.uiState.bindState()
        bindClickAction { action -> viewModel.onAction(action) }
        viewModel.startObservers()
    }
}
