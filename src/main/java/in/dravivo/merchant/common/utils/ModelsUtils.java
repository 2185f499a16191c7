/*
 * Mixed helpers for forms and amounts: reflective Realm lookups that turn one field of matching
 * entity rows into strings, keyboard hiding and EditText error display, a ten-character number
 * check, and a five-letter, four-digit, one-letter ID format check. DecimalFormat-based methods
 * format and validate amounts. getIndexOfCode runs getSearchResultsStringArray and finds a value's
 * position in its result. The other helpers are independent, and none keeps state.
 */
package in.dravivo.merchant.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.lang.reflect.InvocationTargetException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.SearchCriteria;

public class ModelsUtils {

    /**
     * Uppercases only the first character to build a getter name: "shopName" gives "ShopName", so
     * the lookup calls getShopName. An empty name throws StringIndexOutOfBoundsException.
     */
    private static String getCamelCase(String name) {
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }


    /**
     * Returns the position of value among the strings the criteria's query yields, in Realm's
     * result order, or -1 when the value is absent or nothing was found.
     */
    public static int getIndexOfCode(SearchCriteria criteria, String value) {
        List<String> list = Arrays.asList(getSearchResultsStringArray(criteria.getEntityName(), criteria.getFieldName(), criteria.getKeys(), criteria.getValues()));
        return list.indexOf(value);
    }


    /**
     * Returns -1 when value is not in the array.
     */
    public static int getIndexOfValue(String[] array, String value) {
        List<String> list = Arrays.asList(array);
        return list.indexOf(value);
    }

    /*
     * Returns Array->string values from local db based on search criteria
     */

    public static String[] getSearchResultsStringArray(String entityName, String fieldName,
                                                       String[] searchFieldsArray, String[] searchFieldsValueArray) {
        List<String> resultsList = new ArrayList<>();
        try {
            // entityName must be a simple class name inside the entities package, such as
            // "UserSelfProfile". An unknown name is caught below and yields an empty array.
            Class clazz = Class.forName("in.dravivo.merchant.common.entities." + entityName);

            // Null arrays, or arrays of unequal length, skip the query and give an empty array.
            // Empty arrays of equal length add no filters and match every row.
            if (searchFieldsArray != null && searchFieldsValueArray != null) {
                if (searchFieldsArray.length == searchFieldsValueArray.length) {
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        RealmQuery query = realm.where(clazz);
                        for (int searchFieldsPosition = 0; searchFieldsPosition < searchFieldsArray.length; searchFieldsPosition++) {
                            // Each key/value pair adds an equality filter, and the filters combine
                            // with AND. Keys {"mobile"} with values {"9876543210"} keep only rows
                            // whose mobile equals that string.
                            query = query.equalTo(searchFieldsArray[searchFieldsPosition], searchFieldsValueArray[searchFieldsPosition]);
                        }
                        RealmResults<?> result = query.findAll();
                        for (int resultPosition = 0; resultPosition < result.size(); resultPosition++) {
                            // The getter is found by name and called on each row. Its result is
                            // turned into a String while the Realm is still open, so the returned
                            // array stays usable after close.
                            resultsList.add(clazz.getMethod("get" + getCamelCase(fieldName)).invoke(result.get(resultPosition)).toString());
                        }
                    } finally {
                        realm.close();
                    }
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

        }
        // The empty catch above swallows reflection and class-lookup failures, so the caller gets
        // whatever rows were collected before the failure, possibly none.
        return resultsList.toArray(new String[resultsList.size()]);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }


    /**
     * True only for exactly ten characters whose first character is not one of 0 to 5:
     * "9876543210" passes and "5876543210" fails. Only the length and the first character are
     * tested, and a null value throws.
     */
    public static boolean isValidNumber(String value) {
        return !(value.length() == 0 || value.isEmpty() || value.startsWith("0") || value.startsWith("1") || value.startsWith("2")
                || value.startsWith("3") || value.startsWith("4") || value.startsWith("5") || value.length() != 10);
    }

    /**
     * Accepts exactly ten characters: five uppercase letters, four digits, then one uppercase
     * letter, as in "ABCDE1234F". Null, empty or any other length is rejected up front.
     */
    public static boolean isValidPanNumber(String value) {

        if (value == null || value.isEmpty() || value.length() != 10) {
            return false;
        }

        for (int i = 0; i < 5; i++) {
            char character = value.charAt(i);
            if (!Character.isLetter(character)|| !Character.isUpperCase(character)) {
                return false;
            }
        }
        for (int i = 5; i < 9; i++) {
            char character = value.charAt(i);
            if (!Character.isDigit(character)) {
                return false;
            }

        }

        char character = value.charAt(9);
        return Character.isLetter(character) && Character.isUpperCase(character);

    }


    /**
     * Shows the message on the field and moves focus there.
     */
    public static void showError(EditText editText, String string) {
        editText.setError(string);
        editText.requestFocus();
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A new unattached View is used when nothing has focus, so the call below is not made
            // on a null view.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * DecimalFormat applies the last grouping size, giving groups of three and two decimals:
     * "1234567.5" gives "1,234,567.50". Text that is not a number is returned unchanged.
     */
    public static String parseAmount(String value) {

        DecimalFormat formatter = new DecimalFormat("##,##,##0.00");

        String yourFormattedString = value;
        try {
            yourFormattedString = formatter.format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }

        return yourFormattedString;
    }

    /**
     * Same two-decimal formatting without grouping: "1234567.5" gives "1234567.50". Non-numeric
     * text comes back as given.
     */
    public static String parseAmountWOSepereter(String value) {

        DecimalFormat formatter = new DecimalFormat("######0.00");

        String yourFormattedString = value;
        try {
            yourFormattedString = formatter.format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }

        return yourFormattedString;
    }


    public static String parseAmountWODecimal(String value) {

        // Drops the paise, grouping the whole rupees in threes: "2777.5" gives "2,777".
        DecimalFormat formatter = new DecimalFormat("##,##,###");
        formatter.setRoundingMode(RoundingMode.DOWN);

        String yourFormattedString = value;
        try {
            yourFormattedString = formatter.format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }

        return yourFormattedString;
    }


    /**
     * Returns everything from the first dot on, dot included: "12.50" gives ".50". A value without
     * a dot makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
     */
    public static String parseDecimalPartOnly(String value) {

        return value.substring(value.indexOf("."));


    }

    /**
     * True when the text parses to at least 1 and has no more than two characters after its first
     * dot: "10.5" and "25" pass, while "10.505" and "0.99" fail. Empty or unparseable text leaves
     * count at 0.0 and returns false.
     */
    public static boolean verifyAmount(String strCount) {
        double count = 0.0;

        if (!TextUtils.isEmpty(strCount)) {
            try {
                count = Double.parseDouble(strCount);
            } catch (NumberFormatException ex) {

            }


            if (count >= 1) {

                int dotIndex = strCount.indexOf(".");

                if (dotIndex != -1) {
                    String stringBeforDot = strCount.substring(dotIndex + 1);
                    return stringBeforDot.length() <= 2;
                }

                return true;
            }
        }

        return false;
    }
}
