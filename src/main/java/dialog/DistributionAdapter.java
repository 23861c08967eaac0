package dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ixteMex.bean.SoftAPBean;

/**
 * Lists the Wi-Fi networks of a scan by SSID, for DialogData.WifiDistribution. It keeps the list it
 * is given, so a caller refills that list and calls notifyDataSetChanged.
 */
public class DistributionAdapter extends BaseAdapter {

    private final List<SoftAPBean> list;

    public DistributionAdapter(List<SoftAPBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SoftAPBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getSsid());
        return convertView;
    }
}
