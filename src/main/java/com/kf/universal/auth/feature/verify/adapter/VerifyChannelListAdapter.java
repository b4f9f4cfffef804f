/*
 * Shows the verification channels of a VerifyBean in a RecyclerView, one row each with the channel
 * name, an icon loaded through Glide and a checkbox image. Selection is kept as a row index in
 * selectedPosition, which binding, clicks and the id lookup all share. setChannels turns a channel
 * id into that index, and getSelectedChannelId turns it back. A click moves the selection, redraws
 * every row and then reports the new position and channel id to the listener.
 */
package com.kf.universal.auth.feature.verify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.pay.onecar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @discription 鉴权通道列表
 */
public class VerifyChannelListAdapter extends RecyclerView.Adapter {

    public OnChannelSelectListener selectListener;
    /**
     * The adapter owns this list: setChannels clears and refills it instead of replacing the
     * reference.
     */
    public List<VerifyBean.ChannelBean> channels = new ArrayList<>();
    public RequestManager requestManager;

    /**
     * -1 means no row is selected; bind compares each row's position against this value.
     */
    public int selectedPosition = -1;

    public VerifyChannelListAdapter(Context context) {
        // One Glide RequestManager, bound to the given context, serves the icon load of every row.
        requestManager = Glide.with(context);
    }

    public void setSelectListener(OnChannelSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Scans in list order, so with duplicate ids the first match wins. When no channel matches,
     * selectedPosition keeps its previous value. It does not refresh rows itself.
     */
    public final void updateSelectedPosition(int selectedChannelId) {
        int i = 0;
        for (VerifyBean.ChannelBean channel : channels) {
            if (channel.channelID == selectedChannelId) {
                selectedPosition = i;
                break;
            }
            i++;
        }
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when nothing is selected (-1) or the index lies past the list end, e.g.
     * selectedPosition 3 with only two channels.
     */
    public int getSelectedChannelId() {
        int i = 0;
        for (VerifyBean.ChannelBean channel : channels) {
            if (i == selectedPosition) {
                return channel.channelID;
            }
            i++;
        }

        return 0;
    }

    public void setChannels(List<VerifyBean.ChannelBean> channels, int selectedChannelId) {
        // A null list is ignored, leaving the current channels and selection untouched.
        if (channels == null) {
            return;
        }
        this.channels.clear();
        this.channels.addAll(channels);
        // Selection is resolved after the new list is in place, so the index points into the new
        // rows.
        updateSelectedPosition(selectedChannelId);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.auth_verify_list_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;
        public TextView nameView;
        public ImageView checkboxView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            checkboxView = itemView.findViewById(R.id.iv_checkbox);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            VerifyBean.ChannelBean channel = channels.get(position);

            nameView.setText(channel.channelName);
            requestManager.load(channel.icon).into(iconView);
            // Only the row whose position equals selectedPosition gets the selected drawable; all
            // others get the unselected one.
            checkboxView.setImageResource(position == selectedPosition ?
                    R.drawable.auth_btn_check_select : R.drawable.auth_btn_check_unselect);
        }

        @Override
        public void onClick(View v) {
            // Clicking the row that is already selected does nothing and fires no callback.
            if (selectedPosition == getAdapterPosition()) {
                return;
            }

            selectedPosition = getAdapterPosition();

            // A full refresh clears the old row's checkbox as well as setting the new one.
            notifyDataSetChanged();

            if (selectListener != null) {
                selectListener.onChannelSelected(selectedPosition, getSelectedChannelId());
            }
        }
    }

    /**
     * @title 鉴权通道点击回调
     */
    public interface OnChannelSelectListener {

        void onChannelSelected(int position, int channelId);
    }

}
