/*
 * Collects each control's attribute values in one object, read from the TypedArray through indexes
 * the control registers beforehand. Unregistered indexes and attributes missing from the XML leave
 * the current values in place, so defaults and values from the plain setters survive a read. The
 * label and error views are public fields the control assigns, and the label and error methods do
 * nothing while those views are null.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * The attributes the UI controls (spinner, auto-complete field, radio group, check box group,
 * address) share, read from the control's XML attributes, and the control's label and error
 * views.
 * <p>
 * A control first tells which index of its styleable holds each attribute (the set...Attr and
 * set...Index methods; -1 means the control has no such attribute), then has them read with
 * readAttributes. Entries may come from the local database (source 1: the valueColumnName of the
 * rows of tableName that match the where fields and values) or from the default entries.
 * Several controls name the same attribute differently, so most values have more than one getter.
 */
public class SearchCriteria {

    /**
     * has() checks this before the TypedArray is touched, so an unregistered attribute is never
     * read.
     */
    public static final int NO_INDEX = -1;

    // ---- views of the control ----

    public TextView labelView;
    /**
     * getErrorTextView prefers this view over errorTextView. setErrorVisibility, including the
     * call inside readAttributes, acts only on a view already assigned and keeps no value, so a
     * view set afterwards does not get it.
     */
    public TextView errorView;
    public TextView titleTextView;
    public TextView errorTextView;

    // ---- attribute values ----

    private String tableName;
    private String keyColumnName;
    private String valueColumnName;
    private String[] whereArgs;
    private String[] whereClause;
    private String selectedItem;
    private String validationError;
    /**
     * False by default, so a control is mandatory, and its label gets "*", unless the XML says
     * otherwise.
     */
    private boolean optional;
    private boolean mandatoryIfNotEmpty;
    private String label;
    /**
     * Only stored and returned; applyLabel does not apply this color to the label view.
     */
    private int labelColor = Color.BLACK;
    private int drawable;
    /**
     * 0 by default, which selects the default entries rather than the database.
     */
    private int source;
    private String[] defaultEntries;
    private int orientation;

    // ---- styleable indexes of the attributes ----

    private int tableNameIndex = NO_INDEX;
    private int keyColumnNameIndex = NO_INDEX;
    private int valueColumnNameIndex = NO_INDEX;
    private int whereArgsIndex = NO_INDEX;
    private int whereClauseIndex = NO_INDEX;
    private int selectedItemIndex = NO_INDEX;
    private int validationErrorIndex = NO_INDEX;
    private int optionalIndex = NO_INDEX;
    /**
     * Points at an attribute that is read inverted into optional; no separate required field
     * exists.
     */
    private int requiredIndex = NO_INDEX;
    private int mandatoryIfNotEmptyIndex = NO_INDEX;
    private int labelIndex = NO_INDEX;
    private int labelColorIndex = NO_INDEX;
    /**
     * No field is kept for this value; it goes straight to the error view.
     */
    private int errorVisibilityIndex = NO_INDEX;
    private int drawableIndex = NO_INDEX;
    private int sourceIndex = NO_INDEX;
    private int defaultEntriesIndex = NO_INDEX;
    private int orientationIndex = NO_INDEX;

    public SearchCriteria() {
    }

    /**
     * Reads every attribute whose index is set. Attributes missing from the XML keep their
     * current values.
     */
    public void readAttributes(Context context, TypedArray typedArray) {
        tableName = readString(typedArray, tableNameIndex, tableName);
        keyColumnName = readString(typedArray, keyColumnNameIndex, keyColumnName);
        valueColumnName = readString(typedArray, valueColumnNameIndex, valueColumnName);
        whereArgs = readArray(typedArray, whereArgsIndex, whereArgs);
        whereClause = readArray(typedArray, whereClauseIndex, whereClause);
        selectedItem = readString(typedArray, selectedItemIndex, selectedItem);
        validationError = readString(typedArray, validationErrorIndex, validationError);
        // Optional is read before required, so when both are present required wins:
        // optional="true" with required="true" leaves optional false.
        if (has(typedArray, optionalIndex)) {
            optional = typedArray.getBoolean(optionalIndex, optional);
        }
        if (has(typedArray, requiredIndex)) {
            optional = !typedArray.getBoolean(requiredIndex, !optional);
        }
        if (has(typedArray, mandatoryIfNotEmptyIndex)) {
            mandatoryIfNotEmpty = typedArray.getBoolean(mandatoryIfNotEmptyIndex, mandatoryIfNotEmpty);
        }
        label = readString(typedArray, labelIndex, label);
        if (has(typedArray, labelColorIndex)) {
            labelColor = typedArray.getColor(labelColorIndex, labelColor);
        }
        if (has(typedArray, errorVisibilityIndex)) {
            // The XML integer goes straight to View.setVisibility, so its values must match the
            // View constants (0 visible, 4 invisible, 8 gone).
            setErrorVisibility(typedArray.getInt(errorVisibilityIndex, View.VISIBLE));
        }
        if (has(typedArray, drawableIndex)) {
            drawable = typedArray.getResourceId(drawableIndex, drawable);
        }
        if (has(typedArray, sourceIndex)) {
            source = typedArray.getInt(sourceIndex, source);
        }
        defaultEntries = readArray(typedArray, defaultEntriesIndex, defaultEntries);
        if (has(typedArray, orientationIndex)) {
            orientation = typedArray.getInt(orientationIndex, orientation);
        }
    }

    /**
     * initAttributes and applyStyle only call readAttributes; reading twice resets nothing, so a
     * second read can only overwrite values it finds.
     */
    public void initAttributes(Context context, TypedArray typedArray) {
        readAttributes(context, typedArray);
    }

    public void applyStyle(Context context, TypedArray typedArray) {
        readAttributes(context, typedArray);
    }

    private static boolean has(TypedArray typedArray, int index) {
        return index != NO_INDEX && typedArray.hasValue(index);
    }

    private static String readString(TypedArray typedArray, int index, String current) {
        // Returns whatever getString gives for a present attribute, even when that is null.
        return has(typedArray, index) ? typedArray.getString(index) : current;
    }

    /**
     * A string-array resource, or a comma separated string.
     */
    private static String[] readArray(TypedArray typedArray, int index, String[] current) {
        if (!has(typedArray, index)) {
            return current;
        }
        // only a reference can name an array resource; a plain string is read below
        CharSequence[] texts = typedArray.getResourceId(index, 0) != 0 ? typedArray.getTextArray(index) : null;
        // No array was found, so the value is read as text below.
        if (texts != null) {
            String[] values = new String[texts.length];
            for (int i = 0; i < texts.length; i++) {
                values[i] = texts[i].toString();
            }
            return values;
        }
        String text = typedArray.getString(index);
        // An empty string keeps the current entries rather than giving an empty array.
        if (TextUtils.isEmpty(text)) {
            return current;
        }
        // String.split drops trailing empty parts but keeps inner ones: "a, b ,c" gives [a, b, c],
        // "a,b," gives [a, b] and "a,,b" gives [a, "", b].
        String[] values = text.split(",");
        for (int i = 0; i < values.length; i++) {
            values[i] = values[i].trim();
        }
        return values;
    }

    // ---- index setters ----

    public void setTableNameAttr(int index) {
        // Each index field has several setters (here also setTableNameIndex and setSearchAttr);
        // the last one called before readAttributes decides the index.
        tableNameIndex = index;
    }

    public void setTableNameIndex(int index) {
        tableNameIndex = index;
    }

    public void setSearchAttr(int index) {
        tableNameIndex = index;
    }

    public void setKeyColumnNameAttr(int index) {
        keyColumnNameIndex = index;
    }

    public void setKeyColumnNameIndex(int index) {
        keyColumnNameIndex = index;
    }

    public void setCodeAttr(int index) {
        keyColumnNameIndex = index;
    }

    public void setValueColumnNameAttr(int index) {
        valueColumnNameIndex = index;
    }

    public void setValueColumnNameIndex(int index) {
        valueColumnNameIndex = index;
    }

    public void setValueAttr(int index) {
        valueColumnNameIndex = index;
    }

    public void setWhereArgsAttr(int index) {
        whereArgsIndex = index;
    }

    public void setWhereArgsIndex(int index) {
        whereArgsIndex = index;
    }

    public void setInputAttr(int index) {
        whereArgsIndex = index;
    }

    public void setWhereClauseAttr(int index) {
        whereClauseIndex = index;
    }

    public void setWhereClauseIndex(int index) {
        whereClauseIndex = index;
    }

    /**
     * setHintAttr registers the whereClause attribute.
     */
    public void setHintAttr(int index) {
        whereClauseIndex = index;
    }

    public void setSelectedItemAttr(int index) {
        selectedItemIndex = index;
    }

    public void setSelectedItemIndex(int index) {
        selectedItemIndex = index;
    }

    public void setSelectionAttr(int index) {
        selectedItemIndex = index;
    }

    public void setValidationErrorAttr(int index) {
        validationErrorIndex = index;
    }

    public void setValidationErrorIndex(int index) {
        validationErrorIndex = index;
    }

    public void setErrorAttr(int index) {
        validationErrorIndex = index;
    }

    public void setOptionalAttr(int index) {
        optionalIndex = index;
    }

    public void setOptionalIndex(int index) {
        optionalIndex = index;
    }

    public void setRequiredAttr(int index) {
        requiredIndex = index;
    }

    public void setMandatoryIfNotEmptyAttr(int index) {
        mandatoryIfNotEmptyIndex = index;
    }

    public void setMandatoryIfNotEmptyIndex(int index) {
        mandatoryIfNotEmptyIndex = index;
    }

    /**
     * setHelperAttr registers the mandatoryIfNotEmpty attribute.
     */
    public void setHelperAttr(int index) {
        mandatoryIfNotEmptyIndex = index;
    }

    public void setLabelAttr(int index) {
        labelIndex = index;
    }

    public void setLabelIndex(int index) {
        labelIndex = index;
    }

    public void setLabelColorAttr(int index) {
        labelColorIndex = index;
    }

    public void setLabelColorAttr2(int index) {
        labelColorIndex = index;
    }

    public void setLabelColorIndex(int index) {
        labelColorIndex = index;
    }

    public void setLabelTextColorAttr(int index) {
        labelColorIndex = index;
    }

    public void setLabelTextColorIndex(int index) {
        labelColorIndex = index;
    }

    /**
     * setTitleAttr registers the label color index, not the label text index.
     */
    public void setTitleAttr(int index) {
        labelColorIndex = index;
    }

    public void setErrorVisibilityAttr(int index) {
        errorVisibilityIndex = index;
    }

    public void setDrawableAttr(int index) {
        drawableIndex = index;
    }

    public void setDrawableIndex(int index) {
        drawableIndex = index;
    }

    public void setIconAttr(int index) {
        drawableIndex = index;
    }

    public void setSourceAttr(int index) {
        sourceIndex = index;
    }

    public void setSourceIndex(int index) {
        sourceIndex = index;
    }

    public void setDefaultAttr(int index) {
        // setDefaultAttr registers the source attribute, not the default entries.
        sourceIndex = index;
    }

    public void setDefaultEntriesAttr(int index) {
        defaultEntriesIndex = index;
    }

    public void setDefaultEntriesIndex(int index) {
        defaultEntriesIndex = index;
    }

    public void setEntriesAttr(int index) {
        defaultEntriesIndex = index;
    }

    public void setOrientationAttr(int index) {
        orientationIndex = index;
    }

    public void setOrientationIndex(int index) {
        orientationIndex = index;
    }

    public void setCaptionAttr(int index) {
        // setCaptionAttr registers the orientation attribute.
        orientationIndex = index;
    }

    // ---- table, columns and filter ----

    public String getTableName() {
        return tableName;
    }

    public String getEntityName() {
        return tableName;
    }

    public String getSearchType() {
        return tableName;
    }

    public void setTableName(String tableName) {
        // A later readAttributes overwrites this if the table name attribute is present.
        this.tableName = tableName;
    }

    public String getKeyColumnName() {
        return keyColumnName;
    }

    public String getFieldName() {
        return keyColumnName;
    }

    public String getSearchCode() {
        return keyColumnName;
    }

    public void setKeyColumnName(String keyColumnName) {
        this.keyColumnName = keyColumnName;
    }

    public String getValueColumnName() {
        return valueColumnName;
    }

    public String getTargetCode() {
        return valueColumnName;
    }

    public void setValueColumnName(String valueColumnName) {
        this.valueColumnName = valueColumnName;
    }

    public String[] getWhereArgs() {
        // The stored array itself is returned, so changing its elements changes what this object
        // holds.
        return whereArgs;
    }

    public String[] getSearchCodes() {
        return whereArgs;
    }

    public String[] getKeys() {
        return whereArgs;
    }

    public void setWhereArgs(String[] whereArgs) {
        this.whereArgs = whereArgs;
    }

    public String[] getWhereClause() {
        return whereClause;
    }

    public String[] getWhereValues() {
        return whereClause;
    }

    public String[] getSearchValues() {
        return whereClause;
    }

    public String[] getValues() {
        return whereClause;
    }

    public void setWhereClause(String[] whereClause) {
        this.whereClause = whereClause;
    }

    /**
     * 1: entries come from the local database; otherwise from the default entries.
     */
    public int getSource() {
        return source;
    }

    public int getSourceType() {
        return source;
    }

    public int getSearchMode() {
        return source;
    }

    public String[] getDefaultEntries() {
        return defaultEntries;
    }

    public String[] getStaticEntries() {
        return defaultEntries;
    }

    public String[] getEntries() {
        return defaultEntries;
    }

    public void setDefaultEntries(String[] defaultEntries) {
        this.defaultEntries = defaultEntries;
    }

    public String getSelectedItem() {
        // No setter exists; the value comes only from readAttributes.
        return selectedItem;
    }

    public String getSelectedValue() {
        return selectedItem;
    }

    // ---- mandatory state and validation message ----

    public boolean isOptional() {
        return optional;
    }

    public boolean isMandatory() {
        // isMandatory and isRequired both invert optional, so no state is ever both optional and
        // mandatory.
        return !optional;
    }

    public boolean isRequired() {
        return !optional;
    }

    public void setOptional(boolean optional) {
        // The label view is not updated; call applyLabel afterwards to add or remove the "*".
        this.optional = optional;
    }

    public String getValidationError() {
        return validationError;
    }

    public String getValidationErrorMessage() {
        return validationError;
    }

    public String getErrorMessage() {
        return validationError;
    }

    // ---- label ----

    public void setLabel(String label) {
        this.label = label;
        // A null label stores null and leaves the view's text as it was.
        applyLabel();
    }

    public void setLabelText(String label) {
        setLabel(label);
    }

    public int getLabelColor() {
        return labelColor;
    }

    public int labelTextColor() {
        return labelColor;
    }

    /**
     * 0: horizontal, 1: vertical.
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * Resource id of the control's icon, 0 when none is set.
     */
    public int getDrawable() {
        return drawable;
    }

    public TextView getLabelTextView() {
        // Falls back to titleTextView when labelView is null; null when both are.
        return labelView != null ? labelView : titleTextView;
    }

    public TextView getErrorTextView() {
        return errorView != null ? errorView : errorTextView;
    }

    /**
     * Shows the label in the label view, with "*" after it when the field is mandatory.
     */
    public void applyLabel() {
        TextView labelTextView = getLabelTextView();
        if (labelTextView != null && label != null) {
            // Example: label "Name" on a mandatory control shows "Name*", on an optional one
            // "Name".
            labelTextView.setText(isMandatory() ? label + "*" : label);
        }
    }

    public void updateLabel() {
        applyLabel();
    }

    public void updateView() {
        applyLabel();
    }

    // ---- error view ----

    public void setErrorVisibility(int visibility) {
        TextView errorTextView = getErrorTextView();
        if (errorTextView != null) {
            errorTextView.setVisibility(visibility);
        }
    }

    /**
     * Shows the message in the error view.
     */
    public void setError(String message) {
        TextView errorTextView = getErrorTextView();
        if (errorTextView != null) {
            errorTextView.setText(message);
            // The view is made visible whatever the message, including null or empty.
            errorTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setErrorText(String message) {
        setError(message);
    }

    public void setErrorMessage(String message) {
        setError(message);
    }

    /**
     * Shows the validation message of the attributes in the error view.
     */
    public void updateValidationError() {
        // With no validation attribute read, validationError is null and the error view still
        // becomes visible.
        setError(validationError);
    }
}
