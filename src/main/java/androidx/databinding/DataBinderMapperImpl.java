package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads: merges the sdk module's mapper and, through its
 * dependencies, com.ray.customkey's and the base adapters' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evralia.sdk.DataBinderMapperImpl());
  }
}
