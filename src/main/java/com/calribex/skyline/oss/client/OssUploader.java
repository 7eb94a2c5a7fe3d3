/*
 * Collects named local files, then sends them all in one multipart POST to the upload URL, with
 * bucket and token as query parameters. The server's JSON reply lists an id for each uploaded
 * name. Each id is copied onto the FileItem with the same name, which lets getOssId return it.
 * Call addFile for every file before upload; getOssId gives null for a name until an upload that
 * includes it succeeds.
 */
package com.calribex.skyline.oss.client;

import com.google.gson.Gson;
import com.calribex.skyline.oss.client.inner.FileItem;
import com.calribex.skyline.oss.client.inner.UploadResult;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssUploader {

	private static Logger logger = LoggerFactory.getLogger(OssUploader.class);

	private String baseUrl;
	private String bucketId;

	/**
	 * Keyed by form field name, so adding a second file under the same name replaces the first.
	 */
	private Map<String, FileItem> files = new HashMap<String, FileItem>();

	public OssUploader(String baseUrl, String bucketId) {
		super();
		this.baseUrl = baseUrl;
		this.bucketId = bucketId;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void addFile(String name, String fullPath) {

		FileItem fileItem = new FileItem();
		fileItem.setName(name);
		fileItem.setFullPath(fullPath);
		fileItem.setFilename(_parserFileName(fullPath));
		files.put(name, fileItem);
	}

	public String getOssId(String name) {
		FileItem fileItem = files.get(name);
		if (fileItem == null)
			return null;
		return fileItem.getId();
	}

	/**
	 * 
	 * @param token
	 * @return 0: success; -1: error;
	 */
	public int upload(String token) {
		
		// A random boundary keeps file bytes from matching the delimiter. Each part opens with
		// "--" plus the boundary, and the body ends with "--" plus the boundary plus "--".
		String boundary = "------SkOssClientBoundary" + UUID.randomUUID().toString().replaceAll("-", "");
		byte[] maxBuff = new byte[1024 * 32];
		
		InputStream conn_is = null;
		
		int res = -1 ;
		try {

			String urlString = baseUrl + "?bucket=" + bucketId + "&token=" + token;

			// 建立链接
			HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
			
			// 设置post传输数据
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

			DataOutputStream ds = new DataOutputStream(conn.getOutputStream());

			// HashMap order decides the order of the parts, which does not matter because the
			// reply is matched back by name.
			for (FileItem fileItem : files.values()) {

				int len = 0;
				ds.writeBytes("--" + boundary + "\r\n");
				
				// The file name is URL-encoded because writeBytes keeps only the low byte of each
				// char, which would mangle non-ASCII names.
				ds.writeBytes("Content-Disposition: form-data; name=" + fileItem.getName()
						+ "; filename=" + URLEncoder.encode(fileItem.getFilename(),"UTF-8") + "\r\n");
				ds.writeBytes("\r\n");

				InputStream inputStream = new FileInputStream(fileItem.getFullPath());
				try {
					while ((len = inputStream.read(maxBuff, 0, maxBuff.length)) != -1) {

						ds.write(maxBuff, 0, len);
					}
					ds.writeBytes("\r\n");
				} finally {
					inputStream.close();
				}

			}

			ds.writeBytes("--" + boundary + "--" + "\r\n");
			ds.flush();

			// 读取服务端返回的JSON结果
			if(conn.getResponseCode()==200) {
				
				conn_is = conn.getInputStream();
				InputStreamReader isReader = new InputStreamReader(conn_is, "utf-8");
				
				UploadResult ur = new Gson().fromJson(isReader, UploadResult.class);
				// A 200 reply whose result is not "OK" still counts as failure, so no ids are
				// filled.
				if(!"OK".equals(ur.getResult())) {
					throw new Exception("server return NG.");
				}
				
				_fillInfo(ur);
				res = 0;
			} else {
				throw new Exception("not 200 status");
			}

		} catch (Exception e) {
			logger.error("upload file failed.", e);
		} finally {
			if(conn_is!=null) {
				try {
					conn_is.close();
				} catch (IOException e) {
					logger.error("close input stream error",e);
				}
			}
		}

		return res;
	}

	public String getBucketId() {
		return bucketId;
	}

	/**
	 * Keeps the text after the last backslash, so " C:\data\a.txt " becomes "a.txt"; a path with
	 * forward slashes is returned whole.
	 */
	private String _parserFileName(String fullPath) {
		String s = fullPath.trim(); // 先清除前后空格
		String[] items = s.split("\\\\");
		return items[items.length - 1];
	}

	/**
	 * Reply entries whose name was never added are ignored.
	 */
	private void _fillInfo(UploadResult result) {
		
		for(int i=0;i<result.getFiles().size();i++) {
			FileItem item = result.getFiles().get(i);
			
			FileItem targetItem = files.get(item.getName());
			if(targetItem!=null) {
				targetItem.setId(item.getId());
			}
		}
	}
}
