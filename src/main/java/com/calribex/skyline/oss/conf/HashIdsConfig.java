package com.calribex.skyline.oss.conf;

/**
 * 文件 id 的 hashids 设置
 */
public class HashIdsConfig {

	private String salt;

	private int minHashLength;

	public String getSalt() {
		return salt;
	}

	public int getMinHashLength() {
		return minHashLength;
	}

}
