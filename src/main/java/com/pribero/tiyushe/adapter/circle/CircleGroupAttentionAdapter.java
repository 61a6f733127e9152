/*
 * Shows each followed circle group as a row with its name, member count, post count, synopsis and
 * a Fresco-loaded avatar. SimplePositionAdapter calls getView with each item and its row position.
 * A tap on the row opens GroupDetailActivity for that group's id, using the context field from the
 * base adapter.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.GroupDetailActivity;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.cricle.GroupCricleEntity;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class CircleGroupAttentionAdapter extends SimplePositionAdapter<GroupCricleEntity> {

    public CircleGroupAttentionAdapter(Context context) {
        super(context, R.layout.item_circle_group_attention);
    }

    @Override
    public void getView(ViewHolder helper, final GroupCricleEntity item, final int position) {

        TextView groupName = helper.getView(R.id.tv_group_name);
        TextView personNum = helper.getView(R.id.person_num);
        TextView teziNum = helper.getView(R.id.tezi_num);
        TextView tvContent = helper.getView(R.id.tv_content);
        SimpleDraweeView groupAvatar = helper.getView(R.id.iv_group_avatar);
        LinearLayout item_item = helper.getView(R.id.group_item);


        // Concatenating with "" makes each call pass text to setText, so a numeric count is never
        // read as a resource id. A null value shows as "null".
        groupName.setText("" + item.getGroup_name());
        personNum.setText("" + item.getMember_num());
        teziNum.setText("" + item.getArticle_num());
        tvContent.setText("" + item.getSynopsis());

        FrescoImgUtil.loadImage(item.getAvatar_url(), groupAvatar);

        item_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                GroupDetailActivity.startAction(context, item.getId());
            }
        });
    }

}
