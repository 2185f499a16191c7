/*
 * Formats a field as three characters, a dash, two characters, a dash and the rest: after each
 * edit every dash is stripped, and dashes are inserted at the listed break points. Break points
 * are applied in list order, each index counted on text that already holds the earlier dashes.
 * mEditing stops re-entry when s.replace fires the watcher again.
 */
package in.dravivo.uicontrollibrary.components.textwatchers;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

public class TINTextWatcher implements TextWatcher {


    /**
     * Indices are positions in the partly formatted text, so index 6 lands after two characters
     * past the first dash; changing the order of the points changes the output.
     */
    public List<BreakPoint> breakPoints = new ArrayList<>();
    public boolean mEditing = false;;



    public TINTextWatcher(){
        breakPoints.add(new BreakPoint(3, '-'));
        breakPoints.add(new BreakPoint(6, '-'));
    }
    /**
     * This must return a string after applying the break point on the text
     */
    private String applyBreakpoints(String text) {
        for ( int i = 0; i < breakPoints.size(); i++ ) {
            BreakPoint bp = breakPoints.get(i);
            bp.getAtIndex();
            text = format(text, bp.getaChar(), bp.getAtIndex());
        }
        return text;
    }

    /**
     * Returns the string with the character inserted at the given index, if the string is long enough
     */
    private String format(String text, char c, int index) {
        // Inserts only when at least index + 2 characters exist, so a dash appears once a
        // character follows its spot: "1234" stays as is, "12345" becomes "123-45", and
        // "123456789" becomes "123-45-6789".
        if ( (text.length() - 1) > index ) {
            StringBuilder sb = new StringBuilder();
            sb.append(text.substring(0, index));
            sb.append(c);
            sb.append(text.substring(index));
            return sb.toString();
        }
        else {
            return text;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!mEditing) {
            mEditing = true;
            String text = s.toString();
            String result = applyBreakpoints(text.replaceAll("-", ""));
            s.replace(0, s.length(), result);
            mEditing = false;
        }
    }

    public static class BreakPoint {
        public int atIndex;
        public char aChar;

        public BreakPoint(int atIndex, char aChar) {
            this.atIndex = atIndex;
            this.aChar = aChar;
        }

        public int getAtIndex() {
            return atIndex;
        }

        public char getaChar() {
            return aChar;
        }

        public void setAtIndex(int atIndex) {
            this.atIndex = atIndex;
        }

        public void setaChar(char aChar) {
            this.aChar = aChar;
        }
    }

}
