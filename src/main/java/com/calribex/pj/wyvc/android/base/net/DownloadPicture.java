/*
 * Downloads one file over HTTP GET in an AsyncTask and saves it to a local path. doInBackground
 * streams a 200 response into the file and returns the path, or null for any other status or
 * failure. onPostExecute then hands that value to the callback on the UI thread.
 */
package com.calribex.pj.wyvc.android.base.net;

import android.os.AsyncTask;

import com.calribex.pj.wyvc.android.base.spfData.SPF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadPicture extends AsyncTask<Object, Void, String> {
	private String mLocalPath = null;
	private String mRemotePath = null;
	private DownLoadCallback mListener = null;

	public interface DownLoadCallback{
		/** path is null when the picture was not saved */
		public void OnFinish(String path);
	}
	public DownloadPicture(String localPath,String remotePath,DownLoadCallback listener){
		mLocalPath = localPath;
		mRemotePath = remotePath;
		mListener = listener;
	}
	/**
	 * The execute arguments are ignored; both paths come from the constructor.
	 */
	@Override
	protected String doInBackground(Object... params) {
		InputStream in = null;
		FileOutputStream fos = null;
		HttpURLConnection con = null;
		String saved = null;
		try{
			URL url = new URL(mRemotePath);
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(10000);
			con.setRequestMethod("GET");
			// Sends the stored token as a Bearer credential.
			con.setRequestProperty("Authorization", "Bearer " + SPF.getToken());
			con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			con.setRequestProperty("Accept", "application/json");
			// Any status other than 200 skips the copy, leaving saved null.
			if (con.getResponseCode() == 200) {
				in = con.getInputStream();
				File file = new File(mLocalPath);
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len = 0;
				// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
				while ((len = in.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				fos.flush();
				// Set only after the whole copy and flush succeed; a failure midway returns null.
				saved = mLocalPath;
			}

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				if(in!=null){in.close();}
				if(fos!=null){fos.close();}
			}catch(Exception e){}
			if(con!=null){con.disconnect();}
		}
		return saved;
	}
	/**
	 * Passes doInBackground's result on; a null listener is skipped.
	 */
	@Override
	protected void onPostExecute(String result) {
		// 在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用
		if(mListener!=null){
			mListener.OnFinish(result);
		}
	}
	@Override
	protected void onPreExecute() {
		// 在doInBackground 执行之前被UI 线程调用
		super.onPreExecute();
	}
}
