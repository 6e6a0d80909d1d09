package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name; it hands every layout to the
 * app module's mapper (and so to the mappers that one collects).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dravorio.flowline.DataBinderMapperImpl());
  }
}
