/*
 * Shows one sports club's home page, loaded from the server by the club id stored in the fragment
 * arguments. onResume and the load-fail retry send the home request, and success parses the reply
 * into retClubHome and hands it to showData. showData fills the header, the member strip and the
 * recent-activity list, and switches the layout on the member state. Click handlers read
 * retClubHome and clubInfoEntity, so most of them do nothing until the first load succeeds.
 * Recharge, quit and close-out requests come back through success and fail, which tell them apart
 * by tag. A finished recharge or quit reloads the page through onResume.
 */
package com.pribero.tiyushe.activity.club;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.playball.ActivityDetailActivity;
import com.pribero.tiyushe.adapter.ClubActicityAdapter;
import com.pribero.tiyushe.adapter.ClubAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.club.ClubInfoEntity;
import com.pribero.tiyushe.model.club.JoinclubEntity;
import com.pribero.tiyushe.model.club.MemberInfoEntity;
import com.pribero.tiyushe.model.club.RecentEntity;
import com.pribero.tiyushe.model.club.RetClubHome;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.pay.PayOrderEntity;
import com.pribero.tiyushe.pay.PayUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.dalog.QCordDialog;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.view.BalanceRechargeDialog;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.RechargeDialog;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.tiyushe.widget.RoundImageView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

/**
 * 俱乐部首页
 */

public class ClubHomeFragment extends BaseFragment implements HttpCallBackListener, RechargeDialog.RechargeTypeListener, PayUtil.AliPayListener {

    /**
     * Holds the instance that newInterest built most recently; each call to newInterest replaces
     * it.
     */
    public static ClubHomeFragment mHomeFragment;

    private TextView mTvTitle, mTvHomeDesc;
    private ImageView mIvClubIcon;
    private Button mBtnManage,
            mBtnJoin, mBtnJoinTwo;
    private RelativeLayout mRlIsJoin;
    private LinearLayout mLlJoin, mRlPrice;

    private TextView mTvDesc;
    private TextView mTvPersonCount;
    private TYSHttpRequest httpRequest;

    public ClubAdapter clubAdapter;
    private TextView mTvPrice, mTvPerson, mTvRank;
    /**
     * The last parsed home response. It stays null until the first successful load, which is why
     * several click cases check it before use.
     */
    private RetClubHome retClubHome;
    private RoundImageView ivUserIcon;
    /**
     * The amount chosen in the recharge dialog. It is kept so that the Alipay and WeChat success
     * callbacks can repeat the recharge request with the same amount.
     */
    private String price;

    private RecyclerView mRecyclerView;
    private RelativeLayout mRlQcord;
    private ImageView mIvQcord;
    private View personItemView;

    private BaseActivity baseActivity;

    /**
     * Puts clubId into the arguments bundle. getCluId reads it back for every request, so a
     * fragment built this way with id "12" sends body "&cid=12".
     */
    public static ClubHomeFragment newInterest(Activity mActivity, Context context, String clubId) {
        mHomeFragment = new ClubHomeFragment(mActivity, context);
        Bundle bundle = new Bundle();
        bundle.putString("clubId", clubId);
        mHomeFragment.setArguments(bundle);
        return mHomeFragment;
    }

    /**
     * Fragments need a public no-argument constructor, because the framework uses it when it
     * re-creates a fragment from saved state.
     */
    public ClubHomeFragment() {
    }

    public ClubHomeFragment(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    private RelativeLayout mRlDesc;
    private Button btnClubOut;
    private RelativeLayout itemPerson;
    private LoadFailView loadFailView;
    private NoScrollListView actListView;
    private ClubActicityAdapter acticityAdapter;
    /**
     * Taken from retClubHome's sport club detail in showData. It is null before the first
     * successful load.
     */
    private ClubInfoEntity clubInfoEntity;

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_club_home;
    }


    @Override
    protected void initViews() {

        baseActivity = (BaseActivity) mActivity;

        mTvTitle = (TextView) findViewById(R.id.club_home_name);
        mTvHomeDesc = (TextView) findViewById(R.id.club_home_desc);
        mIvClubIcon = (ImageView) findViewById(R.id.club_home_icon);

        mBtnManage = (Button) findViewById(R.id.club_home_manage);
        mTvDesc = (TextView) findViewById(R.id.club_home_club_desc);
        mTvPersonCount = (TextView) findViewById(R.id.club_home_person_count);
        mRlIsJoin = (RelativeLayout) findViewById(R.id.rl_is_join);

        mLlJoin = (LinearLayout) findViewById(R.id.ll_join);

        mBtnJoin = (Button) findViewById(R.id.club_home_add);
        mTvPrice = (TextView) findViewById(R.id.club_home_price);
        mTvPerson = (TextView) findViewById(R.id.club_home_person_name);
        mTvRank = (TextView) findViewById(R.id.club_home_rank);
        mIvQcord = (ImageView) findViewById(R.id.iv_qcord);
        mRlDesc = (RelativeLayout) findViewById(R.id.ll_club_desc);
        mRlPrice = (LinearLayout) findViewById(R.id.rl_price);
        btnClubOut = (Button) findViewById(R.id.club_home_out);

        ivUserIcon = (RoundImageView) findViewById(R.id.club_user_icon);
        itemPerson = (RelativeLayout) findViewById(R.id.club_home_person_item);
        mBtnJoinTwo = (Button) findViewById(R.id.club_add);
        mRlQcord = (RelativeLayout) findViewById(R.id.rl_q_cord);
        personItemView = findViewById(R.id.club_home_person_to);
        actListView = (NoScrollListView) mView.findViewById(R.id.club_home_activity_list);

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.id_recyclerview_horizontal);
        // Lays the member avatars out in one horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Wraps the root view so that it can switch between loading, failed and loaded states and
        // offer a retry.
        loadFailView = new LoadFailView(mView, getActivity());

    }

    @Override
    protected void initEvents() {
        mBtnJoin.setOnClickListener(this);
        mBtnManage.setOnClickListener(this);
        mRlDesc.setOnClickListener(this);
        mBtnJoinTwo.setOnClickListener(this);
        itemPerson.setOnClickListener(this);
        mRlIsJoin.setOnClickListener(this);
        mRlQcord.setOnClickListener(this);

        mRecyclerView.setOnClickListener(this);

        btnClubOut.setOnClickListener(this);
        actListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header view added in initData. The header was added without
                // data, so getItemAtPosition returns null for it and the null check skips it.
                RecentEntity re = (RecentEntity) adapterView.getItemAtPosition(i);
                if (null != re) {
                    Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("clubId", re.getCid());
                    // The list is only filled by showData, which sets clubInfoEntity first, so the
                    // club name is available whenever a real row exists.
                    bundle.putString("club_name", clubInfoEntity.getClubname());
                    bundle.putString("club_activity_id",re.getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

            }
        });
        // Retry sends the same home request and body as onResume.
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                String data_body = "&cid=" + getCluId();
                httpRequest.getSportClubHome(HttpRequestCode.HTTP_SPORT_CLUB_HOME_REQUEST, "/AppData/SportClub/index/", data_body, ClubHomeFragment.this);
            }
        });
        // Shows the loading state until success or fail switches it.
        loadFailView.loadStart();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.club_home_add:
                if (null != clubInfoEntity) {
                    AddClubActivity.startAction(getActivity(), clubInfoEntity.getClubname(), clubInfoEntity.getIndeximage(), clubInfoEntity.getCid());
                }
                break;

            case R.id.club_home_manage://跳转到后台

                if (null != clubInfoEntity) {
                    WebViewActivity.startAction(mContext, "", clubInfoEntity.getUrl(), "", "", "", 0);
                }
                break;

            case R.id.club_home_out:

                // Only the confirm button sends the quit request, with tag 1226. Its success
                // reloads the page, and a failure shows a toast.
                BaseDialog.getDialog(mActivity, "温馨提示", "退出俱乐部后，您在该俱乐部的余额、活动记录等信息将全部清空不可恢复", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, "确定退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoadingDialog();
                        httpRequest.outClub(1226, getCluId(), ClubHomeFragment.this);
                    }
                }).show();

                break;

            case R.id.club_home_person_item:
            case R.id.club_home_person_to:
            // The member row, the arrow view and the avatar strip all open the member list. The
            // case returns early if no data has loaded yet.
            case R.id.id_recyclerview_horizontal://跳转到成员列表
                if (null == clubInfoEntity)
                    return;
                Intent intent = new Intent(mActivity, MemberListActivity.class);
                intent.putExtra("clubId", clubInfoEntity.getCid());
                intent.putExtra("club_name", clubInfoEntity.getClubname());
                startActivity(intent);
                break;
            case R.id.ll_club_desc://跳转到详情页面
                // Builds the URL from the argument club id rather than from the loaded data, so it
                // works before the first response arrives.
                WebViewActivity.startAction(mContext, "", ApiUrl.SPORTCLUB_DETAIL_URL + getCluId(), "", "", "", 1);
                break;
            case R.id.rl_is_join:

                if (null == clubInfoEntity || null == retClubHome)
                    return;


                // Only member state 1 (joined, balance shown) opens the member's own info page.
                // Other states ignore the click.
                if (retClubHome.getState().getShow_memeber_state() == 1) {
                    ActivityClubUserInfo.startAction(mContext, clubInfoEntity.getClubname(), clubInfoEntity.getCid());
                }


                break;

            case R.id.club_add:

                // showData sets this text to the recharge label for member state 1 and to "申请加入"
                // for state 2. RechargeDialog with type 2 calls back rechange, and any other text
                // opens the join screen.
                if (mBtnJoinTwo.getText().toString().equals("充值")) {
                    new RechargeDialog(mContext, 2, ClubHomeFragment.this);
                } else {
                    if (null != clubInfoEntity) {
                        AddClubActivity.startAction(getActivity(), clubInfoEntity.getClubname(), clubInfoEntity.getIndeximage(), clubInfoEntity.getCid());
                    }
                }

                break;

            case R.id.rl_q_cord://二维码

                if (null == retClubHome || null == clubInfoEntity)
                    return;

                // The dialog shows only when the response contains a QR code section.
                if (retClubHome.getQcord() != null) {
                    new QCordDialog(mContext, retClubHome.getQcord().getData(), clubInfoEntity.getClubname()).show();
                }
                break;

        }


    }


    @Override
    public void onResume() {
        super.onResume();
        String data_body = "&cid=" + getCluId();
        httpRequest.getSportClubHome(HttpRequestCode.HTTP_SPORT_CLUB_HOME_REQUEST, "/AppData/SportClub/index/", data_body, this);
    }

    @Override
    protected void initData() {

        // Starts with a null list. showData supplies the members through setList.
        clubAdapter = new ClubAdapter(mActivity, null);
        mRecyclerView.setAdapter(clubAdapter);
        acticityAdapter = new ClubActicityAdapter(mContext, R.layout.item_club_activity_date);
        // The header uses the same layout as the activity rows. Because it is position 0, the item
        // click listener must skip it.
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.item_club_activity_date, null);
        actListView.addHeaderView(inflate);
        actListView.setAdapter(acticityAdapter);
        httpRequest = new TYSHttpRequest(mContext);
    }

    /**
     * Requires arguments holding "clubId", as set by newInterest. Without arguments this throws a
     * NullPointerException.
     */
    private String getCluId() {
        Bundle arguments = getArguments();
        return arguments.getString("clubId");
    }

    @Override
    public void success(int tag, String result) {
        dismissLoadingDialog();
        if (tag == HttpRequestCode.HTTP_SPORT_CLUB_HOME_REQUEST) {//获取数据
            // An empty result leaves the load-fail view in its current state.
            if (!TextUtils.isEmpty(result)) {
                try {
                    // If parsing or any step in showData throws, a toast is shown and the view
                    // switches to the failed state.
                    loadFailView.loadCancle();
                    retClubHome = JSON.parseObject(result, RetClubHome.class);
                    showData(retClubHome);
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast(mContext, R.string.data_err);
                    loadFailView.loadFail();
                }
            }
        } else if (tag == 1312 || tag == 1226) {
            showLoadingDialog();
            onResume();
        } else if (tag == HttpRequestCode.CLUB_CLOSE_OUT) {
            // The club has already been closed, so leaving the club also leaves the screen.
            getActivity().finish();
        }
    }


    @Override
    public void fail(int tag, String errcode, String result) {
        dismissLoadingDialog();
        if (1312 == tag) {
            // For recharge errcode 4001, the result body is parsed as a pay order and a balance
            // recharge dialog opens. The observer is removed before it is added, so repeated
            // failures register it only once.
            if (errcode.equals("4001")) {
                try {
                    PayOrderEntity payOrderEntity = JSONObject.parseObject(result, PayOrderEntity.class);
                    new BalanceRechargeDialog(mContext, payOrderEntity, this);
                    baseActivity.getNotificationCenter().removeObserver(this, "wxPaySuccess");
                    baseActivity.getNotificationCenter().addObserver(this, "wxPaySuccess", "wxPaySuccess");
                } catch (Exception e) {
                    showShortToast(mContext, "解析数据出错");
                }
            } else {
                showShortToast(mContext, result);
            }
        } else if (tag == HttpRequestCode.HTTP_SPORT_CLUB_HOME_REQUEST) {
            showShortToast(mContext, result);
            loadFailView.loadFail();
        } else if (tag == HttpRequestCode.CLUB_CLOSE_OUT) {
            showShortToast(mContext, result);
        } else {
            showShortToast(mContext, result);
        }
    }


    private void showData(RetClubHome retClubHome) {
        // Assumes every nested section of the response (detail, introduce, qcord, memeber, recent,
        // state) is present. A missing one throws, and success catches it.
        clubInfoEntity = retClubHome.getSportClubDetail().getData();
        mTvDesc.setText(retClubHome.getIntroduce().getData() + "");
        mTvTitle.setText(clubInfoEntity.getClubname() + "");
        // For example, 30 members and 2 activities per week give "会员30人   每周2场活动".
        mTvHomeDesc.setText("会员" + clubInfoEntity.getMembercount() + "人" + "   " + "每周" + clubInfoEntity.getActperweek() + "场活动");
        ImageLoader.getInstance().displayImage(clubInfoEntity.getIndeximage(), mIvClubIcon, ImageLoadOptions.getAvatarOptions());
        ImageLoader.getInstance().displayImage(retClubHome.getQcord().getData(), mIvQcord, ImageLoadOptions.getAvatarOptions());
        ArrayList<MemberInfoEntity> data = retClubHome.getMemeber().getData();
        mTvPersonCount.setText("俱乐部成员(" + retClubHome.getMemeber().getMembercount() + "人)");
        clubAdapter.setList(data);
        acticityAdapter.addFirst(retClubHome.getRecent().getData());


        // The manage button is only visible to managers (is_manager 1).
        if (retClubHome.getState().getIs_manager() == 1) {
            mBtnManage.setVisibility(View.VISIBLE);
        } else {
            mBtnManage.setVisibility(View.GONE);
        }

        // Hidden by default. Only member state 1 shows the quit button again.
        btnClubOut.setVisibility(View.GONE);


        if (retClubHome.getMy() != null) {
            ImageLoader.getInstance().displayImage(retClubHome.getMy().getAvatar(), ivUserIcon);
        }
        // Member state 0, and any value other than 1 or 2, shows the join layout and hides the
        // member row.
        if (retClubHome.getState().getShow_memeber_state() == 0) {
            mRlIsJoin.setVisibility(View.GONE);
            mLlJoin.setVisibility(View.VISIBLE);

        } else if (retClubHome.getState().getShow_memeber_state() == 1) {// 显示余额
            mRlIsJoin.setVisibility(View.VISIBLE);
            mLlJoin.setVisibility(View.GONE);
            JoinclubEntity joinClub = retClubHome.getJoinclub().getData();

            // The balance is shown with the "元" suffix, so money 50 displays as "50元".
            mTvPrice.setText(joinClub.getMoney() + "元");
            mTvPerson.setText(joinClub.getNickname());
            mTvRank.setText(joinClub.getGroup().getGrouptitle());
            mRlPrice.setVisibility(View.VISIBLE);

            mBtnJoinTwo.setText("充值");

            btnClubOut.setVisibility(View.VISIBLE);


        } else if (retClubHome.getState().getShow_memeber_state() == 2) {//申请加入
            // State 2 shows the nickname and group but hides the balance, and labels the button
            // for applying to join.
            mBtnJoinTwo.setVisibility(View.VISIBLE);
            mRlIsJoin.setVisibility(View.VISIBLE);
            mRlPrice.setVisibility(View.GONE);
            mLlJoin.setVisibility(View.GONE);
            JoinclubEntity joinClub = retClubHome.getJoinclub().getData();
            mTvPerson.setText(joinClub.getNickname());
            mTvRank.setText(joinClub.getGroup().getGrouptitle());
            mBtnJoinTwo.setText("申请加入");

        } else {//加入
            mRlIsJoin.setVisibility(View.GONE);
            mLlJoin.setVisibility(View.VISIBLE);


        }

        // A club detail state of "2" means the club was closed, and the closure dialog opens.
        // Comparing from the literal avoids a null state.
        if ("2".equals(retClubHome.getSportClubDetail().getData().getState())) {// 被解散
            showClubIsClose();
        }


    }

    /**
     * Both buttons leave the screen. Exit sends CLUB_CLOSE_OUT, and its success finishes the
     * activity. Cancel finishes the activity at once.
     */
    private void showClubIsClose() {
        BaseDialog.getDialog(baseActivity, "温馨提示", "抱歉，该俱乐部已经关闭，将不再有后续活动，建议您退出此俱乐部。", "退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                httpRequest.outClub(HttpRequestCode.CLUB_CLOSE_OUT, getCluId(), ClubHomeFragment.this);

            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                getActivity().finish();
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        baseActivity.getNotificationCenter().removeObserver(this, "wxPaySuccess");
    }

    @Override
    public void rechange(int type, String price) {
        if (type == 2) {
            this.price = price;
            if (!AppUtil.isEmpty(price)) {
                showLoadingDialog();
                httpRequest.rechargeClub(1312, getCluId(), price, this);
            }
        }
    }

    @Override
    public void payType(int type) {
    }

    @Override
    public void aliPaySucess() {
        if (!AppUtil.isEmpty(price)) {
            showLoadingDialog();
            httpRequest.rechargeClub(1312, getCluId(), price, this);
        }
    }

    @Override
    public void aliPayFail() {
    }


    /**
     * Its name matches the method name string registered with addObserver in fail. The object must
     * be an Integer, since the cast throws otherwise. Only code 200 repeats the recharge with the
     * stored price.
     */
    public void wxPaySuccess(Object object) {
        int code = (int) object;
        if (code == 200) {
            if (!AppUtil.isEmpty(price)) {
                showLoadingDialog();
                httpRequest.rechargeClub(1312, getCluId(), price, this);
            }
        }
    }


}
