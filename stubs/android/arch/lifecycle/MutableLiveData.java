// Stand-in for android.arch.lifecycle 1.1 (not served): a value that observers hear while their
// owner is started; an owner's observers are dropped once it is destroyed.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class MutableLiveData<T> {
    private final List<Binding> bindings = new ArrayList<>();
    private T value;
    private int version;

    /**
     * A repeated observer gets a second binding here, while the library ignores a repeat for the
     * same owner and throws for another.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Binding binding = new Binding(lifecycle, observer);
        bindings.add(binding);
        lifecycle.addObserver(binding);
        binding.deliver();
    }

    public void setValue(T value) {
        this.value = value;
        version++;
        for (Binding binding : new ArrayList<>(bindings)) {
            binding.deliver();
        }
    }

    public T getValue() {
        return value;
    }

    private class Binding implements Lifecycle.StateObserver {
        final Lifecycle lifecycle;
        final Observer<? super T> observer;
        int seen;

        Binding(Lifecycle lifecycle, Observer<? super T> observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
        }

        void deliver() {
            if (seen < version && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                seen = version;
                observer.onChanged(value);
            }
        }

        @Override
        public void onStateChanged(Lifecycle.State state) {
            if (state == Lifecycle.State.DESTROYED) {
                bindings.remove(this);
                lifecycle.removeObserver(this);
            } else {
                deliver();
            }
        }
    }
}
