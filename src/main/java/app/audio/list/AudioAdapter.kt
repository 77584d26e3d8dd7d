/*
 * Shows a list of audio items as rows of player controls. Each row draws a title, a cover, the
 * play or pause state, the playback speed, a read-only progress bar and action buttons that depend
 * on permission flags. The ListAdapter diffs submitted lists by audioId, and its content check
 * ignores progress, playing and speed. Those three fields therefore reach rows only through the
 * notifyProgressChanged and notifyPlayingChanged payload broadcasts, which redraw just the
 * affected views. Taps go out to the DocumentActionListener or to the constructor callbacks, and
 * each view holder keeps its own expanded flag and width animator across rebinds.
 */
package app.audio.list

import android.animation.ValueAnimator
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioItem
import app.audio.copy
import app.audio.deletionAllowed
import app.audio.downloadAllowed
import app.audio.extended
import app.audio.favourite
import app.audio.fullyListened
import app.audio.mailSendingAllowed
import app.audio.playing
import app.audio.shareAllowed
import app.audio.storedOnDevice
import app.binding.PlayerControlsBinding
import audio.AudioSpeed
import app.util3.GlideUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.valtevel.woworker.R
import com.valtevel.woworker.utils.AppUtils
import designsystem.theme.DimenTokens
import org.koin.core.component.KoinComponent
import kotlin.math.roundToInt

/**
 * Every outward action leaves through a constructor callback. Document actions go to onAudioOption
 * and playback to initializeAudioPlayer and pausePlayer. Row taps send the audioId to
 * onExtendedClick, and speed taps send the next speed to onSpeedClick. density converts dp to
 * pixels for the speed container width.
 */
class AudioAdapter(
    private val onAudioOption: DocumentActionListener,
    private val density: Float,
    private val initializeAudioPlayer: (String) -> Unit,
    private val pausePlayer: () -> Unit,
    private val onExtendedClick: (String) -> Unit,
    private val onSpeedClick: (AudioSpeed) -> Unit,
) : ListAdapter<AudioItem, AudioAdapter.AudioViewHolder>(AudioAdapter.DiffCallback()), KoinComponent {


    companion object

    fun indexOfId(id: String): Int {
        // Scans the current list and returns the position of the first item whose audioId matches,
        // or -1 when none does.
        return currentList.indexOfFirst { it.audioId == id }
    }

    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onBindViewHolder(
        holder: AudioViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView may hand over several payloads at once, and each is applied in turn. A
        // payload string that matches neither branch is skipped, and an empty list falls through
        // to a full bind.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            payloads.forEach { payload ->
                when (payload) {
                    "progress_update" -> {
                        holder.updateProgress(item)
                        // Speed is refreshed here as well, because a speed-only change counts as
                        // unchanged content in DiffCallback and never triggers a rebind by itself.
                        holder.bindSpeed(item)
                    }

                    "is_playing_update" -> {
                        holder.updatePlayState(item)
                        holder.setExpanded(item.playing)
                    }
                }
            }
        } else {
            // The base implementation calls the two-argument onBindViewHolder, which is a full
            // bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
        val binding =
            PlayerControlsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return AudioViewHolder(binding, density)
    }

    fun toggleSelected(postion: Int) {
        // Flips storedOnDevice on the item object that currentList holds, without submitting a new
        // list. notifyItemChanged without a payload then forces a full bind, where bindIcons
        // redraws the download icon. A position outside currentList throws
        // IndexOutOfBoundsException.
        val audioItem = currentList[postion]
        audioItem.storedOnDevice = !audioItem.storedOnDevice
        notifyItemChanged(postion)
    }

    fun toggleFlagged(postion: Int) {
        // Works like toggleSelected but flips favourite, which bindIcons shows as the nextButton
        // tint.
        val audioItem = currentList[postion]
        audioItem.favourite = !audioItem.favourite
        notifyItemChanged(postion)
    }

    fun notifyPlayingChanged() {
        // Marks rows 0 until itemCount as changed with the play-state payload, so only
        // updatePlayState and setExpanded run. Call it once the list already holds the new playing
        // values.
        notifyItemRangeChanged(0, itemCount, "is_playing_update")
    }

    fun notifyProgressChanged() {
        // Sends the progress payload to every row, which refreshes the seek bar value and the
        // speed icon without a full bind.
        notifyItemRangeChanged(0, itemCount, "progress_update")
    }

    class DiffCallback : DiffUtil.ItemCallback<AudioItem>() {

        // Compares items while ignoring progress, playing state and speed
        override fun areContentsTheSame(oldItem: AudioItem, newItem: AudioItem): Boolean {
            // Both items are copied with progress, playing and speed reset to fixed values, so
            // items that differ only in those fields compare equal. For example, progress 1200
            // against 1300 gives true.
            val trimOld = oldItem.copy(
                progress = 0,
                playing = false,
                speed = AudioSpeed.SPEED_1
            )

            val trimNew = newItem.copy(
                progress = 0,
                playing = false,
                speed = AudioSpeed.SPEED_1
            )

            return trimOld == trimNew
        }


        override fun areItemsTheSame(oldItem: AudioItem, newItem: AudioItem): Boolean {
            // Identity is the audioId alone.
            return oldItem.audioId == newItem.audioId
        }

    }

    /**
     * animator and expanded belong to the holder, not to the item, so they carry over when the
     * holder is reused for another item.
     */
    inner class AudioViewHolder(
        private val binding: PlayerControlsBinding,
        private val density: Float
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The running width animation is kept so setExpanded can cancel it before starting
         * another.
         */
        private var animator: ValueAnimator? = null
        /**
         * The last playing state applied to the speed container; setExpanded acts only when a new
         * state differs from it.
         */
        private var expanded = false


        /**
         * Each button is wired to the handler written below. Buttons that report a position read it
         * at click time, so a row moved without a rebind reports where it is now.
         */
        private fun bindClicks(
            binding: PlayerControlsBinding,
            audioItem: AudioItem,
            position: Int
        ) {

            with(binding) {

                // Each listener captures the audioItem of the last full bind, because payload
                // updates don't replace these listeners.
                rewindButton.setOnClickListener {
                    onItemClick(audioItem, bindingAdapterPosition, it)
                }

                previousButton.setOnClickListener {
                    onShareClick(audioItem, it)
                }

                forwardButton.setOnClickListener {
                    onDeleteClick(audioItem, it)
                }

                nextButton.setOnClickListener {
                    onPlayClick(audioItem, bindingAdapterPosition, it)
                }

                playButton.setOnClickListener {
                    onDownloadClick(audioItem, it)
                }

            }
        }

        private fun onItemClick(audioItem: AudioItem, position: Int, view: View) {
            // Passes the item itself rather than its origin, together with the position read at
            // tap time.
            onAudioOption.onAttachmentClick(audioItem, position)
        }


        private fun onShareClick(audioItem: AudioItem, view: View) {
            // The tapped view is passed along with the origin.
            onAudioOption.onDocumentMenu(audioItem.origin, view)
        }

        private fun onDeleteClick(audioItem: AudioItem, view: View) {
            onAudioOption.onDocumentRemove(audioItem.origin)
        }

        private fun onPlayClick(audioItem: AudioItem, position: Int, view: View) {
            onAudioOption.onDocumentClick(audioItem.origin, position)
        }

        private fun onDownloadClick(audioItem: AudioItem, view: View) {
            onAudioOption.onDocumentOpen(audioItem.origin)
        }


        private fun updateSpeedIcon(speed: AudioSpeed) {
            with(binding) {
                // The speed icon is drawn into coverImage. The when covers all three AudioSpeed
                // values, so a new value needs a branch here and in onSpeedCycle.
                coverImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context,
                        when (speed) {
                            AudioSpeed.SPEED_1 -> R.drawable.p_speeed_off
                            AudioSpeed.SPEED_1_5 -> R.drawable.speed_1_5
                            AudioSpeed.SPEED_2 -> R.drawable.speed_2
                        }
                    )
                )
            }
        }

        private fun animateWidth(layout: RelativeLayout, from: Int, to: Int) {
            // Animates the width from the first value to the second over 1000 ms. Each frame
            // writes the value into layoutParams.width and requests a layout.
            animator = ValueAnimator.ofInt(from, to).apply {
                duration = 1000
                addUpdateListener {
                    setAnimatedWidth(layout, it)
                }
            }
            animator?.start()
        }

        private fun setAnimatedWidth(layout: RelativeLayout, animation: ValueAnimator) {
            val lp = layout.layoutParams
            // The cast holds because ofInt produces Int values.
            lp.width = animation.animatedValue as Int
            layout.requestLayout()
        }

        private fun updateCheckVisibility(audio: AudioItem) {
            with(binding) {
                shuffleButton.isVisible = audio.fullyListened
            }
        }

        private fun onPauseClick(view: View) {
            pausePlayer.invoke()
        }

        private fun onUrlClick(audioItem: AudioItem, view: View) {
            initializeAudioPlayer(audioItem.origin.getUrl())
        }

        private fun dispatchClick(listener: (View) -> Unit, it: View) {
            listener(it)
        }


        private fun styleSeekBar(seekBar: SeekBar, audioItem: AudioItem) {
            // Disabled so the user cannot drag it. Progress changes only through bind and
            // updateProgress.
            seekBar.isEnabled = false
            // The casts below need the progress and thumb drawables to be LayerDrawable, otherwise
            // they throw ClassCastException. A missing layer id returns null, and the ?. call then
            // skips the tint.
            seekBar.progress = offsetProgress(audioItem.progress)
            (seekBar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress)
                ?.setTint(
                    AppUtils.primaryColor
                )

            (seekBar.thumb as LayerDrawable).findDrawableByLayerId(R.id.thumb)
                ?.setTint(
                    if (audioItem.playing) {
                        AppUtils.primaryColor
                    } else {
                        ContextCompat.getColor(binding.root.context, R.color.textSecondary)
                    }
                )
        }


        private fun onSpeedCycle(audioItem: AudioItem, it: View) {
            // Picks the next speed in the cycle 1 → 1.5 → 2 → 1 and hands it to onSpeedClick
            // without changing the item. The icon updates only once the list holds the new speed
            // and a progress payload or a full bind runs bindSpeed.
            onSpeedClick(
                when (audioItem.speed) {
                    AudioSpeed.SPEED_1 -> AudioSpeed.SPEED_1_5
                    AudioSpeed.SPEED_1_5 -> AudioSpeed.SPEED_2
                    AudioSpeed.SPEED_2 -> AudioSpeed.SPEED_1
                }
            )
        }

        private fun dpToPx(dp: Int): Int {
            // Rounds to the nearest pixel, so 40 dp at density 2.75 gives 110.
            return (dp * density).roundToInt() // Convert density pixels to pixels
        }


        private fun onExtendedItemClick(audioItem: AudioItem, it: View) {
            onExtendedClick(audioItem.audioId)
        }

        // Seek bar values are shifted by a fixed offset of 4000
        private fun offsetProgress(progress: Int) = 4000 + progress

        private fun bindIcons(binding: PlayerControlsBinding, audioItem: AudioItem) {
            // Favourite items tint nextButton with the primary colour, and the rest use
            // textPrimary.
            binding.nextButton.setColorFilter(
                if (audioItem.favourite) {
                    AppUtils.primaryColor
                } else {
                    binding.previousButton.context.getColor(R.color.textPrimary)
                }
            )

            // Both the download image and its tint follow storedOnDevice: warning colour when
            // stored, textPrimary otherwise.
            GlideUtils.with(binding.rewindButton.context).load(
                if (audioItem.storedOnDevice) {
                    R.drawable.ic_action_download
                } else {
                    R.drawable.ic_action_no_download
                }
            ).into(binding.rewindButton)

            binding.rewindButton.setColorFilter(
                binding.rewindButton.context.getColor(
                    if (audioItem.storedOnDevice) {
                        R.color.warning
                    } else {
                        R.color.textPrimary
                    }
                )
            )
        }


        fun setExpanded(playing: Boolean) {
            // Repeated calls with the same state do nothing. layout.width is the measured width,
            // which stays 0 until the first layout pass.
            val changed = expanded != playing
            val layout = binding.seekContainer
            val maxWidth = layout.width
            val end = dpToPx(40)
            if (changed) {
                expanded = playing
                animator?.cancel()
                // Expanding animates 0 → 40 dp only if the container is narrower than that, and
                // collapsing animates 40 dp → 0 only if it has any width. With density 2, playing
                // true and width 0 give 0 → 80 px. A cancelled animation leaves its last width,
                // and the new one starts from its fixed endpoint.
                if (expanded && maxWidth < end) {
                    animateWidth(layout, 0, end)
                } else if (!expanded && maxWidth > 0) {
                    animateWidth(layout, end, 0)

                }
            }

        }


        fun updateProgress(audioItem: AudioItem) {
            // Uses the same offset as styleSeekBar, so progress 500 shows as 4500.
            binding.seekBar.progress = offsetProgress(audioItem.progress)
        }

        fun updatePlayState(audioItem: AudioItem) {
            val playing = audioItem.playing
            with(binding) {
                // The play or pause image and its tint follow playing.
                repeatButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context,
                        if (playing) {
                            R.drawable.ic_audio_pause
                        } else {
                            R.drawable.ic_audio_play
                        }
                    )
                )

                repeatButton.setColorFilter(

                    if (playing) {
                        AppUtils.primaryColor
                    } else {
                        ContextCompat.getColor(root.context, R.color.textSecondary)
                    }
                )

                // The handler is chosen when this update runs. A tap pauses if the row was bound
                // as playing, and otherwise starts the item's URL through initializeAudioPlayer.
                progressLayout.setOnClickListener { dispatchClick(
                    if (playing) {
                        { view: View -> onPauseClick(view) }
                    } else {
                        { view: View -> onUrlClick(audioItem, view) }
                    }, it
                ) }
            }
        }

        fun bindSpeed(audioItem: AudioItem) {
            with(binding) {
                // Also reapplies setExpanded and rebinds the seekContainer tap, which cycles from
                // the speed of the item passed here.
                updateSpeedIcon(audioItem.speed)
                setExpanded(audioItem.playing)
                seekContainer.setOnClickListener {
                    onSpeedCycle(audioItem, it)
                }
            }
        }

        fun bind(audioItem: AudioItem, position: Int) {
            val binding = this.binding

            // iconView is hidden when the image is null or empty. Otherwise Glide loads it with
            // corners rounded by the spacing12 token and a placeholder while loading.
            if (!TextUtils.isEmpty(audioItem.image)) {
                binding.iconView.isVisible = true
                GlideUtils.with(binding.iconView.context)
                    .load(audioItem.image)
                    .transform(
                        RoundedCorners(
                            DimenTokens.INSTANCE.spacing12.toInt()
                        )
                    )
                    .placeholder(R.drawable.ic_recent_placeholder)
                    .into(binding.iconView)
            } else {
                binding.iconView.isVisible = false
            }
            binding.durationLabel.text = audioItem.title
            binding.titleView.text = audioItem.duration


            // These are the same steps the payload updates run, so a full bind and a payload bind
            // leave those views alike.
            bindSpeed(audioItem = audioItem)
            updatePlayState(audioItem = audioItem)

            val seekBar = binding.seekBar
            styleSeekBar(seekBar, audioItem)
            updateCheckVisibility(audioItem)
            // controlsLayout shows only for extended items. Tapping the row sends the audioId to
            // onExtendedClick.
            binding.controlsLayout.isVisible = audioItem.extended
            binding.root.setOnClickListener { onExtendedItemClick(audioItem, it) }
            bindIcons(binding, audioItem)
            bindClicks(binding, audioItem, position)

            // Each action button's visibility follows one permission flag. The flag is set after
            // the listener, so a hidden button keeps its listener but cannot be tapped.
            binding.rewindButton.isVisible = audioItem.downloadAllowed
            binding.previousButton.isVisible = audioItem.shareAllowed
            binding.forwardButton.isVisible = audioItem.mailSendingAllowed
            binding.playButton.isVisible = audioItem.deletionAllowed
        }


    }

}
