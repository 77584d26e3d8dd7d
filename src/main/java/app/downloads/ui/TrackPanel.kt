/*
 * Drives a collapsible audio player panel from an AudioPlayerViewModel. bind() starts one event
 * collector, eleven state collectors, and the click and seek listeners. Each state collector
 * watches a narrow slice of AudioPlayerState through its own equivalence function and rewrites
 * only the views that slice feeds. User taps and seek-bar drags go back to viewModel.onAction as
 * PlayerAction values, while PlayerEvent values go to the optional StartStopListener or to
 * stopPlayerService. Expanding and collapsing run as height animations written in dp, converted
 * through scaleDp, with sizes capped differently for screens taller than 780 dp.
 */
package app.downloads.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.audio.model.AudioTrackUi
import app.audio.player.AudioPlayerState
import app.audio.player.AudioPlayerViewModel
import app.audio.player.PlayerAction
import app.audio.player.PlayerAction.ChangeSpeedAction
import app.audio.player.PlayerAction.ClosePlayerAction
import app.audio.player.PlayerAction.DeleteTrackAction
import app.audio.player.PlayerAction.DownloadTrackAction
import app.audio.player.PlayerAction.ExpandAction
import app.audio.player.PlayerAction.ForwardAction
import app.audio.player.PlayerAction.NextTrackAction
import app.audio.player.PlayerAction.PlayPauseTrackAction
import app.audio.player.PlayerAction.PreviousTrackAction
import app.audio.player.PlayerAction.RewindAction
import app.audio.player.PlayerAction.SeekAndPlayAction
import app.audio.player.PlayerAction.SeekToAction
import app.audio.player.PlayerAction.PauseTrackAction as StartSeekAction
import app.audio.player.PlayerEvent
import app.audio.player.PlayerIcons
import app.player.model.Position as PlayerPosition
import audio.AudioSpeed
import databinding.FragmentDownloadBinding as TrackPanelBinding
import app.presentation.state.collectDistinct
import app.presentation.state.collectWithLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import fragments.StartStopListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlin.math.roundToInt

/**
 * TrackPanel - отображает и управляет общей панелью воспроизведения аудиотреков.
 *
 * Этот класс отвечает за:
 * - отображение текущего состояния трека (название, описание, обложка и пр.);
 * - управление воспроизведением и отображением состояния через ViewModel;
 * - обработку действий пользователя (нажатие на кнопки, сворачивание/разворачивание и пр.).
 *
 * Класс также управляет UI через ViewBinding и передаёт события обратно в ViewModel.
 */
class TrackPanel(
    private val binding: TrackPanelBinding,
    private val scale: Float,
    private val viewModel: AudioPlayerViewModel,
    private val dispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val lifecycleOwner: LifecycleOwner?,
    private val listener: StartStopListener?,
    private val stopPlayerService: () -> Unit
) {

    /**
     * Holds the first measured height seen by TextView.animateViewHeight, which only the title
     * reaches through expand(). That call fills it once while it is still 0. Later animations fall
     * back to it as their target when remeasuring gives no new height.
     */
    private var descriptionHeight = 0

    /**
     * Only updateDescription assigns this field, with the grow phase of a description swap, so the
     * next swap can cancel it. The local variables named animator in the animation helpers shadow
     * it and never write it.
     */
    private var animator: Animator? = null

    /**
     * The binding views must already exist, because initActions attaches listeners to them
     * directly and every collector writes into them.
     */
    fun bind() {

        observeEvents(viewModel.events)
        observeUiState(viewModel.uiState)
        initActions(viewModel::onAction)
    }

    /**
     * Подключает сбор состояния плеера из [uiState].
     */
    private fun observeUiState(uiState: StateFlow<AudioPlayerState>) {
        // Each call registers its own collector. A change in one field group therefore redraws
        // only its views, and the other groups are left alone.
        listenExpand(uiState)
        listenTitle(uiState)
        listenTitleImage(uiState)
        listenDescription(uiState)
        listenSpeed(uiState)
        listenButtonVisibility(uiState)
        listenProgress(uiState)
        listenTrackElapsed(uiState)
        listenTrackDuration(uiState)
        listenPlaying(uiState)
        listenButtonState(uiState)
    }

    /**
     * Подключает поток событий из [events].
     */
    private fun observeEvents(events: Flow<PlayerEvent>) {

        // Events are collected in scope without the extra dispatcher that the state collectors
        // add, and each one goes to handleEvent.
        scope.collectWithLifecycle(
            events,
            lifecycleOwner,
            body = ::handleEvent
        )
    }

    /**
     * Обрабатывает системные события плеера.
     */
    private fun handleEvent(event: PlayerEvent) {

        // Start and Stop are dropped when no listener was supplied. StopService always reaches the
        // stopPlayerService lambda.
        when (event) {

            PlayerEvent.Start -> listener?.onStart()

            PlayerEvent.Stop -> listener?.onStop()

            PlayerEvent.StopService -> stopPlayerService()
        }
    }

    /**
     * Collects on scope plus dispatcher, like the other listeners. The actual view write in
     * updateElapsed relaunches on plain scope, so it runs in scope's own context rather than on
     * dispatcher.
     */
    private fun listenTrackElapsed(uiState: StateFlow<AudioPlayerState>) {

        uiState.collectDistinct(
            coroutineScope = scope + dispatcher,
            lifecycleOwner = lifecycleOwner,
            areEquivalent = ::isElapsedSame,
            body = { state -> updateElapsed(binding, state) }
        )
    }

    /**
     * Подписывается на изменение общей длительности трека.
     * Обновляет UI, когда меняется duration.
     */
    private fun listenTrackDuration(uiState: StateFlow<AudioPlayerState>) {

        uiState.collectDistinct(
            coroutineScope = scope + dispatcher,
            lifecycleOwner = lifecycleOwner,
            areEquivalent = ::isDurationSame,
            body = { state -> updateDuration(binding, state) }
        )
    }

    /**
     * Подписывается на изменение заголовка трека.
     * Обновляет UI только при фактическом изменении заголовка.
     */
    private fun listenTitle(uiState: StateFlow<AudioPlayerState>) {

        uiState.collectDistinct(
            coroutineScope = scope + dispatcher,
            lifecycleOwner = lifecycleOwner,
            areEquivalent = ::isTitleSame,
            body = { state -> updateTitle(binding, state) }
        )
    }

    /**
     * Подписывается на изменение описания трека.
     * Обновляет UI только при фактическом изменении описания.
     */
    private fun listenDescription(uiState: StateFlow<AudioPlayerState>) {

        uiState.collectDistinct(
            coroutineScope = scope + dispatcher,
            lifecycleOwner = lifecycleOwner,
            areEquivalent = ::isDescriptionSame,
            body = { state -> updateDescription(binding, state) }
        )
    }

    /**
     * Обновляет видимость кнопок скачивания и удаления трека.
     */
    private fun listenButtonVisibility(uiState: StateFlow<AudioPlayerState>) {

        uiState.collectDistinct(
            coroutineScope = scope + dispatcher,
            lifecycleOwner = lifecycleOwner,
            areEquivalent = ::isButtonVisibilitySame,
            body = { state -> updateButtonVisibility(binding, state) }
        )
    }

    /**
     * Асинхронно подписывается на изменение обложки трека.
     *
     * Использует Glide для загрузки изображения.
     * Поведение отличается в зависимости от размера экрана:
     * - При необходимости скрывает ImageView и затем загружает изображение.
     * - Корректно меняет изображение после завершения анимации.
     */
    private fun listenTitleImage(uiState: StateFlow<AudioPlayerState>) {

        uiState.collectDistinct(
            coroutineScope = scope + dispatcher,
            lifecycleOwner = lifecycleOwner,
            areEquivalent = ::isImageSame,
            body = { state -> updateImage(state) }
        )
    }

    /**
     * Подписывается на изменение скорости воспроизведения.
     * Обновляет иконку кнопки управления скоростью.
     */
    private fun listenSpeed(uiState: StateFlow<AudioPlayerState>) {

        uiState.collectDistinct(
            coroutineScope = scope + dispatcher,
            lifecycleOwner = lifecycleOwner,
            areEquivalent = ::isSpeedSame,
            body = { state -> updateTrackSpeed(binding, state) }
        )
    }

    /**
     * Подписывается на изменение прогресса воспроизведения.
     * Используется для обновления SeekBar.
     */
    private fun listenProgress(uiState: StateFlow<AudioPlayerState>) {

        uiState.collectDistinct(
            coroutineScope = scope + dispatcher,
            lifecycleOwner = lifecycleOwner,
            areEquivalent = ::isProgressSame,
            body = { state -> updateProgress(binding, state) }
        )
    }

    /**
     * Подписывается на состояние воспроизведения (play/pause).
     * Используется для обновления иконки кнопки управления воспроизведением.
     */
    private fun listenPlaying(uiState: StateFlow<AudioPlayerState>) {

        uiState.collectDistinct(
            coroutineScope = scope + dispatcher,
            lifecycleOwner = lifecycleOwner,
            areEquivalent = ::isPlayingSame,
            body = { state -> updatePlaying(binding, state) }
        )
    }

    /**
     * Подписывается на режим повтора и позицию трека в списке.
     * Используется для визуального отключения кнопок навигации.
     */
    private fun listenButtonState(uiState: StateFlow<AudioPlayerState>) {

        uiState.collectDistinct(
            coroutineScope = scope + dispatcher,
            lifecycleOwner = lifecycleOwner,
            areEquivalent = ::isButtonSame,
            body = { state -> updateButtonState(binding, state) }
        )
    }

    /**
     * Подписывается на флаг разворота панели.
     * Управляет анимацией UI и показом/скрытием отдельных элементов.
     */
    private fun listenExpand(uiState: StateFlow<AudioPlayerState>) {

        uiState.collectDistinct(
            coroutineScope = scope + dispatcher,
            lifecycleOwner = lifecycleOwner,
            areEquivalent = ::isExpandSame,
            body = { state -> updateExpand(state) }
        )
    }

    /**
     * Each comparator below reads only the fields its update method uses, so other state changes
     * do not count as differences for that collector.
     */
    private fun isTitleSame(
        a: AudioPlayerState,
        b: AudioPlayerState
    ): Boolean {
        // A missing track and a track whose title is null both give null here. Going from no track
        // to a track without a title therefore compares as the same.
        return a.audioTrack?.title == b.audioTrack?.title
    }

    private fun isElapsedSame(
        a: AudioPlayerState,
        b: AudioPlayerState
    ): Boolean {
        // The comparison is on the formatted time value that updateElapsed shows, so the text is
        // rewritten only when that value changes.
        return a.audioTrack?.currentTime == b.audioTrack?.currentTime
    }

    private fun isDurationSame(
        a: AudioPlayerState,
        b: AudioPlayerState
    ): Boolean {
        return a.audioTrack?.totalTime == b.audioTrack?.totalTime
    }

    private fun isDescriptionSame(
        a: AudioPlayerState,
        b: AudioPlayerState
    ): Boolean {
        return a.audioTrack?.description == b.audioTrack?.description
    }

    private fun isButtonVisibilitySame(
        a: AudioPlayerState,
        b: AudioPlayerState
    ): Boolean {
        val trackA = a.audioTrack
        val trackB = b.audioTrack

        // Url, isDownloadable and isStored are compared together because canDownload() and
        // isDeletable() below read all three.
        return trackA?.url == trackB?.url && trackA?.isDownloadable == trackB?.isDownloadable && trackA?.isStored == trackB?.isStored
    }

    private fun isPlayingSame(
        a: AudioPlayerState,
        b: AudioPlayerState
    ): Boolean {
        return a.isPlaying == b.isPlaying
    }

    private fun isImageSame(
        a: AudioPlayerState,
        b: AudioPlayerState
    ): Boolean {
        // Compares the image reference with ==, so a different track that has an equal image value
        // does not trigger a new Glide load.
        return a.audioTrack?.image == b.audioTrack?.image
    }

    private fun isSpeedSame(
        a: AudioPlayerState,
        b: AudioPlayerState
    ): Boolean {
        return a.speed == b.speed
    }

    private fun isProgressSame(
        a: AudioPlayerState,
        b: AudioPlayerState
    ): Boolean {
        // Only the integer progress matters here. Elapsed and total time have their own
        // collectors.
        return a.audioTrack?.progress == b.audioTrack?.progress
    }

    private fun isButtonSame(
        a: AudioPlayerState,
        b: AudioPlayerState
    ): Boolean {
        // Both looping and position are compared because updateButtonState decides the dimming
        // from the pair. For example, turning looping on while at FIRST must restore the previous
        // button.
        return a.isLooping == b.isLooping && a.trackPosition == b.trackPosition
    }

    private fun isExpandSame(
        a: AudioPlayerState,
        b: AudioPlayerState
    ): Boolean {
        return a.expand == b.expand
    }

    /**
     * If the track or its currentTime is null, the label shows 00:00. updateDuration below applies
     * the same fallback to the total time.
     */
    private fun updateElapsed(binding: TrackPanelBinding, state: AudioPlayerState) {
        scope.launch {
            binding.tvTrackElapsed.text = state.audioTrack?.currentTime ?: "00:00"
        }
    }

    private fun updateDuration(binding: TrackPanelBinding, state: AudioPlayerState) {
        scope.launch {
            binding.tvTrackDuration.text = state.audioTrack?.totalTime ?: "00:00"
        }
    }

    /**
     * While expanded, a new description is swapped in two phases so the box never jumps in size.
     * First the scroll view shrinks from its current clamped height to 0. Then the text is
     * replaced and, after layout, the box grows to the new text's clamped height.
     */
    private fun updateDescription(binding: TrackPanelBinding, state: AudioPlayerState) {
        scope.launch {

        val descriptionText = state.audioTrack?.description

        // When collapsed, updateExpand keeps the description box at zero height, so the text can
        // be replaced without any animation.
        if (state.expand) {

            // If the old text is empty, the shrink runs from 0 to 0 and simply ends, so the new
            // text still goes through afterEndAnimation.
            binding.svTrackDescription.animateViewHeight(
                boolean = false,
                defaultHeightDp =
                    if (binding.tvTrackDescription.text.isNullOrEmpty()) 0
                    else binding.tvTrackDescription.measuredHeight.clampActualDpHeight(),
                afterEndAnimation = {

                    binding.tvTrackDescription.text = descriptionText

                    binding.tvTrackDescription.post {

                        // Cancels a grow phase that is still running from an earlier swap, so two
                        // grow animators never write layoutParams.height at the same time. That
                        // grow animator has an empty afterEndAnimation, so cancelling it triggers
                        // nothing else.
                        animator?.cancel()

                        // The post delays the measurement until the new text has been laid out, so
                        // measuredHeight reflects the new description. For example, on a tall
                        // screen a 200-unit text grows to 120, and on a shorter screen it grows to
                        // 80.
                        animator = binding.svTrackDescription.animateViewHeight(
                            boolean = true,
                            defaultHeightDp =
                                if (descriptionText.isNullOrEmpty()) 0
                                else binding.tvTrackDescription.measuredHeight.clampActualDpHeight()
                        )
                    }
                }
            )

        } else {
            binding.tvTrackDescription.text = descriptionText
        }
        }

    }

    /**
     * The two flags depend on isStored in opposite ways, so the download and delete buttons are
     * never visible together.
     */
    private fun updateButtonVisibility(binding: TrackPanelBinding, state: AudioPlayerState) {
        scope.launch {
            binding.btTrackDownload.isVisible = state.audioTrack.canDownload()
            binding.btTrackDelete.isVisible = state.audioTrack.isDeletable()
        }
    }

    /**
     * Each section below animates only when the view's current visibility, judged by a non-zero
     * height, differs from its target. The expression a != 0 != b parses as (a != 0) != b. For
     * example, ivTrackImage with height 0 and a target of true gives false != true, so it opens to
     * 150 dp.
     */
    private fun updateExpand(state: AudioPlayerState) {
        scope.launch {

            // Rotates the arrow to 180 degrees when expanded and back to 0 when collapsed, over
            // 500 ms.
            binding.ivTrackArrow.animate().rotation(if (state.expand) 180f else 0f).setDuration(500L).start()

            binding.tvTrackTitle.expand(state.expand)

            // The cover image is shown only when there is an image, the panel is expanded and the
            // screen is taller than 780 dp. updateTitle computes the same condition.
            val isVisibleTitleImage = state.audioTrack?.image != null && state.expand && isActual()

            if (binding.ivTrackImage.height != 0 != isVisibleTitleImage) {
                binding.ivTrackImage.animateViewHeight(
                    boolean = isVisibleTitleImage,
                    defaultHeightDp = 150
                )
            }

            // The 30 by 30 dp close view takes the opposite state of the cover image, so exactly
            // one of the two is open once both animations finish.
            if (binding.vTrackClose.height != 0 != !isVisibleTitleImage) {
                binding.vTrackClose.animateViewHeight(
                    boolean = !isVisibleTitleImage,
                    defaultHeightDp = 30,
                    defaultWidthDp = 30
                )
            }


            // The description box opens only when expanded and its text is non-empty. Its size
            // comes from the clamped measured height of the text inside it.
            val isVisibleTitleDescription = state.audioTrack?.description.isNullOrEmpty().not() && state.expand

            if (binding.svTrackDescription.height != 0 != isVisibleTitleDescription) {
                binding.svTrackDescription.animateViewHeight(
                    boolean = isVisibleTitleDescription,
                    defaultHeightDp = binding.tvTrackDescription.measuredHeight.clampActualDpHeight(),
                )
            }

            // The button row and the 12 dp spacer above it follow the expand flag alone, whatever
            // the track holds.
            if (binding.buttonContainer.height != 0 != state.expand) {
                binding.buttonContainer.animateViewHeight(
                    boolean = state.expand,
                    defaultHeightDp = 30,
                )
            }

            if (binding.vButtonMarginTop.height != 0 != state.expand) {
                binding.vButtonMarginTop.animateViewHeight(
                    boolean = state.expand,
                    defaultHeightDp = 12,
                )
            }

            if (binding.vMarginIvTrack.height != 0 != isVisibleTitleImage) {
                binding.vMarginIvTrack.animateViewHeight(
                    boolean = isVisibleTitleImage,
                    defaultHeightDp = 10,
                )
            }

        }

    }

    /**
     * Does nothing when there is no track, so the previous bitmap stays in place. isVisibleImage
     * is captured when the state arrives, not when Glide later delivers the result.
     */
    private fun updateImage(state: AudioPlayerState) {
        scope.launch {

        state.audioTrack?.let { track ->

            val isVisibleImage = state.expand && isActual()

            // Uses a custom target so the panel can round the corners itself and animate the image
            // height around load results, instead of letting Glide set the ImageView.
            val target = object : CustomTarget<Bitmap>() {

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {

                    // Wraps the bitmap, which has already been cornered by the RoundedCorners(64)
                    // transform below, in a drawable with a corner radius of 20.
                    val drawable = RoundedBitmapDrawableFactory.create(
                        binding.ivTrackImage.resources,
                        resource
                    )

                    drawable.cornerRadius = 20f

                    binding.ivTrackImage.setImageDrawable(drawable)

                    // Opens the view to 150 dp only if it is currently collapsed and the state
                    // asked for a visible image. Otherwise it just swaps the bitmap in place.
                    if (isVisibleImage && binding.ivTrackImage.measuredHeight == 0)

                        binding.ivTrackImage.animateViewHeight(
                            boolean = true,
                            defaultHeightDp = 150
                        )
                }

                // These two callbacks leave the view untouched, so the current drawable stays
                // while a load runs or fails. The placeholder and error icons set below are passed
                // to them and not drawn.
                override fun onLoadStarted(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                // When Glide clears the request, a visible image shrinks first and only then shows
                // the placeholder, so the collapse animation still shows the old bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {

                    if (isVisibleImage && binding.ivTrackImage.measuredHeight != 0)
                        binding.ivTrackImage.animateViewHeight(
                            boolean = false,
                            defaultHeightDp = 150,
                            afterEndAnimation = { binding.ivTrackImage.setImageDrawable(placeholder) }
                        )

                }
            }

            // Passing the view to Glide.with ties the request to that view's host lifecycle.
            // Calling into() on the same ImageView again replaces any earlier request made through
            // it.
            Glide.with(binding.ivTrackImage)
                .asBitmap()
                .load(track.image)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(64)))
                .placeholder(PlayerIcons.icPlaceholder)
                .error(PlayerIcons.icPlaceholder)
                .into(target)
        }
    }
    }

    private fun updateTrackSpeed(binding: TrackPanelBinding, state: AudioPlayerState) {
        scope.launch {
            // The when is used as an expression with no else branch, so every AudioSpeed value
            // needs an icon here or this will not compile.
            val speedIcon = when (state.speed) {
                AudioSpeed.SPEED_1 -> PlayerIcons.icSpeed1
                AudioSpeed.SPEED_1_5 -> PlayerIcons.icSpeed1_5
                AudioSpeed.SPEED_2 -> PlayerIcons.icSpeed2
            }
            binding.btTrackSpeed.setImageResource(speedIcon)
        }
    }

    private fun updateProgress(binding: TrackPanelBinding, state: AudioPlayerState) {
        scope.launch {
            // A missing track or missing progress resets the bar to 0. Setting progress here
            // reports fromUser as false, so the seek listener sends no action back.
            binding.sbTrackProgress.progress = state.audioTrack?.progress ?: 0
        }
    }

    private fun updatePlaying(binding: TrackPanelBinding, state: AudioPlayerState) {
        scope.launch {
            val playIcon = if (state.isPlaying) PlayerIcons.icPause else PlayerIcons.icPlay
            binding.btTrackPlayPause.setImageResource(playIcon)
        }

    }

    private fun updateButtonState(binding: TrackPanelBinding, state: AudioPlayerState) {
        scope.launch {
            // Both buttons are reset to full opacity first, so a dim left from an earlier position
            // is cleared before the new rule applies.
            binding.btTrackNext.alpha = 1f
            binding.btTrackPrevious.alpha = 1f

            // At most one button is dimmed to half opacity, and only when not looping: previous at
            // FIRST, next at LAST. The buttons stay clickable either way.
            when {
                !state.isLooping && state.trackPosition == PlayerPosition.FIRST ->
                    binding.btTrackPrevious.alpha = 0.5f

                !state.isLooping && state.trackPosition == PlayerPosition.LAST ->
                    binding.btTrackNext.alpha = 0.5f
            }
        }

    }

    /**
     * Every listener forwards a fixed PlayerAction to onAction, and the view model decides what
     * each action does.
     */
    private fun initActions(onAction: (PlayerAction) -> Unit) = with(binding) {

            // Both the expand and collapse buttons send the same ExpandAction, so the resulting
            // direction comes from the view model's expand state.
            btTrackExpand.setOnClickListener { onAction(ExpandAction.INSTANCE) }

            btTrackCollapse.setOnClickListener { onAction(ExpandAction.INSTANCE) }

            btTrackClose.setOnClickListener { onAction(ClosePlayerAction.INSTANCE) }

            btTrackSpeed.setOnClickListener { onAction(ChangeSpeedAction.INSTANCE) }

            btTrackDownload.setOnClickListener { onAction(DownloadTrackAction.INSTANCE) }

            btTrackDelete.setOnClickListener { onAction(DeleteTrackAction.INSTANCE) }

            sbTrackProgress.setOnSeekBarChangeListener(createSeekListener(onAction))

            btTrackPlayPause.setOnClickListener { onAction(PlayPauseTrackAction.INSTANCE) }

            btTrackNext.setOnClickListener { onAction(NextTrackAction.INSTANCE) }

            btTrackPrevious.setOnClickListener { onAction(PreviousTrackAction.INSTANCE) }

            btTrackRewind.setOnClickListener { onAction(RewindAction.INSTANCE) }

            btTrackForward.setOnClickListener { onAction(ForwardAction.INSTANCE) }

    }

    /**
     * A drag sends three kinds of action. Touching the bar sends PauseTrackAction, which is
     * imported as StartSeekAction. Each user move sends SeekToAction with the bar's progress, and
     * releasing sends SeekAndPlayAction.
     */
    private fun createSeekListener(onAction: (PlayerAction) -> Unit): SeekBar.OnSeekBarChangeListener {
        return object : SeekBar.OnSeekBarChangeListener {

            /**
             * The fromUser check skips changes made by updateProgress, so the state collector does
             * not echo seeks back to the view model.
             */
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) onAction(SeekToAction(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                onAction(StartSeekAction.INSTANCE)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onAction(SeekAndPlayAction.INSTANCE)
            }
        }
    }

    /**
     * Besides the text, this re-syncs the close view and the image margin, which depend on the
     * same condition updateExpand uses. A new title arriving without an expand change still gets
     * consistent layout.
     */
    private fun updateTitle(binding: TrackPanelBinding, state: AudioPlayerState) {
        scope.launch {
        val isVisibleTitleImage = state.audioTrack?.image != null && state.expand && isActual()

        binding.tvTrackTitle.text = state.audioTrack?.title ?: ""

        if (binding.vTrackClose.height != 0 != !isVisibleTitleImage) {
            binding.vTrackClose.animateViewHeight(
                boolean = !isVisibleTitleImage,
                defaultHeightDp = 30,
                defaultWidthDp = 30
            )
        }

        if (binding.vMarginIvTrack.height != 0 != isVisibleTitleImage) {
            binding.vMarginIvTrack.animateViewHeight(
                boolean = isVisibleTitleImage,
                defaultHeightDp = 10
            )
        }
        }

    }

    /**
     * Opening turns off single-line and selection, then animates toward the natural three-line
     * height. Closing animates back to the stored first height and only afterwards returns to a
     * single selected line.
     */
    private fun TextView.expand(
        boolean: Boolean
    ) {

        if (boolean) {

            this.isSingleLine = false

            this.isSelected = false

            animateViewHeight(
                lines = 3,
                finalLines = 3,
            )

        } else {

            // On collapse, the remeasure with 3 lines matches the current height, so the target
            // falls back to descriptionHeight. For example, a stored 48 px collapses a 120 px
            // title back to 48, and then maxLines becomes 1.
            animateViewHeight(
                lines = 3,
                finalLines = 1,
                afterEndAnimation = { expandTitle() }
            )

        }

    }

    /**
     * Restores the one-line, selected state that expand() clears when opening.
     */
    private fun TextView.expandTitle() {
        this.isSingleLine = true
        this.isSelected = true
    }

    /**
     * Heights here are raw pixels from measure(), not dp, so this helper never calls scaleDp.
     */
    private fun TextView.animateViewHeight(
        lines: Int,
        duration: Long = 1000,
        finalLines: Int,
        afterEndAnimation: () -> Unit = {},
    ) {

        if (descriptionHeight == 0) descriptionHeight = this.measuredHeight

        val startHeight = this.measuredHeight

        maxLines = lines

        // Measures with the current width fixed and the height unbounded, which gives the text's
        // natural height under the new maxLines.
        this.measure(
            View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val newHeight = this.measuredHeight

        // The target falls back to descriptionHeight when the remeasure gives no change or zero.
        // For example, a start of 120 and a new height of 120 make the animation return to the
        // stored height.
        val finalHeight = if (newHeight == startHeight || newHeight == 0) descriptionHeight else newHeight

        val animator = ValueAnimator.ofInt(startHeight, finalHeight)
        animator.duration = duration

        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            layoutParams.height = value
            requestLayout()
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // At the end, maxLines is set to its final value and the height goes back to
            // WRAP_CONTENT, so later text changes resize the view without animation.
            override fun onAnimationEnd(animation: Animator) {
                maxLines = finalLines
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                afterEndAnimation()
                requestLayout()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        animator.start()
    }

    /**
     * Runs an int animation from fromHeight to defaultHeightDp and gives every frame value to
     * update, which writes the layout params. It then requests layout and returns the started
     * animator. On Android, cancel() also fires onAnimationEnd, so afterEndAnimation runs after a
     * cancel as well.
     */
    private fun View.animateViewHeight(
        defaultHeightDp: Int,
        fromHeight: Int = 0,
        duration: Long = 1000,
        afterEndAnimation: () -> Unit = {},
        update: (height: Int) -> Unit,
    ): Animator {

        val animator = ValueAnimator.ofInt(fromHeight, defaultHeightDp)

        animator.duration = duration

        animator.addUpdateListener { valueAnimator ->

            val value = valueAnimator.animatedValue as Int

            update(value)

            requestLayout()

        }

        animator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {

                afterEndAnimation()

            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })

        animator.start()

        return animator
    }

    /**
     * Has the same frame and end handling as the helper above, but takes any start and end value.
     * The shrink branches of the dispatcher below use it to count down to 0.
     */
    private fun View.animateIntValue(
        fromValue: Int,
        toValue: Int,
        duration: Long = 1000,
        afterEndAnimation: () -> Unit = {},
        update: (value: Int) -> Unit,
    ): Animator {

        val animator = ValueAnimator.ofInt(fromValue, toValue)

        animator.duration = duration

        animator.addUpdateListener { valueAnimator ->

            val value = valueAnimator.animatedValue as Int

            update(value)

            requestLayout()

        }

        animator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {

                afterEndAnimation()

            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })

        animator.start()

        return animator
    }

    /**
     * Grows from 0 when boolean is true and shrinks to 0 when it is false. Height is preferred
     * when it is given, and the result is null when both sizes are null.
     */
    private fun View.animateViewHeight(
        defaultHeightDp: Int?,
        defaultWidthDp: Int? = null,
        boolean: Boolean = true,
        afterEndAnimation: () -> Unit = {},
    ): Animator? {

        var animator: Animator? = null

        if (boolean) {

            when {

                // With both sizes given, the width follows the height proportionally using integer
                // division. For the 30 by 30 close view, a frame value of 15 gives width 15. For
                // 150 by 100, a frame value of 7 gives 7*100/150 = 4 before scaling.
                defaultHeightDp != null -> {

                    animator =
                        this.animateViewHeight(
                            fromHeight = 0,
                            defaultHeightDp = defaultHeightDp,
                            afterEndAnimation = afterEndAnimation,
                            update = { value ->
                                this.layoutParams.height = value.scaleDp()
                                if (defaultWidthDp != null)
                                    this.layoutParams.width =
                                        (value * defaultWidthDp / defaultHeightDp).scaleDp()
                            }
                        )

                }

                // With width only, the view animates its width and leaves the height as it is.
                defaultWidthDp != null -> {

                    animator =
                        this.animateViewHeight(
                            fromHeight = 0,
                            defaultHeightDp = defaultWidthDp,
                            afterEndAnimation = afterEndAnimation,
                            update = { value ->
                                this.layoutParams.width = value.scaleDp()
                            }
                        )

                }

            }

        } else {

            // The shrink mirrors the grow: it starts at the full dp size and the same update
            // lambdas write each frame until 0.
            when {
                defaultHeightDp != null -> {

                    animator =
                        this.animateIntValue(
                            fromValue = defaultHeightDp,
                            toValue = 0,
                            afterEndAnimation = afterEndAnimation,
                            update = { value ->
                                this.layoutParams.height = value.scaleDp()
                                if (defaultWidthDp != null)
                                    this.layoutParams.width =
                                        (value * defaultWidthDp / defaultHeightDp).scaleDp()
                            }
                        )

                }

                defaultWidthDp != null -> {

                    animator =
                        this.animateIntValue(
                            fromValue = defaultWidthDp,
                            toValue = 0,
                            afterEndAnimation = afterEndAnimation,
                            update = { value ->
                                this.layoutParams.width = value.scaleDp()
                            }
                        )

                }

            }

        }

        return animator
    }

    /**
     * Converts a dp-style value to pixels using the scale passed in, rounding to the nearest
     * integer with ties going up. For example, 30 at scale 2.75 is 82.5 and becomes 83.
     */
    private fun Int.scaleDp(): Int {
        return (this * scale).roundToInt()
    }

    /**
     * Gates the cover image and the larger description cap.
     */
    private fun isActual(): Boolean {
        return screenHeightDp() > 780
    }

    /**
     * Reads the system display metrics rather than the window, so the result is the full display
     * height in dp. For example, 2400 px at density 2.75 is about 872.7 dp.
     */
    private fun screenHeightDp(): Float {
        val displayMetrics = Resources.getSystem().displayMetrics
        return displayMetrics.heightPixels / displayMetrics.density
    }

    /**
     * Caps heights at 120 on screens taller than 780 dp and at 80 otherwise. For example, 200
     * becomes 120 or 80, while 50 stays 50 on either screen.
     */
    private fun Int.clampActualDpHeight(): Int {
        return when {

            isActual() && this >= 120 -> 120

            isActual() -> this

            else -> if (this >= 80) 80 else this
        }
    }

    /**
     * A download is offered only for a non-null track with a non-empty url that is downloadable,
     * not yet stored, and only while a StartStopListener exists.
     */
    private fun AudioTrackUi?.canDownload(): Boolean {

        return this != null &&
                !this.url.isNullOrEmpty() &&
                this.isDownloadable &&
                !this.isStored &&
                listener != null
    }

    /**
     * Has the same conditions as canDownload except that the track must already be stored, so at
     * most one of the two is true for any track.
     */
    private fun AudioTrackUi?.isDeletable(): Boolean {

        return this != null &&
                !this.url.isNullOrEmpty() &&
                this.isDownloadable &&
                this.isStored &&
                listener != null
    }

    companion object

}
