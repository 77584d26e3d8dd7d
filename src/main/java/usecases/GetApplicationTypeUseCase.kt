package usecases

import app.config.MenuMode

/**
 * Config read use case: the application's menu mode.
 */
interface GetApplicationTypeUseCase {
    suspend operator fun invoke(): MenuMode
}
