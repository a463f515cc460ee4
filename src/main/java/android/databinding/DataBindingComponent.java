package android.databinding;

/** Supplies instance binding adapters to the generated bindings; this app declares none. */
public interface DataBindingComponent {
}
