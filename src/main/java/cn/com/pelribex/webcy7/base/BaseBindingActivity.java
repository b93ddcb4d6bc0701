/*
 * Binds an activity's layout through data binding, creates its view model, and turns each of the
 * view model's message LiveData fields into a UI call inherited from BaseActivity. Observers are
 * tied to the activity's lifecycle, and the view model is also added as a lifecycle observer so it
 * receives the activity's lifecycle events. Subclasses supply the layout id and the view model,
 * and onDestroy releases whatever the view model's holder collected.
 */
package cn.com.pelribex.webcy7.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

/**
 * 基础activity类
 */
public abstract class BaseBindingActivity<T extends ViewDataBinding, V extends BaseViewModel> extends BaseActivity {
    protected V viewModel;
    public T binding;

    /**
     * 初始化view model
     */
    protected abstract V createViewModel();

    /**
     * 获取布局参数id
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建view model
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = createViewModel();
        if (viewModel != null) {
            viewModel.loading.observe(this, (loading)->{
                if (loading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            });
            viewModel.toastMessage.observe(this,(message)->{showToast(message);});
            viewModel.dialogMessage.observe(this,(message)->{
                showDialog(message,null);
            });
            viewModel.finishMessage.observe(this, (message)->{
                // The dialog is given a click listener that calls finish(), so this message both
                // informs the user and closes the page.
                showDialog(message, view -> finish());
            });
            viewModel.infoMessage.observe(this,info->{showInfo(info); });
            viewModel.errorMessage.observe(this,msg->{showFailure(msg);});
            viewModel.successMessage.observe(this,msg->{showSuccess(msg);});
            getLifecycle().addObserver(viewModel);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // Runs on every destroy, including a configuration change in which the view model
            // itself is kept.
            viewModel.disposeAll();
        }
    }

}
