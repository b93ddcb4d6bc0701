/*
 * Maps each loading value to the fragment's showLoading when true and to hideLoading when false.
 */
package cn.com.pelribex.webcy7.base;

import android.arch.lifecycle.Observer;

class FragmentLoadingObserver implements Observer<Boolean> {
    final BaseBindingFragment fragment;

    FragmentLoadingObserver(BaseBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        // Auto-unboxing the Boolean means a null value throws NullPointerException.
        if (loading) {
            fragment.showLoading();
        } else {
            fragment.hideLoading();
        }
    }

}
