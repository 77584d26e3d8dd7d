package usecases

import kotlinx.coroutines.flow.Flow

/**
 * Config read use case: the current language, emitted again on every change (null while none is stored).
 */
interface GetCurrentLanguageUseCase {
    operator fun invoke(): Flow<String?>
}
