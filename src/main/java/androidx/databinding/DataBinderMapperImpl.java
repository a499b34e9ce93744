package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates. It holds the app module's mapper, and
 * MergedDataBinderMapper adds the mappers that one lists in collectDependencies (base adapters,
 * printer_adding, xps, xrx_slider), so every layout of the APK resolves through this one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cymelia.experience.DataBinderMapperImpl());
  }
}
