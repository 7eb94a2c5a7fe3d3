/*
 * Starts the object-storage server in-process once for the class, points DiskFileSystem at a
 * temporary folder, and talks to the server both through the OssAccessor client and with raw
 * HttpURLConnection requests. The tests upload two files and read each back by its id, both to
 * disk and as a stream. They check that a non-multipart upload and a bucket of 0 or "abc" are
 * refused with reason codes, and that unknown or malformed ids give 404 and -1. The last test
 * checks that DiskFileSystem still copies when its settings lack buffer sizes. post and readAll
 * back the raw requests.
 */
package com.calribex.skyline.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.calribex.skyline.oss.client.OssAccessor;
import com.calribex.skyline.oss.client.OssObject;
import com.calribex.skyline.oss.client.OssUploader;
import com.calribex.skyline.oss.conf.Config;
import com.calribex.skyline.oss.conf.DiskFsConfig;
import com.calribex.skyline.oss.filesystem.DiskFileSystem;
import com.calribex.skyline.oss.util.FileIdUtil;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Needs MariaDB prepared as in the README (.ci/run does it); the server runs in-process. */
public class OssServerTest {

    /**
     * As a class rule, one folder serves every test and is removed after the class finishes.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static Server server;
    private static String base;
    private static OssAccessor accessor;

    @BeforeClass
    public static void startServer() throws Exception {
        server = OssServer.start();
        // Stored files go into a fresh temporary folder; the path is given with a trailing
        // separator.
        DiskFileSystem.setBasePath(tmp.newFolder("disk").getPath() + File.separator);
        int port = Config.getInstance().getPort();
        // The port comes from the same Config the server started with.
        base = "http://oss.example:" + port;
        accessor = OssAccessor.create("oss.example", port);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void uploadedFilesComeBackUnderTheirNames() throws Exception {
        // Uploads go to bucket 1.
        OssUploader uploader = accessor.getUploader("1");
        String[] names = {"face photo.jpg", "card.png"};
        for (String name : names) {
            File f = tmp.newFile(name);
            Files.write(f.toPath(), ("bytes of " + name).getBytes(StandardCharsets.UTF_8));
            uploader.addFile(name, f.getPath());
        }
        // Both files go up in one upload call, which returns 0 on success, and each file gets its
        // own id.
        assertEquals(0, uploader.upload("token"));
        assertNotEquals(uploader.getOssId(names[0]), uploader.getOssId(names[1]));

        File down = tmp.newFolder("down");
        for (String name : names) {
            byte[] sent = ("bytes of " + name).getBytes(StandardCharsets.UTF_8);
            OssObject object = accessor.getObject(uploader.getOssId(name));
            // saveTo writes the object under its uploaded name in the given directory and returns
            // the byte count.
            assertEquals(sent.length, object.saveTo(down.getPath() + File.separator));
            assertArrayEquals(sent, Files.readAllBytes(new File(down, name).toPath()));
            // The same object can also be read as a stream, which yields the same bytes.
            try (InputStream is = object.getInputStream()) {
                assertArrayEquals(sent, readAll(is));
            }
        }
    }

    @Test
    public void requestThatIsNotMultipartIsRefused() throws Exception {
        // A text/plain body is refused with reason -301.
        assertTrue(post("/fileupload?bucket=1", "text/plain").contains("\"reason\":\"-301"));
    }

    @Test
    public void bucketMustBeAPositiveNumber() throws Exception {
        // Both a zero bucket and a non-numeric one must be refused with reason -305.
        for (String bucket : new String[]{"0", "abc"}) {
            String reply = post("/fileupload?bucket=" + bucket, "multipart/form-data;boundary=b");
            assertTrue(reply, reply.contains("\"result\":\"NG\",\"reason\":\"-305"));
        }
    }

    @Test
    public void unknownOrShortIdIsNotFound() throws Exception {
        // Integer.MAX_VALUE encoded as an id is well formed but never stored, while "abc" is the
        // short form; both must give 404.
        String unknown = FileIdUtil.Number2String(Integer.MAX_VALUE);
        for (String id : new String[]{unknown, "abc"}) {
            HttpURLConnection conn = (HttpURLConnection) new URL(base + "/file/" + id).openConnection();
            assertEquals(404, conn.getResponseCode());
        }
        // The client reports a missing object as -1 from saveTo.
        assertEquals(-1, accessor.getObject(unknown).saveTo(tmp.getRoot().getPath() + File.separator));
    }

    /**
     * The 20-second timeout turns a copy that never finishes into a failure instead of a hang.
     */
    @Test(timeout = 20000)
    public void diskWithoutBufferSizesInItsSettingsStillCopies() {
        Config config = Config.getInstance();
        DiskFsConfig given = config.getDiskFileSystemConfig();
        // Settings holding only basePath, so both buffer sizes are absent.
        config.setDiskFileSystemConfig(new Gson().fromJson("{\"basePath\":\"oss-data/\"}", DiskFsConfig.class));
        try {
            DiskFileSystem disk = new DiskFileSystem();
            byte[] bytes = "stored bytes".getBytes(StandardCharsets.UTF_8);
            // Id Integer.MAX_VALUE - 1 is written and then read back; each call returns the byte
            // count.
            assertEquals(bytes.length, disk.write(Integer.MAX_VALUE - 1, new ByteArrayInputStream(bytes)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            assertEquals(bytes.length, disk.writeTo(Integer.MAX_VALUE - 1, out));
            assertArrayEquals(bytes, out.toByteArray());
        } finally {
            // Config is one shared instance, so the original disk settings are restored for the
            // other tests.
            config.setDiskFileSystemConfig(given);
        }
    }

    private static String post(String path, String contentType) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
        // Enables the request body, so the request is sent as a POST.
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", contentType);
        try (OutputStream os = conn.getOutputStream()) {
            // A one-byte body; only the content type and the query matter.
            os.write("x".getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws on HTTP error statuses, so this returns only when the refusal
        // arrives as a success response whose body carries the reason.
        return new String(readAll(conn.getInputStream()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream is) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream; a 0-byte read just loops again.
        for (int n; (n = is.read(buf)) >= 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
