package androidx.databinding;

/** Written by hand in place of the data binding compiler's output; databinding-runtime refers to it. */
public interface DataBindingComponent {
}
