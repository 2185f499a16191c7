/*
 * Shared column-name constants, code and name, for geographic entity queries.
 */
package in.dravivo.merchant.common.entities;

public abstract class AbstractGeoEntity {

  public static final String COLUMN_CODE = "code";
  public static final String COLUMN_NAME = "name";
}
