// Stand-in for the support library's DialogFragment (not served): the framework's DialogFragment,
// shown through a support FragmentManager.
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {
    public void show(FragmentManager manager, String tag) {
        super.show(manager.framework, tag);
    }
}
