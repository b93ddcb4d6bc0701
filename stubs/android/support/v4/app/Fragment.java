// Stand-in for the support library's Fragment (not served with its lifecycle): the framework's
// Fragment as a LifecycleOwner.
package android.support.v4.app;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;

public class Fragment extends android.app.Fragment implements LifecycleOwner {
    private final Lifecycle lifecycle = new Lifecycle();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.markState(Lifecycle.State.CREATED);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.markState(Lifecycle.State.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.markState(Lifecycle.State.RESUMED);
    }

    @Override
    public void onPause() {
        lifecycle.markState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycle.markState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycle.markState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }
}
