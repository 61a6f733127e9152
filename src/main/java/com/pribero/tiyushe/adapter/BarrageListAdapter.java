/*
 * Renders barrage messages in a list as "name:  message" lines, colouring the sender name by role
 * and VIP status and underlining the first matched link. The logged-in user's name is read once in
 * the constructor and compared with each sender. A login change made later is therefore not seen
 * by an adapter that already exists. New messages are appended through addBarrage, which can cap
 * the list at 300 entries.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.video.BarrageEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.SharedPreUtil;

public class BarrageListAdapter extends SimpleAdapter<BarrageEntity> {
    /**
     * Stays empty when no user is stored, so no sender name can match it.
     */
    private String userName = "";
    private int meColo; //me颜色
    private int otherColo; //其他人颜色
    private int manageColo; //管理颜色

    private int megerColo; //会员颜色

    private int msgColo; //消息颜色


    public BarrageListAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.meColo = context.getResources().getColor(R.color.toolbar);
        this.megerColo = context.getResources().getColor(R.color.vip_red);
        this.otherColo = context.getResources().getColor(R.color.gray_999999);
        this.manageColo = context.getResources().getColor(R.color.green);
        this.msgColo = context.getResources().getColor(R.color.black);
        User user = SharedPreUtil.getUser(context);
        if (user != null){
            this.userName = user.getUsername();
        }

    }

    @Override
    public void getView(ViewHolder holder, BarrageEntity item) {
        TextView textView = holder.getView(R.id.tv_content);
        // The defaults are a grey name and black message text.
        int name_colo = otherColo;
        int msg_colo = msgColo;
        String user_name = item.getContactname()+":  ";
        String content = item.getMessage()+"";
        // Manage messages keep the real contact name and use the manage colour for both the name
        // and the text.
        if ("manage".equals(item.getPower())){ //管理
            name_colo = manageColo;
            user_name = item.getContactname()+":  ";
            msg_colo = manageColo;
        }else if ("self".equals(item.getPower())){ //me
             user_name = "我:  ";
        }else {

            // A sender whose name equals the stored user name is also shown as 我.
            if (userName !=  null && userName.equals(item.getContactname())){
                user_name = "我:  ";
            }

        }

        //是否vip
        if (item.isVip()){
            // The VIP colour applies only to the name, and it never replaces the manage colour.
            if (!"manage".equals(item.getPower())){ //不是管理
                name_colo = megerColo;
            }
        }

        // This text colour covers the whole line. The span below recolours only the name prefix,
        // whose length comes from user_name, so the colon and two spaces are included.
        textView.setTextColor(msg_colo);

        String msg = user_name+content;
        //加上name颜色
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new ForegroundColorSpan(name_colo), 0, user_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //链接加颜色和下划线
        if (item.isShowUrl() && !AppUtil.isEmpty(item.getMatchedUrls())) {

            // Only the first matched url is styled, at its first occurrence found by searching the
            // whole line.
            String msgUrl = item.getMatchedUrls().get(0);
            int index = msg.indexOf(msgUrl);
            int length = msgUrl.length() + index;
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0000cc")), index, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), index, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        textView.setText(spannableString);
    }


    public void addBarrage(BarrageEntity bgMsg){
        if (bgMsg != null){
            data.add(bgMsg);
            notifyDataSetChanged();
        }
    }

    public void addBarrage(BarrageEntity bgMsg, boolean isLimit){
        if (bgMsg != null){
            data.add(bgMsg);
            // Keeps the newest 300 entries: at 305 items, subSize is 5 and the first five are
            // cleared.
            if (data.size() > 300 && isLimit){
                int subSize = data.size()-300;
                //删除前面的
                data.subList(0,subSize).clear();

            }
            notifyDataSetChanged();
        }
    }

    public void clearBarrage(){
        if (data != null){
            data.clear();
            notifyDataSetChanged();
        }
    }
}
