package usecases

import app.config2.LanguagesPreferences
import kotlinx.coroutines.flow.Flow

/**
 * Config read use case: the stored languages, emitted again on every change (null while none are stored).
 */
interface GetLanguagesUseCase {
    operator fun invoke(): Flow<LanguagesPreferences?>
}
