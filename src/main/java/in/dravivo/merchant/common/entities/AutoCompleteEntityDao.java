/*
 * Stores and reads autocomplete suggestions grouped by an int type. getValues copies the matching
 * values into a plain array before closing the Realm, since objects from a closed Realm can no
 * longer be read. save inserts a value only when no row already has the same type and value.
 */
package in.dravivo.merchant.common.entities;

import in.dravivo.merchant.common.utils.ModelsUtils;

import io.realm.Realm;

import java.util.List;

public class AutoCompleteEntityDao {
  /**
   * Returns the values in query order, or an empty array, never null, when no row has this type.
   */
  public static String[] getValues(int type) {
    Realm realm = Realm.getDefaultInstance();
    List<AutoCompleteEntity> autoCompleteEntities = realm.where(AutoCompleteEntity.class).equalTo
        ("type", type).findAll();
    if (ModelsUtils.isNotEmpty(autoCompleteEntities)) {
      String[] mobileList = new String[autoCompleteEntities.size()];
      int i = 0;
      for (AutoCompleteEntity autoCompleteEntity : autoCompleteEntities) {
        mobileList[i] = autoCompleteEntity.getValue();
        i++;
      }
      realm.close();
      return mobileList;
    } else {
      realm.close();
      return new String[0];
    }

  }

  public static void save(int type, String value) {
    Realm realm = Realm.getDefaultInstance();
    // The write transaction opens before the duplicate lookup, so it is either committed after the
    // insert or cancelled when the value exists.
    realm.beginTransaction();
    AutoCompleteEntity autoCompleteEntity = realm.where(AutoCompleteEntity.class).equalTo("type", type).and().equalTo
        ("value", value).findFirst();

    if (autoCompleteEntity == null) {
      autoCompleteEntity = new AutoCompleteEntity(type, value);
      realm.copyToRealm(autoCompleteEntity);
      realm.commitTransaction();
      realm.close();
    } else {
      // value already stored: end the open write transaction
      realm.cancelTransaction();
      realm.close();
    }

  }
}
