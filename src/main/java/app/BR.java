package app;

/** Binding variable ids of the app's data-binding layouts (as the data binding compiler numbers them). */
public class BR {
    public static final int _all = 0;
    public static final int theme = 1;
}
