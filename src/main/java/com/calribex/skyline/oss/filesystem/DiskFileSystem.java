/*
 * Stores and retrieves files on local disk, mapping each integer id to a path under one static
 * base directory. write copies an input stream into the id's file, creating its directory chain
 * first. writeTo copies the file into an output stream. Both size their buffers from configuration
 * and return byte counts. setBasePath must be called before either, since every path is built by
 * plain string concatenation onto that field.
 */
package com.calribex.skyline.oss.filesystem;

import com.calribex.skyline.oss.conf.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 本地磁盘文件系统，文件保存在 basePath 下
 */

public class DiskFileSystem implements FileSystem {
    private static Logger logger = LoggerFactory.getLogger(DiskFileSystem.class);
    /**
     * Shared by all instances and joined to the id path with no separator added, so it needs a
     * trailing one, e.g. "/data/" + "1/2/3/4".
     */
    private static String basePath;

    public static void setBasePath(String basePath) {
        DiskFileSystem.basePath = basePath;
    }

    @Override
    public InputStream read(int id) {
        return null;
    }

    @Override
    public int write(int id, InputStream is) {
        // 返回值：
        // > 0 写入成功，文件大小（以 byte 为单位）
        // = 0 写入成功，但是因为流已结束，并未真正写入
        // < 0 写入失败，已经记录了错误日志（目前暂未实现具体错误码）
        FileOutputStream fos = null;
        int cnt = 0;

        try {
            // Only the directory levels are created here; the id's lowest byte becomes the file
            // name, not a folder.
            String path = basePath + _subPath(id);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(basePath + _makeFileName(id));
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening the stream truncates an existing file, so writing the same id again replaces
            // its content. An empty input leaves an empty file and returns 0.
            fos = new FileOutputStream(file);

            int writeBuffSize = Config.getInstance().getDiskFileSystemConfig().getWriteBuffSize();
            byte[] buffer = new byte[writeBuffSize];
            int len = 0;
            // Reads until the stream reports end of input (-1); cnt adds up each chunk as it is
            // written out.
            while((len = is.read(buffer, 0, writeBuffSize)) >= 0) {
                logger.debug("wrote: " + len);

                fos.write(buffer, 0, len);
                cnt += len;
            }
        } catch (Exception ex) {
            logger.error("save failed", ex);
            // Any failure, such as a read error or an unopenable file, turns the result into -1,
            // even if some bytes were already written.
            cnt = -1;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    logger.error("close file handle failed", e);
                }
            }
        }

        return cnt;
    }

    /**
     * Gives the upper three bytes of the id, highest first, each followed by a separator; id
     * 0x01020304 yields "1/2/3/". The top byte uses an arithmetic shift, so a negative id gets a
     * negative first folder such as "-1".
     */
    private String _subPath(int id) {
        String subPath = "";
        subPath += (id >> 24) + File.separator;
        subPath += ((id >> 16) & 0xFF) + File.separator;
        subPath += ((id >> 8) & 0xFF) + File.separator;

        return subPath;
    }

    /**
     * Same prefix as _subPath plus the low byte as the file name, e.g. "1/2/3/4"; the two must
     * stay in step or write creates folders that don't contain the file.
     */
    private String _makeFileName(int id) {
        String filename = "";
        filename += (id >> 24) + File.separator;
        filename += ((id >> 16) & 0xFF) + File.separator;
        filename += ((id >> 8) & 0xFF) + File.separator;
        filename += (id & 0xFF);

        return filename;
    }

    @Override
    public int writeTo(int id, OutputStream os) {
        // 返回值：
        // > 0 写出成功，文件大小（以 byte 为单位）
        // = 0 文件为空，或者读取失败（已经记录了错误日志）
        FileInputStream fis = null;
        int cnt = 0;

        try {
            String path = basePath + _makeFileName(id);
            File file = new File(path);
            // A missing file ends up in the catch below, so the caller gets 0, the same as for an
            // empty file.
            if (!file.exists())
                throw new Exception("file is not exists.");

            fis = new FileInputStream(file);

            int readBuffSize = Config.getInstance().getDiskFileSystemConfig().getReadBuffSize();
            byte[] buffer = new byte[readBuffSize];
            int len = 0;
            while((len = fis.read(buffer, 0, readBuffSize)) >= 0) {
                logger.debug("wrote: " + len);
                os.write(buffer, 0, len);
                cnt += len;
            }
        } catch (Exception ex) {
            logger.error("writeTo error.", ex);
            // Bytes already copied to os are not reported; any error yields 0.
            cnt = 0;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    logger.error("close file output stream fail.", e);
                }
            }
        }

        return cnt;
    }

    /**
     * Not part of the FileSystem interface; it tests only that the mapped path exists, whether as
     * a file or a directory.
     */
    public boolean exists(int id) {
        String path = basePath + _makeFileName(id);
        File file = new File(path);
        if (file.exists())
            return true;
        else
            return false;
    }
}
