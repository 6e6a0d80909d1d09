package misc;

public final class MiscUtils {

    /**
     * Trims every entry in place, as the entries come from splitting a line of text.
     */
    public static void checkArray(String[] array) {
        for (int i = 0; i < array.length; i++) {
            array[i] = array[i].trim();
        }
    }
}
