/*
 * Accepts multipart uploads into a numbered bucket and answers with a JSON summary. The request
 * must be multipart and carry a positive bucket parameter. Each part that has a file name and
 * content is saved through FileStorage and listed with its field name, id and file name. Failures
 * are reported inside the JSON as result NG with a reason, not as an HTTP error status.
 */
package com.calribex.skyline.oss.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.calribex.skyline.oss.FileStorage;
import com.calribex.skyline.oss.OssException;
import com.calribex.skyline.oss.util.ResponseUtil;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.MultipartConfigElement;
import javax.servlet.ServletException;
import javax.servlet.annotation.MultipartConfig;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MultipartConfig
public class UploadFileServlet extends HttpServlet {
    private static final long serialVersionUID = -1791518103553811944L;
    private static Logger logger = LoggerFactory.getLogger(FileStorage.class);
    /**
     * Multipart limits passed to Jetty on each request; supplied by whoever constructs the
     * servlet.
     */
    private MultipartConfigElement mce;

    public UploadFileServlet(MultipartConfigElement mce){
        this.mce = mce;
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
        JsonObject resultJson = new JsonObject();
        try{
            // 只支持上传文件的 multipart 请求
            if(request.getContentType() == null || !request.getContentType().startsWith("multipart")){
                throw new OssException(-301);
            }

            int bucketId = _getBucketId(request);
            if(bucketId <= 0){
                throw new OssException(-305);
            }

            // 目前暂时访问的token参数
            String _access_token = request.getParameter("token");

            // Must be set before getParts so Jetty parses the body with these limits.
            request.setAttribute("org.eclipse.jetty.multipartConfig", mce);

            Collection<Part> parts = request.getParts();
            JsonArray relations = new JsonArray();
            for(Part part :parts){
                // Skips plain form fields, which have no submitted file name, and empty files.
                if(part.getSubmittedFileName() != null && part.getSize() > 0){
                    FileStorage fileStorage = new FileStorage(part, bucketId);
                    fileStorage.save();

                    JsonObject relation = new JsonObject();
                    relation.addProperty("name", part.getName());
                    relation.addProperty("id", fileStorage.getHashId());
                    relation.addProperty("filename", fileStorage.getFileRecord().getFilename());

                    relations.add(relation);
                }
            }
            resultJson.addProperty("result", "OK");
            resultJson.add("files", relations);
        }catch (OssException osex){
            resultJson.addProperty("result", "NG");
            resultJson.addProperty("reason", ResponseUtil.convertNgMessage(osex.getCode()));
            logger.error("upload file error.", osex);
        }catch (Exception ex){
            resultJson.addProperty("result", "NG");
            resultJson.addProperty("reason", "unknown");
            logger.error("upload file error.", ex);
        }

        logger.info("file uploading: " + resultJson.toString());

        // The JSON reply is sent for both OK and NG outcomes.
        response.setContentType("text/html; charset=utf-8");
        response.getWriter().print(resultJson.toString());
        response.getWriter().close();
    }

    /**
     * Returns the bucket parameter as a positive int, or 0 for invalid: missing, empty,
     * non-numeric ("abc") and non-positive ("-3") all give 0, while "12" gives 12.
     */
    private int _getBucketId(HttpServletRequest request){
        String bucket = request.getParameter("bucket");
        if(bucket == null || "".equals(bucket)){
            return 0;
        }
        int bucketInt = 0;
        try {
            bucketInt = Integer.parseInt(bucket);
        }catch (Exception e){
        }
        if(bucketInt <= 0)
            return 0;
        else
            return bucketInt;
    }

}
