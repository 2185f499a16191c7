package unnamed;

import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.network.response.SettlementHistoryResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The settlement setting history, loaded page by page: change type, status, date, remarks and the
 * user who made it. The screen asks for the next page through an {@link OnLoadMoreListener} and
 * hands the whole list in again with {@link #setData}.
 */
public class PagingAdapter extends RecyclerView.Adapter<PagingAdapter.HistoryViewHolder> {

    /** Asked to load the next page when the list is scrolled near its end. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final FragmentActivity activity;
    private final List<SettlementHistoryResponse.SettlementHistoryList> entries = new ArrayList<>();

    public PagingAdapter(FragmentActivity activity, List<SettlementHistoryResponse.SettlementHistoryList> entries) {
        this.activity = activity;
        if (entries != null) {
            this.entries.addAll(entries);
        }
    }

    /** Shows the given entries (all pages loaded so far). */
    public void setData(List<SettlementHistoryResponse.SettlementHistoryList> data) {
        List<SettlementHistoryResponse.SettlementHistoryList> copy = data == null ? new ArrayList<>() : new ArrayList<>(data);
        entries.clear();
        entries.addAll(copy);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(ListRowViews.card(activity));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        SettlementHistoryResponse.SettlementHistoryList entry = entries.get(position);
        holder.type.setText(entry.getUpdateType());
        holder.status.setText(ListRowViews.labelled("Status", entry.getAccountDetailStatus()));
        holder.date.setText(ListRowViews.labelled("Date", entry.getUpdateDate() > 0
                ? DateFormat.format("dd/MM/yyyy HH:mm", new Date(entry.getUpdateDate())) : null));
        holder.remark.setText(ListRowViews.labelled("Remark", entry.getUpdateRemark() != null ? entry.getUpdateRemark() : entry.getInspectionRemark()));
        holder.user.setText(ListRowViews.labelled("By", entry.getUserName()));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView type, status, date, remark, user;

        HistoryViewHolder(@NonNull LinearLayout card) {
            super(card);
            type = ListRowViews.addLine(card, 15, true);
            status = ListRowViews.addLine(card, 14, false);
            date = ListRowViews.addLine(card, 14, false);
            remark = ListRowViews.addLine(card, 14, false);
            user = ListRowViews.addLine(card, 14, false);
        }
    }
}
