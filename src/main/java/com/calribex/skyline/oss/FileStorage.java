/*
 * Stores one uploaded multipart part. The constructor fills a FileRecord from the part's name and
 * size. save then inserts the record to obtain an id, writes the part's bytes to disk under that
 * id, and marks the record flushed, with a separate OssException code for each failing step.
 * getHashId turns the numeric id into its string form once save has assigned it.
 */
package com.calribex.skyline.oss;

import com.calribex.skyline.oss.bean.FileRecord;
import com.calribex.skyline.oss.dao.OssDao;
import com.calribex.skyline.oss.dao.OssDaoFactory;
import com.calribex.skyline.oss.filesystem.DiskFileSystem;
import com.calribex.skyline.oss.util.FileIdUtil;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

import javax.servlet.http.Part;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 保存一个上传的文件：先插入记录取得 id，再把内容写入磁盘，最后 flush 记录
 */
public class FileStorage {
    private static Logger logger = LoggerFactory.getLogger(FileStorage.class);
    private Part part;
    private FileRecord fileRecord = new FileRecord();

    public FileStorage(Part part, int bucketId) throws UnsupportedEncodingException {
        this.part = part;
        // 客户端对文件名做了 URL 编码
        String filename = URLDecoder.decode(part.getSubmittedFileName(), "UTF-8");
        int pos = filename.lastIndexOf('.');
        fileRecord.setBucket(bucketId);
        fileRecord.setFilename(filename);
        // The extension is the text after the last dot: "a.tar.gz" gives "gz", and a name without
        // a dot gives an empty string.
        fileRecord.setExtName(pos >= 0 ? filename.substring(pos + 1) : "");
        fileRecord.setSize(part.getSize());
        fileRecord.setTime(new Date());
    }

    public void save() throws OssException {
        OssDao ossDao = OssDaoFactory.getInstance().getMapper(OssDao.class);
        try {
            ossDao.insertFileRecord(fileRecord);
        } catch (Exception e) {
            logger.error("create file id error.", e);
            throw new OssException(-302);
        }

        // Starting at -1 means an exception while opening or writing the stream is reported the
        // same way as a negative write result: code -304.
        int size = -1;
        try (InputStream is = part.getInputStream()) {
            size = new DiskFileSystem().write(fileRecord.getId(), is);
        } catch (Exception e) {
            logger.error("read part error.", e);
        }
        if (size < 0) {
            throw new OssException(-304);
        }

        try {
            ossDao.flushFileRecord(fileRecord.getId());
        } catch (Exception e) {
            logger.error("flush file id error.", e);
            throw new OssException(-303);
        }
        // Set only after the flush call returns, so the returned record shows state 1 only for a
        // fully saved file.
        fileRecord.setState(1);
    }

    public String getHashId() {
        return FileIdUtil.Number2String(fileRecord.getId());
    }

    public FileRecord getFileRecord() {
        return fileRecord;
    }
}
