package progress

/** The pack being played and the level to play in it. */
object ProgressStore {
    var currentPack: String = "5x5"
    var unlockedLevel: Int = 1
}
