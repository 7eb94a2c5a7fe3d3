/*
 * Storage contract keyed by an integer id: open for reading, store from a stream, or copy out to a
 * stream.
 */
package com.calribex.skyline.oss.filesystem;

import java.io.InputStream;
import java.io.OutputStream;

public interface FileSystem {
    public InputStream read(int id);
    public int write(int id, InputStream is);
    public int writeTo(int id, OutputStream os);
}
