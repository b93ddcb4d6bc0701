package cn.com.pelribex.webcy7.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.h;
import android.arch.lifecycle.p;

import app.holder.ReleasableHolder;

/**
 * view model基类
 */
public class BaseViewModel extends AndroidViewModel implements h {

    /**
     * 加载中提示框
     */
    public p<Boolean> loading = new p<>();

    /**
     * 关闭页面
     */
    public p<String> finishMessage = new p<>();

    /**
     * Message提示框
     */
    public p<String> dialogMessage = new p<>();

    /**
     * Toast提示框
     */
    public p<String> toastMessage = new p<>();

    /**
     * 以下是一些自定义的提示框
     */
    /**
     * 一般提示
     */
    public p<String> infoMessage = new p<>();
    /**
     * 错误提示
     */
    public p<String> errorMessage = new p<>();
    /**
     * 成功提示
     */
    public p<String> successMessage = new p<>();


    /**
     * Set from the constructor argument, so it is the same application the superclass holds.
     */
    protected Application application;
    /**
     * Collects subscriptions; released both when the view is torn down and when the view model is
     * cleared.
     */
    protected ReleasableHolder disposables;

    public BaseViewModel(Application application) {
        super(application);
        this.application = application;
        //初始化资源订阅容器
        this.disposables = new ReleasableHolder();
    }
    /**
     * Called by views on destroy; the view model stays usable afterwards.
     */
    public void disposeAll(){
        if(disposables!= null){
            disposables.release();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The null check keeps this safe if a subclass cleared the holder.
        if(disposables!= null){
            disposables.release();
        }
    }
}
