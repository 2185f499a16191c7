package in.dravivo.uicontrollibrary.components.validators;

/**
 * Verhoeff checksum of Aadhaar numbers (12 digits, the last one the check digit) and of 16-digit
 * virtual IDs. Spaces and hyphens between digit groups are ignored.
 */
public final class VerhoeffValidator {

    private static final int[][] MULTIPLICATION = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 2, 3, 4, 0, 6, 7, 8, 9, 5},
            {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7},
            {4, 0, 1, 2, 3, 9, 5, 6, 7, 8},
            {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2},
            {7, 6, 5, 9, 8, 2, 1, 0, 4, 3},
            {8, 7, 6, 5, 9, 3, 2, 1, 0, 4},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};

    private static final int[][] PERMUTATION = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 5, 7, 6, 2, 8, 3, 0, 9, 4},
            {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7},
            {9, 4, 5, 3, 1, 2, 6, 8, 7, 0},
            {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5},
            {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};

    private VerhoeffValidator() {
    }

    /** True for a number whose Verhoeff checksum is 0. Null, empty or non-digit input is not valid. */
    public static boolean isValid(String number) {
        if (number == null) {
            return false;
        }
        String digits = number.replace(" ", "").replace("-", "");
        if (digits.isEmpty()) {
            return false;
        }
        int check = 0;
        int length = digits.length();
        for (int i = 0; i < length; i++) {
            char c = digits.charAt(length - 1 - i);
            if (c < '0' || c > '9') {
                return false;
            }
            check = MULTIPLICATION[check][PERMUTATION[i % 8][c - '0']];
        }
        return check == 0;
    }
}
