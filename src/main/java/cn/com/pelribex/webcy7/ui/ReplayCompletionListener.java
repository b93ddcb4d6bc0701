/*
 * Rewinds a finished MediaPlayer to its start so the same sound can play again; ScanActivity holds
 * one as beepListener.
 */
package cn.com.pelribex.webcy7.ui;

import android.media.MediaPlayer;

class ReplayCompletionListener implements MediaPlayer.OnCompletionListener {
    final ScanActivity activity;

    ReplayCompletionListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
