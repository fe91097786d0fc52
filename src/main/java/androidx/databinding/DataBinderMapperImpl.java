/*
 * The constructor registers one child mapper; MergedDataBinderMapper then asks its registered
 * children for every layout lookup.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name. The data binding compiler writes
 * it for the app; it hands every layout to the module mapper, which collects the library ones.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.net.common.DataBinderMapperImpl());
  }
}
