package usecases

import app.config.Decoration

/**
 * Config write use case: stores the client's decoration.
 */
interface SetDecorationUseCase {
    suspend operator fun invoke(decoration: Decoration)
}
