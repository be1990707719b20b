package androidx.databinding;

/**
 * What the data-binding compiler writes when no binding adapter needs an instance: an empty
 * interface that the runtime and the bindings name.
 */
public interface DataBindingComponent {
}
