/*
 * Drives a real MainActivity under Robolectric and checks what the user sees. This covers the
 * start URL built from ServerConfig, the two JavaScript bridges and the scan results they push
 * back into the page, and the swipes that slide the settings icon. It also covers the settings
 * dialog and the view-model messages that become toasts, dialogs and the loading box. Each test
 * begins from the fresh activity that start creates.
 */
package cn.com.pelribex.webcy7.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.webkit.WebView;

import cn.com.pelribex.webcy7.base.BaseBindingFragment;
import cn.com.pelribex.webcy7.base.BaseViewModel;
import cn.com.pelribex.webcy7.databinding.DialogLoadingBindingBase;
import cn.com.pelribex.webcy7.databinding.DialogSettingBindingBase;
import cn.com.pelribex.webcy7.util.ServerConfig;
import cn.com.pelribex.webcy7.view.SettingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView page;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the work the activity posted to the main looper during its first 100 ms, before any
        // test inspects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getView returns the platform WebView that all the shadow assertions inspect.
        page = (WebView) activity.binding.webView.getView();
    }

    @Test
    public void startLoadsServerPageWithBridges() {
        ShadowWebView web = shadowOf(page);
        assertEquals("http://127.0.0.1:8080/cy7", web.getLastLoadedUrl());
        assertNotNull(web.getJavascriptInterface("JsCy7"));
        assertNotNull(web.getJavascriptInterface("zxing"));
    }

    @Test
    public void bridgeScansReadsDeviceIdAndCloses() {
        MainActivity.WebJsBridge bridge = (MainActivity.WebJsBridge) shadowOf(page).getJavascriptInterface("JsCy7");
        ShadowActivity shadow = shadowOf(activity);

        bridge.scan();
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(100, scan.requestCode);
        // The barcode contains a double quote, so the expected call escapes it to keep the
        // JavaScript string intact.
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("barCode", "a\"b"));
        assertEquals("javascript:getQRCodeValue(\"a\\\"b\")", shadowOf(page).getLastLoadedUrl());
        bridge.scan();
        // An empty barcode must not call the page at all, so the last URL stays the previous one.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("barCode", ""));
        assertEquals("javascript:getQRCodeValue(\"a\\\"b\")", shadowOf(page).getLastLoadedUrl());

        bridge.crmscan();
        ShadowActivity.IntentForResult crm = shadow.getNextStartedActivityForResult();
        // CRM scans use request code 200, against 100 for plain scans, and their result must reach
        // the page as crmGetQRCodeValue.
        assertEquals(200, crm.requestCode);
        shadow.receiveResult(crm.intent, Activity.RESULT_OK, new Intent().putExtra("barCode", "crm-1"));
        assertEquals("javascript:crmGetQRCodeValue(\"crm-1\")", shadowOf(page).getLastLoadedUrl());

        // Sets the Android ID that ServerConfig.getDeviceId reads; the page receives it in single
        // quotes, and CloseWeb must then finish the activity.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        bridge.getDevID();
        assertEquals("javascript:devID('dev42')", shadowOf(page).getLastLoadedUrl());

        bridge.CloseWeb();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flingsSlideSettingIconOutAndIn() {
        // The icon's layout width is exactly how far a leftward fling moves it off screen.
        int width = activity.binding.imageView.getLayoutParams().width;
        // A right-to-left fling from x 600 to 100 hides the icon, and the reverse fling brings its
        // translation back to 0.
        fling(600, 100);
        assertEquals(-width, activity.binding.imageView.getTranslationX(), 0);
        fling(100, 600);
        assertEquals(0, activity.binding.imageView.getTranslationX(), 0);
    }

    @Test
    public void settingIconChangesServerOrChangesNothing() throws Exception {
        // A file in the cache directory proves that confirming new settings empties the cache.
        File cached = new File(activity.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());

        DialogSettingBindingBase dialog = openSetting();
        assertEquals("127.0.0.1", dialog.etIp.getText().toString());
        assertEquals("8080", dialog.etPort.getText().toString());
        // A port of only spaces trims to blank: the toast appears, no reload happens and the
        // dialog stays up.
        dialog.etPort.setText(" ");
        dialog.btnConfirm.performClick();
        assertEquals("IP地址和端口不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.1:8080/cy7", shadowOf(page).getLastLoadedUrl());
        assertTrue(dialog.getRoot().isShown());
        // Cancel discards this edit, so the stored IP keeps its default.
        dialog.etIp.setText("10.0.2.2");
        dialog.btnCancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("SettingDialog"));
        assertEquals("127.0.0.1", ServerConfig.getIp());

        dialog = openSetting();
        dialog.etIp.setText("10.0.2.2");
        dialog.etPort.setText("9090");
        // Confirm saves the values, clears the cache and reloads with the new address.
        dialog.btnConfirm.performClick();
        assertEquals("http://10.0.2.2:9090/cy7", shadowOf(page).getLastLoadedUrl());
        assertFalse(cached.exists());
        // Recreating the activity shows the address was persisted rather than only held in memory.
        start();
        assertEquals("http://10.0.2.2:9090/cy7", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Opens the dialog through the settings icon and returns its binding, read back from the root
     * view's tag.
     */
    private DialogSettingBindingBase openSetting() {
        activity.binding.imageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingDialog dialog = (SettingDialog) activity.getFragmentManager().findFragmentByTag("SettingDialog");
        assertTrue(dialog.getDialog().isShowing());
        return (DialogSettingBindingBase) ViewDataBinding.class.cast(dialog.getView().getTag());
    }

    @Test
    public void viewModelMessagesAndPageLoadingShowOnScreen() {
        MainViewModel model = ViewModelProviders.of(activity).get(MainViewModel.class);
        // Loading true shows the LoadingDialog fragment, and false removes it so the lookup
        // returns null.
        model.loading.setValue(true);
        LoadingDialog loading = loadingDialog();
        assertTrue(loading.getDialog().isShowing());
        model.loading.setValue(false);
        assertNull(loadingDialog());

        model.toastMessage.setValue("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        // A plain dialog message leaves the activity running, while a finish message closes it
        // once OK is pressed.
        model.dialogMessage.setValue("note");
        clickLatestDialog("note");
        assertFalse(activity.isFinishing());
        model.finishMessage.setValue("bye");
        clickLatestDialog("bye");
        assertTrue(activity.isFinishing());

        // Page load events must show the very dialog instance the view model showed, because
        // BaseActivity creates it only once.
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, "http://127.0.0.1:8080/cy7", null);
        assertSame(loading, loadingDialog());
        client.onPageFinished(page, "http://127.0.0.1:8080/cy7");
        assertNull(loadingDialog());
    }

    @Test
    public void fragmentHearsEachMessageOnceAfterItsViewIsRecreated() {
        // Detaching and attaching rebuilds the fragment's view; a count of 1 shows that no
        // observer left over from the first view also receives the message.
        CountingFragment fragment = new CountingFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        activity.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        ViewModelProviders.of(activity).get(BaseViewModel.class).infoMessage.setValue("hello");
        assertEquals(1, fragment.shown);
    }

    /**
     * Minimal fragment over BaseViewModel that only counts showInfo calls.
     */
    public static class CountingFragment extends BaseBindingFragment<DialogLoadingBindingBase, BaseViewModel> {
        int shown;

        @Override
        protected void initView() {
        }

        @Override
        protected DialogLoadingBindingBase createBinding(LayoutInflater inflater) {
            return DialogLoadingBindingBase.inflate(inflater);
        }

        @Override
        protected BaseViewModel createViewModel() {
            return ViewModelProviders.of(activity).get(BaseViewModel.class);
        }

        @Override
        public void showInfo(String text) {
            shown++;
        }
    }

    private LoadingDialog loadingDialog() {
        // Idles the main looper first, so pending fragment transactions commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (LoadingDialog) activity.getFragmentManager().findFragmentByTag("LoadingDialog");
    }

    /**
     * Checks the latest dialog's text, presses OK and requires the dialog to close.
     */
    private void clickLatestDialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private void fling(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // A down, a midpoint move and an up within 40 ms make a fast horizontal swipe at y 300;
        // the 300 ms idle lets any resulting animation finish.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
