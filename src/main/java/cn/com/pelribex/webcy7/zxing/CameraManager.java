/*
 * Process-wide holder for the back camera: init creates the single instance once, and get returns
 * it or null before init. openDriver opens the first back-facing camera and binds the preview
 * surface, closeDriver releases it, and the preview, frame and flash methods all do nothing while
 * no camera is open. The framing rect is one shared Rect handed out by reference, so a caller's
 * changes are what ViewfinderView draws.
 */
package cn.com.pelribex.webcy7.zxing;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 管理后置摄像头：预览、取帧、闪光灯与取景框
 */
public class CameraManager {
    private static CameraManager cameraManager;

    private final Context context;
    private final Rect framingRect = new Rect();
    private Camera camera;

    private CameraManager(Context context) {
        // Holding the application context keeps the static instance from pinning an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Later calls keep the first instance and ignore their context.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** 打开后置摄像头并在holder上显示预览，无法打开时抛出异常 */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Stops at the first back camera; with camera 0 facing front and camera 1 facing back,
            // id 1 is opened.
            for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    camera = Camera.open(id);
                }
            }
            if (camera == null) {
                throw new IOException("No back camera");
            }
            // Runs only when a camera is first opened, so a second call with another holder leaves
            // the old surface bound until closeDriver.
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            // Clearing the field lets the next openDriver search for and open a camera again.
            camera = null;
        }
    }

    /** 取景框，由ScanActivity.setFramingRect设定大小 */
    public Rect getFramingRect() {
        return framingRect;
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            // Dropping any pending one-shot callback stops a frame from reaching a handler after
            // the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /** 下一帧预览送到handler：what为message，arg1、arg2为宽高，obj为帧数据 */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null) {
            // One-shot: each request yields at most one frame, so a consumer must ask again for
            // every frame it wants.
            camera.setOneShotPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
            });
        }
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
