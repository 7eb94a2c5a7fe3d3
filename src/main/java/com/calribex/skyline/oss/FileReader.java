/*
 * Reads a stored file by its string id: the constructor turns the id into the numeric key and
 * loads the file record once, and writeTo streams the disk content for that key.
 */
package com.calribex.skyline.oss;

import com.calribex.skyline.oss.bean.FileRecord;
import com.calribex.skyline.oss.dao.OssDao;
import com.calribex.skyline.oss.dao.OssDaoFactory;
import com.calribex.skyline.oss.filesystem.DiskFileSystem;
import com.calribex.skyline.oss.util.FileIdUtil;

import java.io.OutputStream;

/**
 * 按 hash id 读取文件：记录已 flush 且磁盘上有文件才算存在
 */
public class FileReader {
    private int id;
    private FileRecord fileRecord;
    private DiskFileSystem fileSystem = new DiskFileSystem();

    public FileReader(String hashId) {
        id = (int) FileIdUtil.String2Number(hashId);
        fileRecord = OssDaoFactory.getInstance().getMapper(OssDao.class).getFileRecordById(id);
    }

    /**
     * Only a flushed record (state 1) with its disk file present counts, so an upload that failed
     * before flushing is treated as absent.
     */
    public boolean exist() {
        return fileRecord != null && fileRecord.getState() == 1 && fileSystem.exists(id);
    }

    public FileRecord getFileInfo() {
        return fileRecord;
    }

    public int writeTo(OutputStream os) {
        return fileSystem.writeTo(id, os);
    }
}
