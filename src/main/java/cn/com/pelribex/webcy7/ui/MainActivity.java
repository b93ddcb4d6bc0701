/*
 * Hosts the X5 web view that shows the server's cy7 page and links that page to native features.
 * onCreate posts message 1 to MainHandler, which calls initWebView 100 ms later to configure
 * settings, load the address from ServerConfig and register WebJsBridge under two names. Bridge
 * calls are forwarded with runOnUiThread to small Runnable classes; scans start ScanActivity with
 * request code 100 or 200, and onActivityResult sends the barcode to the page function matching
 * that code. onResume keeps the screen immersive and asks for any missing storage, camera and
 * phone permissions in one request.
 */
package cn.com.pelribex.webcy7.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import cn.com.pelribex.webcy7.R;
import cn.com.pelribex.webcy7.base.AppManager;
import cn.com.pelribex.webcy7.base.BaseBindingActivity;
import cn.com.pelribex.webcy7.databinding.ActivityMainBindingBase;
import cn.com.pelribex.webcy7.util.ServerConfig;
import cn.com.pelribex.webcy7.util.X5WebView;
import cn.com.pelribex.webcy7.view.SettingDialog;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseBindingActivity<ActivityMainBindingBase, MainViewModel> {

    /**
     * Created in initWebView and read by WebViewTouchListener, so it stays null until the delayed
     * init has run.
     */
    GestureDetector gestureDetector;
    /**
     * Built and cache-cleared in initWebView and destroyed in onDestroy; the page itself is shown
     * by binding.webView, not by this instance.
     */
    private X5WebView webView;
    /**
     * Runs the delayed init; onDestroy removes its pending messages.
     */
    private Handler handler = new MainHandler(this);
    /**
     * Both storage permissions, requested together when write access is missing.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Message 1 makes MainHandler call initWebView after 100 ms, once onCreate has returned.
        handler.sendEmptyMessageDelayed(1,100);
    }

    @SuppressLint("SetJavaScriptEnabled")
    final void initWebView(){
        // Results are discarded; both are called before the page loads.
        ServerConfig.getDeviceId();
        AppManager.getInstance();

        webView = new X5WebView(this,null);
        webView.clearCache(true);
        // Settings go to binding.webView, the view that loads the page, not to the webView field.
        WebSettings settings = binding.webView.getSettings();
        settings.setSupportZoom(false); //不支持缩放
        settings.setUseWideViewPort(true);        //将图片调整到适合webview的大小
        settings.setJavaScriptEnabled(true);   //表示WebView本身支持JavaScript
        // 设置自动播放，这样视频可以直接播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        // 设置混合模式，有些网站既有https协议又有http,需要支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath()); //设置缓存路径
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);

        binding.webView.setWebViewClient(new CustomWebViewClient(this));
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.loadUrl("http://" + ServerConfig.getIp() + ":" + ServerConfig.getPort() + "/cy7");
        //关键代码，webView执行js回调Android代码的桥梁
        binding.webView.addJavascriptInterface(new WebJsBridge(),"JsCy7");
        // The same methods are exposed a second time under the name zxing, through a separate
        // bridge instance bound to the same activity.
        binding.webView.addJavascriptInterface(new WebJsBridge(),"zxing");


        // The detector must exist before the touch listener below starts forwarding events to it.
        gestureDetector = new GestureDetector(new DrawerGestureListener(this));
        binding.webView.setOnTouchListener(new WebViewTouchListener(this));
    }



    /**
     * js桥梁接口类
     */
    public class WebJsBridge {
        /**
         * Lets the Runnables reach the activity; each bridge method uses runOnUiThread because
         * JavascriptInterface calls arrive on a WebView background thread.
         */
        final MainActivity activity = MainActivity.this;

        @JavascriptInterface //click点击
        public void scan() {
            // A plain scan uses request code 100, whose result goes to getQRCodeValue.
            runOnUiThread(new ScanRunnable(this));
        }

        @JavascriptInterface //click点击
        public void getDevID() {
            runOnUiThread(new DevIdRunnable(this));
        }

        @JavascriptInterface //click点击
        public void crmscan() {
            runOnUiThread(new CrmScanRunnable(this));
        }

        @JavascriptInterface //click点击
        public void CloseWeb() {
            runOnUiThread(new CloseWebRunnable(this));
        }
    }

    /**
     * The request code decides which page callback onActivityResult calls with the barcode: 100
     * for getQRCodeValue, 200 for crmGetQRCodeValue.
     */
    void startScanActivity(int code){
        Intent intent = new Intent();
        intent.setClass(this, ScanActivity.class);
        startActivityForResult(intent, code);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //扫描二维码回调
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // data is read only on RESULT_OK, which ScanActivity.handleDecode sets together
                // with the barCode extra.
                String barCode = data.getStringExtra("barCode");
                Log.e("扫二维码成功", "" + barCode);
                // An empty or missing code is dropped and the page is not called.
                if ("".equals(barCode) || TextUtils.isEmpty(barCode))
                    return;
                // JSONObject.quote turns the barcode into a quoted, escaped string literal, so
                // quotes or backslashes in it cannot break the script.
                binding.webView.loadUrl("javascript:getQRCodeValue(" + JSONObject.quote(barCode) + ")");
            }
        }
        else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                String barCode = data.getStringExtra("barCode");
                Log.e("扫二维码成功", "" + barCode);
                if ("".equals(barCode) || TextUtils.isEmpty(barCode))
                    return;
                // Same handling as code 100, but the result goes to crmGetQRCodeValue.
                binding.webView.loadUrl("javascript:crmGetQRCodeValue(" + JSONObject.quote(barCode) + ")");
            }
        }
    }

    @Override
    protected void onDestroy() {
        if(handler!=null) {
            // A null token removes all pending messages and callbacks, including a delayed init
            // that has not run yet.
            handler.removeCallbacksAndMessages(null);
        }

        if(webView!=null){
            webView.destroy();
        }
        // The bound view is destroyed separately from the field's instance.
        binding.webView.destroy();

        AppManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key without calling super, so the default handling, including
        // back closing the activity, is skipped; the page leaves through CloseWeb instead.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        int currentapiVersion = android.os.Build.VERSION.SDK_INT ;
        // API 12 to 18 only hide the navigation and status bars; from KitKat, IMMERSIVE_STICKY
        // keeps them hidden again after a swipe briefly reveals them.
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

        //版本6.0以上动态申请权限
        if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            // 同一时间只能有一组权限请求，缺少的权限合并成一次请求
            List<String> missing = new ArrayList<>();
            // Only WRITE_EXTERNAL_STORAGE is checked; if it is missing, both storage permissions
            // are added.
            try {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.addAll(Arrays.asList(permissions));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            //请求打开摄像头
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.CAMERA);
            }

            //请求电话权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.READ_PHONE_STATE);
            }
            // Nothing is requested when everything is already granted.
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
            }

        }
    }

    /**
     * Shows SettingDialog filled with the current ip and port; confirming it runs
     * SettingChangeListener, which reloads the page and saves the values.
     */
    public void showSetting(View v){
        SettingDialog dialog = SettingDialog.newInstance(ServerConfig.getIp(),ServerConfig.getPort());
        dialog.setOnSettingConfirmListener(new SettingChangeListener(this));
        dialog.show(getSupportFragmentManager(),"SettingDialog");
    }

    @Override
    protected MainViewModel createViewModel() {
        // Scoped to this activity, so the same MainViewModel is returned across configuration
        // changes.
        return ViewModelProviders.of(this).get(MainViewModel.class);
    }
}
