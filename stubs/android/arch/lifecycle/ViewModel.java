// Stand-in for android.arch.lifecycle 1.1 (not served): data of a screen, cleared with its store.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
