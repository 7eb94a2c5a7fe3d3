/*
 * Starts the file storage service: start points the disk store at its configured base path,
 * initializes the database layer, and serves the upload and download servlets through Jetty. main
 * waits on the running server and exits with status 1 if startup throws.
 */
package com.calribex.skyline.oss;

import com.calribex.skyline.oss.conf.Config;
import com.calribex.skyline.oss.conf.MultipartConfig;
import com.calribex.skyline.oss.dao.OssDaoFactory;
import com.calribex.skyline.oss.filesystem.DiskFileSystem;
import com.calribex.skyline.oss.service.DownloadServlet;
import com.calribex.skyline.oss.service.UploadFileServlet;

import java.net.InetSocketAddress;

import javax.servlet.MultipartConfigElement;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * 文件存储服务：上传 /fileupload，下载 /file/{id}
 */
public class OssServer {

    public static void main(String[] args) {
        try {
            start().join();
        } catch (Exception e) {
            System.err.println("文件存储服务启动失败: " + e.getMessage());
            System.exit(1);
        }
    }

    public static Server start() throws Exception {
        Config config = Config.getInstance();
        DiskFileSystem.setBasePath(config.getDiskFileSystemConfig().getBasePath());

        // Any negative result stops startup with an exception that carries that code.
        int ret = OssDaoFactory.getInstance().init();
        if (ret < 0) {
            throw new IllegalStateException("数据库初始化失败 (" + ret + ")，请检查 jdbc.properties 和 MariaDB");
        }

        MultipartConfig mc = config.getMultipartConfig();
        MultipartConfigElement mce = new MultipartConfigElement(mc.getLocation(), mc.getMaxFileSize(),
                mc.getMaxRequestSize(), mc.getFileSizeThreshold());

        // Bound to the loopback address, so only clients on the same host can connect.
        Server server = new Server(new InetSocketAddress("127.0.0.1", config.getPort()));
        ServletContextHandler context = new ServletContextHandler();
        // The upload servlet is given a ready instance with its multipart limits, while the
        // download servlet is registered by class and created by Jetty.
        context.addServlet(new ServletHolder(new UploadFileServlet(mce)), "/fileupload");
        context.addServlet(DownloadServlet.class, "/file/*");
        server.setHandler(context);
        server.start();
        return server;
    }
}
