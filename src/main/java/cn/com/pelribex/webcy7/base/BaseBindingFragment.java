/*
 * Fragment counterpart of BaseBindingActivity: it inflates the binding, creates the view model,
 * and routes its loading, toast, dialog, info, error and success LiveData to the BaseFragment
 * hooks through small observer classes and method references. These observers use the view
 * lifecycle owner, so they are dropped when the view is destroyed and attached afresh on the next
 * onCreateView.
 */
package cn.com.pelribex.webcy7.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBindingFragment<T extends ViewDataBinding,V extends BaseViewModel>
        extends BaseFragment{
    protected T binding;
    protected V viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       this.context=getContext();
        binding = createBinding(inflater);
        viewModel = createViewModel();
        if(viewModel!=null){
            // Registered on the fragment's own lifecycle rather than the view's, so it follows the
            // fragment across view re-creation.
            getLifecycle().addObserver(viewModel);
            viewModel.loading.observe(getViewLifecycleOwner(),new FragmentLoadingObserver(this));
            viewModel.toastMessage.observe(getViewLifecycleOwner(),new FragmentToastObserver(this));
            viewModel.dialogMessage.observe(getViewLifecycleOwner(),new FragmentDialogObserver(this));
           viewModel.infoMessage.observe(getViewLifecycleOwner(),this::showInfo);
           viewModel.errorMessage.observe(getViewLifecycleOwner(),this::showFailure);
           viewModel.successMessage.observe(getViewLifecycleOwner(),this::showSuccess);
        }
        // initView runs after binding and viewModel are set, so subclasses can use both.
        initView();
        return binding.getRoot();
    }

    /**
     * fragment在被销毁时，对在viewmodel中注册监听的资源进行释放
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(viewModel!=null){
            viewModel.disposeAll();
        }
    }

    protected abstract void initView();

    protected abstract T createBinding(LayoutInflater inflater);


    protected abstract V createViewModel();
}
