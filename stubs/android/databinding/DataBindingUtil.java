// Stand-in for the data binding runtime (not served): binds inflated layouts through the app's
// DataBinderMapperImpl and the mappers it depends on.
package android.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static DataBindingComponent defaultComponent;

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds only the first child of the content view; the library binds all the added children
        // when the layout has more than one root.
        return bind(defaultComponent, content.getChildAt(0), layoutId);
    }

    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        List<DataBinderMapper> mappers = new ArrayList<>();
        mappers.add(new cn.com.pelribex.webcy7.DataBinderMapperImpl());
        for (int i = 0; i < mappers.size(); i++) {
            DataBinderMapper mapper = mappers.get(i);
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
            mappers.addAll(mapper.collectDependencies());
        }
        return null;
    }
}
