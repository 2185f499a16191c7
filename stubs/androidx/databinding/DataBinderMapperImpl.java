/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, the class the data-binding compiler
 * generates for the app module (databinding-runtime and its compiler are not served here). It
 * merges the app's mapper, in.dravivo.merchant.DataBinderMapperImpl, which is named by package
 * and loaded when first needed.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("in.dravivo.merchant");
    }
}
