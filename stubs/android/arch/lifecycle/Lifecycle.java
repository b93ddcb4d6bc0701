// Stand-in for android.arch.lifecycle 1.1 (not served): the state of a LifecycleOwner, moved by its
// owner, told to the observers that listen for it.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class Lifecycle {
    public enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;
        public boolean isAtLeast(State state) { return compareTo(state) >= 0; }
    }

    /** An observer that hears each change of state. */
    public interface StateObserver extends LifecycleObserver {
        void onStateChanged(State state);
    }

    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public State getCurrentState() {
        return state;
    }

    /** Called by the owner as it moves through its lifecycle. */
    public void markState(State newState) {
        state = newState;
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            // Only StateObserver is told here; the library also calls @OnLifecycleEvent methods.
            if (observer instanceof StateObserver) {
                ((StateObserver) observer).onStateChanged(newState);
            }
        }
    }
}
