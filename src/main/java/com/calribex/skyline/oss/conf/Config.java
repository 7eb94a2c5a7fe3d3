/*
 * Loads the service settings once from the classpath resource oss-conf.json with Gson and serves
 * them as a lazily created shared instance. Gson fills fields by their own names, so JSON keys
 * must match them, for example diskFileSystemConfig and hashIds.
 */
package com.calribex.skyline.oss.conf;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Config {

	private static Logger logger = LoggerFactory.getLogger(Config.class);
	private static Config _instance = null;
	
	public static Config getInstance() {

		// A failed load logs the error and leaves _instance null, so this call returns null and
		// the next call tries loading again.
		if (_instance == null) {
			Config instance = null;
			try {
				instance = load();
			} catch (Exception e) {
				logger.error("Load Config fail.",e);
			}
			_instance = instance;
		}
		return _instance;
	}
	
	private static Config load() throws IOException {
		InputStream is = Config.class.getClassLoader().getResourceAsStream("oss-conf.json");
		// try-with-resources closes the reader, and with it the resource stream underneath.
		try (InputStreamReader ir = new InputStreamReader(is)) {
			return new Gson().fromJson(ir, Config.class);
		}
	}

	
	/**
	 * Set only from JSON; stays 0 when the key is absent.
	 */
	private int port;
	
	private MultipartConfig multipartConfig;

	private DiskFsConfig diskFileSystemConfig; 
	
	private HashIdsConfig hashIds;
	
	private Map<String,String> contentTypeMapping;
	
	private Map<String,String> fileTypeMapping;

	public MultipartConfig getMultipartConfig() {
		return multipartConfig;
	}

	public void setMultipartConfig(MultipartConfig multipartConfig) {
		this.multipartConfig = multipartConfig;
	}

	public DiskFsConfig getDiskFileSystemConfig() {
		return diskFileSystemConfig;
	}

	public void setDiskFileSystemConfig(DiskFsConfig diskFileSystemConfig) {
		this.diskFileSystemConfig = diskFileSystemConfig;
	}

	public HashIdsConfig getHashIds() {
		return hashIds;
	}

	public void setHashIds(HashIdsConfig hashIds) {
		this.hashIds = hashIds;
	}

	public Map<String, String> getContentTypeMapping() {
		return contentTypeMapping;
	}

	public void setContentTypeMapping(Map<String, String> contentTypeMapping) {
		this.contentTypeMapping = contentTypeMapping;
	}

	public Map<String, String> getFileTypeMapping() {
		return fileTypeMapping;
	}

	public void setFileTypeMapping(Map<String, String> fileTypeMapping) {
		this.fileTypeMapping = fileTypeMapping;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
	
}
