/*
 * Builds list rows for guess entries of two kinds: a champion row and a single-match row. Each
 * entry's problem_type picks the kind, and getItemViewType returns it unchanged. getView inflates
 * a layout and stores a holder of its child views the first time a row is created, then fills in
 * every field on each call. setChecked marks one entry and one of its two sides as chosen in the
 * shared data list and asks the list to redraw, and getView then reads those is_check flags.
 * Images load through FrescoImgUtil, either from a drawable id or from a URL string.
 */
package com.pribero.tiyushe.adapter.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleDataAdapter;
import com.pribero.tiyushe.model.guess.GuessChampionEntity;
import com.pribero.tiyushe.model.guess.GuessGameAvatarEntity;
import com.pribero.tiyushe.model.guess.GuessGameEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

import java.util.List;

public class GuessGameAdapter extends SimpleDataAdapter<GuessGameEntity> {
    /**
     * These match the problem_type values in the entities; getView builds a layout only for these
     * two values.
     */
    public static final int TYPE_CHAMPION = 1;
    public static final int TYPE_STAR = 2;

    public GuessGameAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // ListView uses view types as indices starting at 0, so this count must be larger than any
        // value getItemViewType returns; 3 covers 0 (no data), 1 and 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data the method returns 0 rather than reading from the list.
        if (!AppUtil.isEmpty(this.data)) {
            return this.data.get(position).getProblem_type();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder that matches type is set for a given row; the other stays null, and each
        // later branch uses only the matching one.
        GuessViewHolder viewHolder = null;
        ChampionViewHolder championViewHolder = null;
        GuessGameEntity item = this.data.get(position);
        int type = getItemViewType(position);
        // A null convertView means no row is being reused. Otherwise the framework passes back a
        // row built earlier for the same view type, so its tag holds the matching holder class.
        if (convertView == null) {
            if (type == TYPE_CHAMPION) {
                //冠军
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_guess_game_champion, null, false);
                // Each child is looked up once here and kept in the tag, so a reused row skips
                // these findViewById calls.
                championViewHolder = new ChampionViewHolder();
                championViewHolder.icon1 = (SimpleDraweeView) convertView.findViewById(R.id.guess_champion_icon1);
                championViewHolder.icon2 = (SimpleDraweeView) convertView.findViewById(R.id.guess_champion_icon2);
                championViewHolder.tvDate = (TextView) convertView.findViewById(R.id.guess_champion_date);

                championViewHolder.itemIcon = (LinearLayout) convertView.findViewById(R.id.guess_champion_icon_item);

                championViewHolder.ivChampionType = (ImageView) convertView.findViewById(R.id.tv_guess_champion_type);


                // The tag is what the reuse branch below casts back to ChampionViewHolder.
                convertView.setTag(championViewHolder);
            } else if (type == TYPE_STAR) {
                //单场
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_guess_game, null, false);
                viewHolder = new GuessViewHolder();
                viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.ivGuessType = (ImageView) convertView.findViewById(R.id.tv_guess_type);
                viewHolder.tvEndTime = (TextView) convertView.findViewById(R.id.tv_time_end);
                viewHolder.tvGameType = (TextView) convertView.findViewById(R.id.tv_game_type);
                viewHolder.tvScore = (TextView) convertView.findViewById(R.id.tv_real);

                viewHolder.itemTime = (LinearLayout) convertView.findViewById(R.id.guess_endtime_item);
                viewHolder.itemOut1 = (LinearLayout) convertView.findViewById(R.id.guess_out1);
                viewHolder.itemOut2 = (LinearLayout) convertView.findViewById(R.id.guess_out2);

                viewHolder.itemLeftAvatar2 = (LinearLayout) convertView.findViewById(R.id.my_icon_left_two_item);
                viewHolder.itemRightAvatar2 = (LinearLayout) convertView.findViewById(R.id.my_icon_right_two_item);

                viewHolder.ivLeftAvatar1 = (SimpleDraweeView) convertView.findViewById(R.id.my_icon_one);
                viewHolder.ivLeftAvatar2 = (SimpleDraweeView) convertView.findViewById(R.id.my_icon_two);
                viewHolder.tvLeftName1 = (TextView) convertView.findViewById(R.id.tv_left_one);
                viewHolder.tvLeftName2 = (TextView) convertView.findViewById(R.id.tv_left_two);

                viewHolder.ivRightAvatar1 = (SimpleDraweeView) convertView.findViewById(R.id.my_icon_right_one);
                viewHolder.ivRightAvatar2 = (SimpleDraweeView) convertView.findViewById(R.id.my_icon_right_two);
                viewHolder.tvRightName1 = (TextView) convertView.findViewById(R.id.tv_right_one);
                viewHolder.tvRightName2 = (TextView) convertView.findViewById(R.id.tv_right_two);


                viewHolder.itemCheckedIconLeft = (LinearLayout) convertView.findViewById(R.id.guess_checked_icon_left);
                viewHolder.itemCheckedIconRight = (LinearLayout) convertView.findViewById(R.id.guess_checked_icon_right);

                viewHolder.tvRateLeft = (TextView) convertView.findViewById(R.id.guess_rate_left);
                viewHolder.tvRateRight = (TextView) convertView.findViewById(R.id.guess_rate_right);

                viewHolder.itemRate = (LinearLayout) convertView.findViewById(R.id.guess_rate_item);
                // The tag is what the reuse branch below casts back to GuessViewHolder.
                convertView.setTag(viewHolder);
            }
        } else {
            if (type == TYPE_CHAMPION) {
                //冠军
                championViewHolder = (ChampionViewHolder) convertView.getTag();
            } else if (type == TYPE_STAR) {
                //单场
                viewHolder = (GuessViewHolder) convertView.getTag();
            }
        }
        // Binding runs for fresh and reused rows alike, so the values set here replace whatever
        // the row showed for its previous entry.
        if (type == TYPE_CHAMPION) {
            //冠军
            if (item.getGamecate() == 2) {
                championViewHolder.itemIcon.setBackgroundResource(R.drawable.champion_two_bg);
            } else if (item.getGamecate() == 3) {
                championViewHolder.itemIcon.setBackgroundResource(R.drawable.champion_three_bg);
            } else if (item.getGamecate() == 4) {
                championViewHolder.itemIcon.setBackgroundResource(R.drawable.champion_four_bg);
            } else if (item.getGamecate() == 5) {
                championViewHolder.itemIcon.setBackgroundResource(R.drawable.champion_five_bg);
            } else if (item.getGamecate() == 11) {
                championViewHolder.itemIcon.setBackgroundResource(R.drawable.champion_t_one_bg);
            } else if (item.getGamecate() == 12) {
                championViewHolder.itemIcon.setBackgroundResource(R.drawable.champion_t_two_bg);
            } else if (item.getGamecate() == 13) {
                championViewHolder.itemIcon.setBackgroundResource(R.drawable.champion_t_three_bg);
            }else {
                championViewHolder.itemIcon.setBackgroundResource(R.drawable.champion_one_bg);
            }
            // The status badge image is shown only when status is 1.
            if (item.getStatus() == 1) {
                championViewHolder.ivChampionType.setVisibility(View.VISIBLE);
            } else {
                championViewHolder.ivChampionType.setVisibility(View.GONE);
            }
            // The deadline is shown first, at size 16 when status is 3 and 11 otherwise. If a
            // champion is attached, the code below replaces it with the champion's name at size
            // 16.
            championViewHolder.tvDate.setText("" + item.getJoin_deadline());
            if (item.getStatus() == 3) {
                championViewHolder.tvDate.setTextSize(16);
            } else {
                championViewHolder.tvDate.setTextSize(11);
            }
            // The row resets to one placeholder picture first. A reused row that showed two images
            // therefore drops back to one when this entry has no champion.
            championViewHolder.icon1.setVisibility(View.VISIBLE);
            championViewHolder.icon2.setVisibility(View.GONE);
            FrescoImgUtil.loadImageResId(R.drawable.who, championViewHolder.icon1);

            GuessChampionEntity guessChampionEntity = item.getChampion();
            if (guessChampionEntity != null) {
                championViewHolder.tvDate.setText("" + guessChampionEntity.getName());
                championViewHolder.tvDate.setTextSize(16);
                // Only the first two indeximage entries are used. An empty list keeps the
                // placeholder in icon1, and a single entry leaves icon2 hidden.
                List<String> list = guessChampionEntity.getIndeximage();
                if (!AppUtil.isEmpty(list)) {
                    FrescoImgUtil.loadImage(list.get(0), championViewHolder.icon1);
                    if (list.size() > 1) {
                        championViewHolder.icon2.setVisibility(View.VISIBLE);
                        FrescoImgUtil.loadImage(list.get(1), championViewHolder.icon2);
                    }
                }
            }
        } else if (type == TYPE_STAR) {
            //单场
            viewHolder.tvTitle.setText("" + item.getSpecial_name());
            // draws is set as the label text here, but its visibility is decided at the end,
            // depending on the entry's is_check.
            viewHolder.tvGameType.setText("" + item.getDraws());
            // The score starts hidden and the time area starts shown; only status 4 swaps them.
            viewHolder.tvScore.setVisibility(View.GONE);
            viewHolder.itemTime.setVisibility(View.VISIBLE);
            // An empty deadline hides the end-time view and also clears its text.
            if (!AppUtil.isEmpty(item.getJoin_deadline())) {
                viewHolder.tvEndTime.setText(item.getJoin_deadline());
                viewHolder.tvEndTime.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvEndTime.setVisibility(View.GONE);
                viewHolder.tvEndTime.setText("");
            }
            // Statuses 1, 2, 3 and 5 each set a badge image. Status 4 shows the score in place of
            // the time area and sets no badge image.
            int status = item.getStatus();
            if (status == 1) {//预言中
                viewHolder.ivGuessType.setImageResource(R.drawable.champion_guess_icon);
            } else if (status == 2) {//暂停
                viewHolder.ivGuessType.setImageResource(R.drawable.champion_stop_icon);
            } else if (status == 3) {//已结束
                viewHolder.ivGuessType.setImageResource(R.drawable.champion_guessover_icon);
            } else if (status == 4) {//揭晓
                viewHolder.tvScore.setVisibility(View.VISIBLE);
                viewHolder.itemTime.setVisibility(View.GONE);
                viewHolder.tvScore.setText("" + item.getScore());
            } else if (status == 5) {//取消
                viewHolder.ivGuessType.setImageResource(R.drawable.champion_cancel_icon);
            }

            // Both checked markers are hidden first. Each side's own is_check then turns its
            // marker back on.
            viewHolder.itemCheckedIconLeft.setVisibility(View.GONE);
            viewHolder.itemCheckedIconRight.setVisibility(View.GONE);


            if (item.getLeft_team() != null) {
                // The first member fills avatar 1 and name 1. A second member makes the second
                // avatar container visible; otherwise that container is hidden. Members past the
                // second are not shown.
                List<GuessGameAvatarEntity> listLeft = item.getLeft_team().getTeam();
                if (!AppUtil.isEmpty(listLeft)) {
                    viewHolder.tvLeftName1.setText("" + listLeft.get(0).getName());
                    FrescoImgUtil.loadImage(listLeft.get(0).getIndeximage(), viewHolder.ivLeftAvatar1);
                    if (listLeft.size() > 1) {
                        viewHolder.itemLeftAvatar2.setVisibility(View.VISIBLE);
                        viewHolder.tvLeftName2.setText("" + listLeft.get(1).getName());
                        FrescoImgUtil.loadImage(listLeft.get(1).getIndeximage(), viewHolder.ivLeftAvatar2);
                    } else {
                        viewHolder.itemLeftAvatar2.setVisibility(View.GONE);
                    }
                }

                // A has_problem value of 1 shows the out marker. Any other value makes it
                // INVISIBLE rather than GONE, so it keeps its space in the row.
                if (item.getLeft_team().getHas_problem() == 1) {
                    viewHolder.itemOut1.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.itemOut1.setVisibility(View.INVISIBLE);
                }
                if (item.getLeft_team().isIs_check()) {
                    viewHolder.itemCheckedIconLeft.setVisibility(View.VISIBLE);
                }
                // The support rate is written as plain text, with no formatting.
                viewHolder.tvRateLeft.setText("" + item.getLeft_team().getSupport_rate());
            }
            // This repeats the left-team block for the right side, using out2, the right checked
            // marker and the right rate view.
            if (item.getRight_team() != null) {
                List<GuessGameAvatarEntity> listRight = item.getRight_team().getTeam();
                if (!AppUtil.isEmpty(listRight)) {
                    viewHolder.tvRightName1.setText("" + listRight.get(0).getName());
                    FrescoImgUtil.loadImage(listRight.get(0).getIndeximage(), viewHolder.ivRightAvatar1);
                    if (listRight.size() > 1) {
                        viewHolder.itemRightAvatar2.setVisibility(View.VISIBLE);
                        viewHolder.tvRightName2.setText("" + listRight.get(1).getName());
                        FrescoImgUtil.loadImage(listRight.get(1).getIndeximage(), viewHolder.ivRightAvatar2);
                    } else {
                        viewHolder.itemRightAvatar2.setVisibility(View.GONE);
                    }
                }
                if (item.getRight_team().getHas_problem() == 1) {
                    viewHolder.itemOut2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.itemOut2.setVisibility(View.INVISIBLE);
                }
                if (item.getRight_team().isIs_check()) {
                    viewHolder.itemCheckedIconRight.setVisibility(View.VISIBLE);
                }
                viewHolder.tvRateRight.setText("" + item.getRight_team().getSupport_rate());
            }
            // A checked entry hides the rate area and shows the draws text, which setChecked
            // overwrites. An unchecked entry shows the rates and hides that text.
            if (item.isIs_check()) {
                viewHolder.itemRate.setVisibility(View.GONE);
                viewHolder.tvGameType.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemRate.setVisibility(View.VISIBLE);
                viewHolder.tvGameType.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * 设置选中
     */
    public void setChecked(String id, int side){// side 为 1 时选中右方，否则左方
        // The scan goes through data in order and stops at the first entry whose problem_id equals
        // id. It flags that entry, overwrites its draws label and flags one side: side 1 means the
        // right team, any other value means the left. A side whose team object is null is skipped.
        GuessGameEntity guessGameEntity;
        for (int i= 0; i< data.size(); i++){
            guessGameEntity = data.get(i);
            if (guessGameEntity.getProblem_id().equals(id)){
                guessGameEntity.setIs_check(true);
                guessGameEntity.setDraws("已预言");
                if (side == 1){
                    if (guessGameEntity.getRight_team() != null){
                        guessGameEntity.getRight_team().setIs_check(true);
                    }
                }else{
                    if (guessGameEntity.getLeft_team() != null){
                        guessGameEntity.getLeft_team().setIs_check(true);
                    }
                }
                break;
            }
        }
        // This runs even when no entry matched. Redrawing makes getView read the new is_check
        // flags and the new draws text.
        notifyDataSetChanged();
    }

    /**
     * Caches the child views of a single-match row. It is filled once when the row is inflated and
     * read back through the row's tag.
     */
    public class GuessViewHolder {
        TextView tvTitle;
        ImageView ivGuessType;
        TextView tvEndTime;
        TextView tvGameType;

        TextView tvScore;

        /**
         * These markers show when the matching team's has_problem is 1.
         */
        LinearLayout itemOut1;
        LinearLayout itemOut2;

        LinearLayout itemTime;

        /**
         * These hold each side's second member and are hidden when a team lists only one member.
         */
        LinearLayout itemLeftAvatar2;
        LinearLayout itemRightAvatar2;

        SimpleDraweeView ivLeftAvatar1;
        SimpleDraweeView ivLeftAvatar2;
        TextView tvLeftName1;
        TextView tvLeftName2;

        SimpleDraweeView ivRightAvatar1;
        SimpleDraweeView ivRightAvatar2;
        TextView tvRightName1;
        TextView tvRightName2;

        /**
         * These are shown only for a side whose team is_check is true.
         */
        LinearLayout itemCheckedIconLeft;
        LinearLayout itemCheckedIconRight;


        TextView tvRateLeft;
        TextView tvRateRight;

        /**
         * The support-rate area, hidden once the entry itself is checked.
         */
        LinearLayout itemRate;


    }

    /**
     * Caches the child views of a champion row; it is filled once at inflation and read back
     * through the tag.
     */
    public class ChampionViewHolder {
        TextView tvDate;
        SimpleDraweeView icon1;
        SimpleDraweeView icon2;

        /**
         * Its background drawable is chosen from the entry's gamecate.
         */
        LinearLayout itemIcon;

        ImageView ivChampionType;
    }
}
