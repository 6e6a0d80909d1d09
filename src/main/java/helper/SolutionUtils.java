package helper;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A solution is one colour's path: its cells as "x-y" joined by ';'. A level's solutions are
 * joined by '|'.
 */
public final class SolutionUtils {

    /**
     * The level number is not needed to read the cells.
     */
    public static ArrayList<Point> parseSolution(String solution, int level) {
        ArrayList<Point> points = new ArrayList<>();
        for (String token : solution.split(";")) {
            String cell = token.trim();
            if (cell.isEmpty()) {
                continue;
            }
            String[] xy = cell.split("-");
            points.add(new Point(Integer.parseInt(xy[0]), Integer.parseInt(xy[1])));
        }
        return points;
    }

    /**
     * Returns a new list, reversed when the last cell sorts before the first (by x, then y), so a
     * path drawn from either end gives the same list. The argument is left unchanged.
     */
    public static ArrayList<Point> normalizePath(ArrayList<Point> path) {
        ArrayList<Point> result = new ArrayList<>(path);
        if (!result.isEmpty()) {
            Point first = result.get(0);
            Point last = result.get(result.size() - 1);
            if (last.x < first.x || (last.x == first.x && last.y < first.y)) {
                Collections.reverse(result);
            }
        }
        return result;
    }

    public static String pathToString(List<Point> path) {
        StringBuilder builder = new StringBuilder();
        for (Point point : path) {
            if (builder.length() > 0) {
                builder.append(';');
            }
            builder.append(point.x).append('-').append(point.y);
        }
        return builder.toString();
    }

    public static String getSeparator() {
        return "|";
    }
}
