package com.calribex.skyline.oss.conf;

/**
 * Disk storage settings. Buffer sizes are 8 KiB when they are absent from the JSON.
 */
public class DiskFsConfig {

	private String basePath;
	
	private int writeBuffSize = 8192;
	
	private int readBuffSize = 8192;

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
