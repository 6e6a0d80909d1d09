/*
 * Draws a square grid of colored dot pairs and lets the user drag orthogonal paths that join each
 * pair. parseLevel fills levelGrid (a color id per cell) and startPoints from a level string, and
 * fills solutionMap from its solution part. Touch events flow from ACTION_DOWN into selectDot,
 * which starts or resumes pointPathList, then from ACTION_MOVE into extendPath, then from
 * ACTION_UP or a touch off the board into finishDrawing and completePath. completePath commits the
 * path into pathSet and pathGrid, cutting back any path it crosses, and reports moves and level
 * completion through GameCallBack. addGuideView and then addPairView must run before parseLevel or
 * the first layout, because positionGuide uses the guide overlay.
 */
package dots.board

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.media.MusicPlayer
import com.rendanix.connect.dots.R
import app.AppHolder
import util.ScreenUtil
import helper.ColorUtils
import helper.SolutionUtils
import misc.MiscUtils
import java.util.Hashtable
import java.util.Random

class BoardView(context: Context) : View(context), View.OnTouchListener {
    /**
     * Filled once in init; getColor reads it with the zero-based index colorId - 1.
     */
    private lateinit var colorList: ArrayList<Int>

    /**
     * onMoveMade fires after a committed path of two or more points; onLevelCompleted fires when
     * isBoardFull holds after a commit.
     */
    interface GameCallBack {
        fun onLevelCompleted()
        fun onMoveMade()
    }

    /**
     * Holds the text after "=" from the last level string given to parseLevel that had one.
     */
    private var solutionStr: String? = null
    /**
     * The guide follows the finger during a drag; the pair circle flashes over the matching dot.
     * Both are lateinit, so reading either before addGuideView or addPairView throws.
     */
    private lateinit var guideCircleView: CircleView
    private lateinit var pairCircleView: CircleView
    /**
     * Set in onSizeChanged with a 1px inset; while null, onDraw skips the border.
     */
    private var boardRect: RectF? = null

    private val borderPaint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.color_7310CA)
            isAntiAlias = true
            strokeWidth = 3f
        }
    }

    private val backgroundPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.background_board)
            isAntiAlias = true
        }
    }
    var onGameCallBack: GameCallBack? = null

    private val dotPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private val linePaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    /**
     * The path being drawn, as cell coordinates in order from its starting cell; null when no drag
     * is in progress.
     */
    private var pointPathList: ArrayList<Point>? = null
    private var height: Int = 0
    /**
     * For each cell, the path list that owns it. This is the same list instance that sits in
     * pathSet or pointPathList, so changing a path through one structure changes it in the other.
     */
    private val pathGrid = Array(16) { arrayOfNulls<java.util.ArrayList<Point>>(16) }
    /**
     * ArrayList hashes by its contents, so every method here removes a path from this set before
     * changing it and adds it back afterwards.
     */
    private val pathSet: HashSet<ArrayList<Point>> = HashSet()
    /**
     * Replaced by the last token of each level; all cell sizes are width / gridDim.
     */
    private var gridDim = 5
    private var width: Int = 0
    /**
     * Dot cells in pair order: entries 2k and 2k+1 share color id k + 1.
     */
    private val startPoints = ArrayList<Point>()
    /**
     * First index is the horizontal cell and second the vertical; 0 means empty and 1 and up are
     * dot colors. Level coordinates must stay below 16.
     */
    private val levelGrid = Array(16) { IntArray(16) }
    /**
     * Keyed by normalized path string in level order, so showSolution replays the earliest
     * unsolved entry.
     */
    private val solutionMap = LinkedHashMap<String, ArrayList<Point>>()
    private var levelString: String = ""
    private var levelName: String? = null
    private var cellSpacing: Float = 0f
    /**
     * Used as a set, with the value always 1: it holds the cells of pointPathList so onDraw can
     * stop committed paths where the drag overlaps them. Point compares by x and y.
     */
    private val drawnPoints: Hashtable<Point, Int> = Hashtable<Point, Int>()
    /**
     * Random colors for ids beyond colorList, stored so the same id keeps one color across
     * redraws.
     */
    private val colorCache: Hashtable<Int, Int> = Hashtable<Int, Int>()

    private var lineWidth: Float = 0f

    private var dotRadius: Float = 0f // Will be calculated based on cell size

    /**
     * Both fields are set to width / gridDim by positionGuide; onTouch divides pixel coordinates
     * by touchCellSize to find the cell.
     */
    private var cellSize: Int = 0
    private var touchCellSize: Int = 0
    init {
        colorList = ColorUtils.getColorList(context)
        setOnTouchListener(this)
    }

    /**
     * Expects "x-y" tokens in pairs separated by ';', with the grid size as the last token. For
     * "0-0;4-4;1-0;3-2;5", gridDim becomes 5, color 1 sits at (0,0) and (4,4), color 2 at (1,0)
     * and (3,2), and levelString becomes "5;0-0;4-4;1-0;3-2=". The id parameter is not read here.
     */
    private fun loadLevel(originalLevel: String, id: Int) {
        val parts = originalLevel.split(";").toTypedArray()
        MiscUtils.checkArray(parts)
        // Needs an odd count of at least three tokens, meaning complete pairs plus the size; any
        // other count returns before the previous level is touched.
        if (parts.size <= 0 || parts.size <= 1 || parts.size % 2 != 1) return

        // Clear previous level data
        for (i in 0..<16) {
            for (j in 0..<16) {
                levelGrid[i][j] = 0
            }
        }
        startPoints.clear()
        // toInt throws NumberFormatException on a non-numeric size token.
        gridDim = parts[parts.size - 1].toInt()

        val levelStringBuilder = StringBuilder()
        levelStringBuilder.append(gridDim).append(";")

        // Covers the even indices before the size token; each pass consumes tokens i and i + 1.
        // For five tokens that is i = 0 and i = 2.
        val pointRange = 0 until parts.size - 1 step 2
        val start = pointRange.first
        val end = pointRange.last
        val step = pointRange.step

        if ((step > 0 && start <= end) || (step < 0 && end <= start)) {
            var colorIndex = 1
            var i = start
            while (true) {
                val current = parts[i]
                val coordinates = current.split("-").toTypedArray()
                val x = coordinates[0].toInt()
                val y = coordinates[1].toInt()
                // A coordinate repeated in the level string takes the color of the later pair.
                levelGrid[x][y] = colorIndex
                startPoints.add(Point(x, y))

                // Process pair point
                val next = parts[i + 1]
                val nextCoords = next.split("-").toTypedArray()
                val x2 = nextCoords[0].toInt()
                val y2 = nextCoords[1].toInt()
                levelGrid[x2][y2] = colorIndex
                startPoints.add(Point(x2, y2))

                levelStringBuilder.append(x).append('-').append(y).append(';')
                    .append(x2).append('-').append(y2).append(';')
                colorIndex++
                if (i == end) break
                i += step
            }
        }

        // Drop the trailing separator
        levelString = levelStringBuilder.toString()
        // The trailing ';' is removed and "=" appended, so loadSolutions adds its text after the
        // "=".
        if (levelString.endsWith(";")) {
            levelString = levelString.substring(0, levelString.length - 1)
        }

        levelString += "="

        // Reset grids
        for (i in 0..<16) {
            for (j in 0..<16) {
                pathGrid[i][j] = null
            }
        }

        // Recomputes cellSize and touchCellSize, then the drawing sizes, for the new gridDim.
        // positionGuide needs guideCircleView, so addGuideView must already have run.
        positionGuide(0, 0)
        // Before the first layout width is 0, so every size stays 0 until onSizeChanged runs
        // sizeCells again.
        sizeCells()

        // Clear paths and dots
        pointPathList?.clear()
        pathSet.clear()
        drawnPoints.clear()
        invalidate()
    }

    /**
     * Each "|"-separated solution is parsed for levelNum, normalized and stored. The normalized
     * strings are joined with SolutionUtils.getSeparator, one trailing character is dropped, and
     * the result is appended to levelString and returned. A repeated normalized string overwrites
     * its map entry but still appears twice in the joined text.
     */
    private fun loadSolutions(solutionsString: String, levelNum: Int): String {
        val solutions =
            solutionsString.split("|").toTypedArray()
        MiscUtils.checkArray(solutions)
        var solutionLevelString = ""
        if (solutions.isNotEmpty()) {
            for (solution in solutions) {
                val points = SolutionUtils.normalizePath(SolutionUtils.parseSolution(solution, levelNum))
                val normalizedString = SolutionUtils.pathToString(points)
                solutionLevelString += normalizedString + SolutionUtils.getSeparator()
                solutionMap[normalizedString] = points
            }
            solutionLevelString =
                solutionLevelString.substring(0, solutionLevelString.length - 1)
        }
        levelString += solutionLevelString
        return levelString
    }

    /**
     * Removes only the last point and frees its pathGrid cell, whichever path owns that cell now.
     */
    private fun undoLast(path: ArrayList<Point>?) {
        if (path != null && path.isNotEmpty()) {
            val lastIndex = path.size - 1
            val lastPoint = path[lastIndex]
            path.removeAt(lastIndex)
            setPathCell(null, lastPoint.x, lastPoint.y)
        }
    }

    private fun setPathCell(path: ArrayList<Point>?, x: Int, y: Int) {
        if (x < 16 && y < 16) {
            pathGrid[x][y] = path
        }
    }

    /**
     * For each point, any other path already on that cell is cut back from the cell before this
     * path claims it. The order matters because trimming nulls the cell through undoLast. Example:
     * an existing path A-B-C-D crossed at C becomes A-B. Crossings are settled only here, since
     * extendPath lets a drag pass over empty cells owned by other paths.
     */
    private fun commitPath(points: ArrayList<Point>) {
        for (i in points.indices) {
            val point = points[i]
            val existingPath = getPath(point.x, point.y)
            if (existingPath != null && existingPath.isNotEmpty() && existingPath != points) {
                trimPath(existingPath, point.x, point.y, true)
            }
            setPathCell(points, point.x, point.y)
        }
        pathSet.add(points)
    }

    /**
     * point is the touch in pixels and is read only when scrollToGuide is true; replayPath passes
     * false to keep both overlays hidden. On a dot, any paths through that dot or its pair are
     * cleared and a new path starts. On an empty cell of a committed path, that path is taken back
     * as the drag and cut at the cell. On any other empty cell the method returns without
     * redrawing.
     */
    private fun selectDot(point: Point, x: Int, y: Int, scrollToGuide: Boolean) {
        if (!scrollToGuide) {
            guideCircleView.visibility = View.GONE
            pairCircleView.visibility = View.GONE
        }
        val colorId = levelGrid[x][y]

        if (colorId < 0) return

        val dotPath = getPath(x, y)
        if (scrollToGuide) {
            // Offsets by half a cell so the guide circle is centered on the finger.
            positionGuide(point.x - cellSize / 2, point.y - cellSize / 2)
        }
        val pairPoint = findPairPoint(x, y)

        if (colorId >= 1) {
            updateCircleColors(scrollToGuide, colorId)
            // The circle is placed at the pair cell's pixel corner plus small dp offsets.
            positionPairCircle(
                pairPoint.x * cellSize + ScreenUtil.dp(context, 11),
                pairPoint.y * cellSize + ScreenUtil.dp(context, 5)
            )
            if (scrollToGuide) {
                pairCircleView.visibility = View.VISIBLE
                // The pair highlight hides itself 300 ms later.
                pairCircleView.postDelayed({
                    pairCircleView.visibility = View.GONE
                }, 300)
            }
        } else if (dotPath != null && dotPath.isNotEmpty()) {
            val firstPoint = dotPath[0]
            updateCircleColors(scrollToGuide, levelGrid[firstPoint.x][firstPoint.y])
        }

        // Only ids 1 through 143 count as dots here and in onDraw.
        if (colorId in 1..143) {
            getPath(x, y)?.let { clearPath(it) }
            getPath(pairPoint.x, pairPoint.y)?.let { clearPath(it) }

            // Start new path
            pointPathList = arrayListOf(Point(x, y))
            drawnPoints[pointPathList!![0]] = 1
            if (scrollToGuide) {
                guideCircleView.visibility = View.VISIBLE
            }
        } else if (dotPath != null && dotPath.isNotEmpty()) {
            // The path's cells are freed and it leaves pathSet before it is changed, because
            // completePath will commit it again.
            for (i in dotPath.indices) {
                val point = dotPath[i]
                setPathCell(null, point.x, point.y)
            }
            pathSet.remove(dotPath)
            pointPathList = dotPath
            // Example: for path (0,0),(1,0),(2,0),(3,0) touched at (1,0), removePointsAfter leaves
            // (0,0), and the next line restores (1,0), so the drag resumes there.
            removePointsAfter(x, y)
            pointPathList!!.add(Point(x, y))
            pointPathList!!.forEach { point2: Point ->
                drawnPoints[point2] = 1
            }
            if (scrollToGuide) {
                guideCircleView.visibility = View.VISIBLE
            }
        } else {
            return
        }
        invalidate()
    }

    /**
     * Ids start at 1 while colorList starts at 0, so the color index is colorId - 1.
     */
    private fun updateCircleColors(scrollToGuide: Boolean, colorId: Int) {
        if (scrollToGuide) {
            val color = getColor(colorId - 1)
            guideCircleView.setCircleColor(color)
            pairCircleView.setCircleColor(color)
        }
    }

    /**
     * Frees every cell, then removes the list from pathSet while its hash still matches, then
     * empties it. Anything still holding this list instance sees it empty.
     */
    private fun clearPath(path: ArrayList<Point>) {
        for (i in path.indices) {
            val point = path[i]
            setPathCell(null, point.x, point.y)
        }
        pathSet.remove(path)
        path.clear()
    }

    /**
     * Finds the first occurrence of (x, y) and removes it and every later point. Example: five
     * points matched at index 2 give an undoCount of 3, leaving two points. With keepPartial
     * false, a match at index 0 leaves the path alone; the only caller passes true.
     */
    private fun trimPath(path: ArrayList<Point>, x: Int, y: Int, keepPartial: Boolean) {
        var index = -1
        for (i in path.indices) {
            if (path[i].x == x && path[i].y == y) {
                index = i
                break
            }
        }
        if (index != -1 && (keepPartial || index != 0)) {
            pathSet.remove(path)
            val undoCount = path.size - index
            for (i in 0..<undoCount) {
                undoLast(path)
            }
            pathSet.add(path)
        }
    }

    /**
     * Does nothing when no path is in progress, so a repeated ACTION_UP or more touches off the
     * board change nothing.
     */
    private fun finishDrawing() {
        val path = pointPathList
        if (path != null && path.isNotEmpty()) {
            completePath()
            guideCircleView.visibility = View.GONE
        }
    }

    /**
     * Removes the target cell and everything after it from both pointPathList and drawnPoints.
     * Example: path a,b,c with target b leaves a. pointPathList must be non-null here.
     */
    private fun removePointsAfter(x: Int, y: Int) {
        val points = pointPathList!!
        val targetIndex = points.indexOfFirst { it.x == x && it.y == y }

        if (targetIndex != -1) {
            val pointsToRemove = points.size - targetIndex
            for (i in 0..<pointsToRemove) {
                val lastPoint = points[points.size - 1]
                drawnPoints.remove(lastPoint)
                points.removeAt(points.size - 1)
            }
        }
    }

    /**
     * Cell centers sit at (index + 0.5) * cellSpacing; with a spacing of 100, cell (2,1) is drawn
     * at (250,150). The circle has the line's width and fills the joint at each bend.
     */
    private fun drawSegment(canvas: Canvas, start: Point, end: Point) {
        canvas.drawLine(
            (cellSpacing * (start.x + 0.5f)),
            (cellSpacing * (start.y + 0.5f)),
            (cellSpacing * (end.x + 0.5f)),
            (cellSpacing * (end.y + 0.5f)),
            linePaint
        )
        // Draw round cap
        canvas.drawCircle(
            (cellSpacing * (end.x + 0.5f)),
            (cellSpacing * (end.y + 0.5f)),
            lineWidth / 2f,
            linePaint
        )
    }

    /**
     * Clears drawnPoints and pointPathList before the redraw, so committed paths draw in full
     * again. The full-board check runs last, after the move callback.
     */
    private fun completePath() {
        val path = pointPathList ?: return
        commitPath(path)

        // Play a sound when the path joins two matching dots
        if (path.size >= 2) {
            val firstPoint = path[0]
            val lastPoint = path[path.size - 1]
            if (firstPoint.x != lastPoint.x || firstPoint.y != lastPoint.y) {
                val firstColor = levelGrid[firstPoint.x][firstPoint.y]
                val lastColor = levelGrid[lastPoint.x][lastPoint.y]
                if (firstColor == lastColor && firstColor > 0) {
                    MusicPlayer.getInstance().play(AppHolder.getInstance(), "move_tile1.mp3")
                }
            }
        }

        if (path.size > 1) {
            onGameCallBack?.onMoveMade()
        }

        drawnPoints.clear()
        pointPathList = null
        invalidate()
        if (isBoardFull()) {
            onGameCallBack?.onLevelCompleted()
        }
    }

    /**
     * Returns the other startPoints cell with the same color id, or (-1,-1) when there is none.
     */
    private fun findPairPoint(x: Int, y: Int): Point {
        val colorId = levelGrid[x][y]
        for (i in startPoints.indices) {
            val point = startPoints[i]
            if (point.x != x || point.y != y) {
                if (levelGrid[point.x][point.y] == colorId) {
                    return point
                }
            }
        }
        return Point(-1, -1)
    }

    private fun countCompletedPaths(): Int {
        var count = 0
        for (path in pathSet) {
            if (isPathComplete(path)) count++
        }
        return count
    }

    /**
     * colorNumber is zero-based; indexes past colorList get a random RGB color that is cached on
     * first use.
     */
    private fun getColor(colorNumber: Int): Int {
        if (colorNumber < colorList.size) {
            return colorList[colorNumber]
        }
        var color = colorCache[colorNumber]
        if (color == null) {
            val generator = Random()
            color = Color.rgb(generator.nextInt(256), generator.nextInt(256), generator.nextInt(256))
            colorCache[colorNumber] = color
        }
        return color
    }

    private fun getPath(x: Int, y: Int): ArrayList<Point>? {
        return if (x < 16 && y < 16) pathGrid[x][y] else null
    }

    /**
     * Replays points in order as a drag would. Steps that are not orthogonally adjacent are
     * dropped by extendPath. completePath runs on the last point, even for a one-point path.
     */
    private fun replayPath(path: ArrayList<Point>) {
        for (i in path.indices) {
            val point = path[i]
            if (i == 0) {
                selectDot(Point(0, 0), point.x, point.y, false)
            } else {
                extendPath(point.x, point.y)
            }
            if (i == path.size - 1) {
                completePath()
            }
        }
    }

    /**
     * A path counts as complete when it has two or more points, its two ends are different cells,
     * and both ends hold the same positive color id.
     */
    private fun isPathComplete(path: ArrayList<Point>): Boolean {
        if (path.size < 2) return false
        val firstPoint = path[0]
        val lastPoint = path[path.size - 1]

        if (firstPoint.x == lastPoint.x && firstPoint.y == lastPoint.y) return false

        val firstColor = levelGrid[firstPoint.x][firstPoint.y]
        val lastColor = levelGrid[lastPoint.x][lastPoint.y]

        return firstColor == lastColor && firstColor > 0
    }

    /**
     * Uses the same rule as isPathComplete; extendPath uses it to stop growing a path once both
     * dots are joined.
     */
    private fun isEndpointMatch(path: ArrayList<Point>): Boolean {
        if (path.size < 2) return false
        val firstPoint = path[0]
        val lastPoint = path[path.size - 1]

        if (firstPoint.x == lastPoint.x && firstPoint.y == lastPoint.y) return false

        val firstColor = levelGrid[firstPoint.x][firstPoint.y]
        val lastColor = levelGrid[lastPoint.x][lastPoint.y]

        return firstColor == lastColor && firstColor > 0
    }

    /**
     * Both checks must hold: at least one complete path per dot pair, and the union of all path
     * cells covers every cell. On a 5x5 board with two pairs, that means two complete paths
     * covering 25 distinct cells.
     */
    private fun isBoardFull(): Boolean {
        val requiredPaths = startPoints.size / 2
        if (countCompletedPaths() < requiredPaths) return false

        val coveredPoints = HashSet<Point>(16 * 16) // Pre-size the HashSet
        for (path in pathSet) {
            coveredPoints.addAll(path)
        }
        return coveredPoints.size == gridDim * gridDim
    }

    /**
     * Only a one-cell step up, down, left or right from the last point is taken, so a fast drag
     * that skips a cell is ignored. Moving back onto an earlier cell first shortens the path
     * through removePointsAfter. The cell is then added only if the path is not already joined and
     * the cell is empty or a dot of the path's own color.
     */
    private fun extendPath(x: Int, y: Int) {
        val path = pointPathList
        if (path == null || path.isEmpty()) return

        val first = path[0]
        val last = path[path.size - 1]

        val canMoveVertically = x == last.x && (y == last.y + 1 || y == last.y - 1)
        val canMoveHorizontally = y == last.y && (x == last.x + 1 || x == last.x - 1)

        if (!canMoveVertically && !canMoveHorizontally) return

        removePointsAfter(x, y)

        if (!isEndpointMatch(path)) {
            val gridValue = levelGrid[x][y]
            // Only empty cells or cells of the path's own color can be entered
            if (gridValue == 0 || gridValue == levelGrid[first.x][first.y]) {
                val newPoint = Point(x, y)
                path.add(newPoint)
                drawnPoints[newPoint] = 1
            }
        }
        invalidate()
    }

    /**
     * Example: with width 500 and gridDim 5 the cell is 100px and the guide 132px; small cells get
     * at least 36px. The offsets become margins inside the container FrameLayout.
     */
    private fun positionGuide(offsetX: Int, offsetY: Int) {
        val newCellSize = (width / gridDim)
        val circleSize = maxOf(
            newCellSize * 1.32,
            36.0 // Minimum 36px
        ).toInt()

        // Update guide circle size
        val guideParams = FrameLayout.LayoutParams(circleSize, circleSize)
        guideParams.topMargin = offsetY
        guideParams.leftMargin = offsetX
        guideCircleView.layoutParams = guideParams
        guideCircleView.setRadius((circleSize / 2f))

        // Update touch cell size
        if (touchCellSize != newCellSize) {
            touchCellSize = newCellSize
        }
        if (cellSize != newCellSize) {
            cellSize = newCellSize
        }
    }

    /**
     * The pair circle is one cell square, with radius half a cell.
     */
    private fun positionPairCircle(offsetX: Int, offsetY: Int) {
        val newCellSize = (width / gridDim)

        val pairParams = FrameLayout.LayoutParams(newCellSize, newCellSize)
        pairParams.topMargin = offsetY
        pairParams.leftMargin = offsetX
        pairCircleView.layoutParams = pairParams
        pairCircleView.setRadius((newCellSize / 2f))
    }

    /**
     * The context must be an Activity whose layout has a FrameLayout with id container. This must
     * run before addPairView, whose positionGuide call uses guideCircleView.
     */
    fun addGuideView() {
        guideCircleView = CircleView(context, 8f)
        val container = (context as Activity).findViewById<FrameLayout>(R.id.container)
        positionGuide(0, 0)
        container.addView(guideCircleView)
        guideCircleView.visibility = View.GONE
    }

    fun addPairView() {
        pairCircleView = CircleView(context, 8f)
        val container = (context as Activity).findViewById<FrameLayout>(R.id.container)
        positionGuide(0, 0)
        container.addView(pairCircleView)
        pairCircleView.visibility = View.GONE
    }

    /**
     * Normalizes every path on the board the same way loadSolutions did, then replays the first
     * solution whose string is missing. Does nothing when there are no solutions or all are
     * present. Through commitPath, the replay cuts back any path it crosses.
     */
    fun showSolution() {
        if (solutionMap.isEmpty()) return

        val currentSolutions = Hashtable<String, ArrayList<Point>>()
        for (path in pathSet) {
            val normalized = SolutionUtils.normalizePath(path)
            val pathString = SolutionUtils.pathToString(normalized)
            currentSolutions[pathString] = normalized
        }

        // Find unsolved solution
        var unsolvedSolution: ArrayList<Point>? = null
        for (key in solutionMap.keys) {
            val solution = solutionMap[key]!!
            if (!currentSolutions.containsKey(key)) {
                unsolvedSolution = solution
                break
            }
        }

        unsolvedSolution?.let { replayPath(it) }
    }

    /**
     * Paints back to front: background, border, interior grid lines (gridDim - 1 in each
     * direction), committed paths, the path being drawn, then dots on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawPaint(backgroundPaint)

        // Draw board border
        boardRect?.let { rect ->
            canvas.drawRect(rect, borderPaint)
        }

        // Draw grid lines
        for (i in 0..<gridDim - 1) {
            canvas.drawLine(
                cellSpacing * (i + 1),
                1.5f,
                cellSpacing * (i + 1),
                height.toFloat(),
                borderPaint
            )
            canvas.drawLine(
                1.5f,
                cellSpacing * (i + 1),
                width.toFloat(),
                cellSpacing * (i + 1),
                borderPaint
            )
        }

        // Draw solid paths
        for (path in pathSet) {
            // Each path takes its color from the dot at its first point.
            val colorId = levelGrid[path[0].x][path[0].y]

            linePaint.strokeWidth = lineWidth

            val color = getColor(colorId - 1)
            linePaint.color = color

            // Stop at the first point that belongs to the path being drawn
            for (i in 1..<path.size) {
                val current = path[i - 1]
                val next = path[i]
                if (drawnPoints.containsKey(next)) break
                drawSegment(canvas, current, next)
            }
        }

        // Draw current path being drawn
        pointPathList?.let { currentPath ->
            if (currentPath.isNotEmpty()) {
                val colorId = levelGrid[currentPath[0].x][currentPath[0].y]
                linePaint.color = getColor(colorId - 1)
                for (i in 1..<currentPath.size) {
                    val start = currentPath[i - 1]
                    val end = currentPath[i]
                    drawSegment(canvas, start, end)
                }
            } else {
                guideCircleView.visibility = View.GONE
            }
        }

        // Draw all dots
        for (row in 0..<gridDim) {
            for (col in 0..<gridDim) {
                // The first levelGrid index is horizontal, so row sets the x pixel.
                val x = cellSpacing * row + cellSpacing * 0.5f
                val y = cellSpacing * col + cellSpacing * 0.5f
                val colorId = levelGrid[row][col]

                if (colorId in 1..143) {
                    dotPaint.color = getColor(levelGrid[row][col] - 1)
                    canvas.drawCircle(x, y, dotRadius, dotPaint)
                }
            }
        }
    }

    /**
     * positionGuide runs before sizeCells so cellSize and touchCellSize match the new width before
     * any touch.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w
        height = h

        positionGuide(88, 88)

        boardRect = RectF(1f, 1f, width - 1f, height - 1f)

        sizeCells()

        linePaint.strokeWidth = lineWidth
    }

    /** The drawing sizes follow the board's width and gridDim. */
    private fun sizeCells() {
        cellSpacing = (width / gridDim).toFloat()
        dotRadius = cellSpacing * 0.28f
        lineWidth = cellSpacing * 0.26f
    }

    /**
     * Integer division maps pixels to cells. A touch that leaves the board ends the drag.
     * Returning true keeps the later move and up events of the gesture coming to this view.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val point = Point(event.x.toInt(), event.y.toInt())
        val cellX: Int = point.x / touchCellSize
        val cellY: Int = point.y / touchCellSize

        if (cellX >= 0 && cellX < gridDim && cellY >= 0 && cellY < gridDim) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    selectDot(point, cellX, cellY, true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val path = pointPathList
                    if (path != null && path.isNotEmpty()) {
                        extendPath(cellX, cellY)
                        positionGuide(
                            point.x - cellSize / 2,
                            point.y - cellSize / 2
                        )
                    }
                }
                MotionEvent.ACTION_UP -> {
                    finishDrawing()
                }
            }
        } else {
            finishDrawing()
        }
        return true
    }

    /**
     * Text before "=" is the layout and text after it the solutions, parsed with levelId.
     * solutionMap is cleared after loadLevel and before loadSolutions. Without exactly one "=" the
     * layout still loads, but no solutions are read and the result is an empty string.
     */
    fun parseLevel(originalLevelStr: String, levelId: Int = 0): String {
        val tokens =
            originalLevelStr.split("=").toTypedArray()
        levelName = tokens[0]
        loadLevel(tokens[0], levelId)
        solutionMap.clear()
        if (tokens.size == 2) {
            solutionStr = tokens[1]
            return loadSolutions(solutionStr!!, levelId)
        } else {
            return ""
        }
    }
}
