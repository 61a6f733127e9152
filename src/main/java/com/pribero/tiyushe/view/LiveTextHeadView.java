/*
 * Renders the header of a text live broadcast: up to two avatar-and-name slots per side, a main
 * score, a secondary score and a real-time score. showUi stores the player and score data in
 * fields, then lays out each side's slots from its left or right player list. onClick later reads
 * the same stored player to open the tapped player's URL in a web view. Clicks before the first
 * showUi, or after a showUi with a null player, do nothing.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.video.PlayerEntity;
import com.pribero.tiyushe.model.video.ScoreEntity;
import com.pribero.tiyushe.model.video.TextLivePlayerEnity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.RoundImageView;
import com.pribero.webview.WebViewActivity;

/**
 * 文字直播head
 */
public class LiveTextHeadView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept so the click handlers can start the web view activity.
     */
    private Context mContext;
    private RoundImageView mIvLeftAvatarOne;//左边形象1
    private RoundImageView mIvLeftAvatarTwo;//左边形象2
    private RoundImageView mIvRightAvatarOne;//右边形象1
    private RoundImageView mIvRightAvatarTwo;//右边形象2
    private TextView mTvScoreMax;
    private TextView mTvScoreMin;
    private TextView mTvLeftNameOne;
    private TextView mTvLeftNameTwo;
    private TextView mTvRightNameOne;
    private TextView mTvRightNameTwo;
    private TextView mTvSore;//实时比分
    /**
     * Player data from the latest showUi call; onClick maps each slot to an index in these lists,
     * so clicks follow the most recent layout.
     */
    private TextLivePlayerEnity player;
    private ScoreEntity scoreEntity;
    public LiveTextHeadView(Context context) {
        super(context);
        this.mContext=context;
        initView(context);
    }

    public LiveTextHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        initView(context);
    }
    /**
     * The lookups run on this view after addView, so the ids resolve inside the inflated child.
     * Every avatar and name is wired to onClick.
     */
    private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.include_text_line_head,null);
        addView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mIvLeftAvatarOne= (RoundImageView) findViewById(R.id.my_icon_one);
        mIvLeftAvatarTwo= (RoundImageView) findViewById(R.id.my_icon_two);
        mIvRightAvatarOne= (RoundImageView) findViewById(R.id.my_icon_righe_one);
        mIvRightAvatarTwo= (RoundImageView) findViewById(R.id.my_icon_righe_two);
        mTvScoreMax= (TextView) findViewById(R.id.tv_score_max);
        mTvScoreMin= (TextView) findViewById(R.id.tv_score_min);
        mTvLeftNameOne= (TextView) findViewById(R.id.tv_left_one);
        mTvLeftNameTwo= (TextView) findViewById(R.id.tv_left_two);
        mTvRightNameOne= (TextView) findViewById(R.id.tv_right_one);
        mTvRightNameTwo= (TextView) findViewById(R.id.tv_right_two);
        mTvSore= (TextView) findViewById(R.id.tv_real);
        mTvLeftNameOne.setOnClickListener(this);
        mTvLeftNameTwo.setOnClickListener(this);
        mTvRightNameOne.setOnClickListener(this);
        mTvRightNameTwo.setOnClickListener(this);
        mIvLeftAvatarOne.setOnClickListener(this);
        mIvLeftAvatarTwo.setOnClickListener(this);
        mIvRightAvatarOne.setOnClickListener(this);
        mIvRightAvatarTwo.setOnClickListener(this);

    }

    /**
     * Both arguments are stored before anything is drawn, even when null. A side is laid out only
     * when its list passes AppUtil.isEmpty; otherwise that side's slots keep their previous state.
     */
    public void showUi(TextLivePlayerEnity player, ScoreEntity scoreEntity) {
        this.player=player;
        this.scoreEntity=scoreEntity;
        if (player!=null){
            if (!AppUtil.isEmpty(player.getLeft())){
                // The visibility block depends only on the list size, so it gives the same result
                // on every pass. The index checks below fill each slot's image and name.
                for (int i=0;i<player.getLeft().size();i++){
                    // With one left player, slot one is hidden and that player is drawn in slot
                    // two. With two players, both slots are shown.
                    if (player.getLeft().size()==1){
                        mIvLeftAvatarOne.setVisibility(View.INVISIBLE);
                        mTvLeftNameOne.setVisibility(View.INVISIBLE);
                    }else if (player.getLeft().size()==2){
                        mIvLeftAvatarTwo.setVisibility(View.VISIBLE);
                        mTvLeftNameTwo.setVisibility(View.VISIBLE);
                        mIvLeftAvatarOne.setVisibility(View.VISIBLE);
                        mTvLeftNameOne.setVisibility(View.VISIBLE);
                    }else if (player.getLeft().size()==3){
                        mIvLeftAvatarTwo.setVisibility(View.VISIBLE);
                        mTvLeftNameTwo.setVisibility(View.VISIBLE);
                        mIvLeftAvatarOne.setVisibility(View.VISIBLE);
                        mTvLeftNameOne.setVisibility(View.VISIBLE);
                    }
                    if (i==0){
                        // Example: a left list [A] puts A in slot two, while [A, B] puts A in slot
                        // one and B in slot two.
                        if (player.getLeft().size()==1){
                            mIvLeftAvatarTwo.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(player.getLeft().get(i).getImage(), mIvLeftAvatarTwo);
                            mTvLeftNameTwo.setText(player.getLeft().get(i).getName());
                        }else {
                            mIvLeftAvatarOne.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(player.getLeft().get(i).getImage(), mIvLeftAvatarOne);
                            mTvLeftNameOne.setText(player.getLeft().get(i).getName());
                        }

                    }else if (i==1){
                        mIvLeftAvatarTwo.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(player.getLeft().get(i).getImage(), mIvLeftAvatarTwo);
                        mTvLeftNameTwo.setText(player.getLeft().get(i).getName());
                    }else if (i==2){
                        mIvLeftAvatarOne.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(player.getLeft().get(i).getImage(), mIvLeftAvatarOne);
                        mTvLeftNameOne.setText(player.getLeft().get(i).getName());
                    }
                }
            }
            if (!AppUtil.isEmpty(player.getRight())){
                for (int i=0;i<player.getRight().size();i++){
                    // The right side mirrors the left. With one player, slot two is hidden and
                    // that player goes into slot one, because index 0 always fills right slot one.
                    if (player.getRight().size()==1){
                        mIvRightAvatarTwo.setVisibility(View.INVISIBLE);
                        mTvRightNameTwo.setVisibility(View.INVISIBLE);
                    }else if (player.getRight().size()==2){
                        mIvRightAvatarTwo.setVisibility(View.VISIBLE);
                        mTvRightNameTwo.setVisibility(View.VISIBLE);
                        mIvRightAvatarOne.setVisibility(View.VISIBLE);
                        mTvRightNameOne.setVisibility(View.VISIBLE);
                    }else if (player.getRight().size()==3){
                        mIvRightAvatarTwo.setVisibility(View.VISIBLE);
                        mTvRightNameTwo.setVisibility(View.VISIBLE);
                        mIvRightAvatarOne.setVisibility(View.VISIBLE);
                        mTvRightNameOne.setVisibility(View.VISIBLE);
                    }
                    // Example: a right list [C, D] puts C in slot one and D in slot two.
                    if (i==0){
                        mIvRightAvatarOne.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(player.getRight().get(i).getImage(), mIvRightAvatarOne);
                        mTvRightNameOne.setText(player.getRight().get(i).getName());
                    }else if (i==1){
                        mIvRightAvatarTwo.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(player.getRight().get(i).getImage(), mIvRightAvatarTwo);
                        mTvRightNameTwo.setText(player.getRight().get(i).getName());
                    }else if (i==2){
                        mIvRightAvatarTwo.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(player.getRight().get(i).getImage(), mIvRightAvatarTwo);
                        mTvRightNameTwo.setText(player.getRight().get(i).getName());
                    }
                }
            }
        }else {
            mIvRightAvatarTwo.setVisibility(View.INVISIBLE);
            mTvRightNameTwo.setVisibility(View.INVISIBLE);
            mIvRightAvatarOne.setVisibility(View.INVISIBLE);
            mTvRightNameTwo.setVisibility(View.INVISIBLE);
            mIvRightAvatarTwo.setVisibility(View.INVISIBLE);
            mTvRightNameTwo.setVisibility(View.INVISIBLE);
            mIvRightAvatarOne.setVisibility(View.INVISIBLE);
            mTvRightNameOne.setVisibility(View.INVISIBLE);
        }
        if (scoreEntity!=null){
            // The main score is shown as given. It also decides how the secondary score is
            // formatted below.
            mTvScoreMax.setText(scoreEntity.getMax());
            // A main score of exactly "0 : 0" shows the secondary score bare. Any other non-empty
            // main score wraps it in full-width parentheses, so max "2 : 1" with min "1 : 0" shows
            // "（1 : 0）". An empty main score leaves the secondary text unchanged.
            if ("0 : 0".equals(scoreEntity.getMax())){
                mTvScoreMin.setText(scoreEntity.getMin());
            }else if (!AppUtil.isEmpty(scoreEntity.getMax())){
                mTvScoreMin.setText("（" + scoreEntity.getMin() + "）");
            }
            // The real-time score is set whenever scoreEntity is non-null, whatever the main score
            // holds.
            mTvSore.setText(scoreEntity.getReal());
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing opens until showUi has stored a non-null player.
        if (player==null){
            return;
        }
        switch (v.getId()) {
            // Left slot one always maps to entry 0. showUi only shows this slot with entry 0 when
            // there are at least two left players.
            case R.id.my_icon_one:
            case R.id.tv_left_one:
                if (!AppUtil.isEmpty(player.getLeft()))
                WebViewActivity.startAction(mContext, "", player.getLeft().get(0).getUrl(), "", "", "",
                        1);
                break;
            // Right slot one holds entry 0 for any non-empty right list.
            case R.id.my_icon_righe_one:
            case R.id.tv_right_one:
                if (!AppUtil.isEmpty(player.getRight()))
                WebViewActivity.startAction(mContext, "", player.getRight().get(0).getUrl(), "", "", "",
                        1);
                break;
            // Reads entry 1, so at least two right players are needed. showUi hides this slot when
            // the right list has exactly one player.
            case R.id.my_icon_righe_two:
            case R.id.tv_right_two:
                if (!AppUtil.isEmpty(player.getRight()))
                WebViewActivity.startAction(mContext, "", player.getRight().get(1).getUrl(), "", "", "",
                        1);
                break;
            // Left slot two shows entry 0 when the left list has a single player and entry 1
            // otherwise, matching where showUi drew them.
            case R.id.my_icon_two:
            case R.id.tv_left_two:
                if (!AppUtil.isEmpty(player.getLeft())){
                    if (player.getLeft().size()==1){
                        WebViewActivity.startAction(mContext, "", player.getLeft().get(0).getUrl(), "", "", "",
                                1);
                    }else {
                        WebViewActivity.startAction(mContext, "", player.getLeft().get(1).getUrl(), "", "", "",
                                1);
                    }
                }
                break;
        }
    }
}
