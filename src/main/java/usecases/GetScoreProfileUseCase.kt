package usecases

import app.score2.ScoreProfile2
import kotlinx.coroutines.flow.Flow

/** The app-usage score of a user's profile, emitted again whenever the stored profile changes. */
interface GetScoreProfileUseCase {
    suspend operator fun invoke(userId: String): Flow<ScoreProfile2>
}
