package com.pribero.tiyushe.net;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream and reports the running total of bytes read or skipped after each call that moves
 * data.
 */
public class CountingInputStream extends FilterInputStream {
    private final ProgressListener listener;
    /**
     * Running total; only grows, since only positive counts are added.
     */
    private long transferred;

    /**
     * Wraps the given stream and reports the number of bytes read so far
     * to the listener.
     *
     * @param in the underlying input stream
     */
    protected CountingInputStream(InputStream in,ProgressListener listener) {
        super(in);
        this.listener = listener;
        transferred = 0;
    }

    @Override
    public int read() throws IOException {
        int data = in.read();
        // a single read returns the byte value, so count one byte
        if (data != -1) {
            // A single-byte read counts one byte; -1 means end of stream and is left out.
            readCount(1);
        }
        return data;
    }

    @Override
    public int read(byte[] b) throws IOException {
        int count = in.read(b);
        // Count is -1 at end of stream; readCount ignores it so the total never falls.
        readCount(count);
        return count;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int count = in.read(b, off, len);
        readCount(count);
        return count;
    }

    @Override
    public long skip(long n) throws IOException {
        long skip = in.skip(n);
        // Skipped bytes count as transferred, so progress still reaches the full size when data is
        // skipped.
        readCount(skip);
        return skip;
    }

    private void readCount(long count){
        // Zero and -1 are ignored, so the listener only hears of real progress, e.g. reads of 100
        // then 50 report 100 then 150.
        if (count > 0) {
            transferred += count;
            listener.transferred(transferred);
        }
    }
}
