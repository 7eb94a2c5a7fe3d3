/*
 * Declares file-record access: lookup by id, insert, and flush by id.
 */
package com.calribex.skyline.oss.dao;

import com.calribex.skyline.oss.bean.FileRecord;

public interface OssDao {

	FileRecord getFileRecordById(int id);
	
	int insertFileRecord(FileRecord fileRecord);
	
	int flushFileRecord(int id);
}
