package usecases

import app.config.ConfigApp

/**
 * Config write use case: stores the app configuration the login returns.
 */
interface SetConfigAppUseCase {
    suspend operator fun invoke(config: ConfigApp)
}
