package model

/**
 * One cell of the level list: its number and whether it can be played yet.
 */
data class LevelItem(val level: Int, val isUnlocked: Boolean)
