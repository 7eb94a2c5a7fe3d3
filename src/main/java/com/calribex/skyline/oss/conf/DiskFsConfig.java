package com.calribex.skyline.oss.conf;

/**
 * Disk storage settings. Buffer sizes stay 0 when they are absent from the JSON.
 */
public class DiskFsConfig {

	private String basePath;
	
	private int writeBuffSize;
	
	private int readBuffSize;

	public String getBasePath() {
		return basePath;
	}

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	public int getWriteBuffSize() {
		return writeBuffSize;
	}

	public void setWriteBuffSize(int writeBuffSize) {
		this.writeBuffSize = writeBuffSize;
	}

	public int getReadBuffSize() {
		return readBuffSize;
	}

	public void setReadBuffSize(int readBuffSize) {
		this.readBuffSize = readBuffSize;
	}
	
}
