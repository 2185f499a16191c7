/*
 * Realm-stored text value tagged with an int type, so AutoCompleteEntityDao can keep separate
 * suggestion lists per type; the empty constructor serves Realm.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class AutoCompleteEntity extends RealmObject {
  private String value;
  private int type;


  public AutoCompleteEntity() {
  }

  public AutoCompleteEntity(int type, String value) {
    this.type = type;
    this.value = value;
  }

  public int getType() {
    return type;
  }

  public String getValue() {
    return value;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
