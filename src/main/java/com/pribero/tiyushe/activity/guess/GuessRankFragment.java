/*
 * Shows a ranking list fetched from the server and lets the user switch between two ranking
 * metrics (type 1 and 2) and between ranking categories picked from a bottom popup. Each change to
 * type or rankId sends a new GUESS_RANK request through one shared HttpRequest. success() hands
 * the list to the adapter, sets the category label on the first response that has categories, and
 * shows or hides the user's own row. The category list from the latest response is kept in
 * rankVueEntities and read by the popup, so the popup has entries only after a successful load.
 * When the fragment is registered on the event bus, a login-success event triggers a reload.
 */
package com.pribero.tiyushe.activity.guess;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.guess.GuessRankAdapter;
import com.pribero.tiyushe.adapter.guess.GuessRankPopAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.guess.GuessRankData;
import com.pribero.tiyushe.model.guess.GuessRankEntity;
import com.pribero.tiyushe.model.guess.RankVueEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.widget.CustomPopWindow;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the click listener for its tabs and label and the callback for every request it
 * sends.
 */
public class GuessRankFragment extends BaseFragment implements HttpCallBackListener {


    private TextView tvRankType;
    private ListView mListView;
    private GuessRankAdapter mAdapter;
    private HttpRequest httpRequest;
    private RoundTextView tvChart1;
    private RoundTextView tvChart2;
    /**
     * Ranking metric sent with each request. onClick only ever sets 1 or 2: 1 selects the first
     * tab and the money icon, and 2 selects the second tab and the win icon.
     */
    private int type = 1;
    /**
     * Category id sent with each request. It starts at "0" and is replaced by the id of the entry
     * picked in the popup.
     */
    private String rankId = "0";
    private TextView tvType;
    private ImageView ivIcon;
    private LinearLayout itemMy;
    private SimpleDraweeView tvMyIcon;
    private TextView tvMyIncome;
    private TextView tvMyName;
    private TextView tvMyRank;
    private ImageView ivRankIcon;
    /**
     * Stays true until a response carries a non-empty category list. After that, only popup picks
     * change the label, so a reload keeps the user's choice.
     */
    private boolean isFirst = true;
    /**
     * Category list from the most recent successful response, null before then. The popup adapter
     * and the popup click handler both index into it by position.
     */
    private List<RankVueEntity> rankVueEntities;
    /**
     * Built on the first tap of the category label and reused for every later opening.
     */
    private CustomPopWindow popWindow;
    private NoScrollListView mRankListView;
    private GuessRankPopAdapter popAdapter;


    @Override
    protected void initViews() {
        // Registers for events only when not logged in, so that a later login event can reload the
        // ranking.
        if (!isLogin()) {
            EventBusUtil.register(this);
        }
        tvRankType = (TextView) findViewById(R.id.guess_statistics_all_option);
        mListView = (ListView) findViewById(R.id.guess_rank_list);

        tvChart1 = (RoundTextView) findViewById(R.id.guess_rank_charts1);
        tvChart2 = (RoundTextView) findViewById(R.id.guess_rank_charts2);
        tvType = (TextView) findViewById(R.id.guess_rank_type_tx);
        ivIcon = (ImageView) findViewById(R.id.guess_rank_type_icon);
        tvMyRank = (TextView) findViewById(R.id.guess_rank_position);
        tvMyName = (TextView) findViewById(R.id.guess_rank_name);
        tvMyIcon = (SimpleDraweeView) findViewById(R.id.guess_rank_icon);
        ivRankIcon = (ImageView) findViewById(R.id.guess_rank_position_icon);
        tvMyIncome = (TextView) findViewById(R.id.guess_rank_income);
        itemMy = (LinearLayout) findViewById(R.id.item_guess_rank_item);
        // The user's own row stays hidden until a response includes a non-null "my" entry.
        itemMy.setVisibility(View.GONE);
        mAdapter = new GuessRankAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        httpRequest = new HttpRequest(getActivity());
    }


    @Override
    protected void initEvents() {
        tvChart1.setOnClickListener(this);
        tvChart2.setOnClickListener(this);
        tvRankType.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        httpData();
    }

    /**
     * Every reload goes through here and sends the current type and rankId together. The reply
     * arrives in success() under GUESS_RANK.
     */
    private void httpData() {
        httpRequest.guessRank(HttpRequestCode.GUESS_RANK, type, rankId, this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == tvChart1.getId()) {
            // Tapping the tab that is already selected does nothing, so no duplicate request is
            // sent.
            if (type != 1) {
                type = 1;
                updateType();
            }
        } else if (v.getId() == tvChart2.getId()) {
            if (type != 2) {
                type = 2;
                updateType();
            }
        } else if (v.getId() == tvRankType.getId()) {
            showRankPop(mListView);
        }
    }

    /**
     * The selected tab gets a green background with white text, and the other tab gets the title
     * background with the normal text color. The header label and icon are swapped, then the
     * ranking is reloaded. Any type other than 2 takes the type-1 styling.
     */
    private void updateType() {
        if (type == 2) {
            tvType.setText("胜场");
            ivIcon.setImageResource(R.drawable.ranking_win_icon);
            tvChart1.getDelegate().setBackgroundColor(getResources().getColor(R.color.guess_bg_title));
            tvChart2.getDelegate().setBackgroundColor(getResources().getColor(R.color.green));
            tvChart1.setTextColor(getResources().getColor(R.color.guess_tx));
            tvChart2.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvType.setText("收益");
            ivIcon.setImageResource(R.drawable.guess_particulars_money_icon);
            tvChart1.getDelegate().setBackgroundColor(getResources().getColor(R.color.green));
            tvChart2.getDelegate().setBackgroundColor(getResources().getColor(R.color.guess_bg_title));
            tvChart1.setTextColor(getResources().getColor(R.color.white));
            tvChart2.setTextColor(getResources().getColor(R.color.guess_tx));
        }

        httpData();
    }


    @Override
    public void success(int method, String result) {
        // Responses under any other request code are ignored.
        if (method == HttpRequestCode.GUESS_RANK) {
            try {
                GuessRankData rankData = JSONObject.parseObject(result, GuessRankData.class);
                // The adapter gets the new list and the view jumps back to row 0, so each reload
                // shows the new ranking from its top.
                mAdapter.addFirst(rankData.getList());
                mListView.setSelection(0);
                List<RankVueEntity> rankTypes = rankData.getRank_type();
                rankVueEntities = rankTypes;
                // Only the first non-empty category list sets the label, using the name of entry
                // 0. For example, if the first reply has categories [A, B], the label shows A, and
                // later replies leave the label alone.
                if (isFirst && !AppUtil.isEmpty(rankTypes)) {
                    tvRankType.setText("" + rankVueEntities.get(0).getName());
                    isFirst = false;
                }
                GuessRankEntity myRank = rankData.getMy();
                if (myRank != null) {
                    itemMy.setVisibility(View.VISIBLE);
                    tvMyIncome.setText("" + myRank.getValue());
                    tvMyName.setText("" + myRank.getUsername());
                    FrescoImgUtil.loadImage(myRank.getAvatar(), tvMyIcon);
                    // Rank -1 replaces the number with the unranked text. Ranks 1 to 3 hide the
                    // number and show a medal image instead. Any other value, such as 5 or -1,
                    // hides the image and shows the text.
                    int rank = myRank.getRank();
                    tvMyRank.setText("" + rank);
                    if (rank == -1) {
                        tvMyRank.setText("未上榜");
                    }
                    if (rank == 1) {
                        ivRankIcon.setVisibility(View.VISIBLE);
                        tvMyRank.setVisibility(View.GONE);
                        ivRankIcon.setImageResource(R.drawable.ranking_one_icon);
                    } else if (rank == 2) {
                        ivRankIcon.setVisibility(View.VISIBLE);
                        tvMyRank.setVisibility(View.GONE);
                        ivRankIcon.setImageResource(R.drawable.ranking_two_icon);
                    } else if (rank == 3) {
                        ivRankIcon.setVisibility(View.VISIBLE);
                        ivRankIcon.setImageResource(R.drawable.ranking_three_icon);
                        tvMyRank.setVisibility(View.GONE);
                    } else {
                        ivRankIcon.setVisibility(View.GONE);
                        tvMyRank.setVisibility(View.VISIBLE);
                    }
                } else {
                    itemMy.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ToastUtils.showShortToast("解析数据出错");
            }
        }
    }

    @Override
    public void fail(int errorno, String errorCode, String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_guess_rank;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity ndefineEntity) {
        // Null events are ignored.
        if (ndefineEntity == null) {
            return;
        }
        // refresh event code
        if (ndefineEntity.getCode() == EventCode.LOGIN_SUCCESS) {
            // Reloads with the current type and rankId after the login event.
            httpData();
        }
    }


    private void showRankPop(View parent) {
        if (popWindow == null) {
            View contentView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_guess_rank_pop, null);
            initPopView(contentView);
            popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                    .setView(contentView)
                    .enableBackgroundDark(true)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.anm_down_to_up)
                    .create();
        }
        // The popup's entries are reloaded from the latest category list each time it opens, so
        // they follow the most recent response.
        popAdapter.addFirst(rankVueEntities);
        // Dims the screen behind the popup to a 0.6 factor while it shows.
        popWindow.showBackgroundDark(0.6f);
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    private void initPopView(View contentView) {
        TextView tvCancel = (TextView) contentView.findViewById(R.id.guess_statistics_history_pop_cancel);
        mRankListView = (NoScrollListView) contentView.findViewById(R.id.guess_rank_pop_list);
        popAdapter = new GuessRankPopAdapter(getActivity());
        mRankListView.setAdapter(popAdapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
        mRankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check covers a null list or a tap beyond its size. In that case no
                // request is sent, but the highlight still moves and the popup still closes.
                if (rankVueEntities != null && rankVueEntities.size() > position) {
                    // The picked entry's id becomes rankId and its name becomes the label, then
                    // the ranking reloads with the current type.
                    rankId = rankVueEntities.get(position).getId();
                    tvRankType.setText("" + rankVueEntities.get(position).getName());
                    httpData();
                }
                popAdapter.setSelect(position);
                popWindow.dissmiss();
            }
        });
    }
}
