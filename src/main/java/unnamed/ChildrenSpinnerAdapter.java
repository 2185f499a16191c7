/*
 * Feeds a list of biller children to a spinner, showing each child's text in a one-label row and
 * disabling placeholder or blocked entries.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.dravivo.merchant.R;
import in.dravivo.network.response.CMSGenericBiller;

import java.util.ArrayList;
import java.util.List;

public class ChildrenSpinnerAdapter extends BaseAdapter {
  public List<CMSGenericBiller.Children> children = new ArrayList<CMSGenericBiller.Children>();

  public ChildrenSpinnerAdapter(List<CMSGenericBiller.Children> children) {
    // The given list is stored by reference and replaces the empty default, so changes the caller
    // makes to it later are seen by getCount and getView.
    this.children = children;
  }


  @Override
  public CMSGenericBiller.Children getItem(int position) {
    return children.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are list positions, so they shift when the list changes.
    return position;
  }

  @Override
  public int getCount() {
    return children.size();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      convertView = layoutInflater.inflate(R.layout.item_spinner_setu_partners, parent, false);

      holder = new ViewHolder();
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // The label is looked up from the row on every call, for new and recycled rows alike.
    holder.label = (TextView) convertView.findViewById(R.id.tv_partner_name);
    holder.label.setText(children.get(position).getText());

    return convertView;
  }

  @Override
  public boolean isEnabled(int position) {
    // An entry is disabled when its text is exactly "Please Select" or its blocked flag is true; a
    // null text or a null flag leaves it enabled.
    if (children == null || children.get(position) == null || children.get(position).getText() == null || !children.get(position).getText().equals("Please Select")) {
      if (children == null || children.get(position).getBlocked() == null || !children.get(position).getBlocked()) {
        return true;
      }
    }
    return false;
  }

  public class ViewHolder {
    public TextView label;
  }
}
