package usecase

import result.AuthResult

/**
 * Sends the Ydev logs; YdevJavaHelper reports its result to a Java callback.
 */
interface SendYdevLogsUseCase {
    suspend operator fun invoke(): AuthResult<Any?>
}
