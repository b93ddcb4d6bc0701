/*
 * Shared fragment base that records the host as both Context and FragmentActivity on attach, sends
 * toasts through ToastUtil, and declares empty UI hooks that the observers in BaseBindingFragment
 * call.
 */
package cn.com.pelribex.webcy7.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.com.pelribex.webcy7.ToastUtil;

public class BaseFragment extends Fragment {

    protected Context context;
    protected FragmentActivity activity;

    /**
     * The cast requires a FragmentActivity host; any other Context throws ClassCastException.
     */
    protected void bindContext(Context context) {
        this.context = context;
        this.activity = (FragmentActivity) context;
    }

    protected void showToast(String message) {
       ToastUtil.show(message);
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bindContext(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On M and later, the onAttach(Context) override already binds, so only earlier versions
        // bind here.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            bindContext(activity);
        }
    }

    // The following hooks do nothing by default; subclasses may override them.
    public void showFailure(String text){
    }

    public void showInfo(String text){
    }

    public void showLoading(){
    }
    public void hideLoading(){
    }
    public void showSuccess(String text){
    }

    /**
     * FragmentDialogObserver always passes null for ok, while BaseBindingActivity passes a finish
     * listener for its finish messages.
     */
    public void showDialog(String text, View.OnClickListener ok){
    }
}
