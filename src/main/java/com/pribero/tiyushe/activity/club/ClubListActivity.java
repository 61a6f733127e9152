/*
 * Shows a city and area filter above a pull-to-refresh club list, and keeps the chosen codes in
 * cityId and areaId. The city comes from the saved city at start or from ActGetCity through
 * onActivityResult. The area comes from a popup whose list is fetched from the server for the
 * current city and cached in areaList. Choosing a new city or area sets page to 1 and calls
 * httpData. The pull-down and last-item-visible listeners also call httpData, gated by page and
 * the isStartNet flag.
 */
package com.pribero.tiyushe.activity.club;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.MyClubAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.club.AreaInfoEntity;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.Constants;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.dalog.AreaSelectorPopWindow;
import com.pribero.tiyushe.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

// 体育社--俱乐部--更多列表
public class ClubListActivity extends BaseActivity implements
        HttpCallBackListener, AreaSelectorPopWindow.OnAreaSelectListener{

    private TextView txBack, txArea, txCity;
    private ClearEditText etFind;
    private PullToRefreshListView mPullListView;
    private TYSHttpRequest httRequest;
    private MyClubAdapter myClubAdapter;
    private UserHttpRequest userHttpRequest;

    /**
     * Empty until a city is known; while it is empty, taps on the area label do nothing.
     */
    private String cityId = "";// 所在城市
    /**
     * Empty when "全部" is chosen, because that entry's id is "".
     */
    private String areaId = "";//所在区域
    /**
     * Synthetic "全部" entry that is placed at index 0 of every area list fetched for the popup.
     */
    private AreaInfoEntity allAreaEntity;
    /**
     * Cached areas for cityId; when empty, an area tap makes a server request instead of opening
     * the popup.
     */
    private List<AreaInfoEntity> areaList = new ArrayList<AreaInfoEntity>();
    /**
     * Starts at 0, so loading more is refused until some action sets it to 1; a value of -1 also
     * blocks pull-down refresh.
     */
    private int page;
    private AreaSelectorPopWindow areaSelectorPopWindow;


    @Override
    public void initView() {
        txBack = (TextView) findViewById(R.id.topbar_back);
        txCity = (TextView) findViewById(R.id.gys_city);
        txArea = (TextView) findViewById(R.id.gys_area);
        etFind = (ClearEditText) findViewById(R.id.gys_content);
        mPullListView = (PullToRefreshListView) findViewById(R.id.gys_list);

        txArea.setOnClickListener(baseActivity);
        txCity.setOnClickListener(baseActivity);
        txBack.setOnClickListener(baseActivity);

        userHttpRequest = new UserHttpRequest(baseActivity);
        httRequest = new TYSHttpRequest(baseActivity);

        // Built once and reused for every city; selections come back through onAreaSelect.
        areaSelectorPopWindow=new AreaSelectorPopWindow(mContext);
        areaSelectorPopWindow.setOnAreaSelectListener(this);
        refresh();
    }

    @Override
    public void initData() {
        // With no saved city, cityId stays empty and the labels keep their layout text.
        CityEntity cityEntity = SharedPreUtil.getCity(baseActivity);
        if (cityEntity != null) {
            cityId = cityEntity.getCode();
            txCity.setText("" + cityEntity.getCity());
            txArea.setText("全部");
        }

        // Picking this entry sets areaId back to "", so the list is no longer narrowed to one
        // area.
        allAreaEntity = new AreaInfoEntity();
        allAreaEntity.setAreaname("全部");
        allAreaEntity.setId("");
    }

    private void refresh() {
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("" + AppUtil.getUpdataTime(baseActivity));
                // Ends the refresh animation at once, so the header does not stay spinning when no
                // reload is allowed.
                if (page == -1) {
                    mPullListView.onRefreshComplete();
                    return;
                }
                // Pull-down always restarts from the first page.
                page = 1;
                httpData();
            }
        });

        mPullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                //上拉加载更多
                if (page > 0 && isStartNet) {
                    isStartNet = false;
                    httpData();
                }
            }
        });
    }

    private void httpData() {
    }

    private boolean isStartNet = true;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.topbar_back://返回
                finish();
                break;
            case R.id.gys_city:// 城市
                // The chosen city is handled in onActivityResult.
                ActGetCity.startActivityForResultAction(baseActivity, 1);
                break;
            case R.id.gys_area:// 区域
                if(AppUtil.isEmpty(cityId))
                    return;
                //隐藏键盘
                AppUtil.clearInputMethod(v);

                // Uses the cached list if it has any entries; otherwise it fetches areas from
                // AREA_URL plus the city code, and success opens the popup.
                if (!AppUtil.isEmpty(areaList)) {
                    areaSelectorPopWindow.showAtLocation(areaList, txArea, 0, Gravity.BOTTOM, 0, 0);
                }else{
                    showLoadingDialog();
                    userHttpRequest.getArea(HttpRequestCode.AREA_REQUEST, ApiUrl.AREA_URL+cityId, this);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that ActGetCity returns with its own code are used.
        if (requestCode == Constants.RESULT_CODE
                && resultCode == ActGetCity.RET_CODE) {
            // A null Intent or a missing extra throws inside this try, and the error is only
            // logged.
            try {
                CityEntity cityEntity = (CityEntity) data.getSerializableExtra("city_entity");
                showShortToast(cityEntity.getCity() + "");
                // Picking the same city again changes nothing. A new city resets the area to "全部"
                // and clears the cached areas, so the next area tap refetches them for that city.
                if(!cityId.equals(cityEntity.getCode())) {
                    cityId = cityEntity.getCode();
                    txCity.setText("" + cityEntity.getCity());
                    txArea.setText("全部");

                    areaId = "";
                    areaList.clear();
                    page = 1;
                    httpData();


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void success(int requestId, String order) {
        // Both the loading dialog and the pull indicator are closed for every request id.
        dismissLoadingDialog();
        mPullListView.onRefreshComplete();
        if(requestId==HttpRequestCode.AREA_REQUEST){
            try {
               // A parse error is thrown before clear, so the old cache survives and only a toast
               // is shown.
               List<AreaInfoEntity> tmpAreaList= JSON.parseArray(order,AreaInfoEntity.class);
                areaList.clear();
                // For example, a reply with 3 areas gives a list of 4, with "全部" first.
                areaList.add(0,allAreaEntity);
                areaList.addAll(tmpAreaList);
                areaSelectorPopWindow.showAtLocation(areaList, txArea, 0, Gravity.BOTTOM, 0, 0);
            }catch (Exception e){
                e.printStackTrace();
                showShortToast("解析数据出错");
            }
        }
    }

    @Override
    public void fail(int requestId, String order, String why) {
        dismissLoadingDialog();
        showShortToast(why);
    }
    @Override
    public int bindLayoutResID() {
        return R.layout.activity_club_list;
    }

    @Override
    public void onAreaSelect(AreaInfoEntity areaInfoEntity) {
        // A null selection is ignored.
        if(areaInfoEntity!=null){
            showShortToast(areaInfoEntity.getAreaname());
            areaId=areaInfoEntity.getId();
            txArea.setText(""+areaInfoEntity.getAreaname());

            page=1;
            httpData();
        }
    }
}
