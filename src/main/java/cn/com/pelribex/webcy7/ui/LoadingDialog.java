/*
 * Dialog fragment that only shows the inflated loading layout; createBinding supplies the binding
 * and initView adds no setup.
 */
package cn.com.pelribex.webcy7.ui;

import android.view.LayoutInflater;

import cn.com.pelribex.webcy7.base.BaseDialogFragment;
import cn.com.pelribex.webcy7.databinding.DialogLoadingBindingBase;

public class LoadingDialog extends BaseDialogFragment<DialogLoadingBindingBase> {

    @Override
    protected DialogLoadingBindingBase createBinding(LayoutInflater inflater) {
        return DialogLoadingBindingBase.inflate(inflater);
    }

    @Override
    protected void initView() {

    }
}
