/*
 * Form screen that collects first, middle and last names and returns them to the caller. Submit
 * reads all three fields, requires first and last names (checked in that order), and sends the
 * middle name as an empty string when blank. The result uses code 2 with FIRST_NAME, MIDDLE_NAME
 * and LAST_NAME extras. The exit arrow closes the screen without a result.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class FullNameActivity extends AppCompatActivity {

    public EditText firstName;
    public EditText middleName;
    public EditText lastName;
    public String firstNameText;
    public String middleNameText;
    public String lastNameText;
    public Button submitButton;

    /**
     * Must run after the views are found in onCreate, because the listeners use submitButton and
     * the three fields.
     */
    private void getFullName() {

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                firstNameText = firstName.getText().toString();

                middleNameText = middleName.getText().toString();

                lastNameText = lastName.getText().toString();

                Intent intent = new Intent();

                // getText().toString() does not return null, so in practice the check is for
                // emptiness only. A name of a single space is not "" and is accepted.
                if (firstNameText != null && !firstNameText.equals("")) {

                    // The last name is checked only after the first name passes, so at most one
                    // field error shows per tap.
                    if (lastNameText != null && !lastNameText.equals("")) {

                        if (middleNameText != null && !middleNameText.equals("")) {

                            intent.putExtra("MIDDLE_NAME", middleNameText);

                        } else {

                            // MIDDLE_NAME is always present, empty when blank, so the caller can
                            // read it without a null check.
                            intent.putExtra("MIDDLE_NAME", "");

                        }

                        intent.putExtra("LAST_NAME", lastNameText);
                        intent.putExtra("FIRST_NAME", firstNameText);

                        // Result code 2 is used instead of RESULT_OK (-1), so callers must compare
                        // against 2.
                        setResult(2, intent);

                        finish();

                    } else {

                        lastName.setError(getString(R.string.enter_last_name));

                    }

                } else {

                    firstName.setError(getString(R.string.enter_first_name));

                }

            }

        });

        // Finishing here without setResult gives the caller RESULT_CANCELED and no name extras.
        findViewById(R.id.exit_arrow).setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                finish();

            }

        });

    }

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_name);

        firstName = findViewById(R.id.et_first_name);

        middleName = findViewById(R.id.et_middle_name);

        lastName = findViewById(R.id.et_last_name);

        submitButton = findViewById(R.id.button);

        getFullName();

    }
}
