/*
 * Lets the user pick a biller from a FetchBillerResponse passed in by start(), filtering the list
 * as text is typed and returning the chosen biller to the caller. start() opens the screen for a
 * result with REQUEST_CODE. onCreate binds the views, reads the response extra and builds the
 * adapter, passing this activity as the BillerSelectionListener. onBillerSelected returns the pick
 * as SELECTED_BILLER with RESULT_OK, while leaving by back or the back icon finishes with no
 * result set, which Android reports as RESULT_CANCELED.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dravivo.merchant.R;
import in.dravivo.network.response.FetchBillerResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillerSearchAdapter;
import unnamed.BillerSelectionListener;

public class BillerSearchActivity extends AppCompatActivity implements BillerSelectionListener {

    public static final String FETCH_BILLER_RESPONSE = "biller_response";
    public static String SELECTED_BILLER = "selected_biller";
    public static int REQUEST_CODE = 12000;
    @BindView(R.id.btn_back)
    public ImageView ivBack;

    @BindView(R.id.rv_biller_search)
    public RecyclerView rvBillerSearch;

    @BindView(R.id.et_search)
    public EditText etSearch;

    private final List<FetchBillerResponse.Biller> billerObjects = new ArrayList<>();
    private BillerSearchAdapter billerSearchAdapter;
    private FetchBillerResponse fetchBillerResponse;


    /**
     * Needs fetchBillerResponse, so the activity must be launched with the FETCH_BILLER_RESPONSE
     * extra. When getBillers() has entries, remove(0) is called on it before it is read again for
     * billerObjects; if it returns the same list both times, five billers give four rows.
     */
    private void initAdapter() {
        if (fetchBillerResponse.getBillers().size() > 0) {
            fetchBillerResponse.getBillers().remove(0);
        }
        billerObjects.addAll(fetchBillerResponse.getBillers());
        billerSearchAdapter = new BillerSearchAdapter(billerObjects, this);
        rvBillerSearch.setAdapter(billerSearchAdapter);
    }

    private void searchListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including the clear done by the touch listener, refilters the list
                // with the full current text.
                getBillerSearchAdapter(BillerSearchActivity.this).getFilter().filter(s.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

        });
        // Clears the search text when the right-hand drawable is tapped
        etSearch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 of getCompoundDrawables() is the right drawable, so the layout must give
                // etSearch one; a release within that drawable's width of the right edge counts as
                // a tap.
                if (event.getRawX() >= (etSearch.getRight() - etSearch.getCompoundDrawables()[2].getBounds().width())) {
                    etSearch.setText("");
                    // Returning true consumes the up event, and any other touch returns false so
                    // normal editing goes on.
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * The response travels as a Serializable extra, and the caller's onActivityResult should match
     * REQUEST_CODE, which is 12000.
     */
    public static void start(Activity activity, FetchBillerResponse fetchBillerResponse) {
        Intent intent = new Intent(activity, BillerSearchActivity.class);
        intent.putExtra(FETCH_BILLER_RESPONSE, fetchBillerResponse);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onBillerSelected(FetchBillerResponse.Biller billerObject) {
        Intent intent = new Intent();
        intent.putExtra(SELECTED_BILLER, billerObject);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views use it, and
        // ButterKnife.bind runs before initAdapter because initAdapter uses rvBillerSearch.
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_biller_search_layout);
        ButterKnife.bind(this);
        fetchBillerResponse = (FetchBillerResponse) getIntent().getSerializableExtra(FETCH_BILLER_RESPONSE);
        initAdapter();
        ivBack.setOnClickListener(view -> finish());
        searchListener();
    }

    /**
     * This static accessor is used by the TextWatcher, and it returns null until initAdapter has
     * run.
     */
    public static BillerSearchAdapter getBillerSearchAdapter(BillerSearchActivity activity) {
        return activity.billerSearchAdapter;
    }

}
