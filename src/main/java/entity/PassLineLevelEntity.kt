package entity

/**
 * A row of table PassLineLevel: the highest level passed (passStageId) in a pack (gameType).
 */
data class PassLineLevelEntity(val difficulty: String, val level: Int)
