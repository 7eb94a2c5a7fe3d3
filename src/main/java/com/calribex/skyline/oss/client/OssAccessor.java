/*
 * Builds download and upload URLs from a host and port. It hands them to OssObject, which reads
 * files by id, and to OssUploader, which posts files into a bucket.
 */
package com.calribex.skyline.oss.client;

public class OssAccessor {
	
	private String downloadBaseUrl;
	
	private String uploadBaseUrl;
	
	public static OssAccessor create(String host,int port) {
		
		OssAccessor ret = new OssAccessor();
		ret.downloadBaseUrl = "http://" + host + ":" + port + "/file/";
		ret.uploadBaseUrl = "http://" + host + ":" + port + "/fileupload";
		return ret;
	}
	
	public OssObject getObject(String id) {
		return new OssObject(downloadBaseUrl,id);
	}
	
	public OssUploader getUploader(String bucketId) {
		
		return new OssUploader(uploadBaseUrl, bucketId);
	}
	
	

}
