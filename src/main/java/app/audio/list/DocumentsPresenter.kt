/*
 * Connects an audio document list screen to a player view model. showArea turns a documentary area
 * response into AudioItems, sorted by date, and sends them as SetData; the view model's state flow
 * then drives the RecyclerView adapters and the bottom player views. User actions from adapters,
 * dialogs and the bottom fragment go back as PlayerAction values, and one-shot PlayerEvents open
 * dialogs or start the download service. Server calls for favourites, email and deletion show a
 * loading indicator on areaPresenter, which the success callback or handleError closes. Adapters
 * are built on the first showArea, so until then every adapter field is null and is reached
 * through safe calls.
 */
package app.audio.list

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnenix.core.media.audioplayer.presentation.service.AudioPlayerService
import com.valtevel.woworker.beans.Category
import com.valtevel.woworker.beans.CompanyArea
import com.valtevel.woworker.beans.Document
import com.valtevel.woworker.dto.BaseDto
import com.valtevel.woworker.dto.response.ResponseDocumentaryArea
import com.valtevel.woworker.dto.response.ResponseLogin
import com.valtevel.woworker.ui.splash.SplashActivity
import com.valtevel.woworker.utils.AppUtils
import com.valtevel.woworker.utils.exceptions.HappyException
import app.audio.AudioItem
import app.audio.mapping.toTrack
import app.base.BaseActivity
import app.binding.VideoFabMenuBinding
import ui.dialogs.DialogHelper
import app.document.service.DocumentDeleteService
import app.document.service.DocumentStatusService
import app.document.service.DocumentVersionService
import app.documentary.DocumentActionListener as DocumentActionCallback
import app.documentary.DocumentaryAreaContentView
import app.documentary.DocumentaryAreaView
import app.logging3.AppLogger
import app.notification.NotificationIntentInfo
import audio.AudioSpeed
import app.presentation.state.collectDistinct
import app.presentation.state.collectWithLifecycle
import app.share.ShareView
import app.storage3.DocumentStorageController
import app.ui.spacer.SpacerAdapter
import app.util3.AppSession
import app.util3.ContextUtils
import app.util3.FileDownloader
import app.util3.RequestBuilder
import api.request.DtoApi
import api.request.GuardedBundleRequest
import fragments.FragmentFactory
import fragments.IntentFactory
import fragments.StartStopListener
import audio.AudioSpeed.SPEED_1
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Serves as the content view for the area presenter and as the action listener for both list
 * adapters, so callbacks from those adapters land on the override methods below.
 */
class DocumentsPresenter(
    private var activity: Activity,
    private var fragment: Fragment,
    private var userData: ResponseLogin,
    private var category: Category,
    private var interactive: Boolean,
    private var area: CompanyArea,
    private val binding: VideoFabMenuBinding,
    private var areaPresenter: DocumentaryAreaView
) : DocumentaryAreaContentView, DocumentActionListener, AudioActionListener,
    KoinComponent {

    /**
     * Stays null until showArea first runs setupRecycler; showArea checks it so the adapters are
     * built only once.
     */
    private var concatAdapter: ConcatAdapter? = null
    private var bottomBarAdapter: SpacerAdapter? = null
    /**
     * Reserves room under the list while the floating action button is shown; its visibility is
     * read only once, at setup.
     */
    private var newPostAdapter: SpacerAdapter? = null
    private var audioControlsAdapter: AudioControlsAdapter? = null
    private var documentAdapter: AudioAdapter? = null
    /**
     * Handed to AudioControlsAdapter at construction, so only a listener set before the first
     * showArea reaches the header.
     */
    private var headerClickListener: View.OnClickListener? = null

    private val recyclerView: RecyclerView = binding.recyclerView
    /**
     * A Koin view model scoped to the fragment; it is resolved lazily on first access, which here
     * happens in the init block.
     */
    private val viewModel: AudioPlayerViewModel by fragment.viewModel()
    private val density: Float by inject(named("density"))
    private val fragmentFactory: FragmentFactory by inject()
    private val presenterFactory: IntentFactory by inject()
    private var fileHelper: DocumentStorageController = DocumentStorageController(activity)

    /**
     * Folders never count as downloaded; other documents are checked by their cached name in the
     * downloads store.
     */
    private val isDownloaded: Document.() -> Boolean =
        { !isFolder && fileHelper.isInDownloads(nameCache) }
    /**
     * True only when the user config, the area and the category all allow interaction and the
     * document's userId is non-null and equals the logged-in user's id.
     */
    private val canInteract: Document.() -> Boolean = {
        userData.config.isInteractiveEnabled &&
            area.isInteractiveEnabled &&
            category.isInteractiveEnabled &&
            userId != null && userId == userData.id
    }
    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a document with no externalId counts
     * as not shared.
     */
    private val isNotShared: Document.() -> Boolean =
        { TextUtils.isEmpty(externalId) }

    /**
     * Maps the items to tracks and builds a start intent that also carries urlOpener. From Android
     * O on, startForegroundService is used, which requires the started service to call
     * startForeground soon after it starts.
     */
    private val startDownloadService: List<AudioItem>.(String) -> Unit = { folderName ->
        val info = NotificationIntentInfo(
            area.id, "9",
            userData.id, userData.company.id,
            0, category.id, null
        )
        val items = this.map { it.toTrack() }
        val intent = presenterFactory.createStartIntent(
            activity, SplashActivity::class.java, info, urlOpener, items, folderName
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent)
        } else {
            activity.startService(intent)
        }
    }
    /**
     * With hide true, alpha fades from 1 to 0 over one second and the view becomes GONE at the
     * end. With hide false, the view is made VISIBLE before a fade from 0 to 1, so the fade-in can
     * be seen.
     */
    private val animateVisibility: View.(Boolean) -> Unit = { hide ->
        val from = if (hide) 1f else 0f
        val to = if (hide) 0f else 1f
        if (!hide) visibility = View.VISIBLE
        ValueAnimator.ofFloat(from, to).apply {
            this.duration = 1000
            addUpdateListener { alpha = it.animatedValue as Float }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The view is removed from layout only once the fade completes, so it stays in
                    // place while the fade runs.
                    if (hide) visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }
    /**
     * Passed into the download start intent, so the started component can call back with a
     * document URL.
     */
    private val urlOpener: String.() -> Unit = { openUrl(this) }
    /**
     * Chooses the call from the document's current isFavourite flag and passes uiType 5 to both
     * requests.
     */
    private val toggleFavourite: Document.(Int) -> Unit = { position ->
        if (isFavourite) removeFavourite(id, 5, position) else
            addFavourite(id, 5, position)
    }
    private val confirmRemoveFavourite: Document.(Int) -> Unit = { position ->
        DialogHelper.showConfirm(
            activity as BaseActivity,
            AppSession.getSessionString("REMOVE_FAVOURITES"),
            AppSession.getSessionString("MSG_CONFIRM_REMOVE_FAVOURITE"),
            AppSession.getSessionString("ACCEPT")
        ) { _, _ -> toggleFavourite(position) }
    }
    /**
     * Removing a favourite first asks for confirmation, while adding one happens at once; both end
     * in toggleFavourite with the same list position.
     */
    private val changeLikeState: Document.(Int) -> Unit = { position ->
        if (isFavourite) confirmRemoveFavourite(position) else toggleFavourite(position)
    }
    /**
     * The MIME type comes from the extension of the document URL, and the stream points at the
     * downloaded copy found by nameCache.
     */
    private val shareFile: Document.() -> Unit = {
        val mimeType = MimeTypeMap.getSingleton()
        val intent = Intent(Intent.ACTION_SEND)
        val extension = AppUtils.getFileExtension(url)
        val type = mimeType.getMimeTypeFromExtension(extension)
        val path = fileHelper.getDownloadUri(nameCache)
        try {
            intent.type = type
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path.toString()))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
            intent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
            activity.startActivity(Intent.createChooser(intent, "Share File"))
        } catch (ex: ActivityNotFoundException) {
            AppLogger.INSTANCE.error2(null, "", ex)
            Toast.makeText(activity, AppSession.getSessionString("NO_HANDLER"), Toast.LENGTH_LONG).show()
        }
    }

    // Seconds as mm:ss, or hh:mm:ss from one hour on; text that is not a number is kept as it is.
    private val formatDuration: String.() -> String = {
        val totalSeconds = toIntOrNull()
        if (totalSeconds != null) {
            // Example: "3725" gives totalMinutes 62, hours 1, minutes 2 and seconds 5, so the
            // result is "01:02:05"; "75" gives 0 hours and shows "01:15".
            val totalMinutes = totalSeconds / 60
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            val seconds = totalSeconds % 60
            if (hours == 0) {
                String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            } else {
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            }
        } else {
            this
        }
    }
    /**
     * Sends the document to the given address. The email and the document name travel in a Bundle,
     * so the success dialog can name both without keeping this document in scope.
     */
    private val sendByEmail: Document.(String, String) -> Unit = { email, subject ->
        val request = RequestBuilder.sendDocumentByEmail(
            userData.sessionId, id, category.id, externalId, email, subject,
            ContextUtils.getLanguage(activity), ContextUtils.getVersionCode(activity)
        )
        areaPresenter.startLoading(AppSession.getSessionString("SENDING"), false)
        val bundle = Bundle().apply {
            putString("email", email)
            putString("document", name)
        }
        DocumentVersionService.loadDocumentVersions(request, bundle, object : DocumentVersionService.VersionCallback {
            override fun onVersionsLoaded(dto: BaseDto?, bundle: Bundle?) {
                areaPresenter.finishLoading()
                DialogHelper.showMessage(
                    activity as BaseActivity,
                    bundle?.getString("document"),
                    AppSession.getSessionString("DOCUMENT_MAIL_SENT") + " ${bundle?.getString("email")}"
                )
            }

            // A null exception is passed over, so handleError and finishLoading run only when an
            // exception object arrives.
            override fun failureCall(exception: HappyException?) {
                if (exception != null) handleError(exception)
            }
        })
    }
    /**
     * Acts only on documents with no externalId: it builds a registerDocumentView request and
     * passes it to DocumentDeleteService with no callback, so the result is not observed.
     */
    private val removeDocumentLocal: Document.() -> Unit = {
        if (TextUtils.isEmpty(externalId)) {
            val request = RequestBuilder.registerDocumentView(
                userData.sessionId, id, ContextUtils.getLanguage(activity), ContextUtils.getVersionCode(activity)
            )
            DocumentDeleteService.deleteDocument(request, null)
        }
    }
    /**
     * Lets the hosting BaseActivity report the error and then closes the loading indicator that
     * the request opened.
     */
    private fun handleError(exception: HappyException) {
        (activity as BaseActivity).handleError(exception)
        areaPresenter.finishLoading()
    }
    /**
     * The list position travels in the Bundle and comes back in onDtoLoaded, where the flag is
     * flipped at that row. If the Bundle lacks the key, getInt yields 0.
     */
    private fun addFavourite(id: String, uiType: Int, position: Int) {
        val request = RequestBuilder.addFavourite(
            userData.sessionId, id, uiType, "", ContextUtils.getLanguage(activity), ContextUtils.getVersionCode(activity)
        )
        areaPresenter.startLoading(AppSession.getSessionString("ADDING"), false)
        val bundle = Bundle().apply { putInt("KEY_POSITION", position) }
        DtoApi.fetchDto(request, bundle, object : DtoApi.DtoCallback {
            override fun onDtoLoaded(dto: BaseDto?, savedInstanceState: Bundle?) {
                savedInstanceState?.let {
                    val pos = it.getInt("KEY_POSITION")
                    documentAdapter?.toggleFlagged(pos)
                }
                areaPresenter.finishLoading()
            }

            override fun failureCall(exception: HappyException?) {
                if (exception != null) handleError(exception)
            }
        })
    }
    /**
     * Mirrors addFavourite but goes through GuardedBundleRequest and shows DELETING. On success,
     * the same row's flag is flipped back.
     */
    private fun removeFavourite(id: String, uiType: Int, position: Int) {
        val request = RequestBuilder.removeFavourite(
            userData.sessionId, id, uiType, ContextUtils.getLanguage(activity), ContextUtils.getVersionCode(activity)
        )
        areaPresenter.startLoading(AppSession.getSessionString("DELETING"), false)
        val bundle = Bundle().apply { putInt("KEY_POSITION", position) }
        GuardedBundleRequest.execute(request, bundle, object : GuardedBundleRequest.GuardedBundleCallback {
            override fun onDtoWithBundle(dto: BaseDto?, savedInstanceState: Bundle?) {
                savedInstanceState?.let {
                    val pos = it.getInt("KEY_POSITION")
                    documentAdapter?.toggleFlagged(pos)
                }
                areaPresenter.finishLoading()
            }

            override fun failureCall(exception: HappyException?) {
                if (exception != null) handleError(exception)
            }
        })
    }
    /**
     * After the server confirms deletion, the loading indicator closes and
     * areaPresenter.onAutoplayToggle is called.
     */
    private val removeDocument: Document.() -> Unit = {
        val request = RequestBuilder.deleteDocument(
            userData.sessionId, id, externalId, ContextUtils.getLanguage(activity), ContextUtils.getVersionCode(activity)
        )
        areaPresenter.startLoading(AppSession.getSessionString("REMOVING"), false)
        DocumentStatusService.loadDocumentStatus(request, object : DocumentStatusService.StatusCallback {
            override fun onStatusLoaded(dto: BaseDto?) {
                areaPresenter.finishLoading()
                areaPresenter.onAutoplayToggle()
            }

            override fun failureCall(exception: HappyException?) {
                if (exception != null) handleError(exception)
            }
        })
    }
    /**
     * Finds the first current item whose document URL matches; if none matches, nothing happens.
     */
    private fun openUrl(url: String) {
        viewModel.uiState.value.audioItems
            .firstOrNull { it.origin.url == url }
            ?.let { it.origin.removeDocumentLocal() }
    }
    /**
     * Declared on a nullable receiver, so an email dialog that returns no document sends nothing.
     */
    private val onEmailConfirmed: Document?.(String, String) -> Unit =
        { email, subject ->
            this?.let { it.sendByEmail(email, subject) }
        }
    /**
     * Deletes on the server first, then dismisses the dialog; the second click argument is
     * ignored.
     */
    private val onDeleteConfirmed: Document.(DialogInterface, Int) -> Unit =
        { dialogInterface, _ ->
            removeDocument()
            dialogInterface.dismiss()
        }
    /**
     * Builds the click listener for the download confirmation. removeDocumentLocal runs first,
     * then FileDownloader starts with the same requestCode and reports back through the callback
     * below.
     */
    private val onDownloadConfirmed: AudioItem.(Int) -> DialogInterface.OnClickListener =
        { requestCode ->
            val item = this
            DialogInterface.OnClickListener { dialogInterface, _ ->
                item.origin.removeDocumentLocal()
                FileDownloader(activity, item.origin, object : DocumentActionCallback {
                    // After a download that opens the document, marks the item as downloaded and
                    // stores its resolved local path, but only for a non-null document with an id.
                    override fun onOpenDocument(document: Document?) {
                        if (document != null && document.id != null)
                            viewModel.handleAction(
                                PlayerAction.UpdateDownloadState(
                                    item,
                                    resolveFilePath(item.origin),
                                    true
                                )
                            )
                    }

                    // Shares the file first, then records the same downloaded state as
                    // onOpenDocument.
                    override fun onSelectDocument(document: Document?) {
                        if (document != null) document.shareFile()
                        if (document != null && document.id != null)
                            viewModel.handleAction(
                                PlayerAction.UpdateDownloadState(
                                    item,
                                    resolveFilePath(item.origin),
                                    true
                                )
                            )
                    }

                    // Shows the downloader's message under the ERROR title.
                    override fun onFilter(message: String?) {
                        DialogHelper.showMessage(activity as BaseActivity, AppSession.getSessionString("ERROR"), message)
                    }
                }, requestCode).start()
                dialogInterface.dismiss()
            }
        }
    /**
     * Deletes the local copy, sets the item's download state to false with its path, and flips the
     * row's selection at the given position before dismissing.
     */
    private val onDeleteLocalConfirmed: AudioItem.(Int) -> DialogInterface.OnClickListener =
        { position ->
            val item = this
            DialogInterface.OnClickListener { dialogInterface, _ ->
                fileHelper.deleteFromDownloads(item.origin.nameCache)
                viewModel.handleAction(
                    PlayerAction.UpdateDownloadState(
                        item,
                        resolveFilePath(item.origin),
                        false
                    )
                )
                documentAdapter?.toggleSelected(position)
                dialogInterface.dismiss()
            }
        }
    /**
     * Stacks four adapters in this order: the header controls, the documents, a 135 spacer and a
     * 370 spacer. The adapters are stored in fields so the state observers can update them.
     */
    private fun setupRecycler(): ConcatAdapter {
        audioControlsAdapter = AudioControlsAdapter(
            interactive,
            category.image,
            category.name,
            headerClickListener,
            this
        )
        // Gives the adapter this presenter as listener plus the open, header, id and speed
        // callbacks; a header tap pauses playback.
        documentAdapter = AudioAdapter(
            this,
            density,
            onDocumentOpen,
            { onHeaderClick() },
            onDocumentId,
            onSpeedChanged
        )
        newPostAdapter = SpacerAdapter(135, density).apply {
            setVisible(binding.fab.visibility == View.VISIBLE)
        }
        bottomBarAdapter = SpacerAdapter(370, density).apply {
            // Shown only while the player runs; the isPlayerRunning observer keeps it in step
            // afterwards.
            setVisible(viewModel.uiState.value.isPlayerRunning)
        }
        concatAdapter = ConcatAdapter(
            audioControlsAdapter!!,
            documentAdapter!!,
            newPostAdapter!!,
            bottomBarAdapter!!
        )
        recyclerView.adapter = concatAdapter
        return concatAdapter!!
    }
    private val onDocumentId: String.() -> Unit = {
        viewModel.handleAction(PlayerAction.ExtendedAudioItem(this))
    }
    /**
     * When the player service is already running, the URL is loaded into it; otherwise the service
     * is launched with that URL.
     */
    private val onDocumentOpen: (String) -> Unit = { url ->
        if (AudioPlayerService.isRunning()) {
            viewModel.handleAction(PlayerAction.InitializeAudioPlayer(url))
        } else {
            viewModel.handleAction(PlayerAction.LaunchService(url))
        }
    }
    private fun onHeaderClick() {
        viewModel.handleAction(PlayerAction.PauseAudioPlayer.INSTANCE)
    }
    private val onSpeedChanged: AudioSpeed.() -> Unit = {
        viewModel.handleAction(PlayerAction.SetSpeed(this))
    }
    /**
     * Casts the documents to List<Document> and builds one AudioItem per document, with formatted
     * duration, flags from the helpers above, speed SPEED_1 and the document kept as origin. Items
     * are ordered by comparing their date strings, highest first.
     */
    private val toListItems: ResponseDocumentaryArea.() -> List<AudioItem> = {
        (documents as List<Document>).map { doc ->
            AudioItem(
                doc.id,
                doc.date.orEmpty(),
                doc.image,
                doc.name.orEmpty(),
                doc.duration?.formatDuration().orEmpty(),
                0,
                doc.isFavourite,
                doc.isDownloaded(),
                doc.isCanDownload,
                doc.isNotShared(),
                doc.isCanEmail,
                doc.canInteract(),
                false,
                false,
                false,
                SPEED_1,
                doc
            )
        }.sortedByDescending { it.date }
    }
    override fun onAutoplayToggle() {
        viewModel.handleAction(PlayerAction.ToggleIsAutoPlaying.INSTANCE)
    }
    /**
     * Opens the email dialog for the document; its result goes to onEmailConfirmed, which sends
     * only when a document comes back.
     */
    override fun onDocumentRemove(document: Document) {
        DialogHelper.showEmailDialog(
            activity as BaseActivity,
            document
        ) { selected, email, subject -> selected.onEmailConfirmed(email, subject) }
    }
    override fun onLoopToggle() {
        viewModel.handleAction(PlayerAction.ToggleIsLooping.INSTANCE)
    }
    /**
     * Asks to confirm deletion and then runs onDeleteConfirmed, which deletes on the server.
     */
    override fun onDocumentOpen(document: Document) {
        DialogHelper.showConfirmCancel(
            activity as BaseActivity,
            AppSession.getSessionString("DELETE"),
            AppSession.getSessionString("DELETE_DOCUMENT_TEXT"),
            AppSession.getSessionString("DELETE"),
            AppSession.getSessionString("CANCEL")
        ) { dialogInterface, which -> document.onDeleteConfirmed(dialogInterface, which) }
    }
    override fun onMenuClick() {
        viewModel.handleAction(PlayerAction.ChangeReversed.INSTANCE)
    }
    /**
     * A null response is ignored. The category is replaced before setupRecycler, so on the first
     * call the header uses the response's category, and canInteract in toListItems also reads it.
     */
    override fun showArea(area: ResponseDocumentaryArea?) {
        if (area != null) {
            this.category = area.category
            if (concatAdapter == null) setupRecycler()
            val items = area.toListItems()
            viewModel.handleAction(PlayerAction.SetData(items))
        }
    }
    /**
     * Puts the factory's bottom player fragment into frameBottom. Its start and stop signals
     * become DownloadCurrentItem and DeleteCurrentItem actions.
     */
    private fun setupAdapters() {
        val listener = object : StartStopListener {
            override fun onStart() {
                viewModel.handleAction(PlayerAction.DownloadCurrentItem.INSTANCE)
            }

            override fun onStop() {
                viewModel.handleAction(PlayerAction.DeleteCurrentItem.INSTANCE)
            }
        }
        val fragment = fragmentFactory.createFragment(listener)
        this.fragment.childFragmentManager.beginTransaction().replace(binding.frameBottom.id, fragment).commit()
    }
    /**
     * Registers five collectors on the same state, each with its own equality test, so each one
     * runs only when its own slice changes.
     */
    private fun observeState(state: StateFlow<AudioState>) {
        state.collectDistinct(
            this.fragment.lifecycleScope,
            this.fragment,
            { old, new -> old.tracks == new.tracks && old.isReversed == new.isReversed }
        ) { currentState ->
            documentAdapter?.let {
                // A reversed state shows the tracks in reverse order without changing the state's
                // own list.
                val list = if (currentState.isReversed) currentState.tracks.reversed() else currentState.tracks
                // The playing marker is refreshed in the commit callback, after the new list has
                // been applied.
                it.submitList(list) {
                    documentAdapter?.notifyPlayingChanged()
                }
            }
        }
        state.collectDistinct(
            this.fragment.lifecycleScope,
            this.fragment,
            { old, new -> old.isReversed == new.isReversed }
        ) { currentState ->
            audioControlsAdapter?.setActive(currentState.isReversed)
        }
        // Rebinds progress whenever the current track's progress changes, and skips the call when
        // no track is current.
        state.collectDistinct(
            this.fragment.lifecycleScope,
            this.fragment,
            { old, new -> old.currentTrack?.progress == new.currentTrack?.progress }
        ) { currentState ->
            if (currentState.currentTrack != null) documentAdapter?.notifyProgressChanged()
        }
        // The bottom frame and the top frame are shown alternately by whether the player runs, and
        // the 370 spacer follows the bottom frame.
        state.collectDistinct(
            this.fragment.lifecycleScope,
            this.fragment,
            { old, new -> old.isPlayerRunning == new.isPlayerRunning }
        ) { currentState ->
            binding.frameBottom.visibility = if (currentState.isPlayerRunning) View.VISIBLE else View.GONE
            binding.frameTop.visibility = if (!currentState.isPlayerRunning) View.VISIBLE else View.GONE
            bottomBarAdapter?.setVisible(currentState.isPlayerRunning)
        }
        // Fades the action button out when the player expands and back in when it collapses.
        state.collectDistinct(
            this.fragment.lifecycleScope,
            this.fragment,
            { old, new -> old.isPlayerExpanded == new.isPlayerExpanded }
        ) { currentState ->
            binding.fab.animateVisibility(currentState.isPlayerExpanded)
        }
    }
    /**
     * Routes one-shot events; the download dialog always gets requestCode 100, which selects the
     * plain download message.
     */
    private fun observeEvents(f: Flow<PlayerEvent>) {
        this.fragment.lifecycleScope.collectWithLifecycle(f, fragment) { event ->
            when (event) {
                is PlayerEvent.ShowDownloadDialog -> showDownloadDialog(event.item, 100)
                is PlayerEvent.DeleteLocalFile -> deleteLocalFile(event.item)
                is PlayerEvent.StartDownloadService -> event.items.startDownloadService(event.folderName)
            }
        }
    }
    /**
     * Looks up the item's row by audioId in the adapter; with no adapter built yet, no dialog
     * opens.
     */
    private fun deleteLocalFile(item: AudioItem) {
        documentAdapter?.let { showDeleteLocalDialog(item, it.indexOfId(item.audioId)) }
    }
    private fun showDeleteLocalDialog(item: AudioItem, position: Int) {
        DialogHelper.showConfirmCancel(
            activity as BaseActivity,
            AppSession.getSessionString("DELETE"),
            AppSession.getSessionString("DELETE_LOCAL"),
            AppSession.getSessionString("DELETE"),
            AppSession.getSessionString("CANCEL"),
            item.onDeleteLocalConfirmed(position)
        )
    }
    /**
     * Request code 100 shows DOWNLOAD_DOCUMENT_MSG, and any other code shows DOWNLOAD_SHARE with a
     * question mark. The code is also passed on to FileDownloader.
     */
    private fun showDownloadDialog(item: AudioItem, requestCode: Int) {
        val message = if (requestCode == 100) AppSession.getSessionString("DOWNLOAD_DOCUMENT_MSG")
        else AppSession.getSessionString("DOWNLOAD_SHARE") + "?"
        DialogHelper.showConfirmCancel(
            activity as BaseActivity,
            AppSession.getSessionString("DOWNLOAD"),
            message,
            AppSession.getSessionString("ACCEPT"),
            AppSession.getSessionString("CANCEL"),
            item.onDownloadConfirmed(requestCode)
        )
    }
    /**
     * A null document or a null download URI both yield "".
     */
    private fun resolveFilePath(document: Document?): String {
        if (document == null) return ""
        val path = fileHelper.getDownloadUri(document.nameCache)
        return path?.toString() ?: ""
    }
    override fun onDocumentMenu(document: Document, view: View) {
        ShareView(activity, view, "document", document.name, null, document.id, false)
    }
    /**
     * Ignored when not interactive; it only takes effect if set before the header adapter is
     * built.
     */
    override fun setOnRefreshListener(listener: View.OnClickListener?) {
        if (interactive) headerClickListener = listener
    }
    override fun onDocumentClick(document: Document, position: Int) = document.changeLikeState(position)
    /**
     * Hands the whole current player state to the popup callback.
     */
    override fun onItemSelected(showPopup: (Any?) -> Any?) {
        val item = viewModel.uiState.value
        showPopup(item)
    }
    /**
     * An item already in downloads opens the delete-local dialog at the given index; any other
     * item opens the download dialog.
     */
    override fun onAttachmentClick(audioItem: AudioItem, index: Int) {
        val document = audioItem.origin
        if (fileHelper.isInDownloads(document.nameCache)) {
            showDeleteLocalDialog(audioItem, index)
            return
        }
        showDownloadDialog(audioItem, 100)
    }

    /**
     * Placed after every property, since Kotlin runs initializers and init blocks in textual
     * order; the lambdas and recyclerView must exist before the observers can fire.
     */
    init {
        viewModel.observePlayerState()
        observeEvents(viewModel.events)
        observeState(viewModel.uiState)
        setupAdapters()
    }
}
