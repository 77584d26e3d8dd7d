/*
 * Loads a user's cards and gives each one a barcode image to show. loadCards reads the user id
 * from saved state and sets the loading flag. It then starts collecting the card flow, where each
 * emission rebuilds the whole list with fresh barcodes, and then requests the profile; only a
 * failed request writes to state. handleAction turns close clicks into navigation events. Barcode
 * payloads are rebuilt on every emission, so timestamped cards carry the time of that emission.
 */
package profile.mycards

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.barcode.card.BarcodeType
import app.bitmap.BitmapProvider
import app.messages.StringResources
import app.logging3.AppLogger
import app.presentation.state.UiStateViewModel
import com.melnenix.features.profile.mycards.domain.usecase.MyCardUseCases
import usecases.GetCurrentClientUseCase
import keys.generateKey
import mapper.toBarcodeFormat
import mapper.toCardUi
import result.AuthResult
import app.profile.UserProfile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class MyCardsViewModel(
    strings: StringResources,
    private val myCardUseCases: MyCardUseCases,
    private val getCurrentClient: GetCurrentClientUseCase,
    private val generateBarcode: BitmapProvider,
    private val dispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : UiStateViewModel<MyCardsState>(MyCardsState(), strings) {

    /**
     * Read from the "userId" saved-state entry; when it is absent, loadCards only sets an error.
     */
    private val userId: String? = savedStateHandle["userId"]

    /**
     * The shared flow has no replay or buffer, so an event emitted while nothing collects is lost.
     */
    private val _state = MutableSharedFlow<MyCardsNavigation>()
    val navigation: SharedFlow<MyCardsNavigation> = _state.asSharedFlow()

    fun loadCards() {
        viewModelScope.launch(dispatcher) {

            if (userId == null) {
                this@MyCardsViewModel.state.value =
                    this@MyCardsViewModel.state.value.copy(error = "ERROR")

                return@launch
            }

            this@MyCardsViewModel.state.value =
                this@MyCardsViewModel.state.value.copy(isLoading = true)

            // Collection runs in its own viewModelScope job, so it keeps going after this
            // coroutine ends; each emission replaces the cards and clears isLoading.
            myCardUseCases.getCards(userId).onEach { cards ->
                this@MyCardsViewModel.state.value =
                    this@MyCardsViewModel.state.value.copy(
                        cards = cards.map { card ->
                            val data = buildBarcodeData(card)

                            card.toCardUi(
                                generateBarcode(
                                    data,
                                    card.getBarcodeType().toBarcodeFormat(),
                                    if (card.getBarcodeType() == BarcodeType.CODE39) (if (data != null) estimateBarcodeWidth(data) else 0) else 500
                                )
                            )

                        },
                        isLoading = false
                    )
            }.flowOn(dispatcher).launchIn(viewModelScope)

            // Success needs no handling because the running card flow delivers the updated cards.
            when (val result = myCardUseCases.fetchProfile(requestedUserId = userId)) {
                is AuthResult.ErrorResult -> {
                    this@MyCardsViewModel.state.value =
                        this@MyCardsViewModel.state.value.copy(
                            isLoading = false,
                            error = result.error.message
                        )
                }

                is AuthResult.SuccessResult -> {
                    // Data is updated via the cards flow
                }
            }
        }
    }

    fun handleAction(action: MyCardsEvent) {
        when (action) {
            MyCardsEvent.OnCloseClick.INSTANCE -> {
                viewModelScope.launch {
                    _state.emit(MyCardsNavigation.NavigateUp.INSTANCE)
                }
            }
        }
    }

    // Se coge el valor actual al generar el código
    private suspend fun buildBarcodeData(card: UserProfile): String? {

        // Whole seconds since the epoch, also fed into the key together with the current client.
        val timestamp: Long = System.currentTimeMillis() / 1000L
        val keyTimestamp =
            generateKey(timestamp.toString() + getCurrentClient())

        val jsonObject = JSONObject()

        // JSON is built for timestamped QR cards or cards with several entries. A one-entry card
        // without a QR timestamp returns its raw value, and a card with no entries returns null.
        if ((card.isTimestamped() && card.getBarcodeType() == BarcodeType.QR) || card.getContents().size > 1) {
            try {
                card.getContents().forEach { content ->
                    jsonObject.put(content.key, content.value)
                }

                if (card.isTimestamped()) {
                    // These puts come after the content entries, so they replace any content entry
                    // named "timestamp" or "key".
                    jsonObject.put("timestamp", timestamp)
                    jsonObject.put("key", keyTimestamp)
                }
                return jsonObject.toString()

            } catch (e: JSONException) {
                // After logging, the method falls through and returns null.
                AppLogger.INSTANCE.error2(UserProfile::class.simpleName, "", e)
            }
        } else if (card.getContents().size == 1) {
            return card.getContents()[0].value
        }
        return null
    }

    // Ancho estimado según la longitud del contenido
    private fun estimateBarcodeWidth(data: String): Int {
        val charCount = data.length
        // For example, 10 characters give (12 × 30) + 20 = 380, and adding 44 returns 424.
        val estimatedModules = (charCount + 2) * 30 + (charCount * 2)
        return estimatedModules + 44
    }
}
