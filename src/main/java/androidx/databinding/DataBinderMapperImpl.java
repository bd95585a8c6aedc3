package androidx.databinding;

/** Written by hand in place of the data binding compiler's output: DataBindingUtil creates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.DataBinderMapperImpl());
    }
}
