package audio

/**
 * The audio player's speeds: normal, one and a half and double.
 */
enum class AudioSpeed {
    SPEED_1,
    SPEED_1_5,
    SPEED_2,
}
