package in.dravivo.merchant.common.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.AppPreferences;

public class Utils {
    /**
     * Drops from iconlist every entry whose position appears in itemIconList and keeps the rest in
     * their original order.
     */
    public static int[] aepsBlocKIconByGroup(int[] iconlist, Integer[] itemIconList) {
        Set<Integer> set = new HashSet<>();
        for (int e:itemIconList) {
            set.add(e);
        }
        // The size assumes every entry of itemIconList is a distinct position inside iconlist. For
        // example, 5 icons with positions {1, 3} give icons 0, 2 and 4.
        int newArr[] = new int[(iconlist.length - itemIconList.length)];

        for (int i = 0, k=0; i < iconlist.length; i++) {
            if(!set.contains(i)) {
                newArr[k] = iconlist[i];
                k++;
            }
        }
        return newArr;
    }
    /**
     * Removes the three fixed labels by exact text, including the embedded newline. Labels not
     * present are ignored. Only the first occurrence of each is removed.
     */
    public static String[] aepsBlockItemByGroup(String[] names){
        // Copied into an ArrayList because Arrays.asList is fixed-size, so removal on it would
        // fail. The caller's array is never modified.
        List<String> arrayList = new ArrayList<String>(Arrays.asList(names));
        String[] arrTextlList = {"Cash\nWithdrawal", "Balance\nEnquiry", "Mini\nStatement" };
        for (int i = 0; i < 3; i++) {
            arrayList.remove(arrTextlList[i]);
        }
        names = arrayList.toArray(new String[0]) ;
        return names;
    }


    /**
     * Same position filter as aepsBlocKIconByGroup, for labels. itemIconList must hold distinct
     * in-range positions, or the result size is wrong.
     */
    public static String[] aepsBlockItemByPostion(String[] iconlist, Integer[] itemIconList) {
        // Create a hash set for faster lookup
        Set<Integer> set = new HashSet<>();
        for (int e: itemIconList) {
            set.add(e);
        }
        String newArr[] = new String[iconlist.length - itemIconList.length];

        // Iterate over the first array and include only those
        // elements whose positions are not present in the second array
        for (int i = 0, k = 0; i < iconlist.length; i++) {
            if(!set.contains(i)) {
                newArr[k] = iconlist[i];
                k++;
            }
        }
        return newArr;
    }

    /**
     * Element 0 of the result is a String[] of keys and element 1 an Integer[] of values; callers
     * must cast. Keys and values at the same index come from the same entry, in the map's
     * iteration order.
     */
    public static Object[] convertHashMapToArrays(Map<String, Integer> map) {
        // Create arrays to hold keys and values
        String[] keysArray = new String[map.size()];
        Integer[] valuesArray = new Integer[map.size()];

        // Populate the arrays
        int i = 0;
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            keysArray[i] = entry.getKey();
            valuesArray[i] = entry.getValue();
            i++;
        }

        // Return both arrays as an Object array
        return new Object[]{keysArray, valuesArray};
    }
    /**
     * keys supplies keys and values the values at the same index. When keys repeats a key, the
     * later value wins. Keys listed in excludedKeys are left out. The result is a HashMap, so input
     * order is not kept.
     */
    public static HashMap<String, Integer> convertTwoArrayTohaspmap( Integer[] values, String[] keys,String[] excludedKeys) {
        if (keys.length != values.length) {
            throw new IllegalArgumentException("Both arrays must have the same length");
        }

        Map<String, Integer> unsortedMap = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            unsortedMap.put(keys[i], values[i]);
        }

        // Print the unsorted map
        for (Map.Entry<String, Integer> entry : unsortedMap.entrySet()) {
            System.out.println(entry.getKey() + " => " + entry.getValue());
        }
        Set<String> removeItems = new HashSet<>(Arrays.asList(excludedKeys));

        // Create a new HashMap to store the filtered items
        HashMap<String, Integer> filteredHashMap = new HashMap<>();

        // Iterate over the original HashMap and add items not in the remove list
        for (Map.Entry<String, Integer> entry : unsortedMap.entrySet()) {
            if (!removeItems.contains(entry.getKey())) {
                filteredHashMap.put(entry.getKey(), entry.getValue());
            }
        }

        // Print the filtered HashMap
        for (Map.Entry<String, Integer> entry : filteredHashMap.entrySet()) {
            System.out.println(entry.getKey() + " => " + entry.getValue());
        }
        return filteredHashMap;
    }
    public static void main(String[] args) {
        // Create a Map (HashMap)
        Map<String, Integer> hashMap = new HashMap<>();
        hashMap.put("apple", 10);
        hashMap.put("banana", 20);
        hashMap.put("date", 40);

        // Define the key order as an array
        String[] keyOrder = {"date", "banana", "apple", "cherry"}; // Include a key not in the map

        // Sort the HashMap based on the key order
        Map<String, Integer> sortedMap = sortByKeyOrder(hashMap, keyOrder);

        // Print the sorted HashMap
        System.out.println("Sorted HashMap:");
        for (Map.Entry<String, Integer> entry : sortedMap.entrySet()) {
            System.out.println(entry.getKey() + " => " + entry.getValue());
        }
    }

    /**
     * Keys missing from keyOrder get index -1, so they sort ahead of every listed key. The sort is
     * stable, so those keep the map's iteration order. Below API 24 no sorting happens and the
     * map's own order is kept.
     */
    public static Map<String, Integer> sortByKeyOrder(Map<String, Integer> unsortedMap, String[] keyOrder) {
        // Convert the map into a list of entries
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(unsortedMap.entrySet());

        // Sort the list based on the provided key order
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Collections.sort(entries, Comparator.comparingInt(entry -> indexOf(keyOrder, entry.getKey())));
        }

        // Convert the sorted list back into a LinkedHashMap (preserves insertion order)
        Map<String, Integer> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : entries) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        // Fill the gap with leftover key-value pairs from the original map
        for (String key : keyOrder) {
            if (!sortedMap.containsKey(key) && unsortedMap.containsKey(key)) {
                sortedMap.put(key, unsortedMap.get(key));
            }
        }

        return sortedMap;
    }

    // Helper method to find the index of a key in the keyOrder array
    private static int indexOf(String[] array, String key) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(key)) {
                return i;
            }
        }
        return -1; // If key is not found in the array
    }


    /**
     * Builds a new map, and originalMap is left untouched. Names in removeList that are not keys
     * have no effect.
     */
    public static HashMap<String, Integer> removeItemsFromHashMap(HashMap<String, Integer> originalMap, String[] removeList) {
        // Convert the remove array to a HashSet for efficient lookup
        Set<String> removeItems = new HashSet<>(Arrays.asList(removeList));

        // Create a new HashMap to store the filtered items
        HashMap<String, Integer> filteredHashMap = new HashMap<>();

        // Iterate over the original HashMap and add items not in the remove list
        for (Map.Entry<String, Integer> entry : originalMap.entrySet()) {
            if (!removeItems.contains(entry.getKey())) {
                filteredHashMap.put(entry.getKey(), entry.getValue());
            }
        }

        // Print the filtered HashMap
        for (Map.Entry<String, Integer> entry : filteredHashMap.entrySet()) {
            System.out.println(entry.getKey() + " => " + entry.getValue());
        }

        return filteredHashMap;
    }
    /**
     * Null, empty or non-numeric input is returned unchanged. Anything Double.parseDouble accepts
     * is reformatted with two decimals.
     */
    public static String parseAmount(String inputStr) {

        if (!TextUtils.isEmpty(inputStr)) {
            try {
                inputStr = parseAmount(Double.parseDouble(inputStr));
            } catch (NumberFormatException e) {
                // Cannot parse userInput to double
            }
        }
        return inputStr;
    }

    public static String parseAmount(double amount) {

        // Always two fraction digits, so 5 gives "5.00" and 0.5 gives "0.50".
        DecimalFormat formatter = new DecimalFormat("##,##,##0.00");
        return formatter.format(amount);
    }
    /**
     * dateString is parsed with the second argument's pattern and written with the third's. Throws
     * ParseException when it does not match the second pattern.
     */
    public static String formatDate(String dateString, String outputPattern, String inputPattern) throws ParseException {
        // Locale.ENGLISH keeps month and day names independent of the device language.
        DateFormat inputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);
        DateFormat outputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        Date date = inputFormat.parse(dateString);
        return outputFormat.format(date);
    }

    /**
     * Shows the not-logged-in dialog only when the stored session token is null or empty;
     * otherwise does nothing.
     */
    public static void checkUserAuthAccess(Activity activity) {
        AppPreferences.getInstance(activity);
        String sessionToken = AppPreferences.getSessionToken();
        if (TextUtils.isEmpty(sessionToken)) {
            UXUtils.showNotLoggedInDialog(activity);
        }
    }
}
