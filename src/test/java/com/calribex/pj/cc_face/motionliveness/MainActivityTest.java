/*
 * Drives the motion-liveness demo's main screen under Robolectric: the voice, difficulty and
 * motion-order settings, the launch of the detection activity with its extras, and the result page
 * for cancelled, failed and passed runs. Clicks and back presses go through helpers that run the
 * main looper afterwards, so posted work finishes before each assertion. Settings are read back
 * through PreferenceUtil, so later steps in a test depend on the earlier ones. List rows are
 * reached by measuring and laying out the RecyclerView by hand before looking up a view holder.
 */
package com.calribex.pj.cc_face.motionliveness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calribex.pj.cc_face.motionliveness.adapter.MotionRecyclerViewTouchHelperCallback;
import com.calribex.pj.cc_face.motionliveness.adapter.MotionSequenceRecyclerAdapter;
import com.calribex.pj.cc_face.motionliveness.util.PreferenceUtil;
import com.calribex.pj.wyvc.android.R;
import com.evrozo.liveness.motion.ActivityUtils;
import com.evrozo.liveness.motion.ImageManager;
import com.evrozo.liveness.motion.MotionLivenessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void settingsChangeDifficultyAndVoice() {
        click(activity.findViewById(R.id.btn_open_setting));
        Switch voice = activity.findViewById(R.id.layout_sound).findViewById(R.id.switch_control);
        // Voice prompts are expected to be on at first; a single click on the switch must turn the
        // stored preference off.
        assertTrue(voice.isChecked());
        voice.performClick();
        assertFalse(PreferenceUtil.isInteractiveLivenessVoiceOn());

        click(activity.findViewById(R.id.layout_difficulty_select));
        View hard = activity.findViewById(R.id.layout_hard);
        View normal = activity.findViewById(R.id.layout_normal);
        // Normal is the preselected difficulty; choosing hard stores 3, and the check mark moves
        // from normal to hard.
        assertEquals(View.VISIBLE, normal.findViewById(R.id.img_set_flag).getVisibility());
        click(hard);
        assertEquals(3, PreferenceUtil.getDifficulty());
        assertEquals(View.VISIBLE, hard.findViewById(R.id.img_set_flag).getVisibility());
        assertEquals(View.GONE, normal.findViewById(R.id.img_set_flag).getVisibility());

        // The first back leaves the difficulty list, after which the settings row shows the chosen
        // level's label; the second back returns to the main panel.
        back();
        TextView info = activity.findViewById(R.id.layout_difficulty_select).findViewById(R.id.txt_set_info);
        assertEquals("困难", info.getText().toString());
        back();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_main_panel).getVisibility());
    }

    @Test
    public void sequenceSettingDeletesAddsReordersAndRestores() {
        click(activity.findViewById(R.id.btn_open_setting));
        click(activity.findViewById(R.id.layout_sequence_setting));
        RecyclerView selected = activity.findViewById(R.id.list_selected_motion_sequence);
        RecyclerView optional = activity.findViewById(R.id.list_optional_motion);
        // The optional list stays hidden while there is no motion left to add.
        assertEquals(View.GONE, optional.getVisibility());

        // Tapping the prefix icon on the first selected row removes motion 0. The stored order
        // becomes [1, 2, 3] and motion 0 becomes the single optional entry; tapping that entry
        // appends it at the end.
        click(prefix(selected, 0));
        assertEquals(Arrays.asList(1, 2, 3), PreferenceUtil.getSequenceList());
        assertEquals(1, optional.getAdapter().getItemCount());
        click(prefix(optional, 0));
        assertEquals(Arrays.asList(1, 2, 3, 0), PreferenceUtil.getSequenceList());
        assertEquals(View.GONE, optional.getVisibility());

        // Calling the touch helper's onMove directly performs a drag without touch events. Moving
        // row 0 to position 2 turns [1, 2, 3, 0] into [2, 3, 1, 0]: the moved item lands at the
        // target and the items in between shift up.
        new MotionRecyclerViewTouchHelperCallback((MotionSequenceRecyclerAdapter) selected.getAdapter())
                .onMove(selected, holder(selected, 0), holder(selected, 2));
        assertEquals(Arrays.asList(2, 3, 1, 0), PreferenceUtil.getSequenceList());

        // 最后一个动作不能删除
        click(prefix(selected, 0));
        click(prefix(selected, 0));
        click(prefix(selected, 0));
        click(prefix(selected, 0));
        // Four taps on the first row of [2, 3, 1, 0] remove 2, 3 and 1; the fourth is refused,
        // leaving [0] with three motions on offer.
        assertEquals(Arrays.asList(0), PreferenceUtil.getSequenceList());
        assertEquals(3, optional.getAdapter().getItemCount());

        // Restoring puts back the default order 0 to 3 and hides the optional list again.
        click(activity.findViewById(R.id.btn_recover_sequence));
        assertEquals(Arrays.asList(0, 1, 2, 3), PreferenceUtil.getSequenceList());
        assertEquals(View.GONE, optional.getVisibility());
    }

    @Test
    public void failedRunShowsItsCodes() {
        // Difficulty 4 and sequence [2, 0] are stored before the start button is pressed, so the
        // launch intent must carry them as extras.
        PreferenceUtil.setDifficulty(4);
        PreferenceUtil.setSequenceList(Arrays.asList(2, 0));
        // 返回键取消的检测不打开结果页
        shadowOf(activity).receiveResult(startDetect(), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_main_panel).getVisibility());
        // Each startDetect clicks the start button and takes the next intent the activity asked to
        // start for a result.
        Intent started = startDetect();
        assertEquals(MotionLivenessActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("extra_difficulty", 0));
        assertArrayEquals(new int[]{2, 0}, started.getIntArrayExtra("extra_sequences"));

        // A failed run returns an error-code string and a cloud error number. The result text must
        // begin with the failure heading and show both, plus the cloud-authentication message for
        // 403. The see-pictures button stays hidden on failure.
        Intent data = new Intent().putExtra("result_sdk_error_code", "STID_E_SERVER_DETECT_FAIL")
                .putExtra("result_cloud_internal_error", 403);
        shadowOf(activity).receiveResult(started, ActivityUtils.RESULT_CODE_DETECT_FAIL, data);
        idle();
        String text = ((TextView) activity.findViewById(R.id.txt_liveness_result)).getText().toString();
        assertTrue(text, text.startsWith("活体检测未通过"));
        assertTrue(text, text.contains("STID_E_SERVER_DETECT_FAIL") && text.contains("403") && text.contains("云端鉴权失败"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_see_pictures).getVisibility());
    }

    @Test
    public void passShowsThePictures() {
        // Two small JPEGs are stored in the shared ImageManager before the run returns OK, so the
        // result page has pictures to page through.
        ImageManager.getInstance().saveImageResult(Arrays.asList(jpeg(), jpeg()));
        shadowOf(activity).receiveResult(startDetect(), Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("活体检测通过", ((TextView) activity.findViewById(R.id.txt_liveness_result)).getText().toString());

        click(activity.findViewById(R.id.btn_see_pictures));
        RecyclerView pictures = activity.findViewById(R.id.recycler_pictures);
        TextView index = activity.findViewById(R.id.text_picture_index);
        // The index reads position/total counted from 1; clicking the item at position 1 moves it
        // to 2/2.
        assertEquals("1/2", index.getText().toString());
        click(holder(pictures, 1).itemView);
        assertEquals("2/2", index.getText().toString());

        // Back steps out one level at a time: from the pictures to the simple result, then to the
        // main panel.
        back();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_simple_result).getVisibility());
        back();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_main_panel).getVisibility());
    }

    private Intent startDetect() {
        click(activity.findViewById(R.id.btn_start_detect));
        // Robolectric records starts instead of launching them; this takes the next recorded
        // start-for-result.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static void click(View view) {
        view.performClick();
        // Running the looper after each click lets posted work finish before the next assertion.
        idle();
    }

    private void back() {
        // onBackPressed is called directly, and idle then runs whatever it posted.
        activity.onBackPressed();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // The list is measured at 480 wide and at most 800 high, then laid out. A view holder for
        // a position exists only once its row has been bound in a layout pass, so a position
        // beyond the laid-out rows yields null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    private static View prefix(RecyclerView list, int position) {
        // This prefix icon is the tap target that removes a motion from the selected list or adds
        // one from the optional list.
        return holder(list, position).itemView.findViewById(R.id.img_motion_prefix);
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes an empty 40×30 bitmap as JPEG at quality 90, giving image bytes the picture
        // viewer can decode.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
