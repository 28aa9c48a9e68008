package androidx.databinding;

/**
 * DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl; the data binding
 * compiler writes this class into the app, so without that compiler the app carries it. For now it
 * adds the two modules' mappers; once the app's mapper (org.fenrevio.shrutibox.DataBinderMapperImpl)
 * compiles, it alone is added and brings them in through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new org.fenrevio.common.audio.DataBinderMapperImpl());
        addMapper(new org.fenrevio.common.components.DataBinderMapperImpl());
    }
}
