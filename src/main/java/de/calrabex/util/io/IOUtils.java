/*
 * Copies all bytes from an input stream to an output stream, with the overload chosen by the
 * static argument types. Plain streams use a 16 KiB buffer loop, and file streams use FileChannel
 * transfers; no overload closes either stream.
 */
package de.calrabex.util.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

public final class IOUtils {

    public static void copy(OutputStream out, InputStream in) throws IOException {
        final byte[] buf = new byte[16384];
        // The loop ends only when read reports end of stream with -1, and each write passes
        // exactly the count just read.
        int length = in.read(buf);
        while (length != -1) {
            out.write(buf, 0, length);
            length = in.read(buf);
        }
    }

    public static void copy(FileOutputStream out, InputStream in) throws IOException {
        // Bytes are written starting at offset 0 of the file, not at the channel's current
        // position, which transferFrom leaves unchanged.
        out.getChannel().transferFrom(Channels.newChannel(in), 0, Long.MAX_VALUE);
    }

    public static void copy(OutputStream out, FileInputStream in) throws IOException {
        transfer(in.getChannel(), Channels.newChannel(out));
    }

    public static void copy(FileOutputStream out, FileInputStream in) throws IOException {
        transfer(in.getChannel(), out.getChannel());
    }

    // A single transferTo may move fewer bytes than asked, so it is repeated until the whole file
    // has been copied.
    private static void transfer(FileChannel inChannel, WritableByteChannel outChannel) throws IOException {
        final long size = inChannel.size();
        long position = 0;
        long transferred;
        // The loop also stops when transferTo moves nothing, for example if the file shrinks
        // during the copy. For a 10 MiB file, a first call moving 8 MiB leaves position at 8 MiB,
        // and the next call asks for the remaining 2 MiB.
        while (position < size && (transferred = inChannel.transferTo(position, size - position, outChannel)) > 0) {
            position += transferred;
        }
    }

}
