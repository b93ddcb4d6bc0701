/*
 * Full-screen barcode scanner that returns the decoded text to its caller. onCreate builds the
 * views, asks for camera permission and sets up BeepManager, CameraManager and InactivityTimer.
 * onResume opens the camera once the preview surface exists, either at once or later from
 * surfaceCreated, and decoding is then handed to CaptureActivityHandler. handleDecode takes a
 * decoded Result, beeps and vibrates, sets RESULT_OK with a barCode extra and finishes. onPause
 * stops the handler and closes the camera driver, so each resume reopens it.
 */
package cn.com.pelribex.webcy7.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import cn.com.pelribex.webcy7.R;
import cn.com.pelribex.webcy7.util.BeepManager;
import cn.com.pelribex.webcy7.util.ScreenUtil;
import cn.com.pelribex.webcy7.zxing.CameraManager;
import cn.com.pelribex.webcy7.zxing.CaptureActivityHandler;
import cn.com.pelribex.webcy7.zxing.InactivityTimer;
import cn.com.pelribex.webcy7.zxing.ViewfinderView;

import java.util.Vector;

public class ScanActivity extends Activity implements SurfaceHolder.Callback,CheckBox.OnCheckedChangeListener,View.OnTouchListener {

    private Button backButton;
    private ViewfinderView viewfinderView;
    private CheckBox flashCheckBox;


    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether onResume can open the
     * camera at once or must wait for the callback.
     */
    private boolean hasSurface;
    /**
     * Both are passed to CaptureActivityHandler when initCamera creates it.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    /**
     * Cleared in onResume when the ringer is not in normal mode, so silent and vibrate modes get
     * no beep.
     */
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Null while paused; created by initCamera and returned by getHandler.
     */
    private CaptureActivityHandler captureHandler;
    private final MediaPlayer.OnCompletionListener beepListener = new ReplayCompletionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        initComponents();
        setListeners();
    }

    /**
     * The permission request is asynchronous: setup below continues, and a denial closes the
     * screen in onRequestPermissionsResult.
     */
    private void initComponents() {
        if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            //请求打开摄像头
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 111);
            }
        }

        beepManager = new BeepManager(this);
        // Must run before CameraManager.get() is used in onResume, onPause and initCamera.
        CameraManager.init(this);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    private void setListeners() {
        flashCheckBox.setOnCheckedChangeListener(this);    //电筒开关
        // onTouch returns false, so the checkbox still toggles as usual.
        flashCheckBox.setOnTouchListener(this);
        backButton.setOnClickListener(new BackClickListener(this));
    }

    private void initViews() {
        setContentView(R.layout.activity_scan);
        backButton = findViewById(R.id.btn_back);
        viewfinderView = findViewById(R.id.vfv_barcode);
        flashCheckBox = findViewById(R.id.cb_flash_light);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
        switch (requestCode){
            case 111:
                // An empty grantResults means the request was interrupted, and it is treated the
                // same as a denial.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    finish();
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int currentapiVersion = android.os.Build.VERSION.SDK_INT ;
        if (currentapiVersion > android.os.Build.VERSION_CODES.HONEYCOMB && currentapiVersion < android.os.Build.VERSION_CODES.KITKAT){
            View decorView = getWindow().getDecorView();
            int uiOptionsbar = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptionsbar);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = this.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }

        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface outlived the pause, the camera opens now; otherwise this activity waits
        // for surfaceCreated to open it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Deprecated and ignored from API 11, where the type is set automatically; only older
            // camera previews need it.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any mode other than normal, such as silent or vibrate, turns the beep off.
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
            playBeep = false;
        // beepManager already exists from initComponents; this only rebuilds it if it is null.
        initBeepManager();
        vibrate = true;
    }

    private void initBeepManager() {
        if (beepManager == null)
            beepManager = new BeepManager(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            // Decoding stops and is waited for before the camera closes; clearing the field lets
            // initCamera build a new handler on resume.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        // The camera is released on every pause, and onResume or surfaceCreated reopens it.
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // Any exception, not only an IOException, shows the dialog and returns without a
            // capture handler; cancelling the dialog finishes the activity through CancelListener.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (Exception ioe) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.camera_not_available));
            builder.setOnCancelListener(new CancelListener(this));
            builder.show();
            return;
        }
        // Prevents a second handler if initCamera runs again before onPause has cleared the field.
        if (captureHandler == null)
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The flag stops initCamera from running twice for one surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The camera is not closed here; onPause does that.
        hasSurface = false;
    }

    /**
     * Returns null while paused, or when the camera failed to open.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    /**
     * finish returns barCode to MainActivity.onActivityResult, which picks the page function by
     * request code.
     */
    public void handleDecode(Result result) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String barCode = result.getText();
        Intent intent = new Intent();
        intent.putExtra("barCode", barCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void playBeepAndVibrate() {
        // SoundPool.play with full left and right volume, priority 1, no loop and normal rate.
        if (playBeep)
            beepManager.soundPool.play(BeepManager.beepSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms.
            vibrator.vibrate(200L);
        }
    }

    /**
     * The frame is a horizontally centred square whose side is a third of the screen width: for a
     * width of 1080, d = 720, margin = 360 and frameSize = 1080 - 720 = 360, so it spans x 360 to
     * 720, starting 150 dp from the top.
     */
    public void setFramingRect() {
        double screenWidth = ScreenUtil.getScreenWidth(this);

        double d = screenWidth / 1.5;
        int margin = (int) (d/2);

        int frameSize = ScreenUtil.getScreenWidth(this) - margin*2;
        // The rectangle from CameraManager has its fields set directly, and then the viewfinder is
        // redrawn.
        Rect frameRect = CameraManager.get().getFramingRect();
        frameRect.top = ScreenUtil.dpToPx(this, 150);
        frameRect.left = margin;
        frameRect.bottom = frameRect.top + frameSize;
        frameRect.right = frameRect.left + frameSize;
        viewfinderView.drawViewfinder();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the checkbox handle the touch and toggle normally.
        return false;
    }

    private void turnOffFlashlight() {
        try {
            CameraManager.get().closeFlashlight();
        } catch (Exception e) {
        }
    }

    private void turnOnFlashlight() {
        try {
            CameraManager.get().openFlashlight();
        } catch (Exception e) {
            // If the torch cannot turn on, the box is unchecked to show the real state; this calls
            // onCheckedChanged again with false, which runs turnOffFlashlight.
            flashCheckBox.setChecked(false);
        }
    }


    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (button.getId() == R.id.cb_flash_light) {
            if (isChecked)
                turnOnFlashlight();
            else
                turnOffFlashlight();
        }
    }
}
