/*
 * Shows head-to-head guess data for two teams in a pull-to-refresh scroll view. setProblemId must
 * supply both team ids before the view is created, because initViews builds the header and calls
 * httpDetail at once. httpDetail sends nothing while either team id is empty. On success the
 * response is parsed into GuessDetailData and its left and right parts go to the header view; on
 * failure the error message is shown, and both paths stop the spinner.
 */
package com.pribero.tiyushe.activity.live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.guess.GuessDetailData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.guess.GuessDetailHeaderView;

public class LiveDataFragment extends BaseFragment implements HttpCallBackListener {
    private PullToRefreshScrollView mScrollView;
    private GuessDetailHeaderView mHeaderView;
    private LinearLayout llContent;
    private HttpRequest httpRequest;
    private int problemId;
    private String leftTeamId;
    private String rightTeamId;

    @Override
    protected void initViews() {
        mScrollView = (PullToRefreshScrollView) findViewById(R.id.live_data_scroll);
        llContent = (LinearLayout) findViewById(R.id.live_data_content);

        mHeaderView = new GuessDetailHeaderView(getActivity());
        llContent.addView(mHeaderView);
        mHeaderView.setRecordVisible(View.GONE);
        httpRequest = new HttpRequest(getActivity());
        httpDetail();
    }

    @Override
    protected void initEvents() {
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // With a missing team id httpDetail would send nothing and no response would come
                // back, so the spinner is stopped here directly.
                if (AppUtil.isEmpty(leftTeamId) || AppUtil.isEmpty(rightTeamId)) {
                    mScrollView.onRefreshComplete();
                } else {
                    httpDetail();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public int setLayoutResId() {
        return R.layout.activity_live_data;
    }

    /**
     * Only stores the ids and does not start a request, so a later change needs an explicit
     * httpDetail call or a pull to refresh.
     */
    public void setProblemId(int problemId, String leftTeamId, String rightTeamId) {
        this.problemId = problemId;
        this.leftTeamId = leftTeamId;
        this.rightTeamId = rightTeamId;
    }

    public void httpDetail() {
        if (AppUtil.isEmpty(leftTeamId) || AppUtil.isEmpty(rightTeamId)) {
            return;
        }
        // httpRequest is null until initViews has run, so a call from outside made before that is
        // skipped without any notice.
        if (httpRequest != null) {
            httpRequest.liveGuessData(0, problemId, leftTeamId, rightTeamId, this);
        }
    }

    @Override
    public void success(int code, String response) {
        try {
            mScrollView.onRefreshComplete();
            // A null or malformed body throws into the empty catch and leaves the header
            // unchanged; the spinner has already been stopped by then.
            GuessDetailData data = JSONObject.parseObject(response, GuessDetailData.class);
            mHeaderView.setData(data.getLeft(), data.getRight());
        } catch (Exception e) {

        }

    }

    @Override
    public void fail(int code, String json, String errMsg) {
        mScrollView.onRefreshComplete();
        ToastUtils.showShortToast(errMsg);
    }
}
