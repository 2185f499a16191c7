/*
 * Lets the user pick one master data entry from a filterable list and returns it to the launching
 * screen. onCreate reads the type, sub type and partner id from the intent, loads matching entries
 * through MasterDataDao into primaryObjects, and shows that list in the RecyclerView through a
 * BankSearchAdapter. Each edit to the search field runs the adapter's filter. A selection reported
 * through onItemSelected goes back as a RESULT_OK extra and closes the screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.objects.GenericSearchObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnItemSelectedListener;
import unnamed.BankSearchAdapter;

/**
 * Searchable list of master data entries; returns the picked entry to the caller.
 *
 * @see AppCompatActivity
 */
public class GenericSearchActivity extends AppCompatActivity implements OnItemSelectedListener {

  public static final int REQUEST_CODE = 12340;
  public static String TYPE = "type";
  public static String SUB_TYPE = "sub_type";
  public static String CODE = "code";
  public static String PARTNER_ID = "partner_id";
  /**
   * Result extra key; onItemSelected stores the picked GenericSearchObject under it.
   */
  public static String SELECTED_OBJECT = "selected_object";

  @BindView(R.id.btn_back) public ImageView ivBack;

  @BindView(R.id.rv_bank_search) public RecyclerView rvBankSearch;

  @BindView(R.id.et_search) public EditText etSearch;

  private String type;

  private String subType;

  private String code;

  private String partnerId;

  private BankSearchAdapter genericSearchAdapter;

  /**
   * Filled once by fetchDataFromRealm and then handed to the adapter, so it holds every loaded
   * entry before any filtering.
   */
  private final List<GenericSearchObject> primaryObjects = new ArrayList<>();

  /**
   * getDataFromIntent must run first, because the query uses partnerId, type and subType. Each
   * entry's value becomes the search value and its code the search key.
   */
  private void fetchDataFromRealm() {
    List<MasterData> banks = MasterDataDao.fetchBanks(partnerId, type, subType);

    for (MasterData bank : banks) {
      GenericSearchObject object = new GenericSearchObject();
      object.setSearchValue(bank.getValue());
      object.setSearchKey(bank.getCode());
      primaryObjects.add(object);
    }
  }

  /**
   * Reads the search parameters from the launching intent.
   */
  private void getDataFromIntent() {
    type = getIntent().getStringExtra(TYPE);
    subType = getIntent().getStringExtra(SUB_TYPE);
    code = getIntent().getStringExtra(CODE);
    partnerId = getIntent().getStringExtra(PARTNER_ID);
  }

  /**
   * Inits the adapter
   */
  private void initAdapter() {
    genericSearchAdapter = new BankSearchAdapter(primaryObjects, this);
    LinearLayoutManager llm = new LinearLayoutManager(this);
    rvBankSearch.setLayoutManager(llm);
    rvBankSearch.setAdapter(genericSearchAdapter);
  }

  /** Filters the list as the user types and clears the text when the right drawable is tapped. */
  private void searchListener() {
    etSearch.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(
              final CharSequence charSequence, final int i, final int i1, final int i2) {}

          @Override
          public void onTextChanged(
              final CharSequence charSequence, final int i, final int i1, final int i2) {}

          @Override
          public void afterTextChanged(final Editable editable) {
            // Runs after every change, including the clear below, so clearing the field filters
            // again with an empty string.
            getGenericSearchAdapter(GenericSearchActivity.this)
                .getFilter()
                .filter(editable.toString());
          }
        });

    etSearch.setOnTouchListener(
        (view, motionEvent) -> {
          if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right
            // drawable. With a right edge of 1000 and a 48 px icon, a release at x 952 or more
            // clears the text and consumes the event.
            if (motionEvent.getRawX()
                >= (etSearch.getRight()
                    - etSearch.getCompoundDrawables()[2].getBounds().width())) {
              etSearch.setText("");
              return true;
            }
          }
          return false;
        });
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The theme is set before setContentView so that the inflated layout uses it.
    setTheme(R.style.UIAppTheme_NoActionbar);
    setContentView(R.layout.activity_generic_search_layout);
    ButterKnife.bind(this);
    getDataFromIntent();
    fetchDataFromRealm();
    initAdapter();
    // Back finishes without setResult, so the caller receives RESULT_CANCELED.
    ivBack.setOnClickListener(v -> finish());
    searchListener();
  }

  @Override
  public void onItemSelected(GenericSearchObject object) {
    Intent intent = new Intent();
    intent.putExtra(SELECTED_OBJECT, object);
    setResult(RESULT_OK, intent);
    finish();
  }

  public static BankSearchAdapter getGenericSearchAdapter(GenericSearchActivity activity) {
    return activity.genericSearchAdapter;
  }
}
