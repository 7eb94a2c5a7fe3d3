/*
 * Serves a stored file as an HTTP download. The id is cut from the request path and checked. The
 * file record supplies the name and extension for the headers, and the content is then streamed
 * into the response. An id that is too short or unknown gets a bare 404 with no body.
 */
package com.calribex.skyline.oss.service;

import com.calribex.skyline.oss.FileReader;
import com.calribex.skyline.oss.bean.FileRecord;
import com.calribex.skyline.oss.util.FileTypeUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadServlet extends HttpServlet {
    private static final long serialVersionUID = 4555268530060936842L;
    private static Logger logger = LoggerFactory.getLogger(DownloadServlet.class);

    public DownloadServlet() { }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // 获取文件 id
        String uri = request.getRequestURI();
        // Drops the first six characters of the URI, e.g. "/file/abcd1234" leaves "abcd1234";
        // anything shorter than eight characters is rejected below.
        String fileHashId = uri.substring(6);
        if (fileHashId.length() < 8) {
            logger.info("error file id: " + fileHashId);
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            return;
        }

        FileReader fileReader = new FileReader(fileHashId);
        if (!fileReader.exist()) {
            logger.info("file not exists: " + fileHashId);
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            return;
        }

        logger.info("downloading file: " + fileHashId);

        // 获取文件记录
        FileRecord fileRecord = fileReader.getFileInfo();

        // 写文件
        response.setHeader("Content-Type", FileTypeUtil.getContentType(fileRecord.getExtName()));
        // URLEncoder turns spaces into "+", which are swapped for "%20" so "a b.txt" is sent as
        // "a%20b.txt".
        response.setHeader("Content-disposition",  "attachment;filename=" + URLEncoder.encode(fileRecord.getFilename() , "UTF8").replace("+", "%20"));

        OutputStream os = response.getOutputStream();
        fileReader.writeTo(os);
        os.close();
    }
}
