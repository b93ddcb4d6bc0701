/*
 * Runs ScanActivity under Robolectric with a shadow camera and checks the decode path from preview
 * frame to result. It also covers the flashlight toggle, the back button, both permission outcomes
 * and the case with no back camera. start grants the camera permission, optionally registers a
 * back camera and fires surfaceCreated by hand, and stop tears the activity down after each test.
 */
package cn.com.pelribex.webcy7.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Arrays;

import cn.com.pelribex.webcy7.R;
import cn.com.pelribex.webcy7.util.BeepManager;
import cn.com.pelribex.webcy7.zxing.CameraManager;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private ActivityController<ScanActivity> controller;
    private ScanActivity activity;

    private void start(boolean withCamera) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        if (withCamera) {
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            // Registered as id 0 so CameraManager.openDriver finds a back-facing camera; without
            // it, opening fails.
            ShadowCamera.addCameraInfo(0, back);
        }
        controller = Robolectric.buildActivity(ScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class)).setup();
        activity = controller.get();
        SurfaceView preview = activity.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        // Calls surfaceCreated on every callback the activity registered on the fake holder, as a
        // real surface would when it is created.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /**
     * Reads a private field by reflection, looking only in the object's own class and not its
     * superclasses.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void qrFrameComesBackAfterFrameWithoutCode() throws Exception {
        start(true);
        Camera camera = (Camera) field(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An array of width*height*3/2 bytes is the size of one NV21 preview frame; filling it
        // with 255 gives an all-white picture with no code.
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(blank, (byte) 255);
        byte[] frame = blank.clone();
        BitMatrix code = new QRCodeWriter().encode("order-7", BarcodeFormat.QR_CODE, 200, 200);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Each QR module is written into the luminance plane 20 pixels right and down,
                // with black as 0 and white as 255. Module (0,0) lands at index 20*width+20, which
                // is 12820 on a 640-wide preview, and the preview must be at least 220 by 220.
                frame[(y + 20) * size.width + x + 20] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }

        // The blank frame decodes to nothing, so the handler must ask for another frame before any
        // code can be read.
        shadowOf(camera).invokePreviewCallback(blank);
        camera.setOneShotPreviewCallback(null); // a one-shot callback is spent once called
        // Each round idles the main looper so a failure message requests a fresh frame, feeds in
        // the code frame, waits 20 ms for the decode thread and idles again to deliver the result;
        // 500 rounds cap the wait at about 10 seconds.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(camera).invokePreviewCallback(frame);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("order-7", shadowOf(activity).getResultIntent().getStringExtra("barCode"));
        BeepManager beep = (BeepManager) field(activity, "beepManager");
        // A successful scan must also beep and vibrate for 200 ms.
        assertTrue(shadowOf(beep.soundPool).wasResourcePlayed(R.raw.beep));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void flashlightBackButtonAndDeniedPermission() throws Exception {
        start(true);
        Camera camera = (Camera) field(CameraManager.get(), "camera");
        // Two clicks switch the torch on and then back off through CameraManager's flash mode.
        activity.findViewById(R.id.cb_flash_light).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        activity.findViewById(R.id.cb_flash_light).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        // A granted result for request code 111 must leave the scanner open.
        activity.onRequestPermissionsResult(111, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        // Back finishes with RESULT_CANCELED and no result intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void deniedCameraPermissionClosesScreen() {
        // Without the permission, the activity must request CAMERA, and a denial closes it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(ScanActivity.class).setup();
        activity = controller.get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(111, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraThatCannotOpenShowsMessage() {
        // No back camera is registered, so opening fails and the activity shows the
        // camera_not_available message; cancelling that dialog finishes the activity.
        start(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.camera_not_available), shadowOf(dialog).getMessage());
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
