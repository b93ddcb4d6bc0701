/*
 * Forwards each dialogMessage value to the fragment's showDialog with no click listener.
 */
package cn.com.pelribex.webcy7.base;

import android.arch.lifecycle.Observer;

class FragmentDialogObserver implements Observer<String> {
    final BaseBindingFragment fragment;

    FragmentDialogObserver(BaseBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String text) {
        fragment.showDialog(text,null);
    }
}
