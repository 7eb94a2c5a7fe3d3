/*
 * Runs the start page with its permissions granted and external storage mounted, then lets one
 * second of main-looper time pass so startup work completes. With the version file the backend
 * serves by default, the page goes straight to login and the parsed VersionData has code 1. An
 * empty device-id file on external storage still leads to login, now with a non-empty device id.
 * When a Version.xml with a higher code is served, the upgrade prompt appears; accepting it
 * downloads the package, brings progress to 100 and starts an ACTION_VIEW intent.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.calribex.pj.wyvc.android.AppTestSupport;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.view.System_Prompt_Dialog;
import com.calribex.pj.wyvc.android.base.view.UpdataDialog;
import com.calribex.pj.wyvc.android.data.VersionData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static com.calribex.pj.wyvc.android.AppTestSupport.click;
import static com.calribex.pj.wyvc.android.AppTestSupport.next;
import static com.calribex.pj.wyvc.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 启动页：读升级服务器的 Version.xml，没有新版本时进入登录页，有时提示升级并下载 */
@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Before
    public void grantAndMount() {
        // Granted up front, so no permission request interrupts the startup path under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The device-id file and the downloaded package live on external storage, which must
        // report mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static StartPageActivity start() {
        StartPageActivity start = Robolectric.setupActivity(StartPageActivity.class);
        // Advances the main looper by one second, running work posted with delays up to that
        // point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return start;
    }

    @Test
    public void theShippedVersionGoesToLogin() throws Exception {
        StartPageActivity start = start();
        assertEquals(LoginActivity.class.getName(), next(start).getComponent().getClassName());
        // The parsed version sits in a private field, so it is read by reflection.
        VersionData read = ReflectionHelpers.getField(start, "m_versionInfor");
        assertEquals(1, read.getVersionCode());
    }

    @Test
    public void anEmptyDeviceIdFileGetsANewId() throws Exception {
        File idFile = new File(Environment.getExternalStorageDirectory(), "Android/com.calribex.jf/systerm/db/system");
        idFile.getParentFile().mkdirs();
        // Creates a zero-length file at the path where the device id is kept.
        idFile.createNewFile();
        StartPageActivity start = start();
        assertEquals(LoginActivity.class.getName(), next(start).getComponent().getClassName());
        assertFalse(SPF.getDeviceId().isEmpty());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedWithProgress() throws Exception {
        File update = AppTestSupport.dir("update");
        // Code 2 is higher than the code 1 read in the first test, so an upgrade is offered; the
        // url points at the package written next.
        Files.write(new File(update, "Version.xml").toPath(), ("<update><name>1.1</name><code>2</code>"
                + "<url>http://update.example:9900/basic/appweb/wyvc.apk</url></update>").getBytes(StandardCharsets.UTF_8));
        // 30000 zero bytes; the downloaded file must end up exactly this long.
        Files.write(new File(update, "wyvc.apk").toPath(), new byte[30000]);
        // Serves the update directory in place of the default version file.
        app.startBackend(update.toPath());

        StartPageActivity start = start();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof System_Prompt_Dialog);
        System_Prompt_Dialog prompt = (System_Prompt_Dialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新的版本是否升级?", ((TextView) prompt.findViewById(R.id.content)).getText().toString());
        // The finsh button accepts the upgrade and replaces the prompt with the download dialog.
        click(prompt.findViewById(R.id.finsh));

        UpdataDialog download = (UpdataDialog) ShadowDialog.getLatestDialog();
        // The install intent is started only after the download completes, so by then progress and
        // file size are final.
        Intent install = next(start);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(100, download.update_progress.getProgress());
        // The package is saved as update.apk in the external cache directory.
        assertEquals(30000, new File(start.getExternalCacheDir(), "update.apk").length());
    }
}
