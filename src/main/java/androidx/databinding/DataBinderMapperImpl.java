package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges the app's own mapper (and, through its
 * dependencies, the library mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.peldatia.android.moot.DataBinderMapperImpl());
    }
}
