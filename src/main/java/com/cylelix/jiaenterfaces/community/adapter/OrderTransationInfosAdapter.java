/*
 * Renders a flat mixed list of shipment group headers (OrderTransformTitle) and shipment entries
 * (_$0Bean), with getItemViewType choosing one of two layouts. Tapping a header's arrow flips its
 * collapse status. Based on the header's status text, it then sets topCollapse (in transit) or
 * bottomCollapse (signed for). A full rebind then shows or hides the entries: state 3 entries
 * follow bottomCollapse and all others follow topCollapse, and hidden entries are also shrunk to
 * zero size. An entry row opens the tracking detail screen with its logistic code and the orderId
 * from setOrderId, and its copy icon puts the logistic code on the clipboard.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.OrderTransformInfoBean;
import com.cylelix.jiaenterfaces.community.bean.OrderTransformTitle;
import com.cylelix.jiaenterfaces.community.ui.OrderTransportationDetailActivity;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

public class OrderTransationInfosAdapter extends RecyclerView.Adapter<OrderTransationInfosAdapter.TransformInfoHolder> {

    private Context context;
    /**
     * Headers and entries interleaved in display order; these are the only two item types given a
     * layout.
     */
    private List<Object> transformInfos;
    private LayoutInflater inflater;
    /**
     * Passed to the detail screen when an entry is tapped; it stays null until setOrderId is
     * called.
     */
    private String orderId;
    /**
     * Both flags start false, so every entry is hidden until its header is tapped and its collapse
     * status becomes 1.
     */
    private boolean topCollapse;
    private boolean bottomCollapse;

    /**
     * One holder type serves both layouts; each bind branch only touches the views that belong to
     * its own layout.
     */
    class  TransformInfoHolder extends  RecyclerView.ViewHolder {

        TextView tvOrderStatus;
        ImageView imgCollapse;

        EaseImageView imgCompany;
        TextView tvCompany;
        TextView tvTransformId;
        TextView tvLatestInfo;
        ImageView imgCopy;
        TextView tvTime;
        RelativeLayout relaTransprotInfo;

        public TransformInfoHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderStatus = itemView.findViewById(R.id.tvOrderCategoryStatus);
            imgCollapse = itemView.findViewById(R.id.tvCollapseOperation);

            imgCompany = itemView.findViewById(R.id.imgCompany);
            tvCompany = itemView.findViewById(R.id.tvCompanyName);
            tvTransformId = itemView.findViewById(R.id.tvTransportNO);
            tvLatestInfo = itemView.findViewById(R.id.tvTransportStation);
            imgCopy = itemView.findViewById(R.id.tvCopy);
            tvTime = itemView.findViewById(R.id.tvTransportDate);

            relaTransprotInfo = itemView.findViewById(R.id.relaTransprotInfo);
        }
    }

    public OrderTransationInfosAdapter(Context context, List<Object> transformInfos){

        this.context = context;
        this.transformInfos = transformInfos;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public TransformInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;
        // View type 0 is the header layout and 1 is the entry layout, matching getItemViewType.
        if (viewType == 0){
           view = inflater.inflate(R.layout.item_transport_status,parent,false);
        }else if(viewType == 1){
            view = inflater.inflate(R.layout.item_transport_orders,parent,false);
        }
         TransformInfoHolder holder = new TransformInfoHolder(view);
        return  holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TransformInfoHolder holder, int position) {
         Object object = transformInfos.get(position);
        if (object instanceof OrderTransformTitle){
            holder.tvOrderStatus.setText(((OrderTransformTitle) object).getOrderStatus());
            // Collapse status 0 shows the up arrow; any other value shows the down arrow.
            holder.imgCollapse.setImageResource(((OrderTransformTitle) object).getOrderCollapseStatus()==0?R.drawable.icon_black_arrow_up:R.drawable.icon_arrow_down);
            holder.imgCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OrderTransformTitle)transformInfos.get(position)).setOrderCollapseStatus(((OrderTransformTitle)object).getOrderCollapseStatus()==0?1:0);

                    // Matching is by substring of the status text. A header containing the
                    // in-transit literal drives topCollapse and one containing the signed-for
                    // literal drives bottomCollapse; any other header only changes its arrow. For
                    // example, status 0 tapped becomes 1, so topCollapse turns true and the
                    // non-state-3 entries appear.
                    if (((OrderTransformTitle) object).getOrderStatus().contains("运输中")){
                        topCollapse = ((OrderTransformTitle) object).getOrderCollapseStatus() ==1;
                    }else if(((OrderTransformTitle) object).getOrderStatus().contains("已签收")){
                        bottomCollapse = ((OrderTransformTitle) object).getOrderCollapseStatus() ==1;
                    }

                    // A full rebind is needed because the flags affect every entry row, not only
                    // the tapped header.
                    notifyDataSetChanged();
                }
            });
        }else if(object instanceof OrderTransformInfoBean.DataMapBean._$0Bean){
            ImageLoadUitls.loadHeaderImage(holder.imgCompany,((OrderTransformInfoBean.DataMapBean._$0Bean) object).getGoodsCoverUrl());
            holder.tvCompany.setText(((OrderTransformInfoBean.DataMapBean._$0Bean) object).getLogisticsCompany());
            holder.tvTransformId.setText(((OrderTransformInfoBean.DataMapBean._$0Bean) object).getLogisticCode());


            // Fills the latest station and time text from the entry's track data.
            getStateName(holder.tvLatestInfo,holder.tvTime,(OrderTransformInfoBean.DataMapBean._$0Bean) object);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();

            // State 3 follows the bottom group's collapse flag, all others the top group's
            if (((OrderTransformInfoBean.DataMapBean._$0Bean) object).getState()==3){
              if (bottomCollapse){
                  holder.itemView.setVisibility(View.VISIBLE);
              }else{
                  holder.itemView.setVisibility(View.GONE);
              }
            }else{
                if (topCollapse){
                    holder.itemView.setVisibility(View.VISIBLE);
                }else{
                    holder.itemView.setVisibility(View.GONE);
                }
            }
            // Hiding a view alone still leaves RecyclerView giving it room, so hidden entries get
            // zero width and height. Visible ones get MATCH_PARENT by WRAP_CONTENT back, because a
            // recycled holder may arrive already shrunk.
            if (holder.itemView.getVisibility() == View.VISIBLE){
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }else{
                params.width = 0;
                params.height = 0;
            }
            holder.itemView.setLayoutParams(params);


            // Opens the detail screen keyed by this entry's logistic code and the adapter's
            // orderId.
            holder.relaTransprotInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderTransportationDetailActivity.open(context,((OrderTransformInfoBean.DataMapBean._$0Bean) object).getLogisticCode(),orderId);
                }
            });


            // Copies the logistic code and shows the copied-to-clipboard message.
            holder.imgCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.copyStr(context,((OrderTransformInfoBean.DataMapBean._$0Bean) object).getLogisticCode(),"单号已复制到粘贴板");
                }
            });

        }
    }

    /**
     * State 0 always shows awaiting-pickup with the current time. Any other state uses the station
     * and time of the last track entry; for example, with three tracks it reads index 2. It falls
     * back to awaiting-pickup and the current time when the track list is null or empty.
     */
    private void getStateName(TextView tvLatestInfo, TextView tvTime, OrderTransformInfoBean.DataMapBean._$0Bean object) {


      if (object.getState() == 0){
          tvLatestInfo.setText("待揽件");
          tvTime.setText(DateUtil.formatUnixTime(System.currentTimeMillis()));
      }else {
          List<OrderTransformInfoBean.DataMapBean._$0Bean.TrackListBean> strings = object.getTrackList();
          if (strings != null && strings.size()>0){
              tvLatestInfo.setText(object.getTrackList().get(strings.size()-1).getAcceptStation());
              tvTime.setText(strings.get(strings.size()-1).getAcceptTime());
          }else{
              tvLatestInfo.setText("待揽件");
              tvTime.setText(DateUtil.formatUnixTime(System.currentTimeMillis()));
          }
      }
    }


    @Override
    public int getItemCount() {
        return transformInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (transformInfos.get(position) instanceof OrderTransformTitle){
            return 0;
        }else if(transformInfos.get(position) instanceof OrderTransformInfoBean.DataMapBean._$0Bean){
            return 1;
        }
        return super.getItemViewType(position);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
