package androidx.databinding;

/**
 * The data-binding compiler's app-level mapper, which DataBindingUtil instantiates: the app's
 * mapper, which brings in the modules' mappers (common.audio, common.components) and the
 * adapters' as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new org.fenrevio.shrutibox.DataBinderMapperImpl());
    }
}
