/*
 * Read-only upload limits that OssServer passes, in field order, into the servlet
 * MultipartConfigElement for the upload servlet.
 */
package com.calribex.skyline.oss.conf;

/**
 * 上传（multipart）设置：临时文件夹和大小限制（字节）
 */
public class MultipartConfig {

	private String location;

	private long maxFileSize;

	private long maxRequestSize;

	private int fileSizeThreshold;

	public String getLocation() {
		return location;
	}

	public long getMaxFileSize() {
		return maxFileSize;
	}

	public long getMaxRequestSize() {
		return maxRequestSize;
	}

	public int getFileSizeThreshold() {
		return fileSizeThreshold;
	}

}
