/*
 * Base dialog fragment that inflates a data-binding layout without a title bar and keeps the
 * host's system bars hidden while the dialog is up. onStart shows the dialog window unfocusable,
 * so it copies the activity's system UI flags instead of resetting them. It then restores focus
 * and installs DialogUiVisibilityListener to hide the bars again after any change. show reuses an
 * instance that is already present rather than adding it twice, and hideKeyboard looks up the
 * input method service lazily.
 */
package cn.com.pelribex.webcy7.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends DialogFragment {
    protected T binding;
    protected FragmentActivity activity;
    protected Context context;
    private InputMethodManager inputMethodManager;

    /**
     * Requires the fragment to be attached, since the service is taken from getActivity() and then
     * cached for later calls.
     */
    private void initInputMethod() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    protected void bindContext(Context context) {
        this.context = context;
        // The cast requires the host to be a FragmentActivity; any other Context throws
        // ClassCastException.
        this.activity = (FragmentActivity) context;
    }

    /**
     * Defaults to false, so back presses and outside taps do not dismiss the dialog; subclasses
     * override this to allow it.
     */
    protected boolean isDialogCancelable() {
        return false;
    }

    protected void hideSystemBars() {
        // Between API 12 and 18 immersive flags are unavailable, so the bars are hidden without
        // them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bindContext(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before any content is set on the dialog window, because a window feature
        // cannot be requested once content exists.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(isDialogCancelable());
        this.context = getContext();
        binding = createBinding(inflater);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // super.onStart shows the dialog, so the non-focusable flag and the copied visibility
            // must be in place before it; a focused new window would otherwise reset the
            // activity's hidden-bar flags. The flag is cleared afterward so the dialog can take
            // input.
            final Activity activity = getActivity();

            // First set the flags such that the dialog is not focusable.
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            // Then copy the activity's system UI visibility to the dialog.
            dialog.getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());

            // Now, we can call parent onStart() implementation
            super.onStart();

            // Clear the non-focusable flag again.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

            // Pushes the activity window's current attributes back to the window manager for its
            // decor view.
            windowManager.updateViewLayout(activity.getWindow().getDecorView(), activity.getWindow().getAttributes());

            // Whenever the dialog's system UI visibility changes, the listener applies the hide
            // flags again.
            dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new DialogUiVisibilityListener(this,dialog));
        } else {
            super.onStart();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideSystemBars();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // If this instance is already added, or a fragment with the tag exists, it is shown rather
        // than added a second time.
        if (this.isAdded() || manager.findFragmentByTag(tag) != null) {
            fragmentTransaction.show(this);
        } else {
            fragmentTransaction.add(this, tag);
        }
        // Allowing state loss lets show be called after the host has saved its state; the
        // transaction may then be lost on restore instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }


    protected void hideKeyboard(View v) {
        initInputMethod();
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API M and later, onAttach(Context) has already bound the context, so only older
        // versions bind here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            bindContext(activity);
        }
    }

    protected abstract T createBinding(LayoutInflater inflater);

    protected abstract void initView();
}
