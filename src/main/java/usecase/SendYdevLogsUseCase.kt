package usecase

import result.AuthResult

/**
 * Sends the Ydev logs (SendYdevLogsDefault); YdevJavaHelper reports its result to a Java callback.
 */
interface SendYdevLogsUseCase {
    suspend operator fun invoke(): AuthResult<Unit>
}
