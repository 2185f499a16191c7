package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows a number (account, card, Aadhaar, transaction id) with all but its last four characters
 * replaced by 'X'; separators such as '-' and spaces stay as typed. Only the display changes, the
 * field keeps the full text.
 */
public class MaskingTransformationMethod extends PasswordTransformationMethod {

    private static final int VISIBLE_TAIL = 4;
    private static final char MASK = 'X';

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    private static final class MaskedCharSequence implements CharSequence {
        private final CharSequence source;

        MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            char c = source.charAt(index);
            if (index < source.length() - VISIBLE_TAIL && Character.isLetterOrDigit(c)) {
                return MASK;
            }
            return c;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            StringBuilder builder = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                builder.append(charAt(i));
            }
            return builder.toString();
        }

        @Override
        public String toString() {
            return subSequence(0, length()).toString();
        }
    }
}
