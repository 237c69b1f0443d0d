package de.calrabex.util.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;

public final class IOUtils {

    public static void copy(OutputStream out, InputStream in) throws IOException {
        final byte[] buf = new byte[16384];
        int length = in.read(buf);
        while (length != -1) {
            out.write(buf, 0, length);
            length = in.read(buf);
        }
    }

    public static void copy(FileOutputStream out, InputStream in) throws IOException {
        out.getChannel().transferFrom(Channels.newChannel(in), 0, Long.MAX_VALUE);
    }

    public static void copy(OutputStream out, FileInputStream in) throws IOException {
        final FileChannel inChannel = in.getChannel();
        inChannel.transferTo(0, inChannel.size(), Channels.newChannel(out));
    }

    public static void copy(FileOutputStream out, FileInputStream in) throws IOException {
        final FileChannel inChannel = in.getChannel();
        inChannel.transferTo(0, inChannel.size(), out.getChannel());
    }

}
