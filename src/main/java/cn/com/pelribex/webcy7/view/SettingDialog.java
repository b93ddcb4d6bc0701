/*
 * Edits the server IP and port: newInstance stores the current values in fragment arguments, and
 * initView copies them into the fields and wires the buttons. Confirm trims both values, rejects a
 * blank one with a toast and keeps the dialog open, and otherwise passes them to the optional
 * listener and dismisses. Cancel only dismisses.
 */
package cn.com.pelribex.webcy7.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import cn.com.pelribex.webcy7.R;
import cn.com.pelribex.webcy7.ToastUtil;
import cn.com.pelribex.webcy7.base.BaseDialogFragment;
import cn.com.pelribex.webcy7.databinding.DialogSettingBindingBase;

/**
 * 服务器设置对话框
 */
public class SettingDialog extends BaseDialogFragment<DialogSettingBindingBase> {
    private static final String KEY_IP = "ip";
    private static final String KEY_PORT = "port";

    /**
     * May be null, in which case confirm only closes the dialog; unlike the arguments, it is not
     * restored when the fragment is recreated.
     */
    private OnSettingConfirmListener listener;

    public interface OnSettingConfirmListener {
        void onConfirm(String ip, String port);
    }

    public static SettingDialog newInstance(String ip, String port) {
        Bundle args = new Bundle();
        args.putString(KEY_IP, ip);
        args.putString(KEY_PORT, port);
        SettingDialog dialog = new SettingDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnSettingConfirmListener(OnSettingConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected DialogSettingBindingBase createBinding(LayoutInflater inflater) {
        return DialogSettingBindingBase.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Requires creation through newInstance, because the arguments are read without a null
        // check.
        binding.etIp.setText(getArguments().getString(KEY_IP));
        binding.etPort.setText(getArguments().getString(KEY_PORT));
        binding.btnConfirm.setOnClickListener(v -> {
            String ip = binding.etIp.getText().toString().trim();
            String port = binding.etPort.getText().toString().trim();
            // Trimming happens first, so a port of only spaces, such as " ", becomes "" and counts
            // as blank.
            if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
                ToastUtil.show(getString(R.string.setting_blank));
                return;
            }
            if (listener != null) {
                listener.onConfirm(ip, port);
            }
            dismiss();
        });
        binding.btnCancel.setOnClickListener(v -> dismiss());
    }
}
