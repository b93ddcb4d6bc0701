// Stand-in for the support library's FragmentTransaction (not served): hands on to the framework's.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction framework;

    FragmentTransaction(android.app.FragmentTransaction framework) {
        this.framework = framework;
    }

    /**
     * Takes framework fragments here, where the library's transaction takes support fragments.
     */
    public FragmentTransaction add(android.app.Fragment fragment, String tag) {
        framework.add(fragment, tag);
        return this;
    }

    public FragmentTransaction show(android.app.Fragment fragment) {
        framework.show(fragment);
        return this;
    }

    public int commitAllowingStateLoss() {
        return framework.commitAllowingStateLoss();
    }
}
