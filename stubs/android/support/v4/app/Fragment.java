// Stand-in for the support library's Fragment (not served with its lifecycle): the framework's
// Fragment as a LifecycleOwner, with a second Lifecycle for its view, from onCreateView to
// onDestroyView.
package android.support.v4.app;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;

public class Fragment extends android.app.Fragment implements LifecycleOwner {
    private final Lifecycle lifecycle = new Lifecycle();
    private Lifecycle viewLifecycle;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** The owner of the current view, made when onCreateView first asks for it. */
    public LifecycleOwner getViewLifecycleOwner() {
        // Made on first call, even with no view; the library throws when getView() is null.
        if (viewLifecycle == null) {
            viewLifecycle = new Lifecycle();
            viewLifecycle.markState(Lifecycle.State.CREATED);
        }
        Lifecycle current = viewLifecycle;
        return () -> current;
    }

    private void markState(Lifecycle.State state) {
        lifecycle.markState(state);
        if (viewLifecycle != null) {
            viewLifecycle.markState(state);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        markState(Lifecycle.State.CREATED);
    }

    @Override
    public void onStart() {
        super.onStart();
        markState(Lifecycle.State.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        markState(Lifecycle.State.RESUMED);
    }

    @Override
    public void onPause() {
        markState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        markState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (viewLifecycle != null) {
            viewLifecycle.markState(Lifecycle.State.DESTROYED);
            viewLifecycle = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.markState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }
}
