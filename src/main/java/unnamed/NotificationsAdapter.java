/*
 * Shows notifications stored as Realm GCMDataEntity results in a RecyclerView. Each row gets an
 * upper-cased date, title, message, an optional Picasso image and an icon chosen from the metadata
 * string or the title. Messages that contain email addresses or web URLs are made clickable. A tap
 * opens the first URL span at the current selection through an ACTION_VIEW intent started from the
 * application context. Binding and item count read the results directly by position.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mosambee.lib.R;
import com.squareup.picasso.Picasso;

import in.dravivo.merchant.common.entities.GCMDataEntity;
import in.dravivo.merchant.ui.activities.NotificationsActivity;

import io.realm.RealmResults;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    public final Context                    context           ;
    public final RealmResults<GCMDataEntity> notifications     ;
    public       int                            lastPosition    ;
    public final NotificationsActivity      activity        ;
    public final TypedValue                 typedValue      = new TypedValue();


    public NotificationsAdapter(NotificationsActivity activity, RealmResults<GCMDataEntity> realmCMC) {
        // The application context is used for resources, Picasso and starting link intents. The
        // activity is kept only to hand to each view holder.
        this.context = activity.getApplicationContext();
        this.activity = activity;
        notifications = realmCMC;


    }

    /**
     * Linkifies a throwaway SpannableString, so the real TextView is untouched. It returns true if
     * either the email or the web-URL pass created at least one URLSpan. For example, a message
     * containing one email address yields one span, so the result is true.
     */
    public final boolean containsLink(String input) {
        Spannable spannable = new SpannableString(input);
        boolean result = false;
        LinkifyCompat.addLinks(spannable, Linkify.EMAIL_ADDRESSES);
        LinkifyCompat.addLinks(spannable, Linkify.WEB_URLS);
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        if (spans.length > 0) {
            result = true;
        }
        return result;
    }




    /**
     * Reads the txnStatus key from the JSON metadata. It returns null when the text is not valid
     * JSON or the key is absent, because getString throws JSONException in both cases.
     */
    public String getTxnStatus(String gcmMetaData) {
        try {
            JSONObject jsonObject = new JSONObject(gcmMetaData);
            return jsonObject.getString("txnStatus");
        } catch (JSONException e) {
            return null;
        }
    }

    public GCMDataEntity getItem(int position) {
        return notifications.get(position);
    }

    /**
     * addLinks on the TextView replaces its text with a spannable carrying URLSpans, and
     * LinkMovementMethod makes those spans respond to touch. The click listener then finds the
     * URLSpans covering the current selection range.
     */
    public final void setupLinks(final TextView messageText, String message) {
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        LinkifyCompat.addLinks(messageText, Linkify.EMAIL_ADDRESSES);
        LinkifyCompat.addLinks(messageText, Linkify.WEB_URLS);
        messageText.setFocusable(false);
        messageText.setClickable(true);
        messageText.setLinkTextColor(ContextCompat.getColor(context, R.color.blue));
        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Get span of URL clicked
                Spanned spanText = (Spanned) messageText.getText();
                URLSpan link[] = spanText.getSpans(messageText.getSelectionStart(), messageText.getSelectionEnd(), URLSpan.class);
                // With no span at the selection nothing happens; with several, only the first is
                // opened.
                if (link.length > 0) {
                    String url = link[0].getURL();
                    launchViewIntent(url);
                }
            }
        });
    }



    public final void launchViewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // started from the application context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {


        // Formats the millis with day, short month, year and 12-hour time with an AM/PM marker.
        // Upper-casing then puts the month abbreviation and the marker in capitals.
        String dateLabel =
                DateUtils2.formatMillis(notifications.get(position).getDateTime(), "dd MMM yyyy hh:mm a")
                        .toUpperCase();
        holder.dateText.setText(dateLabel);

        String message = notifications.get(position).getUserMessageBody();
        holder.messageText.setText(message);

        String title = notifications.get(position).getUserMessageTitle();
        holder.titleText.setText(title);

        // The metadata string selects the status icon below; the title is read again for the OTP
        // fallback.
        String gcmMetadata = notifications.get(position).getMetaData();
        String gcmMessageTitle = notifications.get(position).getUserMessageTitle();
        String gcmMessageImageUrl = notifications.get(position).getUserMessageImageUrl();

        if (containsLink(message)) {
            setupLinks(holder.messageText, message);
        }

        // An empty or null image URL hides the image; otherwise it is shown and Picasso loads into
        // it.
        if (TextUtils.isEmpty(gcmMessageImageUrl)) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            Picasso.with(context).load(gcmMessageImageUrl).into(holder.imageView);
        }

        // The checks run in order. Empty metadata gives the tinted promo icon. PENDING and WARN,
        // matched in exact case, share the pending icon, and SUCCESS is also exact case. FAIL and
        // Info match in any case. The OTP title check is reached only for non-empty metadata that
        // matched none of these. For example, "success" in lower case falls through to the title
        // check. The final branch clears the icon so a recycled holder does not keep the previous
        // row's image.
        if (TextUtils.isEmpty(gcmMetadata)) {
            // The drawable is wrapped so DrawableCompat tinting works on all supported API levels.
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, in.dravivo.merchant.R.drawable.ic_promo_noti));
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.blue));
            holder.iconView.setImageDrawable(drawable);
        } else if (gcmMetadata.equals("PENDING")) {
            holder.iconView.setImageResource(in.dravivo.merchant.R.drawable.ic_pending_noti);
        } else if (gcmMetadata.equals("WARN")) {
            holder.iconView.setImageResource(in.dravivo.merchant.R.drawable.ic_pending_noti);
        } else if (gcmMetadata.equals("SUCCESS")) {
            holder.iconView.setImageResource(in.dravivo.merchant.R.drawable.ic_success_noti);
        } else if (gcmMetadata.equalsIgnoreCase("FAIL")) {
            holder.iconView.setImageResource(in.dravivo.merchant.R.drawable.ic_fail_noti);
        } else if (gcmMetadata.equalsIgnoreCase("Info")) {
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, in.dravivo.merchant.R.drawable.ic_info_noti));
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.blue));
            holder.iconView.setImageDrawable(drawable);
        }
        else if (gcmMessageTitle.equalsIgnoreCase("OTP Alert!")) {
            holder.iconView.setImageResource(in.dravivo.merchant.R.drawable.ic_otp_noti);
        } else {
            holder.iconView.setImageDrawable(null);
        }
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(in.dravivo.merchant.R.layout.item_notification_list, parent, false);
        // The holder gets the activity rather than the application context.
        return new NotificationViewHolder(activity, view);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
