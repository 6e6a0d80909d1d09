package entity

/**
 * A row of table BestLineStep: the fewest moves (bestStep) for one level, keyed by gameId.
 */
data class BestLineTimeEntity(val gameId: String, val steps: Int)
