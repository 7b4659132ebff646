package android.databinding;

/**
 * The app's binding component; its bindings use no instance binding adapters.
 */
public interface DataBindingComponent {
}
