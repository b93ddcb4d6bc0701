// Stand-in for android.arch.lifecycle 1.1 (not served): one view model of each type per activity,
// made through its (Application) constructor.
package android.arch.lifecycle;

import android.support.v4.app.FragmentActivity;

public class ViewModelProviders {
    public static Provider of(FragmentActivity activity) {
        return new Provider(activity);
    }

    public static class Provider {
        private final FragmentActivity activity;

        Provider(FragmentActivity activity) {
            this.activity = activity;
        }

        public <T extends ViewModel> T get(Class<T> type) {
            ViewModelStore store = activity.getViewModelStore();
            ViewModel model = store.get(type.getName());
            if (model == null) {
                try {
                    // Only an (Application) constructor is tried; the library's factory makes a
                    // plain ViewModel through its no-argument constructor.
                    model = type.getConstructor(android.app.Application.class).newInstance(activity.getApplication());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + type, e);
                }
                store.put(type.getName(), model);
            }
            return type.cast(model);
        }
    }
}
