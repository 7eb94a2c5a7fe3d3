package com.calribex.pj.face.example;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 静默人脸采集页面。ExampleApplication.isActionLive 为 true 时不会打开它（人脸采集走动作活体）。
 */
public class FaceDetectExpActivity extends AppCompatActivity {
}
