/*
 * Loads and caches level strings for each grid grade. A lazily created singleton owns one cache
 * map. getLevels fills the map the first time a grade is requested, by reading and decrypting a
 * raw resource. getLevel and getLevelCount both go through getLevels.
 */
package game.levels;

import android.text.TextUtils;

import com.rendanix.connect.dots.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.AppHolder;
import crypto.LineCipher;

public class LevelRepository {

    /**
     * Keyed by grade string such as 5x5; a grade is loaded only when its key is absent.
     */
    private final HashMap<String, ArrayList<String>> levelCache = new HashMap<>();
    String key = "LEVEL_DATA_KEY_PLACEHOLDER";

    private LevelRepository() {}

    public static LevelRepository getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, so JVM class-init rules
     * create the instance lazily and only once.
     */
    private static class Holder {
        public static final LevelRepository INSTANCE = new LevelRepository();
    }

    private void loadLevel(final String grade) {
        ArrayList<String> levelArray = new ArrayList<>(200);
        // The list is cached before reading, so getLevels finds an entry afterwards even if the
        // read throws.
        levelCache.put(grade, levelArray);
        int res;
        switch (grade) {
            // Because default shares the 5x5 branch, an unrecognized grade reads the five resource
            // but is cached under its own key.
            default:
            case "5x5":
                res = R.raw.five;
                break;
            case "6x6":
                res = R.raw.six;
                break;
            case "7x7":
                res = R.raw.seven;
                break;
            case "8x8":
                res = R.raw.eight;
                break;
            case "9x9":
                res = R.raw.nine;
                break;
            case "10x10":
                res = R.raw.ten;
                break;
            case "11x11":
                res = R.raw.eleven;
                break;
            case "12x12":
                res = R.raw.twelve;
                break;
            case "13x13":
                res = R.raw.thirteen;
                break;
            case "14x14":
                res = R.raw.fourteen;
                break;
        }

        BufferedReader in;
        try {
            in = new BufferedReader(new InputStreamReader(
                    AppHolder.Companion.getInstance().getResources().openRawResource(res)));
            // The resource holds a single encrypted line of '#'-separated levels
            String line = LineCipher.decrypt(in.readLine(), key, 2);

            // Splitting on '#' gives one string per level, so a#b#c gives three levels.
            if (!TextUtils.isEmpty(line)) {
                levelArray.addAll(Arrays.asList(line.split("#")));
            }

            in.close();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public ArrayList<String> getLevels(String grade) {

        ArrayList<String> levels = levelCache.get(grade);
        if (levels == null) {
            loadLevel(grade);
            levels = levelCache.get(grade);
        }

        return levels;
    }

    public String getLevel(String grade, int level) {
        ArrayList<String> levels = getLevels(grade);
        // Level numbers are 1-based, so level 3 reads index 2. Levels 0 and 1 both read index 0,
        // and level 250 of 200 is clamped to index 199.
        if (level > 0) level--;
        if (level >= levels.size()) level = levels.size() - 1;
        return levels.get(level);
    }

    public int getLevelCount(String grade) {
        ArrayList<String> levels = getLevels(grade);
        return levels.size();
    }

}
