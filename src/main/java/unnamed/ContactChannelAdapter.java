/*
 * Binds each support contact to a three-line card made by ListRowViews with the constructor's
 * context, and starts dialer or mail intents from the number and address lines. Empty slots are
 * hidden in place, not removed, so adapter positions still match the caller's list.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The agent's support contacts (distributor or sales): name, phone number and e-mail of each. A
 * tap on the number opens the dialer, on the address the mail app. Slots left empty (no name and
 * no number) are not shown.
 */
public class ContactChannelAdapter extends RecyclerView.Adapter<ContactChannelAdapter.ContactViewHolder> {

    private final Context context;
    /**
     * Held by reference; getItemCount treats a null list as empty.
     */
    private final ArrayList<ContactChannelItem> contacts;

    public ContactChannelAdapter(Context context, ArrayList<ContactChannelItem> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(ListRowViews.card(context));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        ContactChannelItem contact = contacts.get(position);
        // A slot counts as empty only when both the name and the number are missing, so a contact
        // that has only an e-mail address is still shown.
        boolean empty = TextUtils.isEmpty(contact.getName()) && TextUtils.isEmpty(contact.getContactNumber());
        holder.itemView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // GONE alone is not relied on here; zero height also collapses the row. WRAP_CONTENT has
        // to be set again on every bind because holders are reused for visible contacts.
        holder.itemView.getLayoutParams().height = empty ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.name.setText(contact.getName());
        holder.number.setText(contact.getContactNumber());
        holder.number.setVisibility(TextUtils.isEmpty(contact.getContactNumber()) ? View.GONE : View.VISIBLE);
        // The listener captures this contact: a number 12345 opens the dialer with tel:12345. The
        // line is hidden when the number is empty, so an empty number can't be tapped.
        holder.number.setOnClickListener(v -> open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getContactNumber()))));
        holder.email.setText(contact.getEmailId());
        holder.email.setVisibility(TextUtils.isEmpty(contact.getEmailId()) ? View.GONE : View.VISIBLE);
        holder.email.setOnClickListener(v -> open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contact.getEmailId()))));
    }

    /**
     * Starts the intent through the stored context; a missing app only means the tap does nothing.
     */
    private void open(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No dialer or mail app: the number or address stays on screen.
        }
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        final TextView name, number, email;

        ContactViewHolder(@NonNull LinearLayout card) {
            super(card);
            name = ListRowViews.addLine(card, 15, true);
            number = ListRowViews.addLine(card, 14, false);
            email = ListRowViews.addLine(card, 14, false);
        }
    }
}
