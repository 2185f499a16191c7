/*
 * Turns the base EditText into a date field whose value sits in the Calendar mDate and is shown as
 * "dd MMM yyyy" text. Releasing a touch hides the keyboard and opens a DatePickerDialog, whose
 * choice returns through onDateSet to update both mDate and the text. Attributes read in init
 * choose which rule validation enforces: minimum age, future date, not after today, or no date
 * rule at all. validate reports failures through setError, nonUIValidate returns a result only,
 * and validateDateEditText parses the text to require a date within the last ten days.
 */
package in.dravivo.uicontrollibrary.components;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

import androidx.annotation.IntDef;

import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.utils.DateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Years;

import unnamed.DateUtils2;

/**
 * Date picker component.
 */

public class DatePickerView extends EditText implements DatePickerDialog.OnDateSetListener {

  /**
   * Values of the et_edittext_type attribute; init falls back to TYPE_GENERIC, which sets no hint
   * and no future-date rule.
   */
  public static final int TYPE_DOB = 0;
  public static final int TYPE_EXPIRY_DATE = 1;
  public static final int TYPE_ISSUANCE_DATE = 2;
  public static final int TYPE_GENERIC = 3;
  /**
   * Created with the current moment; onDateSet replaces only year, month and day, so the time of
   * day from construction remains.
   */
  private final Calendar mDate = Calendar.getInstance();
  private boolean autoFillOnCreate;
  /**
   * Lets showDatePicker skip opening another dialog while this one shows, and lets onDateSet
   * dismiss it.
   */
  private DatePickerDialog datePickerDialog;
  @DatePicketType
  private int datePickerType;
  /**
   * -1 means no age requirement; a value above 0 makes the age check the only date rule in
   * validate and nonUIValidate.
   */
  private int minRequiredAge;
  private int yearOffset;

  public DatePickerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Defaults that init overwrites with attribute values using the same fallbacks.
    this.minRequiredAge = -1;
    this.yearOffset = 0;
    this.shouldBeAFutureDate = false;
    acceptPastAndFutureDate = false;
    init(context, attrs);
  }

  /**
   * In validate, acceptPastAndFutureDate accepts any date unless a positive minimum age applies;
   * shouldBeAFutureDate chooses the future check instead of the not-after-today check.
   */
  private boolean shouldBeAFutureDate;
  private boolean acceptPastAndFutureDate;

  public DatePickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    minRequiredAge = -1;
    yearOffset = 0;
    shouldBeAFutureDate = false;
    acceptPastAndFutureDate = false;
    init(context, attrs);
  }

  public DatePickerView(Context context) {
    super(context);
    minRequiredAge = -1;
    yearOffset = 0;
    shouldBeAFutureDate = false;
    acceptPastAndFutureDate = false;
    init(context, null);
  }



  /**
   * Counts complete years with Joda's Years.yearsBetween between the two dates passed through
   * DateUtils.getDateResetToMidnight. Example: years 21 and a date one day short of 21 years ago
   * give 20, so false. Zero or negative years return true.
   */
  private boolean checkDateOlderByGivenNumYears(int years) {
    if (years <= 0) {
      return true;
    }
    DateTime birthDate = new DateTime(DateUtils.getDateResetToMidnight(mDate));
    DateTime todayDate = new DateTime(
        DateUtils.getDateResetToMidnight(Calendar.getInstance()));
    int age = Years.yearsBetween(birthDate.toLocalDate(), todayDate.toLocalDate()).getYears();
    if (age < years) {
      return false;
    }
    return true;
  }

  /**
   * Compares against the current moment including time of day, in seconds; if today is picked and
   * its stored time is earlier than now, difference is <= 0 and it fails. Always true when
   * shouldBeAFutureDate is off.
   */
  private boolean checkFutureDate() {
    if (shouldBeAFutureDate) {
      Calendar today = Calendar.getInstance();
      long difference = (mDate.getTimeInMillis() - today.getTimeInMillis())
          / 1000;
      if (difference <= 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * Both Calendars pass through DateUtils.getDateResetToMidnight before after() compares them; the
   * error is shown only when displayError is true.
   */
  private boolean checkNotAFutureDate(boolean displayError) {
    Calendar today = DateUtils.getDateResetToMidnight(Calendar.getInstance());
    Calendar calendar = DateUtils.getDateResetToMidnight(mDate);
    if (calendar.after(today)) {
      if (displayError) {
        setError("date cannot be future date");
      }
      return false;
    }
    return true;
  }

  private void init(Context context, AttributeSet attrs) {

    // Stays open until every DatePicker attribute is read, then recycled just before the icon is
    // set.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DatePicker);

    //Read edittext_type attribute
    TypedArray et = context.obtainStyledAttributes(attrs, R.styleable.EditText);
    datePickerType = et.getInt(R.styleable.EditText_et_edittext_type, TYPE_GENERIC);
    et.recycle();

    autoFillOnCreate = a.getBoolean(R.styleable.DatePicker_auto_fill_on_create, true);

    acceptPastAndFutureDate = a.getBoolean(R.styleable.DatePicker_accept_future_and_past_date, false);

    // Each known type sets a hint and a first value for shouldBeAFutureDate; TYPE_GENERIC and
    // unknown values leave both alone.
    switch (datePickerType) {
      case TYPE_DOB:
        shouldBeAFutureDate = false;
        setDefaultHint(R.string.enter_dob);
        break;
      case TYPE_EXPIRY_DATE:
        shouldBeAFutureDate = true;
        setDefaultHint(R.string.enter_expiry_date);
        break;
      case TYPE_ISSUANCE_DATE:
        shouldBeAFutureDate = false;
        setDefaultHint(R.string.enter_issuance_date);
        break;
      default:
        break;
    }

    minRequiredAge = a.getInt(R.styleable.DatePicker_dp_min_required_age, -1);
    // If no age is given (default -1), is_future_date overrides the switch's choice with false as
    // default. An age of 0 keeps the switch's choice, and the age check still does not run because
    // validation requires minRequiredAge > 0.
    if(minRequiredAge < 0){
      //We don't have minRequired Age therefore check is_future_date to validate against
      shouldBeAFutureDate = a.getBoolean(R.styleable.DatePicker_is_future_date, false);
    }
    yearOffset = a.getInt(R.styleable.DatePicker_dp_year_offset, 0);
    a.recycle();

    setIconLeft(R.drawable.ic_date);

    // Example: dp_year_offset 5 sets the start to the same day and month five years back,
    // displayed at once when auto_fill_on_create is true, its default.
    mDate.set(Calendar.YEAR, mDate.get(Calendar.YEAR) - yearOffset);
    if (autoFillOnCreate) {
      updateDisplay(mDate.getTime());
    }
    setMinCharacters(0);
    setMaxCharacters(0);
    setLongClickable(false);

    // ACTION_UP hides the keyboard, opens the dialog and is consumed by returning true; other
    // actions return false and reach the view.
    setOnTouchListener(new OnTouchListener(){
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            try {
              InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
              imm.hideSoftInputFromWindow(getWindowToken(), 0);
            } catch (Exception e) {
              // Failing to hide the keyboard is not critical.
            }
            showDatePicker();
            return true;
        }
        return false;
      }
    });
  }

  /**
   * Formats with getDateFormat so showDatePicker can parse the text back with the same pattern.
   */
  private void updateDisplay(Date date) {
    this.setText(getDateFormat().format(date));
  }

  /**
   * Clears only the text; mDate, getDate and getMs keep the previous date.
   */
  public void clear() {
    setText("");
  }

  /**
   * Exposes the live Calendar; changes made through it alter the date without refreshing the text.
   */
  public Calendar getCalendar() {
    return mDate;
  }

  public Date getDate() {
    return mDate.getTime();
  }

  /**
   * A fresh formatter per call; month names in the pattern follow the default locale, for both
   * display and parsing.
   */
  public SimpleDateFormat getDateFormat() {
    return new SimpleDateFormat("dd MMM yyyy");
  }

  public long getMs() {
    return mDate.getTimeInMillis();
  }

  /**
   * Empty text fails; otherwise the first applicable rule decides, in order age, future, not after
   * today, with no error shown. acceptPastAndFutureDate is not consulted here.
   */
  @Override
  public boolean nonUIValidate() {
    if (TextUtils.isEmpty(getText())) {
      return false;
    }
    boolean valid = true;
    if (minRequiredAge > 0) {
      valid = checkDateOlderByGivenNumYears(minRequiredAge);
    } else if (shouldBeAFutureDate) {
      valid = checkFutureDate();
    } else {
      valid = checkNotAFutureDate(false);
    }
    return valid;
  }

  /**
   * monthOfYear is zero-based like Calendar's month field, so it is used unchanged.
   */
  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear,
                        int dayOfMonth) {
    if (datePickerDialog != null && datePickerDialog.isShowing()) {
      datePickerDialog.dismiss();
    }
    mDate.set(year, monthOfYear, dayOfMonth);
    updateDisplay(mDate.getTime());
  }

  public void setDate(Date date) {
    mDate.setTime(date);
    updateDisplay(date);
  }

  /**
   * Parses the current text into mDate first so the dialog opens on the shown day; unparsable or
   * empty text leaves mDate as it was.
   */
  public void showDatePicker() {
    if (datePickerDialog == null || (datePickerDialog != null && !datePickerDialog.isShowing())) {
      String dateToSet = getText().toString().trim();
      try {
        mDate.setTime(getDateFormat().parse(dateToSet));
      } catch (ParseException e) {
        // Keep the current date if the text cannot be parsed.
      }
      int year = mDate.get(Calendar.YEAR);
      int month = mDate.get(Calendar.MONTH);
      int day = mDate.get(Calendar.DATE);
      datePickerDialog = new DatePickerDialog(getContext(), this, year, month, day);
      datePickerDialog.show();
    }
  }

  /**
   * Validates the entered date and shows an error when it is not valid.
   * If a min required age has been set, that needs to be satisfied.
   *
   * @return true, if successful
   */
  @Override
  public boolean validate() {
    // A non-empty text that DateUtils2.parseDateToMillis turns into 0 counts as unparsable and
    // fails first; empty text then fails with the base class's message.
    if (!TextUtils.isEmpty(getText())
        && DateUtils2.parseDateToMillis(getText().toString()) == 0) {
      setError("enter a valid date");
      return false;
    }
    else if (TextUtils.isEmpty(getText())) {
      setError(getErrorMessage());
      return false;
    }
    boolean valid = true;
    // The first applicable rule decides: positive minimum age, then acceptPastAndFutureDate
    // (accepts anything), then the future rule, else the not-after-today rule, which sets its own
    // error.
    if (minRequiredAge > 0) {
      valid = checkDateOlderByGivenNumYears(minRequiredAge);
      if (!valid) {
        setError("Select a date greater than " + minRequiredAge + " years");
      }
      return valid;
    }
    else if (acceptPastAndFutureDate) {
      return true;
    }else if (shouldBeAFutureDate) {
      valid = checkFutureDate();
      if (!valid) {
        setError("Select a future date");
      }
      return valid;
    } else {
      valid = checkNotAFutureDate(true);
      return valid;
    }
  }


  /**
   * Reads the text through DateUtils2 rather than mDate. Formatting today with the display pattern
   * drops the time of day, and the result is then parsed like the entry.
   */
  public boolean validateDateEditText() {
    if (TextUtils.isEmpty(getText()) && DateUtils2.parseDateToMillis(getText().toString()) == 0) {
      setError("enter a valid date");
      return false;
    }
    long givenDateMillis = DateUtils2.parseDateToMillis(getText().toString());
    Date currentDate = Calendar.getInstance().getTime();
    SimpleDateFormat simpleDateFormat =
        new SimpleDateFormat("dd MMM yyyy");
    String formattedCurrentDate = simpleDateFormat.format(currentDate);

    long currentDateMillis = DateUtils2.parseDateToMillis(formattedCurrentDate);

    long diff = (currentDateMillis - givenDateMillis);
    // 10 * 24 * 3600000 is 864,000,000 ms, ten days, still within int range. Example: an entry
    // twelve days back exceeds it and fails; a later date makes diff negative and meets the future
    // check.
    if (diff > 10 * 24 * 3600000) {
      setError("enter date which is within last 10 days");
      return false;
    } else if (givenDateMillis > currentDateMillis) {
      setError("date cannot be future date");
      return false;
    }
    return true;
  }


  /**
   * Restricts datePickerType to the four TYPE_ values for lint; SOURCE retention drops the
   * annotation from the compiled class.
   */
  @IntDef({TYPE_DOB, TYPE_EXPIRY_DATE, TYPE_ISSUANCE_DATE, TYPE_GENERIC})
  @Retention(RetentionPolicy.SOURCE)
  public  @interface DatePicketType {
  }
}
