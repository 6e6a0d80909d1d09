/*
 * Asks an ordered list of image header parsers for an image's orientation or type and returns the
 * first real answer. Each public overload wraps one input source (a rewindable file descriptor, an
 * InputStream or a ByteBuffer) in a small reader callback. The shared loops getOrientationInternal
 * and getTypeInternal call that callback once per parser, in list order. Stream input is buffered
 * when needed and marked, so every parser starts reading at the same byte, while descriptor input
 * gives each parser its own freshly rewound stream. A parser that throws ends the search, and its
 * exception reaches the caller.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserUtils {

    /**
     * Each orientation overload supplies one of these to feed its own input to a single parser at
     * a time.
     */
    private interface OrientationReader {
        int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Type-side counterpart of OrientationReader, used by getTypeInternal.
     */
    private interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Returns -1 when no parser finds an orientation. Each parser reads its own new buffered
     * stream, so no parser depends on where another one stopped reading.
     */
    public static int getOrientation(List<ImageHeaderParser>  list, final ParcelFileDescriptorRewinder descriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    // Every parser gets a fresh stream over the descriptor. descriptorRewinder.rewindAndGet()
                    // is called again in finally whether the parser returned or threw.
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(descriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageHeaderParser.getOrientation(inputStream, arrayPool);
                } finally {
                    if (inputStream != null) {
                        try {
                            // A failed close is swallowed so that it cannot replace the parser's
                            // result or its exception.
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    // Rewinding again leaves the descriptor at its start for the next parser or a
                    // later reader.
                    descriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * A null stream gives -1 without asking any parser.
     */
    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // mark and reset need markSupported(), so an unmarkable stream is wrapped in a buffering
        // stream whose buffers come from arrayPool.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Each parser resets the stream back to this mark after reading.
        inputStream.mark(5242880);
        // The anonymous class needs an effectively final variable, and inputStream may have been
        // reassigned above.
        final InputStream markedStream = inputStream;
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(markedStream, arrayPool);
                } finally {
                    // Reset runs in finally so the next parser starts at the mark. If the parser
                    // threw, the exception still ends the loop in getOrientationInternal.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Every parser gets the same ByteBuffer instance, and no buffer position is saved or restored
     * here. A null buffer gives -1.
     */
    public static int getOrientation(List<ImageHeaderParser> list, final ByteBuffer byteBuffer, final ArrayPool arrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return getOrientationInternal(list, new OrientationReader() {

            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getOrientation(byteBuffer, arrayPool);
            }
        });
    }

    /**
     * Returns the first value other than -1. For example, if the parsers answer -1, 6 and 3, the
     * result is 6 and the third parser is never called. An empty list gives -1.
     */
    private static int getOrientationInternal(List<ImageHeaderParser> list, OrientationReader orientationReader) throws IOException {
        for (int i = 0; i < list.size(); i++) {
            int orientation = orientationReader.getOrientation(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Returns the first type other than UNKNOWN. For example, answers of UNKNOWN, PNG and JPEG
     * give PNG. An empty list gives UNKNOWN.
     */
    private static ImageHeaderParser.ImageType getTypeInternal(List<ImageHeaderParser> list, TypeReader typeReader) throws IOException {
        for (int i = 0; i < list.size(); i++) {
            ImageHeaderParser.ImageType imageTypeParseType = typeReader.getType(list.get(i));
            if (imageTypeParseType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageTypeParseType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Same per-parser fresh-stream scheme as the descriptor orientation overload. Here arrayPool
     * feeds only the buffering stream, because getType takes no pool.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder descriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(descriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageHeaderParser.getType(inputStream);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    descriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * A null stream gives UNKNOWN without asking any parser.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // This is the mark readlimit. If a parser reads more than 5242880 bytes past the mark, the
        // reset after it may throw an IOException.
        inputStream.mark(5242880);
        final InputStream markedStream = inputStream;
        return getTypeInternal(list, new TypeReader() {

            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(markedStream);
                } finally {
                    // Resetting in finally means each later parser starts at the mark, just as in
                    // the stream orientation overload.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Unlike the other overloads, this one takes no ArrayPool, because parsers read the buffer
     * directly.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return getTypeInternal(list, new TypeReader() {

            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(byteBuffer);
            }
        });
    }
}
