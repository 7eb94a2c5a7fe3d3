/*
 * Plain holder for one uploaded file's form field name, local path, file name and the id returned
 * for it; every field starts null until its setter is called.
 */
package com.calribex.skyline.oss.client.inner;

/**
 * 一个上传的文件：表单字段名、本地路径、文件名和服务端返回的 id
 */
public class FileItem {

	private String name;
	private String fullPath;
	private String filename;
	private String id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
