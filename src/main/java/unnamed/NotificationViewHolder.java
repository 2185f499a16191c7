package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;

/**
 * Row of the notification list (item_notification_list): status icon, optional image, title,
 * message and date. NotificationsAdapter fills them.
 */
public class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public ImageView iconView;
    public ImageView imageView;
    public TextView titleText;
    public TextView messageText;
    public TextView dateText;

    public NotificationViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        iconView = view.findViewById(R.id.icon);
        imageView = view.findViewById(R.id.image);
        titleText = view.findViewById(R.id.tv_title);
        messageText = view.findViewById(R.id.tv_message);
        dateText = view.findViewById(R.id.date_time_text_view);
    }
}
