/*
 * Base view model whose public LiveData fields carry UI requests to the base activity and fragment
 * classes that observe them: loading state, toasts, dialogs, finish-with-message, and info, error
 * and success notices. A newly attached observer receives the latest value already set. The class
 * also owns a ReleasableHolder for subscriptions, which is released from disposeAll when the view
 * is destroyed and again in onCleared.
 */
package cn.com.pelribex.webcy7.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.MutableLiveData;

import app.holder.ReleasableHolder;

/**
 * view model基类
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {

    /**
     * 加载中提示框
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * 关闭页面
     */
    public MutableLiveData<String> finishMessage = new MutableLiveData<>();

    /**
     * Message提示框
     */
    public MutableLiveData<String> dialogMessage = new MutableLiveData<>();

    /**
     * Toast提示框
     */
    public MutableLiveData<String> toastMessage = new MutableLiveData<>();

    /**
     * 以下是一些自定义的提示框
     */
    /**
     * 一般提示
     */
    public MutableLiveData<String> infoMessage = new MutableLiveData<>();
    /**
     * 错误提示
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * 成功提示
     */
    public MutableLiveData<String> successMessage = new MutableLiveData<>();


    protected Application application;
    /**
     * Created in the constructor; the null checks below only matter if a subclass clears it.
     */
    protected ReleasableHolder disposables;

    public BaseViewModel(Application application) {
        super(application);
        this.application = application;
        //初始化资源订阅容器
        this.disposables = new ReleasableHolder();
    }
    /**
     * Called by the base activity and fragment on view destruction, which can happen many times
     * while this view model lives.
     */
    public void disposeAll(){
        if(disposables!= null){
            disposables.release();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if(disposables!= null){
            disposables.release();
        }
    }
}
