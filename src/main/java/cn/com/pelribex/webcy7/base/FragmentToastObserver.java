/*
 * Forwards each toastMessage value to the fragment's showToast, which hands it to ToastUtil.
 */
package cn.com.pelribex.webcy7.base;

import android.arch.lifecycle.Observer;

class FragmentToastObserver implements Observer<String> {
    final BaseBindingFragment fragment;

    FragmentToastObserver(BaseBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String text) {
        fragment.showToast(text);
    }
}
