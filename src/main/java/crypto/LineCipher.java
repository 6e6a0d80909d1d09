package crypto;

/**
 * The level packs in res/raw are encrypted, and their decoder is not part of this build, which
 * carries no level data either. decrypt keeps the callers' form but decodes nothing: every pack
 * reads as empty.
 */
public final class LineCipher {

    public static String decrypt(String line, String key, int mode) {
        if (line == null) {
            return null;
        }
        throw new UnsupportedOperationException("the level decoder is not part of this build");
    }
}
