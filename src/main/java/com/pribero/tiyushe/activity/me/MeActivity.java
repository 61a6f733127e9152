/*
 * Builds the "me" screen: a ListView with a header view, three local entries (recent downloads,
 * favorites, browsing history) and server-supplied entries above and below them. initData shows
 * the local entries at once and requests ME_AD with the screen width; that response fills the top
 * and bottom lists. Each onResume asks for USER_CENTER data for the header when logged in. It also
 * counts unfinished downloads in the local AliVideoInfo table and shows that count as a dot on the
 * download entry. notifyData merges the top, local and bottom entries into one list for the
 * adapter whenever any part changes, and onClick handles back, settings and the scanner.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hugo.android.scanner.CaptureActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.MeListAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.callback.PermissionCallback;
import com.pribero.tiyushe.base.util.PermissionUtil;
import com.pribero.tiyushe.model.UserCenterEntity;
import com.pribero.tiyushe.model.me.AliVideoInfo;
import com.pribero.tiyushe.model.me.MeListData;
import com.pribero.tiyushe.model.me.MeListEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.MeHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MeActivity extends BaseActivity implements HttpCallBackListener{
    @BindView(R.id.me_list)
    ListView mListView;

    private MeListAdapter mListAdapter;
    private MeHeaderView meHeaderView;
    /**
     * Local entries built once by setData; the same objects are reused in every rebuild, so a dot
     * set on them carries through.
     */
    private List<MeListEntity> entitiesNative = new ArrayList<>();
    /**
     * Working list that notifyData clears and refills from the other three.
     */
    private List<MeListEntity> entitiesAll = new ArrayList<>();
    /**
     * Replaced by the server's top list whenever the ME_AD response carries a non-empty one.
     */
    private List<MeListEntity> entitiesTop = new ArrayList<>();
    private List<MeListEntity> entitiesBottom = new ArrayList<>();
    private UserHttpRequest httpRequest;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MeActivity.class);
        // NEW_TASK allows starting from a context that is not an activity; CLEAR_TOP closes any
        // activities above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_me;
    }

    @Override
    public void initView() {
        isSetStatusBar = false;
        DarkUtil.setDarkStatusIcon(this ,true);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));
        mListAdapter = new MeListAdapter(baseActivity);
        meHeaderView = new MeHeaderView(baseActivity);
        mListView.addHeaderView(meHeaderView);
        mListView.setAdapter(mListAdapter);
        // A blank 15dp spacer in the activity background color closes the list.
        TextView footView = new TextView(this);
        footView.setBackgroundColor(getResources().getColor(R.color.activity_bg));
        footView.setHeight(AppUtil.dip2px(this,15f));
        footView.setWidth(AppUtil.getWidth(this));
        footView.setText("");
        mListView.addFooterView(footView);
    }

    @Override
    public void initData() {
        setData();
        // Shows the local entries before the ME_AD response arrives.
        mListAdapter.addFirst(entitiesNative);
        httpRequest = new UserHttpRequest(this);
        httpRequest.meAd(HttpRequestCode.ME_AD,AppUtil.getWidth(mContext)+"",this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLogin()) {
            httpRequest.userCenter(HttpRequestCode.USER_CENTER,this);
        }
        if(meHeaderView != null) {
            meHeaderView.onResum();
        }
        // Counted on every resume so the dot reflects downloads that changed while another screen
        // was open.
        int downloadSize = getDownloadSize();
        MeListEntity downloadEntity = getDownloadEntity();
        if (downloadEntity != null) {
            downloadEntity.setDot(downloadSize);
        }
        // Rebuilds the adapter's list so the updated dot is shown.
        notifyData();
    }

    private MeListEntity getDownloadEntity() {
        for (MeListEntity meListEntity : entitiesNative) {
            // gotoType 5 marks the "recent downloads" entry
            if (meListEntity.getGotoType() == 5) {
                return meListEntity;
            }
        }
        return null;
    }

    @OnClick({R.id.me_scanner,R.id.me_setting,R.id.me_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_back:
                finish();
                break;
            case R.id.me_setting:
                startActivity(ActSetting.class,null);
                break;
            case R.id.me_scanner:
                PermissionUtil.camera(this, new PermissionCallback() {
                    @Override
                    public void onYes() {
                        startActivity(CaptureActivity.class,null);
                    }

                    @Override
                    public void onNo() {
                        showToast("用户未授予权限，无法打开");
                    }
                });
                break;
        }
    }

    /**
     * Adds entries with gotoType 5, 6 and 7 in that order, and iflogin is "no" only for downloads.
     * Called once from initData; a second call would add duplicates.
     */
    private void setData() {
        MeListEntity downloadEntity = new MeListEntity();
        downloadEntity.setTitle("最近下载");
        downloadEntity.setIflogin("no");
        downloadEntity.setFrom(1);
        downloadEntity.setGotoType(5);
        downloadEntity.setIconNative(R.drawable.mine_download_icon);
        entitiesNative.add(downloadEntity);

        MeListEntity favoriteEntity = new MeListEntity();
        favoriteEntity.setTitle("我的收藏");
        favoriteEntity.setIflogin("yes");
        favoriteEntity.setFrom(1);
        favoriteEntity.setGotoType(6);
        favoriteEntity.setIconNative(R.drawable.mine_collect_icon);
        entitiesNative.add(favoriteEntity);

        MeListEntity browserEntity = new MeListEntity();
        browserEntity.setTitle("浏览历史");
        browserEntity.setIflogin("yes");
        browserEntity.setFrom(1);
        browserEntity.setGotoType(7);
        browserEntity.setIconNative(R.drawable.mine_history_icon);
        entitiesNative.add(browserEntity);
    }

    /**
     * Order is top, local, bottom; for example, with 2 top entries and 1 bottom entry, the local
     * entries take adapter positions 2 to 4.
     */
    private void notifyData() {
        entitiesAll.clear();
        entitiesAll.addAll(entitiesTop);
        entitiesAll.addAll(entitiesNative);
        entitiesAll.addAll(entitiesBottom);
        mListAdapter.addFirst(entitiesAll);
    }

    /**
     * Returns the number of stored records whose status is not 5; for example, 4 records of which
     * 3 are finished give 1. An empty table or a failed query gives 0.
     */
    public int getDownloadSize() {
        List<AliVideoInfo> queues;
        int size = 0;
        try {
            queues = DataSupport.findAll(AliVideoInfo.class);
            if (!AppUtil.isEmpty(queues)) {
                for (AliVideoInfo bean : queues) {
                    // status 5: download finished
                    if(bean.getStatus() != 5)
                        size ++;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public void success(int whichRequest, String result) {
        if (whichRequest == HttpRequestCode.USER_CENTER) {
            try {
                // The header receives the parsed user-center data to set its dots; a parse error
                // only shows a toast.
                UserCenterEntity data = JSONObject.parseObject(result, UserCenterEntity.class);
                if (meHeaderView != null) {
                    meHeaderView.setDotEntity(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast("解析数据出错");
            }
        } else if (whichRequest == HttpRequestCode.ME_AD) {
            MeListData data = JSON.parseObject(result, MeListData.class);
            // Only non-empty lists replace the stored ones, so a response without top or bottom
            // entries keeps the previous ones.
            if (!AppUtil.isEmpty(data.getTop())) {
                entitiesTop = data.getTop();
            }
            if (!AppUtil.isEmpty(data.getBottom())) {
                entitiesBottom = data.getBottom();
            }
            notifyData();
        } else if (whichRequest == 100) {
            LogUtil.e(result);
        }
    }

    @Override
    public void fail(int whichRequest, String errCode, String errMsg) {
        // Every failed request, whatever its code, only shows the error message.
        showShortToast(errMsg);
    }
}
