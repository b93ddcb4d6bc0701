/*
 * Activity-scoped view model holding a messages LiveData, a connected flag and a socket; onCleared
 * closes the socket if one is set and prints any failure before the base cleanup runs.
 */
package cn.com.pelribex.webcy7.ui;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import cn.com.pelribex.webcy7.base.BaseViewModel;

import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainViewModel extends BaseViewModel {

    public MutableLiveData<String> messages = new MutableLiveData<>();
    private AtomicBoolean connected = new AtomicBoolean(false);
    private Socket socket;

    public MainViewModel(@NonNull Application application) {
        super(application);

    }

    @Override
    protected void onCleared() {
        try {
            if (socket != null)
                socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCleared();
    }
}
