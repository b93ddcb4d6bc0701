// Stand-in for the data binding runtime (not served): the component that bindings are made with.
package android.databinding;

public interface DataBindingComponent {
}
