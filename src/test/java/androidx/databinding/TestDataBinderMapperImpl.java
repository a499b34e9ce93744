package androidx.databinding;

/**
 * Test-only stand-in for the app-level mapper that DataBindingUtil loads
 * (androidx.databinding.DataBinderMapperImpl), while the app's own one, which merges
 * com.cymelia.experience.DataBinderMapperImpl, is not in the build: the slider's and the add-printer
 * library's bindings and the base adapters. The file has another name so that it is laid out apart from the app's
 * mapper; delete it once src/main/java/androidx/databinding/DataBinderMapperImpl.java is built.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.cymelia.xrx_slider.DataBinderMapperImpl());
        addMapper(new com.cymelia.printer_adding.DataBinderMapperImpl());
    }
}
