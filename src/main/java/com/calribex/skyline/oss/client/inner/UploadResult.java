package com.calribex.skyline.oss.client.inner;

import java.util.List;

/**
 * 上传接口返回的 JSON：result 为 OK 或 NG，files 为每个文件的 id
 */
public class UploadResult {

	private String result;
	private List<FileItem> files;

	public String getResult() {
		return result;
	}

	public List<FileItem> getFiles() {
		return files;
	}

}
