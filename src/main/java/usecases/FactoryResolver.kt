package usecases

/**
 * Switches the Ydev mode on or off (SetYdevModeDefault stores it in the session store).
 */
interface FactoryResolver {
    suspend operator fun invoke(status: Boolean)
}
