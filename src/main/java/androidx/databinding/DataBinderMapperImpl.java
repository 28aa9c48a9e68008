package androidx.databinding;

/**
 * Smallest version (client helper) of the data-binding compiler's app-level mapper, which
 * DataBindingUtil instantiates; it adds the audio module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new org.fenrevio.common.audio.DataBinderMapperImpl());
    }
}
