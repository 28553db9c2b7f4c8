/*
 * Shows a list of address entries as rows with a name and a check icon, marking each row whose
 * code equals the current selection's code. The selection can be set from outside through
 * setSelectAddress or changed by tapping a row, and either way every row is rebound so the icon
 * moves. Each tap is reported to the listener along with a flag saying whether it changed the
 * selection.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.LevelAddressBean;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    private Context context;
    private List<LevelAddressBean> addressBean;
    /**
     * Compared by code rather than by reference, so a different object with the same code still
     * counts as selected; null means no row is marked.
     */
    private LevelAddressBean selectAddress;
    private AddressCLickListener addressCLickListener;

    public AddressAdapter(Context context, final List<LevelAddressBean> addressBean, AddressCLickListener addressCLickListener) {
        this.context = context;
        this.addressBean = addressBean;
        this.addressCLickListener = addressCLickListener;
    }

    /**
     * Rebinds every row because the row marked before, wherever it sits, must lose its icon.
     */
    public void setSelectAddress(LevelAddressBean selectAddress) {
        this.selectAddress = selectAddress;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final LevelAddressBean bean = addressBean.get(position);
        holder.address_name_tv.setText(bean.getName());

        if (selectAddress != null && selectAddress.getCode() == bean.getCode()) {
            holder.select_iv.setVisibility(View.VISIBLE);
        } else {
            holder.select_iv.setVisibility(View.GONE);
        }

        // Tapping the selected row again, for example selection code 3 and row code 3, reports
        // isSelect false and leaves the selection alone; tapping any other row makes it the
        // selection, redraws all rows and reports isSelect true.
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (selectAddress != null && selectAddress.getCode() == bean.getCode()) {
                    if (addressCLickListener != null) {
                        addressCLickListener.onAddressClick(bean, false);
                    }
                } else {
                    selectAddress = bean;
                    notifyDataSetChanged();
                    if (addressCLickListener != null) {
                        addressCLickListener.onAddressClick(bean, true);
                    }
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return addressBean.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView address_name_tv;
        private ImageView select_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            address_name_tv = itemView.findViewById(R.id.address_name_tv);
            select_iv = itemView.findViewById(R.id.select_iv);
        }
    }


    public interface AddressCLickListener {
        void onAddressClick(LevelAddressBean levelAddressBean, boolean isSelect);
    }


}
