/*
 * Fetches the match list once and shows it as a hidden dropdown under the current match's name.
 * The name toggles the dropdown, and the introduce link opens a web page. A child list fragment
 * shows the quizzes for the selected match. The list fragment is created with the opening
 * specialId before the match list arrives. When the response comes, success picks the match with
 * that id, or the first match if none has it. selectSpecial then updates the header, the introduce
 * url and the list fragment. specialId and introduceUrl always follow the current selection.
 */
package com.pribero.tiyushe.activity.guess;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.guess.GuseeSpecialAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.guess.GuessGameData;
import com.pribero.tiyushe.model.guess.GuessMatch;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.webview.WebViewActivity;

import java.util.List;

/**
 * 竞猜页的“竞猜”标签：顶部是当前赛事，点开可换赛事（GuseeSpecialAdapter），下面是该赛事的竞猜列表
 * （GuessGameListFragment，单项赛事显示项目类型头部）。打开时的赛事由 "specialId" 指定，找不到时用第一个。
 */
public class GuessGameFragment extends BaseFragment implements HttpCallBackListener {

    /**
     * Tags the single request this fragment makes, and success ignores any other code.
     */
    private static final int HTTP_BASE_INFO = 6001;

    private TextView tvSpecialName;
    private TextView tvIntroduce;
    private ListView mSpecialList;
    private GuseeSpecialAdapter specialAdapter;
    private GuessGameListFragment listFragment;
    private HttpRequest httpRequest;

    private String specialId;
    private String introduceUrl;
    /**
     * The introduce url from the top of the response. selectSpecial falls back to it when the
     * chosen match has none.
     */
    private String defaultIntroduceUrl;

    /**
     * Used when the system re-creates the fragment. mActivity and mContext are then null, which
     * initViews repairs.
     */
    public GuessGameFragment() {
    }

    public GuessGameFragment(Activity activity, Context context) {
        super(activity, context);
    }

    public static GuessGameFragment newInterest(Activity activity, Context context, String specialId) {
        GuessGameFragment fragment = new GuessGameFragment(activity, context);
        Bundle bundle = new Bundle();
        // Goes into the arguments bundle rather than a field, so it survives re-creation and
        // initViews reads it back.
        bundle.putString("specialId", specialId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_guess_game;
    }

    @Override
    protected void initViews() {
        // Fallbacks for the no-argument constructor path.
        if (mActivity == null) {
            mActivity = getActivity();
        }
        if (mContext == null) {
            mContext = getActivity();
        }
        // May be null. A null id matches no match in success, so the first match is selected and
        // the list reloads.
        specialId = getArguments() == null ? null : getArguments().getString("specialId");
        httpRequest = new HttpRequest(getActivity());
        tvSpecialName = (TextView) findViewById(R.id.guess_game_special_name);
        tvIntroduce = (TextView) findViewById(R.id.guess_game_introduce);
        mSpecialList = (ListView) findViewById(R.id.guess_game_special_list);
        specialAdapter = new GuseeSpecialAdapter(getActivity());
        mSpecialList.setAdapter(specialAdapter);
        // Hidden until the name is tapped. onClick only opens it when the adapter has items.
        mSpecialList.setVisibility(View.GONE);

        // 类型 100：列表带项目类型头部，是否显示由 setMatchType 决定
        listFragment = GuessGameListFragment.newInterest(mActivity, mContext, 100, specialId);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.guess_game_list_frame, listFragment)
                .commit();
    }

    @Override
    protected void initEvents() {
        tvSpecialName.setOnClickListener(this);
        tvIntroduce.setOnClickListener(this);
        mSpecialList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dropdown is closed before selecting. A tapped item always reloads, even if
                // it is the current one.
                mSpecialList.setVisibility(View.GONE);
                selectSpecial(position, true);
            }
        });
    }

    @Override
    protected void initData() {
        httpRequest.guessGameData(HTTP_BASE_INFO, this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.guess_game_special_name:
                // 展开/收起赛事列表
                if (specialAdapter.getCount() > 0) {
                    mSpecialList.setVisibility(mSpecialList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.guess_game_introduce:
                if (!AppUtil.isEmpty(introduceUrl)) {
                    WebViewActivity.startAction(getActivity(), introduceUrl);
                }
                break;
        }
    }

    /**
     * 选中第 position 个赛事；reload 为 true 时让竞猜列表按新赛事重新加载
     */
    private void selectSpecial(int position, boolean reload) {
        // A null item returns early, so the header, specialId and list fragment keep their
        // previous state.
        GuessMatch match = specialAdapter.getItem(position);
        if (match == null) {
            return;
        }
        specialAdapter.setSelect(position);
        specialId = match.getSpecial_id();
        tvSpecialName.setText("" + match.getSpecial_name());
        // For example, a match with no introduce url after a response whose top-level url is set
        // shows that top-level url. If both are empty, the link is hidden.
        if (!AppUtil.isEmpty(match.getIntroduce_url())) {
            introduceUrl = match.getIntroduce_url();
        } else {
            introduceUrl = defaultIntroduceUrl;
        }
        tvIntroduce.setVisibility(AppUtil.isEmpty(introduceUrl) ? View.GONE : View.VISIBLE);
        // Match type is set before the id, and only reload=true uses setSpecialId; otherwise
        // setLiveSpecialId is called with the same id.
        listFragment.setMatchType(match.getMatch_type());
        if (reload) {
            listFragment.setSpecialId(specialId);
        } else {
            listFragment.setLiveSpecialId(specialId);
        }
    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode != HTTP_BASE_INFO) {
            return;
        }
        try {
            GuessGameData data = JSONObject.parseObject(result, GuessGameData.class);
            // Stored twice: introduceUrl may later be overwritten by a match's own url, while the
            // default stays.
            introduceUrl = data.getIntroduce_url();
            defaultIntroduceUrl = introduceUrl;
            List<GuessMatch> matches = data.getMatch_list();
            specialAdapter.addFirst(matches);
            // With no matches, the placeholder name is shown and no selection or list update
            // happens.
            if (AppUtil.isEmpty(matches)) {
                tvSpecialName.setText("暂无赛事");
                tvIntroduce.setVisibility(AppUtil.isEmpty(introduceUrl) ? View.GONE : View.VISIBLE);
                return;
            }
            // For example, with specialId "12" and match ids ["5","12"], index is 1. The ids are
            // equal, so reload is false. With specialId null, index stays 0 and "5" differs from
            // null, so reload is true.
            int index = 0;
            for (int i = 0; i < matches.size(); i++) {
                if (matches.get(i).getSpecial_id() != null && matches.get(i).getSpecial_id().equals(specialId)) {
                    index = i;
                    break;
                }
            }
            // 打开时带的赛事已在列表里加载，只有换成别的赛事时才重新加载
            String oldId = specialId;
            GuessMatch match = matches.get(index);
            selectSpecial(index, match.getSpecial_id() == null || !match.getSpecial_id().equals(oldId));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int requestCode, String code, String msg) {
        // Shows the server message for any request code. There is no retry.
        ToastUtils.showShortToast(msg);
    }
}
