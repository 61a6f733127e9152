/*
 * Renders the replies under one parent comment as list rows. Each row shows the replier's name,
 * date and city, the message text, a grid of attached images, a floor label and a VIP badge. The
 * owner first hands over the parent comment, its list position and a table value through
 * setParentData. getView then binds each reply from the inherited data list, reusing a ViewHolder
 * stored as the row's tag. Tapping a row's reply area or any of its images calls goComment, which
 * opens the publish screen aimed at the parent comment rather than at the tapped reply, so every
 * row in one adapter replies to the same parent.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentPublishActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.IntentData;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.webview.WebViewActivity;

public class CommentReplyAdapter extends SimpleDataAdapter<CommentEntity> {

    /**
     * Position of the parent comment in the outer comment list; goComment copies it into the
     * static CommentListAdapter.position.
     */
    public int parentPos;
    /**
     * Parent comment whose info id and id are sent to the publish screen; it stays null until
     * setParentData runs.
     */
    private CommentEntity parentEntity;
    /**
     * Passed through unchanged to CommentPublishActivity.startAction.
     */
    private String table;

    /**
     * Must run before any reply is tapped, because goComment reads all three values; a tap before
     * this call does nothing, since the null parentEntity throws inside goComment's try block.
     */
    public void setParentData(int position, CommentEntity commentEntity, String table) {
        this.parentPos = position;
        this.parentEntity = commentEntity;
        this.table = table;
    }

    public CommentReplyAdapter(Context context, int resource) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use of a row inflates item_comment_reply and builds a holder with its own
        // CommentImageAdapter; later bindings reuse that holder and adapter from the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, null);
            viewHolder = new ViewHolder();
            viewHolder.txName = (TextView) convertView.findViewById(R.id.comment_reply_name);
            viewHolder.txDesc = (TextView) convertView.findViewById(R.id.comment_reply_desc);
            viewHolder.txContent = (TextView) convertView.findViewById(R.id.comment_reply_content);
            viewHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.comment_reply_images);
            viewHolder.imageAdapter = new CommentImageAdapter(context, R.layout.item_comment_image);
            viewHolder.itemName = (LinearLayout) convertView.findViewById(R.id.comment_reply_name_item);
            viewHolder.itemReplay = (LinearLayout) convertView.findViewById(R.id.replay_item);
            viewHolder.vipIcon = convertView.findViewById(R.id._reply_vip_icon);
            viewHolder.gridView.setAdapter(viewHolder.imageAdapter);
            viewHolder.mTvFloor = convertView.findViewById(R.id.tv_floor);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CommentEntity entity = data.get(position);
        // Floor numbers start at 2 for the first reply: position 0 shows "2楼" and position 3 shows
        // "5楼".
        viewHolder.mTvFloor.setText((position + 2) + "楼");
        if (entity != null) {
            viewHolder.txName.setText(entity.getContactname() + "");
            viewHolder.txDesc.setText(entity.getDate() + " " + entity.getCity());
            viewHolder.txContent.setText(entity.getMessage() + "");
            if (!AppUtil.isEmpty(entity.getImage())) {
                viewHolder.gridView.setVisibility(View.VISIBLE);
                // Columns follow the image count: 1 image gives one column, 2 to 4 give two (4
                // images form a 2×2 grid), and 5 or more give three.
                if (entity.getImage().size() == 1) {
                    viewHolder.gridView.setNumColumns(1);
                } else if (entity.getImage().size() == 2 || entity.getImage().size() == 4 || entity.getImage().size() == 3) {
                    viewHolder.gridView.setNumColumns(2);
                } else {
                    viewHolder.gridView.setNumColumns(3);
                }
                viewHolder.gridView.setAdapter(viewHolder.imageAdapter);
                // addData clears the images a recycled image adapter still holds before adding
                // this reply's.
                viewHolder.imageAdapter.addData(entity.getImage());
            } else {
                // Clears images left over from the reply this recycled row showed before, then
                // hides the grid.
                viewHolder.imageAdapter.removeAll();
                viewHolder.gridView.setVisibility(View.GONE);

            }
            // Listeners are set again on each bind so that they capture this reply's entity, not
            // the one the row last showed.
            viewHolder.itemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserCenterMainActivity.startUserCenterMainAcitivity(context, entity.getUid());
                }
            });
            viewHolder.itemReplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goComment();
                }
            });
            viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    goComment();
                }
            });
            // Only an isVip value of exactly 1 counts as VIP, which shows the badge and colours
            // the name vip_yellow; any other value hides the badge and uses green.
            if (entity.getIsVip() == 1) {
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
                viewHolder.txName.setTextColor(context.getResources().getColor(R.color.vip_yellow));
            } else {
                viewHolder.vipIcon.setVisibility(View.GONE);
                viewHolder.txName.setTextColor(context.getResources().getColor(R.color.green));
            }
            viewHolder.vipIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requires the adapter's context to be a BaseActivity. A logged-in user goes
                    // to the VIP centre page and anyone else to the login screen.
                    BaseActivity activity = (BaseActivity) context;
                    if (activity.isLogin()) {
                        WebViewActivity.startAction(context, ApiUrl.VIP_CENTER);
                    } else {
                        activity.startActivity(LoginActivity.class, null);
                    }
                }
            });
        }


        return convertView;
    }


    /**
     * Caches the row's views and its per-row image adapter so that findViewById runs only when a
     * row is inflated.
     */
    private static class ViewHolder {
        TextView txName;
        TextView txDesc;
        TextView txContent;
        LinearLayout itemName;
        LinearLayout itemReplay;
        NoScrollGridView gridView;
        CommentImageAdapter imageAdapter;
        private ImageView vipIcon;
        TextView mTvFloor;
    }


    /**
     * Starts the publish screen for a result with IntentData.REQUEST_CODE_COMMENT, a fixed title,
     * the parent's info id, the table and the parent's id, then records parentPos in
     * CommentListAdapter.position. Any exception is caught and dropped, and because the assignment
     * comes after startAction, the position is then not recorded.
     */
    private void goComment() {
        try {
            CommentPublishActivity.startAction((BaseActivity) context, IntentData.REQUEST_CODE_COMMENT, "回复评论", parentEntity.getInfoid(),
                    table, parentEntity.getId());
            CommentListAdapter.position = parentPos;
        } catch (Exception e) {
        }
    }

}
