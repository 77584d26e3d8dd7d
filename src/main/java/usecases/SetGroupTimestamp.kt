package usecases

/**
 * Stores the time a wall group was last seen; WallRequest calls it after loading a group's wall.
 */
interface SetGroupTimestamp {
    suspend operator fun invoke(groupId: Int, timestamp: Long)
}
