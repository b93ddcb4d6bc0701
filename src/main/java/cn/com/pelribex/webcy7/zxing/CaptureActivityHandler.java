/*
 * Runs the scan loop between the main thread and a private decode thread. The constructor starts
 * the preview, sizes the framing rect and asks for one frame. That frame reaches decodeHandler,
 * decode runs there, and it posts success or failure back to this main-thread handler. Failure
 * requests the next frame, while success hands the Result to the activity and requests nothing
 * more, so frames are decoded one at a time. quitSynchronously ends the loop.
 */
package cn.com.pelribex.webcy7.zxing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

import cn.com.pelribex.webcy7.ui.ScanActivity;

/**
 * 开始预览并在解码线程中逐帧识别，识别成功交给ScanActivity.handleDecode
 */
public final class CaptureActivityHandler extends Handler {
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final ScanActivity activity;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();

    public CaptureActivityHandler(ScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // An empty hint map becomes null, so the reader uses its default formats and character
        // set.
        reader.setHints(hints.isEmpty() ? null : hints);
        decodeThread.start();
        // Built only after the thread starts, because the thread's looper exists only once it
        // runs.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        CameraManager.get().startPreview();
        activity.setFramingRect();
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // Decodes the whole frame rather than the framing rect; only the first width*height
            // bytes, the luminance plane, are read.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            // Resetting in finally keeps state from this attempt out of the next frame.
            reader.reset();
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODE_SUCCEEDED) {
            activity.handleDecode((Result) message.obj);
        } else if (message.what == DECODE_FAILED) {
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    public void quitSynchronously() {
        CameraManager.get().stopPreview();
        // The preview stops first so no new frame is queued; the decode looper then quits, and the
        // wait for it is capped at 500 ms.
        decodeThread.quit();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results that were already posted, so handleDecode cannot run after quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
