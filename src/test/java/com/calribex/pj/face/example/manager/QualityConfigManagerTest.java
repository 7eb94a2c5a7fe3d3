/*
 * Reads quality settings through the shared QualityConfigManager at the app's default level and at
 * level 2, then compares them. Level 2 must have lower blur, getMouseOcclusion and yaw values and
 * a higher minimum illumination. Asking for level 3 must leave getConfig null. Because the manager
 * is shared, getConfig always reflects the most recent readQualityFile call.
 */
package com.calribex.pj.face.example.manager;

import android.content.Context;

import com.calribex.pj.face.example.ExampleApplication;
import com.calribex.pj.face.example.model.QualityConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QualityConfigManagerTest {

    @Test
    public void readsTheLevelsOfTheShippedQualityFile() {
        Context context = RuntimeEnvironment.getApplication();
        QualityConfigManager manager = QualityConfigManager.getInstance();
        manager.readQualityFile(context, ExampleApplication.qualityLevel);
        QualityConfig normal = manager.getConfig();
        assertNotNull(normal);
        manager.readQualityFile(context, 2);
        QualityConfig strict = manager.getConfig();
        assertTrue(strict.getBlur() < normal.getBlur() && strict.getMouseOcclusion() < normal.getMouseOcclusion());
        assertTrue(strict.getMinIllum() > normal.getMinIllum() && strict.getYaw() < normal.getYaw());

        manager.readQualityFile(context, 3);
        assertNull(manager.getConfig());
    }
}
