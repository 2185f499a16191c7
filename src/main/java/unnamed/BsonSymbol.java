/*
 * Wraps a non-null string as a BSON value of type SYMBOL, with equality, hashing and toString all
 * based on that string.
 */
package unnamed;

import org.bson.BsonType;

public class BsonSymbol extends BsonValue {
   public final String value;

   /**
    * Null is rejected with IllegalArgumentException, so value is never null afterwards and equals
    * and hashCode can use it directly.
    */
   public BsonSymbol(String value) {
      if (value == null) {
         throw new IllegalArgumentException("Value can not be null");
      } else {
         this.value = value;
      }
   }

   public String getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         BsonSymbol that = (BsonSymbol)o;
         return this.value.equals(that.value);
      } else {
         return false;
      }
   }

   @Override
   public BsonType getBsonType() {
      return BsonType.SYMBOL;
   }

   @Override
   public int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public String toString() {
      return this.value;
   }
}
