/*
 * Loads the beep sound into a single-stream SoundPool and routes the activity's volume keys to the
 * music stream.
 */
package cn.com.pelribex.webcy7.util;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import cn.com.pelribex.webcy7.R;

/**
 * 扫码成功提示音
 */
public class BeepManager {
    /**
     * Static, so it holds the id from the most recently constructed BeepManager.
     */
    public static int beepSoundId;

    public SoundPool soundPool;

    public BeepManager(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        beepSoundId = soundPool.load(activity, R.raw.beep, 1);
    }
}
