/*
 * Gives activities a reusable loading dialog, toasts and a modal message box, plus info, failure
 * and success hooks that do nothing unless a subclass fills them in.
 */
package cn.com.pelribex.webcy7.base;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.com.pelribex.webcy7.ToastUtil;
import cn.com.pelribex.webcy7.ui.LoadingDialog;

/**
 * 基础activity类：加载框、Toast与提示框
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Created on the first showLoading and then kept, so every later call shows this same
     * LoadingDialog instance again.
     */
    private LoadingDialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.show(getSupportFragmentManager(), "LoadingDialog");
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            // Allowing state loss lets hiding work even after the activity has saved its state;
            // nothing happens if loading was never shown.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showToast(String text) {
        ToastUtil.show(text);
    }

    /**
     * 显示提示框，按钮关闭提示框后再调用ok（可为null）
     */
    public void showDialog(String text, View.OnClickListener ok) {
        // The box cannot be cancelled by back or an outside touch, so its button is the only way
        // to close it.
        new AlertDialog.Builder(this)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (ok != null) {
                        // The click hands over the positive button view, because the dialog
                        // callback supplies only the button index.
                        ok.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .show();
    }

    // The following hooks do nothing by default; subclasses may override them.
    public void showInfo(String text) {
    }

    public void showFailure(String text) {
    }

    public void showSuccess(String text) {
    }
}
