/*
 * Shows support contacts: a primary care card, an optional second care card, and lists of
 * distributor and sales contacts. onCreate binds the views and then requests the channel data
 * through ApiClient. The reply arrives later as a GeoFenceResponseEvent on the EventBus main
 * thread, and parseContactSupportResponse fills the cards from it. On status 2, 3 or 4, or on an
 * IOException while sending, the built-in care name, phone and email are shown instead and the
 * distributor and sales cards are hidden. Distributor and sales entries are placed by their
 * server-given order before they go to a ContactChannelAdapter.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.networklib.request.GetContactSupportChannelRequest;
import in.dravivo.networklib.response.GetContactSupportChannelResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.lang.StringUtils;

import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.ContactChannelAdapter;
import unnamed.ContactChannelItem;
import unnamed.GeoFenceResponseEvent;
import unnamed.NetworkUtils;

public class ContactSupportDetailsActivity extends TransactionActivity{


	/**
	 * These three values are the fallbacks used whenever a care field is null or empty, or the
	 * fetch fails. DRAVIVO_CARE contains a "(", so the line-splitting in the set*ContactList
	 * methods applies to it as well.
	 */
	private static final String DRAVIVO_CARE = "Customer Care (Mon-Sat, 9am to 9pm)";
	private static final String DRAVIVO_PHONE = "000 0000 0000";
	private static final String DRAVIVO_EMAIL = "care@helpdesk.example";

	private TextView nameTextView;
	private TextView contactNumberTextView, namePrimeTextView, contactNumberPrimeTextView,
		emailPrimeTextView;
    private TextView emailTextView;
    private ImageView emailIcon,emailPrimeIcon;
    private ImageView callIcon,callPrimeIcon;
    private RecyclerView distributorRecyclerView;
	private RecyclerView salesRecyclerView;
	private ContactChannelAdapter adapter;
	/**
	 * dravivoContactCardviewPrime is made visible only when a successful response carries a
	 * non-empty second-care name; otherwise it is set to GONE.
	 */
	private CardView distributorContactCard, salesContactCard,dravivoContactCardviewPrime;

	/**
	 * FLAG_ACTIVITY_SINGLE_TOP stops a second copy of this screen from being created when it is
	 * already on top of the task.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, ContactSupportDetailsActivity.class);
		starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(starter);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and initViews must run before
        // the API call, because the response and fallback paths write into those views.
        setTransactionLayout(R.layout.activity_contact_support_details);
		initViews();
		onPostCreate();
		getContactSupportChannelApiCall();
	}

    @Override
    public void onBackPressed() {
        finish();
    }

    private void initViews() {
		setTitle(R.string.contact_us);
        setActionButtonInvisible();
		nameTextView = (TextView) findViewById(R.id.tv_dravivo_care);
		contactNumberTextView = (TextView) findViewById(R.id.tv_contact_number);
		emailTextView = (TextView) findViewById(R.id.tv_dravivo_email);
		emailIcon = (ImageView) findViewById(R.id.iv_email);
		callIcon = (ImageView) findViewById(R.id.iv_phone);
		namePrimeTextView = (TextView) findViewById(R.id.tv_dravivo_care_prime);
		contactNumberPrimeTextView = (TextView) findViewById(R.id.tv_contact_number_prime);
		emailPrimeTextView = (TextView) findViewById(R.id.tv_dravivo_email_prime);
		emailPrimeIcon = (ImageView) findViewById(R.id.iv_email_prime);
		callPrimeIcon = (ImageView) findViewById(R.id.iv_phone_prime);
		distributorRecyclerView = (RecyclerView) findViewById(R.id.rv_distributor_channel);
		salesRecyclerView = (RecyclerView) findViewById(R.id.rv_sales_contact);
		distributorContactCard = (CardView) findViewById(R.id.distributor_contact_card_view);
		salesContactCard = (CardView) findViewById(R.id.sales_contact_card_view);
		dravivoContactCardviewPrime = (CardView) findViewById(R.id.dravivo_contact_card_view_prime);
	}

    @Override
    public void retry(boolean isAuthenticated, String message) {

    }

    @Override
    public void callToMainActionButton(View button) {

    }

    /**
     * Progress is shown first. It is hidden here only on the no-network or IOException paths;
     * otherwise it stays up until parseContactSupportResponse hides it. With no network only a
     * message is shown, and the cards keep their layout defaults rather than the fallback values.
     */
    public void getContactSupportChannelApiCall() {
        try {
            showProgress();
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).getContactSupportChannel(getContactSupportChannelRequest());
            } else {
                hideProgress();
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            hideProgress();
            setDravivoContactList(new GetContactSupportChannelResponse.DravivoSupport(DRAVIVO_CARE, DRAVIVO_PHONE, DRAVIVO_EMAIL));
            hideContactCards();
        }
    }

    /**
     * The request body carries the stored mobile number as the contact number, and the header user
     * id is set to the fixed string "1".
     */
    private GetContactSupportChannelRequest getContactSupportChannelRequest() {
		GetContactSupportChannelRequest.Request request = new GetContactSupportChannelRequest.Request();
		request.setContactNumber(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        GetContactSupportChannelRequest getContactSupportChannelRequest = new GetContactSupportChannelRequest(this);
        getContactSupportChannelRequest.setRequest(request);
		getContactSupportChannelRequest.getHeaders().setUser_id("1");
		return getContactSupportChannelRequest;
	}

	/**
	 * Events for other calls pass through untouched. The sticky event is removed in every case so
	 * EventBus does not deliver it again when a subscriber registers later.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(GeoFenceResponseEvent apiResponseEvent) {

		String path = apiResponseEvent.getFunctionId();
		if (path != null && path.endsWith("getContactSupportChannel")) {
			parseContactSupportResponse(apiResponseEvent);
		}
		EventBus.getDefault().removeStickyEvent(apiResponseEvent);
	}

	/**
	 * Status 0 is success here, and 2, 3 and 4 are failures. Any other status only hides the
	 * progress indicator and leaves the views as they were.
	 */
	private void parseContactSupportResponse(GeoFenceResponseEvent apiResponseEvent) {
		hideProgress();
		switch (apiResponseEvent.getStatus()) {
			// success
			case 0:
				GetContactSupportChannelResponse getContactSupportChannelResponse = new Gson().
						fromJson(apiResponseEvent.getResponse(), GetContactSupportChannelResponse.class);
				setDravivoContactList(getContactSupportChannelResponse.getDravivoSupport());
				// The second care card depends only on the name. If the name is empty, a number or
				// email in that block is not shown.
				if (!TextUtils.isEmpty(getContactSupportChannelResponse.getDravivoSupportPrime().getName())) {
					dravivoContactCardviewPrime.setVisibility(View.VISIBLE);
					setDravivoPrimeContactList(getContactSupportChannelResponse.getDravivoSupportPrime());
				} else {
					dravivoContactCardviewPrime.setVisibility(View.GONE);
				}
				// Each list may be null, in which case its card is hidden by the create* method.
				createDistributorContactList(getContactSupportChannelResponse.getDistributorChannelSupport());
				createSalesContactList(getContactSupportChannelResponse.getSalesSupport());
				break;
			// error status carried in the response body
			case 2:
				GetContactSupportChannelResponse errorResponse = new Gson().
						fromJson(apiResponseEvent.getResponse(), GetContactSupportChannelResponse.class);
				setDravivoContactList(new GetContactSupportChannelResponse.DravivoSupport(DRAVIVO_CARE, DRAVIVO_PHONE, DRAVIVO_EMAIL));
				hideContactCards();
				// For status 2 the message comes from the parsed body's response status. For 3 and
				// 4 it comes from the event itself.
				UXUtils.showMessage(this, errorResponse.getResponseStatus().getMessage());
				break;
			case 3:
				setDravivoContactList(new GetContactSupportChannelResponse.DravivoSupport(DRAVIVO_CARE, DRAVIVO_PHONE, DRAVIVO_EMAIL));
				hideContactCards();
				UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
				break;
			case 4:
				setDravivoContactList(new GetContactSupportChannelResponse.DravivoSupport(DRAVIVO_CARE, DRAVIVO_PHONE, DRAVIVO_EMAIL));
				hideContactCards();
				UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
				break;
		}
	}

	/**
	 * Only the distributor and sales cards are hidden here; the second care card keeps whatever
	 * visibility it already had.
	 */
	private void hideContactCards() {
		distributorContactCard.setVisibility(View.GONE);
		salesContactCard.setVisibility(View.GONE);
	}


	/**
	 * Each of name, number and email falls back to its constant on its own when null or empty. A
	 * newline is inserted at the first "(" so the text in brackets moves to a second line; when
	 * there is no "(", indexOf gives -1, which is passed to AppHelper.insertAt as it is.
	 */
	private void setDravivoContactList(GetContactSupportChannelResponse.DravivoSupport dravivoSupport){

        String DravivoName = StringUtils.isNotEmpty(dravivoSupport.getName()) ? dravivoSupport.getName()
			: DRAVIVO_CARE;
		int index = DravivoName.indexOf("(");
		DravivoName = AppHelper.insertAt(DravivoName, "\n", index);

				// The values are final so the click listeners below can capture them. Each call
				// replaces the icons' earlier listeners, so taps use the latest values.
				final String contactNumber, emailId;

		contactNumber = StringUtils.isNotEmpty(dravivoSupport.getContactNumber()) ? dravivoSupport.getContactNumber()
			: DRAVIVO_PHONE;
		emailId = StringUtils.isNotEmpty(dravivoSupport.getEmailId()) ? dravivoSupport.getEmailId() : DRAVIVO_EMAIL;
		nameTextView.setText(DravivoName);
		contactNumberTextView.setText(contactNumber);
		emailTextView.setText(emailId);
		emailIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				AppHelper.sendEmail(emailId,ContactSupportDetailsActivity.this);

			}
		});

		callIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				AppHelper.dialPhone(contactNumber,ContactSupportDetailsActivity.this);

			}
		});
	}

	/**
	 * Same rules as setDravivoContactList, applied to the second card's views.
	 */
	private void setDravivoPrimeContactList(GetContactSupportChannelResponse.DravivoSupport dravivoSupport){
		String DravivoName = StringUtils.isNotEmpty(dravivoSupport.getName()) ? dravivoSupport.getName()
			: DRAVIVO_CARE;
		int index = DravivoName.indexOf("(");
		DravivoName = AppHelper.insertAt(DravivoName, "\n", index);
		final String contactNumber, emailId;
		contactNumber = StringUtils.isNotEmpty(dravivoSupport.getContactNumber()) ? dravivoSupport.getContactNumber()
			: DRAVIVO_PHONE;
		emailId = StringUtils.isNotEmpty(dravivoSupport.getEmailId()) ? dravivoSupport.getEmailId() : DRAVIVO_EMAIL;
		namePrimeTextView.setText(DravivoName);
		contactNumberPrimeTextView.setText(contactNumber);
		emailPrimeTextView.setText(emailId);
		emailPrimeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppHelper.sendEmail(emailId,ContactSupportDetailsActivity.this);
			}
		});

		callPrimeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				AppHelper.dialPhone(contactNumber,ContactSupportDetailsActivity.this);

			}
		});
	}

	/**
	 * Entries are positioned by their 1-based order string, so each order must parse as an integer
	 * from 1 to the list size. Example with orders "3", "1", null: three null slots are created,
	 * then A goes to index 2, B to index 0 and C is appended, giving [B, null, A, C]. After the
	 * nulls are removed this becomes [B, A, C].
	 */
	private void createDistributorContactList(ArrayList<GetContactSupportChannelResponse.
		DistributorChannelSupport>
		distributorChannelList) {

		if (distributorChannelList != null) {
			ArrayList<ContactChannelItem> contactChannelItems = new ArrayList<>(distributorChannelList.size());
			int counter = distributorChannelList.size();
			// Ensuring we have 'randomAccess'
			for (int i = 0; i < counter; i++) {
				// Pre-filling with nulls makes indexes 0 to size-1 exist, so set(index) can place
				// an entry out of sequence.
				contactChannelItems.add(null);
			}

			for (GetContactSupportChannelResponse.DistributorChannelSupport distributorChannelSupport
				: distributorChannelList) {
				ContactChannelItem contactChannelItem = new ContactChannelItem();
				contactChannelItem.setName(distributorChannelSupport.getDistributorChannelContactName());
				contactChannelItem.setContactNumber(distributorChannelSupport.getDistributorChannelContactNumber());
				contactChannelItem.setEmailId(distributorChannelSupport.getDistributorChannelEmailId());
				if (distributorChannelSupport.getOrder() != null) {
					int index = Integer.parseInt(distributorChannelSupport.getOrder()) - 1;
					// When two entries share an order, the first one keeps the slot and the later
					// one is appended after all the slots.
					if (contactChannelItems.get(index) == null) {
						contactChannelItems.set(index, contactChannelItem);
					} else {
						contactChannelItems.add(contactChannelItem);
					}
				} else {
					contactChannelItems.add(contactChannelItem);
				}
			}
			// This drops every slot that no order value filled, so the final list holds exactly
			// one item per input entry.
			contactChannelItems.removeAll(Collections.singleton((ContactChannelItem) null));
			setDistributorContactsRecyclerView(contactChannelItems);
		} else {
			distributorContactCard.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses the same ordering rules as the distributor list. The email is always set to an empty
	 * string because sales entries provide no email.
	 */
	private void createSalesContactList(ArrayList<GetContactSupportChannelResponse.SalesSupport> salesSupportList) {
		if (salesSupportList != null) {
			ArrayList<ContactChannelItem> contactChannelItems = new ArrayList<>(salesSupportList.size());
			int counter = salesSupportList.size();
			// Ensuring we have 'randomAccess'
			for (int i = 0; i < counter; i++) {
				contactChannelItems.add(null);
			}

			for (GetContactSupportChannelResponse.SalesSupport salesSupport : salesSupportList) {
				ContactChannelItem contactChannelItem = new ContactChannelItem();
				contactChannelItem.setName(salesSupport.getSalesSupportName());
				contactChannelItem.setContactNumber(salesSupport.getSalesSupportContactNumber());
				// The email is given an empty string rather than being left unset.
				contactChannelItem.setEmailId("");
				if (salesSupport.getOrder() != null) {
					int index = Integer.parseInt(salesSupport.getOrder()) - 1;
					if (contactChannelItems.get(index) == null) {
						contactChannelItems.set(index, contactChannelItem);
					} else {
						contactChannelItems.add(contactChannelItem);
					}
				} else {
					contactChannelItems.add(contactChannelItem);
				}
			}
			contactChannelItems.removeAll(Collections.singleton((ContactChannelItem) null));
			setSalesContactsRecyclerView(contactChannelItems);
		} else {
			salesContactCard.setVisibility(View.GONE);
		}
	}

	/**
	 * The shared adapter field is overwritten by the sales setup, but each RecyclerView keeps its
	 * own adapter once setAdapter has run.
	 */
	private void setDistributorContactsRecyclerView(ArrayList<ContactChannelItem> distributorChannelList) {
		adapter = new ContactChannelAdapter(this, distributorChannelList);
		LinearLayoutManager distributorLayoutManager = new LinearLayoutManager(this);
		distributorRecyclerView.setLayoutManager(distributorLayoutManager);
		distributorRecyclerView.setAdapter(adapter);
	}

	private void setSalesContactsRecyclerView(ArrayList<ContactChannelItem> salesContactsList) {
		adapter = new ContactChannelAdapter(this, salesContactsList);
		LinearLayoutManager salesLayoutManager = new LinearLayoutManager(this);
		salesRecyclerView.setLayoutManager(salesLayoutManager);
		salesRecyclerView.setAdapter(adapter);
	}

}
