package androidx.databinding;

/**
 * The component interface that the data binding compiler writes for the app. Every binding
 * adapter the app's bindings use is static, so it declares no getters.
 */
public interface DataBindingComponent {
}
