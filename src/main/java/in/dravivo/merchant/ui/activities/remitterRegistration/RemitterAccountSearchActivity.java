/*
 * Screen where the user types an account number and opens the search results for it. onCreate
 * binds the views, sets the floating label, and adds a watcher that enables the submit button only
 * while the field holds at least three characters. The button starts out disabled. Tapping the
 * button or pressing Done on the keyboard passes the typed value to
 * RemitterAccountSearchResultActivity, and the exit arrow hides the keyboard and closes the
 * screen. API response events that reach this screen are only removed from the bus.
 */
package in.dravivo.merchant.ui.activities.remitterRegistration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import unnamed.ApiResponseEvent;

public class RemitterAccountSearchActivity
    extends EventActivity
    implements View.OnClickListener {

  @BindView(R.id.et_acc_number)
  public EditText etAccNumber;

  @BindView(R.id.button)
  public Button button;

  @BindView(R.id.exit_arrow)
  public ImageView exitArrowImageView;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setTheme(R.style.UIAppTheme_NoActionbar);
    this.setContentView(R.layout.activity_remitter_account_search);
    // Must run after setContentView so the annotated fields resolve against this layout, because
    // every line below uses them.
    ButterKnife.bind(this);
    setDataInUI();
    // The field is empty at this point, so the button starts disabled until the watcher sees the
    // first edit.
    submitButtonDisable();
    exitArrowImageView.setOnClickListener(this);
    button.setOnClickListener(this);
    // Done starts the search without checking the button's enabled state, so it fires even with
    // fewer than three characters. Returning true consumes the action.
    etAccNumber.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        ModelsUtils.hideKeyboard(v);
        redirectToRemitterSearchResult();
        return true;
      }

      return false;

    });
  }

  private void setDataInUI() {
    etAccNumber.setFloatingLabelText(getString(R.string.confirm_remitter_account_number));
    etAccNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every change, so typing "123" enables the button and deleting back to "12"
        // disables it again.
        if(charSequence.length() >= 3) {
          submitButtonEnabled();
        }else{
          submitButtonDisable();
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  /**
   * Needs no extras from the caller.
   */
  public static void start(Context context) {
    Intent i = new Intent(context, RemitterAccountSearchActivity.class);
    context.startActivity(i);

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.exit_arrow:
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        ModelsUtils.hideKeyboard(view);
        finish();

        break;

      case R.id.button:
        redirectToRemitterSearchResult();
        break;
    }
  }

  /**
   * Removes each sticky response event without acting on it, so the bus does not deliver it again
   * to later subscribers.
   */
  public void onEventMainThread(ApiResponseEvent responseEvent) {
    EventBus.getDefault().removeStickyEvent(responseEvent);
  }


  /**
   * Both button states keep white text, and only the enabled flag and the background colour
   * differ.
   */
  public void submitButtonDisable() {
    button.setEnabled(false);
    button.setTextColor(getResources().getColor(R.color.white));
    button.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
  }

  public void submitButtonEnabled() {
    button.setEnabled(true);
    button.setTextColor(getResources().getColor(R.color.white));
    button.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
  }

  private void redirectToRemitterSearchResult() {
    // The raw field value becomes the account search string of the results screen's request.
    RemitterAccountSearchResultActivity.start(this, etAccNumber.getValue());
  }
}
