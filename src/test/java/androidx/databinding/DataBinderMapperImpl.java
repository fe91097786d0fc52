package androidx.databinding;

/**
 * Test helper while the app-level mapper (src/main/java/androidx/databinding) is still kept out of
 * the build: it hands layouts to the app's module mapper when that is built, else to the XTheme
 * mapper, so tests bind pages the way the app will.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    try {
      addMapper((DataBinderMapper) Class.forName("com.net.common.DataBinderMapperImpl").getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      addMapper(new com.zalrotia.xtheme.DataBinderMapperImpl());
    }
  }
}
