/*
 * Holds one stored file's row. FileStorage fills in the bucket, name, extension, size and time,
 * reads the id after inserting the record and uses it as the disk key, and sets state to 1 after
 * flushing. FileReader requires that state before a file counts as present.
 */
package com.calribex.skyline.oss.bean;

import java.util.Date;

/**
 * 文件记录。state：0 已创建，1 文件已写入（flush）
 */
public class FileRecord {

    private int id;

    private int bucket;

    private String filename;

    private String extName;

    /**
     * Byte count as reported by the uploaded part.
     */
    private long size;

    private int state;

    private Date time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBucket() {
        return bucket;
    }

    public void setBucket(int bucket) {
        this.bucket = bucket;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
