/*
 * Lists delivery addresses from IntegrationAddr items, binding name, phone, a district line, the
 * detail address and a default tag. Row taps, long presses and edit-button taps go to an optional
 * OnAddrItemClickLisntener set through setLisntener. The listener field is read when a click
 * happens, not when the row is bound, so setting or replacing it later takes effect without a
 * rebind.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationAddr;

import java.util.List;

public class ReceivedAddrAdapter extends RecyclerView.Adapter<ReceivedAddrAdapter.ReceiveAddrHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<IntegrationAddr> addrList;
    private OnAddrItemClickLisntener lisntener;

    public ReceivedAddrAdapter(Context context, List<IntegrationAddr> addrList) {
        this.context = context;
        this.addrList = addrList;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ReceiveAddrHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_receive_addr, parent, false);
        ReceiveAddrHolder holder = new ReceiveAddrHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ReceiveAddrHolder holder, int position) {
        final IntegrationAddr addr = addrList.get(position);
        holder.tvName.setText(addr.getName());
        holder.tvPhone.setText(addr.getCellphone());
        // Parts are joined with single spaces: province A, city B and area C give "A B C".
        holder.tvDistrict.setText(addr.getProvince() + " " + addr.getCity() + " " + addr.getArea());
        holder.tvDetail.setText(addr.getDetailsAddress());
        // Only isDefault == 0 (the API's default) shows the default tag. Every other value hides it on
        // each bind, so a recycled row cannot keep a tag from an earlier address.
        if (addr.getIsDefault() == 0) {
            holder.tvDefault.setVisibility(View.VISIBLE);
        } else holder.tvDefault.setVisibility(View.GONE);
        // With no listener set, the edit tap does nothing.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisntener != null) {
                    lisntener.onEditAddr(addr);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisntener != null) {
                    lisntener.onItemClick(addr);
                }
            }
        });
        // Returns true only when a listener handled the press; with none it returns false, so the
        // long press is left to other handlers.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (lisntener != null) {
                    lisntener.onItemLongClick(addr);
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    public int getItemCount() {
        return addrList.size();
    }

    public void setLisntener(OnAddrItemClickLisntener lisntener) {
        this.lisntener = lisntener;
    }

    /**
     * Each callback receives the IntegrationAddr instance that the row captured from the list when
     * it was bound.
     */
    public interface OnAddrItemClickLisntener {
        void onEditAddr(IntegrationAddr addr);

        void onItemClick(IntegrationAddr addr);

        void onItemLongClick(IntegrationAddr addr);
    }

    /**
     * Inner, non-static holder, so each instance keeps a reference to the adapter; its fields are
     * package-visible for the binding code.
     */
    public class ReceiveAddrHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvEdit;
        TextView tvDistrict;
        TextView tvDetail;
        TextView tvDefault;

        public ReceiveAddrHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
            tvEdit = (TextView) itemView.findViewById(R.id.tvEdit);
            tvDistrict = (TextView) itemView.findViewById(R.id.tvDistrict);
            tvDetail = (TextView) itemView.findViewById(R.id.tvDetail);
            tvDefault = (TextView) itemView.findViewById(R.id.tvDefault);
        }
    }
}
