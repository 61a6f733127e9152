/*
 * Binds each ConsultEntity to a consultation row: the asker's avatar and name, the question time,
 * the question text, and the support reply with its time. The caller passes the layout, which must
 * contain all six consult_ view ids.
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.store.ConsultEntity;
import com.pribero.tiyushe.widget.RoundImageView;

public class ConsultAdapter extends SimpleAdapter<ConsultEntity> {
    public ConsultAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, ConsultEntity item) {
        RoundImageView consultIcon=holder.getView(R.id.consult_icon);
        TextView consultName=holder.getView(R.id.consult_name);
        TextView consultTime=holder.getView(R.id.consult_time);
        TextView consultTitle=holder.getView(R.id.consult_title);
        TextView consultContent=holder.getView(R.id.consult_content);
        TextView consultReplyTime=holder.getView(R.id.consult_reply_time);

        // The avatar loads asynchronously through the shared ImageLoader instance, which has to be
        // initialised before the first bind.
        ImageLoader.getInstance().displayImage(item.getAvatar(),consultIcon);
        consultName.setText(item.getUsername()+"");
        consultTime.setText(item.getAddtime()+"");
        // The title view shows the entity's content field, while the content view shows the reply
        // prefixed with a customer-service label.
        consultTitle.setText(item.getContent()+"");
        consultContent.setText("客服回复："+item.getReply()+"");
        consultReplyTime.setText(item.getReply_time()+"");

    }
}
