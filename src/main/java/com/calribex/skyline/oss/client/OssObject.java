/*
 * Fetches one stored object by HTTP GET at the download base URL plus its id. It either saves the
 * object to disk or hands back the raw response stream. Each call opens a fresh connection, and
 * any status other than 200 counts as failure; saveTo reports failure as -1 instead of throwing.
 */
package com.calribex.skyline.oss.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssObject {
	
	private static Logger logger = LoggerFactory.getLogger(OssObject.class);

	private String baseUrl;
	private String id;
	
	public OssObject(String baseUrl, String id) {
		super();
		this.baseUrl = baseUrl;
		this.id = id;
	}

	public int saveTo(String path) {
		
		return saveTo(path,null);
	}
	
	/**
	 * Returns the number of bytes written, or -1 on any error. The path is joined to the name with
	 * no separator, so "/data/" plus "a.txt" gives "/data/a.txt", but "/data" gives "/dataa.txt".
	 */
	public int saveTo(String path,String saveFileName) {
		
		FileOutputStream fos = null;
		InputStream is = null;
		int fileSize = 0;
		
		try {
			HttpURLConnection httpConn = (HttpURLConnection) new URL(baseUrl + id).openConnection();
			httpConn.setRequestMethod("GET");
			httpConn.connect();
			if(httpConn.getResponseCode()==200) {
				
				// without an explicit name, take the one the server sends
				if(saveFileName==null || "".equals(saveFileName)) {
					String headVal = httpConn.getHeaderField("Content-disposition");
					int pos = headVal.indexOf("filename=");
					// Takes everything after "filename=", URL-decodes it and keeps only the last
					// path segment, so "sub%2Fa.txt" becomes "a.txt" and the file lands directly
					// in path.
					saveFileName = new File(URLDecoder.decode(headVal.substring(pos + 9), "UTF-8")).getName();
					if("".equals(saveFileName) || ".".equals(saveFileName) || "..".equals(saveFileName)) {
						throw new Exception("invalid file name");
					}
				}
				
				is = httpConn.getInputStream();
				String fullFileName = path + saveFileName;
				File p = new File(path);
				if(!p.exists()) {
					p.mkdirs();
				}
				fos = new FileOutputStream(new File(fullFileName));
				byte[] buffer = new byte[1024*1024];
				int n;
				while((n=is.read(buffer, 0, buffer.length))>=0) {
					logger.debug("wrote: " + n);
					fos.write(buffer,0,n);
					fileSize += n;
				}
				
			} else {
				throw new Exception("not 200 status");
			}
			
		} catch(Exception e) {
			logger.error("OssFile error.",e);
			fileSize = -1;
		} finally {
			
			try {
				if(fos!=null) {
					fos.close();
					
				}
				
				if(is!=null) {
					is.close();
				}

			} catch (Exception e) {
				logger.error("close file handle failed",e);
			}
		}
		
		return fileSize;
	}
	
	/**
	 * Returns the open response body, or null on a non-200 status or an error; the caller must
	 * close it.
	 */
	public InputStream getInputStream() {
		InputStream ret = null;
		try {
			HttpURLConnection httpConn = (HttpURLConnection) new URL(baseUrl + id).openConnection();
			httpConn.setRequestMethod("GET");
			httpConn.connect();
			if(httpConn.getResponseCode()==200) {
				ret = httpConn.getInputStream();
			}
		} catch(Exception e) {
			logger.error("OssFile error.", e);
		}
		return ret;
	}

	public String getId() {
		return id;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

}
