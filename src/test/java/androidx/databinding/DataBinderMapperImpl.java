package androidx.databinding;

/**
 * Test-only app-level mapper that DataBindingUtil loads, until the app's own one (merging
 * com.cymelia.experience.DataBinderMapperImpl) is in the build: the slider's bindings and the
 * base adapters. Delete this file when src/main/java holds androidx.databinding.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.cymelia.xrx_slider.DataBinderMapperImpl());
    }
}
