/*
 * Compound view that lays out a customer's name, UCIC and Aadhaar text fields above a RecyclerView
 * list, all inflated as children of this vertical LinearLayout. Each constructor passes through
 * init, which reads the ipq_control_id attribute and then inflates the layout and looks up the
 * four child views. showDetailsOnCustomerProfile fills the three fields from a
 * CustomerProfileQueryResponse and then hands the same response to a ProfileQueryAdapter set on
 * the list. The construction context must be an Activity, because init casts it and the list setup
 * uses it as its context.
 */
package in.dravivo.uicontrollibrary.components;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.network.response.CustomerProfileQueryResponse;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.adapters.ProfileQueryAdapter;
import in.dravivo.uicontrollibrary.interfaces.OnItemTouchListener;
import in.dravivo.uicontrollibrary.utils.DividerItemDecoration;

public class IdfcCustomerProfileQueryControl extends LinearLayout implements OnItemTouchListener {

    private RecyclerView mRecyclerView;
    /**
     * Construction context cast to Activity in init; used as the Context for the layout manager,
     * the divider decoration and the adapter.
     */
    private Activity mActivity;
    private EditText customerName;
    private EditText customerUcic;
    private EditText customerAadhaar;
    /**
     * Read from the ipq_control_id attribute in init; stays -1 when the attribute is absent,
     * including for the one-argument constructor, which passes null attributes.
     */
    public int controlId;


    private void inflateProfileQueryLayout(Context context) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        setOrientation(LinearLayout.VERTICAL);
        // With this control as root, the inflated children are attached to it and the call returns
        // the control itself, so the lookups below search its children.
        view = layoutInflater.inflate(R.layout.customer_profile_query_for_idfc, this);
        mRecyclerView = view.findViewById(R.id.account_recycler_view);
        customerName = view.findViewById(R.id.customer_name);
        customerUcic = view.findViewById(R.id.customer_ucic);
        customerAadhaar = view.findViewById(R.id.customer_aadhaar);
    }

    public IdfcCustomerProfileQueryControl(Context context) {
        super(context);
        init(context, null);
    }

    public IdfcCustomerProfileQueryControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IdfcCustomerProfileQueryControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // A context that is not an Activity makes this cast throw ClassCastException during
        // construction.
        mActivity = (Activity) context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IdfcProfileQuery);

        controlId = typedArray.getInt(R.styleable.IdfcProfileQuery_ipq_control_id, -1);
        // Recycled right after the single read and before inflation; the TypedArray must not be
        // touched afterwards.
        typedArray.recycle();
        inflateProfileQueryLayout(context);

    }

    public boolean validate() {

        // Always true; no field is checked.
        return true;
    }

    private void loadCustomerDetailsList(CustomerProfileQueryResponse customerProfileQueryResponse) {
        mRecyclerView.setHasFixedSize(true);

        // using a linear layout manager for my recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // A new layout manager and item animator are set on every call, replacing the previous
        // ones.
        mRecyclerView.setLayoutManager(layoutManager);

        // setting default animator for recycler view adding and removing items
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The count check keeps repeated calls from stacking one divider decoration per call.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        }
        mRecyclerView.setNestedScrollingEnabled(false);


        // Passes this control as the adapter's OnItemTouchListener, so any checkbox or card
        // callbacks from the adapter arrive at the two methods below.
        ProfileQueryAdapter profileQueryAdapter = new ProfileQueryAdapter(mActivity, this, customerProfileQueryResponse);
        mRecyclerView.setAdapter(profileQueryAdapter);


        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Returning false never intercepts, so touches still reach the item views; the
                // other two callbacks do nothing.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

    }


    /**
     * Empty, so a checkbox-selection callback delivered here has no effect.
     */
    @Override
    public void onChecBoxSelected(View view, int position) {

    }

    /**
     * Empty, so a card-tap callback delivered here has no effect.
     */
    @Override
    public void onCardViewTap(View view, int position) {

    }

    public int getControlId() {
        return controlId;
    }

    /**
     * Call only after construction, because the fields are found during init. Each call builds a
     * new adapter and adds another item-touch listener to the same RecyclerView; the divider
     * decoration is added only once.
     */
    public void showDetailsOnCustomerProfile(CustomerProfileQueryResponse customerProfileQueryResponse) {
        customerName.setText(customerProfileQueryResponse.getCustomerName());
        customerUcic.setText(customerProfileQueryResponse.getCustomerUcic());
        customerAadhaar.setText(customerProfileQueryResponse.getCustomerAadhaar());
        loadCustomerDetailsList(customerProfileQueryResponse);


    }
}
