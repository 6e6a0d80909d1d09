/*
 * Checks BoardView's rules by sending it touch events cell by cell and reading back what it draws.
 * A recording Canvas turns dot circles and round-capped path lines into strings such as "1@0-0"
 * and "1:0-0>0-1". expect() builds the same strings from a level and a list of paths, so each
 * check compares two sorted sets. Every test gets a fresh 500 by 500 board whose callbacks count
 * moves and completions in moves.
 */
package dots.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.rendanix.connect.dots.R;

import helper.ColorUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** The board's rules: drawing, cutting, backtracking, completion, solution keys. */
public class BoardViewTest extends AppTest {

    /** 5x5, four colours; after "=" one solution per colour. */
    public static final String LEVEL = "0-0;0-4;1-0;4-0;1-1;1-4;1-2;1-3;5"
            + "=0-0;0-1;0-2;0-3;0-4|1-0;2-0;3-0;4-0|1-1;2-1;3-1;4-1;4-2;4-3;4-4;3-4;2-4;1-4|1-2;2-2;3-2;3-3;2-3;1-3";
    public static final String[] PATHS = LEVEL.split("=")[1].split("\\|");

    /**
     * moves[0] counts onMoveMade and moves[1] counts onLevelCompleted. JUnit makes a new instance
     * for each test, so both start at zero.
     */
    private final int[] moves = {0, 0};

    /** A finger put on the first cell, moved through the others and lifted on the last. */
    public static void drag(View board, String cells) {
        String[] p = cells.split(";");
        for (int i = 0; i < p.length; i++) {
            // The first cell gets a down and each later cell a move, so a one-cell string is a
            // down and an up on the same cell, which is a tap.
            touch(board, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, p[i]);
        }
        touch(board, MotionEvent.ACTION_UP, p[p.length - 1]);
    }

    private static void touch(View board, int action, String cell) {
        // Integer division assumes five cells: 500 / 5 = 100, so cell 1-2 is touched at its centre
        // (150, 250). The first number is x.
        float c = board.getWidth() / 5;
        String[] xy = cell.split("-");
        MotionEvent e = MotionEvent.obtain(0, 0, action, (Integer.parseInt(xy[0]) + .5f) * c, (Integer.parseInt(xy[1]) + .5f) * c, 0);
        board.dispatchTouchEvent(e);
        e.recycle();
    }

    /** What the board draws: dots "colour@x-y" and path segments "colour:x-y>x-y". */
    public static Set<String> drawn(View board) {
        return drawn(board, 5);
    }

    static Set<String> drawn(View board, int side) {
        List<Integer> colours = ColorUtils.getColorList(board.getContext());
        // On a 6 side, 500 / 6 gives 83; truncating a point's coordinates by that width gives its
        // cell.
        float cell = board.getWidth() / side;
        Set<String> out = new TreeSet<>();
        board.draw(new Canvas() {
            String at(float x, float y) {
                return (int) (x / cell) + "-" + (int) (y / cell);
            }

            @Override
            public void drawCircle(float x, float y, float r, Paint p) {
                // Only circles wider than a quarter cell count as dots. The colour is its index in
                // ColorUtils' list plus one, so the first pair is colour 1.
                if (r > cell / 4) out.add(colours.indexOf(p.getColor()) + 1 + "@" + at(x, y));
            }

            @Override
            public void drawLine(float x1, float y1, float x2, float y2, Paint p) {
                // Only round-capped lines count as path segments, written from the cell of one end
                // to the cell of the other.
                if (p.getStrokeCap() == Paint.Cap.ROUND) out.add(colours.indexOf(p.getColor()) + 1 + ":" + at(x1, y1) + ">" + at(x2, y2));
            }
        });
        return out;
    }

    /** The level's dots and the given paths, each in its first cell's colour. */
    public static Set<String> expect(String level, String... paths) {
        Map<String, Integer> dots = new HashMap<>();
        String[] cells = level.split("=")[0].split(";");
        // The last entry is the board size, not a cell. Dots come in pairs, so index i has colour
        // i / 2 + 1; for example, 1-1 at index 4 is colour 3.
        for (int i = 0; i < cells.length - 1; i++) dots.put(cells[i], i / 2 + 1);
        Set<String> out = new TreeSet<>();
        dots.forEach((cell, c) -> out.add(c + "@" + cell));
        for (String path : paths) {
            String[] p = path.split(";");
            // Each step of a path adds one segment in the colour of the dot the path starts on:
            // "0-0;0-1" gives "1:0-0>0-1".
            for (int i = 1; i < p.length; i++) out.add(dots.get(p[0]) + ":" + p[i - 1] + ">" + p[i]);
        }
        return out;
    }

    private BoardView board(String level) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.container);
        activity.setContentView(container);
        BoardView board = new BoardView(activity);
        board.setOnGameCallBack(new BoardView.GameCallBack() {
            public void onLevelCompleted() {
                moves[1]++;
            }

            public void onMoveMade() {
                moves[0]++;
            }
        });
        board.addGuideView();
        board.addPairView();
        board.parseLevel(level, 0);
        // Callbacks are set before the level is parsed, and the level is parsed before layout; 500
        // px over a 5x5 level is 100 px per cell.
        board.layout(0, 0, 500, 500);
        return board;
    }

    @Test
    public void pathsGrowByNeighbourCellsIntoEmptyOrOwnCellsAndStopAtThePair() {
        BoardView board = board(LEVEL);
        // diagonal, skipped and other-colour dot cells are refused; the drag goes on from the last cell
        drag(board, "0-0;1-1;0-2;0-1;1-1;0-2;0-3;0-4;1-4");
        drag(board, "1-0;2-0;3-0;4-0;4-1;4-2");
        drag(board, "1-2");
        assertEquals(expect(LEVEL, "0-0;0-1;0-2;0-3;0-4", "1-0;2-0;3-0;4-0"), drawn(board));
        assertEquals("a tap is no move", 2, moves[0]);
        assertEquals(0, moves[1]);
    }

    @Test
    public void backtrackingErasesTheTailAndATouchOnAPathResumesIt() {
        BoardView board = board(LEVEL);
        // Going back over its own cells erases the tail: the return to 0-2 drops 0-3 and the
        // return to 0-1 drops 0-2, leaving 0-0 and 0-1.
        drag(board, "0-0;0-1;0-2;0-3;0-2;0-1");
        assertEquals(expect(LEVEL, "0-0;0-1"), drawn(board));
        drag(board, "1-0;2-0;1-0");
        assertEquals("back onto the dot: nothing left", expect(LEVEL, "0-0;0-1"), drawn(board));
        drag(board, "1-0;2-0;2-1;3-1");
        // Starting on 2-0, a cell of colour 2's path, resumes from there: 2-1 and 3-1 are dropped
        // and the path goes on to 4-0.
        drag(board, "2-0;3-0;4-0");
        assertEquals(expect(LEVEL, "0-0;0-1", "1-0;2-0;3-0;4-0"), drawn(board));
        assertEquals(3, moves[0]);
        // a dot starts afresh: its colour's path is gone
        drag(board, "0-4");
        assertEquals(expect(LEVEL, "1-0;2-0;3-0;4-0"), drawn(board));
    }

    @Test
    public void aPathCrossingAnotherCutsItAtTheCrossing() {
        BoardView board = board(LEVEL);
        drag(board, "0-0;0-1;0-2;0-3");
        // Colour 4 goes from 1-2 into 0-2, a cell of colour 1's path. Colour 1 is cut back to 0-1,
        // and colour 4 keeps 0-2 and 0-3.
        drag(board, "1-2;0-2;0-3");
        assertEquals(expect(LEVEL, "0-0;0-1", "1-2;0-2;0-3"), drawn(board));
        // Colour 1 resumes at its end 0-1 and retakes 0-2. Colour 4 loses that cell and everything
        // after it, leaving only its dots.
        drag(board, "0-1;0-2");
        assertEquals("the crossing cell is taken back", expect(LEVEL, "0-0;0-1;0-2"), drawn(board));
    }

    @Test
    public void theLevelCompletesOnlyWithEveryPairJoinedAndEveryCellCovered() {
        BoardView board = board(LEVEL);
        drag(board, PATHS[0]);
        drag(board, PATHS[1]);
        // Colours 3 and 4 are joined by shorter routes, so cells such as 3-1 and 4-4 stay empty.
        drag(board, "1-1;2-1;2-2;2-3;2-4;1-4");
        drag(board, "1-2;1-3");
        assertEquals("all joined, cells left", 0, moves[1]);
        // Colour 3's solution does not pass 2-2, 3-2, 3-3 or 2-3, which colour 4's short route
        // leaves empty.
        drag(board, PATHS[2]);
        assertEquals("cells still left", 0, moves[1]);
        drag(board, PATHS[3]);
        assertEquals(1, moves[1]);
    }

    @Test
    public void theHintReplaysTheFirstSolutionNotDrawnInEitherDirection() {
        BoardView board = board(LEVEL);
        drag(board, "0-4;0-3;0-2;0-1;0-0");
        drag(board, "1-0;2-0;2-1;3-1;3-0;4-0");
        // Colour 1 was drawn backwards and colour 2 by another route, so the first hint draws
        // colour 2's solution in place of that route.
        board.showSolution();
        assertEquals("a path drawn from its other end counts as drawn; another route does not",
                expect(LEVEL, "0-4;0-3;0-2;0-1;0-0", PATHS[1]), drawn(board));
        board.showSolution();
        // The second and third hints draw colours 3 and 4, which completes the level once.
        board.showSolution();
        assertEquals(1, moves[1]);
        board.showSolution();
        assertEquals(expect(LEVEL, "0-4;0-3;0-2;0-1;0-0", PATHS[1], PATHS[2], PATHS[3]), drawn(board));

        // parseLevel returns the level with the size moved in front of the dots.
        assertEquals("5;0-0;0-4;1-0;4-0;1-1;1-4;1-2;1-3=" + LEVEL.split("=")[1], board.parseLevel(LEVEL, 0));
        board.parseLevel(LEVEL.split("=")[0], 0);
        board.showSolution();
        assertEquals("no solutions, no hint", expect(LEVEL), drawn(board));
        board.parseLevel("0-0;0-4", 0);
        assertEquals("a bad level leaves the board as it was", expect(LEVEL), drawn(board));
        // Two pairs of a 6x6 level, parsed onto the board already laid out at 500 px, with no new
        // layout call.
        board.parseLevel("0-0;5-5;1-0;2-0;6", 0);
        assertTrue("redrawn", board.isDirty());
        assertEquals("a 6x6 level on the laid-out board", expect("0-0;5-5;1-0;2-0;6"), drawn(board, 6));
    }
}
