/*
 * Checks how ImageHeaderParserUtils walks a list of parsers for each input form: InputStream,
 * ByteBuffer and ParcelFileDescriptorRewinder. Test parsers from parser() sit around a
 * DefaultImageHeaderParser and record each time they are asked in the shared asked list, so the
 * tests can assert both the answer and which parsers were reached. Inputs are the two fixed byte
 * arrays, written to temporary files when a stream or descriptor is needed.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import org.junit.Test;

import support.AppTest;

/** ImageHeaderParserUtils: Glide's header parsers asked in turn for an image's type and EXIF orientation. */
public class ImageHeaderParserUtilsTest extends AppTest {

    // A PNG's signature and IHDR up to its colour type (2: RGB, no alpha).
    private static final byte[] PNG = HexFormat.of().parseHex("89504E470D0A1A0A0000000D494844520000000100000001" + "0802");
    // A JPEG whose EXIF (APP1, big-endian TIFF) holds one entry: orientation (0x0112) = 6.
    private static final byte[] JPEG = HexFormat.of().parseHex("FFD8FFE10022457869660000" + "4D4D002A00000008" + "0001" + "011200030000000100060000" + "00000000");

    /**
     * Names of the test parsers in the order they were asked; JUnit builds a new test instance per
     * test, so each test starts with an empty list.
     */
    private final List<String> asked = new ArrayList<>();
    private final ArrayPool pool = new LruArrayPool();

    /** A parser of the test: notes that it was asked, reads a few bytes of a stream, knows nothing or fails. */
    private ImageHeaderParser parser(String name, boolean fails) {
        return new ImageHeaderParser() {
            private void ask(InputStream in) throws IOException {
                asked.add(name);
                if (fails) {
                    throw new IOException(name);
                }
                // The ByteBuffer calls pass null, so only the stream forms have bytes taken from
                // them.
                if (in != null) {
                    // Taking bytes here means a later parser sees the header only if the utils
                    // hand it the stream back at its start.
                    in.read(new byte[4]);
                }
            }

            // Every method answers unknown after being noted, so this parser never ends the walk.
            public ImageType getType(InputStream in) throws IOException { ask(in); return ImageType.UNKNOWN; }
            public ImageType getType(ByteBuffer buffer) throws IOException { ask(null); return ImageType.UNKNOWN; }
            public int getOrientation(InputStream in, ArrayPool p) throws IOException { ask(in); return UNKNOWN_ORIENTATION; }
            public int getOrientation(ByteBuffer buffer, ArrayPool p) throws IOException { ask(null); return UNKNOWN_ORIENTATION; }
        };
    }

    private File file(byte[] content) throws IOException {
        // Each call writes a new temporary file holding the content.
        return Files.write(Files.createTempFile("header", ".img"), content).toFile();
    }

    private ParcelFileDescriptorRewinder rewinder(byte[] content) throws IOException {
        // A read-only descriptor over such a file, the input of the descriptor forms.
        return new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file(content), ParcelFileDescriptor.MODE_READ_ONLY));
    }

    @Test
    public void eachFormAsksTheParsersInTurnUntilOneKnows() throws Exception {
        // The default parser sits between two that never know.
        List<ImageHeaderParser> parsers = List.of(parser("first", false), new DefaultImageHeaderParser(), parser("last", false));
        // The streams are files (no mark support); each parser reads from the start.
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(parsers, new FileInputStream(file(PNG)), pool));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, new FileInputStream(file(JPEG)), pool));
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(parsers, ByteBuffer.wrap(PNG)));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, ByteBuffer.wrap(JPEG), pool));
        // The descriptor forms give each parser a new stream; on the JVM closing it closes the
        // descriptor too (Android's does not), so here the parser that knows comes first.
        List<ImageHeaderParser> knowing = List.of(new DefaultImageHeaderParser(), parser("last", false));
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(knowing, rewinder(PNG), pool));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(knowing, rewinder(JPEG), pool));
        // Four entries, one for each call on parsers; "last" is reached in neither list, because
        // the default parser answers before it.
        assertEquals(List.of("first", "first", "first", "first"), asked);

        // Nobody knows: -1 and UNKNOWN, after asking all.
        asked.clear();
        List<ImageHeaderParser> none = List.of(parser("a", false), parser("b", false));
        // When no parser knows, each call asks every parser in order and returns the unknown
        // value.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(none, new FileInputStream(file(PNG)), pool));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(none, ByteBuffer.wrap(JPEG), pool));
        // Two calls times two parsers, in list order.
        assertEquals(List.of("a", "b", "a", "b"), asked);
    }

    @Test
    public void nothingToReadAsksNobodyAndAFailingParserEndsTheCall() throws Exception {
        List<ImageHeaderParser> parsers = List.of(parser("fails", true), new DefaultImageHeaderParser());
        // A null input returns the unknown values without asking any parser, not even the failing
        // one.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, (InputStream) null, pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, (ByteBuffer) null));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, (InputStream) null, pool));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, (ByteBuffer) null, pool));
        assertEquals(List.of(), asked);

        // The failing parser comes first; its IOException leaves the call, so the default parser
        // never answers.
        assertThrows(IOException.class, () -> ImageHeaderParserUtils.getType(parsers, new FileInputStream(file(PNG)), pool));
        assertThrows(IOException.class, () -> ImageHeaderParserUtils.getOrientation(parsers, rewinder(JPEG), pool));
        assertThrows(IOException.class, () -> ImageHeaderParserUtils.getOrientation(parsers, ByteBuffer.wrap(JPEG), pool));
        // One entry per throwing call: nothing after the failure was asked.
        assertEquals(List.of("fails", "fails", "fails"), asked);
    }
}
