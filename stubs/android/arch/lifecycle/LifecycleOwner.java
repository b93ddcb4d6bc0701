// Stand-in for android.arch.lifecycle 1.1 (not served): a class that has a Lifecycle.
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
