package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads by this name; the build's data-binding compiler
 * would write it. It merges the app's mapper with those the app's mapper depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quavidex.rottkron.DataBinderMapperImpl());
  }
}
