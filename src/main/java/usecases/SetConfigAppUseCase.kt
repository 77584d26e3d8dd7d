package usecases

import app.config.AppConfig

/**
 * Session write use case; LoginApi stores the login's app config through it.
 */
interface SetConfigAppUseCase {
    suspend operator fun invoke(config: AppConfig)
}
