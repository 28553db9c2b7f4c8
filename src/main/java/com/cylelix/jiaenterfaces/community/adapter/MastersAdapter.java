/*
 * Shows a list of Master entries as rows with a circular avatar, English and Chinese names, and a
 * title. The language field picks which title is shown and which detail page a tap opens.
 * refreshData appends to or replaces the list and then rebinds every row. type is stored through
 * its getter and setter but is not read when binding.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.Master;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;

import java.util.ArrayList;

public class MastersAdapter extends RecyclerView.Adapter<MastersAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list by reference; refreshData clears and fills this same object.
     */
    private ArrayList<Master> masters;

    private LayoutInflater inflater;

    private String type;
    /**
     * A value of 1 selects the Chinese title and the detailHtml page; any other value selects the
     * English title and detailEnHtml. Rows already bound change only after a notify call.
     */
    private int language;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public MastersAdapter(Context context, ArrayList<Master> masters) {
        this.context = context;
        this.masters = masters;

        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_master_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Master master = masters.get(position);

        String urlAvatar = master.getPortraitUrl();
        ImageLoadUitls.loadCycleImage(holder.imgAvatar, urlAvatar);

        holder.tvNameEn.setText(Utils.checkNotNull(master.getNameEn()));

        holder.tvNameCn.setText(Utils.checkNotNull(master.getNameCn()));
        holder.tvDepart.setVisibility(View.VISIBLE);

        if(language == 1)
        {
            // Literal <br> tags are removed so the title shows as plain text.
            holder.tvDepart.setText(Utils.checkNotNull(master.getMasterTitle()).replace("<br>", ""));

        }
        else
        {
            holder.tvDepart.setText(Utils.checkNotNull(master.getMasterEnTitle()).replace("<br>","" ));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is chosen at click time, so it follows the language value then, not the
                // value at bind time.
                String url="";
                if(language == 1)
                {
                    url = APIConstance.API_HOME + "/master/detailHtml/" + master.getId();

                }else
                {
                     url = APIConstance.API_HOME + "/master/detailEnHtml/" + master.getId();
                }
                // Opens the detail page with a null second argument and a fixed 大师详情 title.
                X5DynamicDetailActivity.openDynamicDetail(context, null, "大师详情", url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return masters.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgAvatar;
        public TextView tvNameEn;
        public TextView tvNameCn;
        public TextView tvDepart;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.avatar);
            tvNameEn = itemView.findViewById(R.id.tvNameEn);
            tvNameCn = itemView.findViewById(R.id.tvNameCn);
            tvDepart =  itemView.findViewById(R.id.tvDepart);
        }
    }

    /**
     * When isRefresh is false the list is cleared before adding; when it is true the items are
     * appended. For example, with 10 masters and 5 new items: true gives 15 and false gives 5.
     * Either way every row is rebound.
     */
    public void refreshData(boolean isRefresh,ArrayList<Master> array){
        if(!isRefresh){
            masters.clear();
        }
        masters.addAll(array);
        notifyDataSetChanged();
    }
}
