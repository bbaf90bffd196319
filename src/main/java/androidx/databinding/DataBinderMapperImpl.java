package androidx.databinding;

/**
 * The mapper DataBindingUtil creates, as the data-binding compiler generates it for this app: it
 * chains the app's own mapper, which in turn adds the base adapters' one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lorvotix.imagetopdf.DataBinderMapperImpl());
  }
}
