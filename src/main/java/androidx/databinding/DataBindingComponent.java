package androidx.databinding;

/**
 * The component type that the binding classes take (normally written by the data-binding
 * compiler). The app declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
