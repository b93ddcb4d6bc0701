// Stand-in for android.arch.lifecycle 1.1 (not served): marks a class that observes a Lifecycle.
package android.arch.lifecycle;

public interface LifecycleObserver {
}
