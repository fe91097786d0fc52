package androidx.databinding;

/**
 * The component interface that the data binding compiler writes for the app. Every binding
 * adapter of the app is a top-level (static) function, so it declares no getters.
 */
public interface DataBindingComponent {
}
