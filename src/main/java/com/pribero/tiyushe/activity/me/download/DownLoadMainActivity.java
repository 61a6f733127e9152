/*
 * Lists the downloaded videos stored as AliVideoInfo rows in the LitePal database. From the list
 * the user can play a video, swipe-delete one, or multi-select and delete several, and a counter
 * opens the in-progress download screen. notifyData rebuilds the list from the database each time:
 * rows with status 5 become type 1 MyLeDownloadInfo entries, and every other row only adds to the
 * in-progress count. It runs on resume, after each delete, after a playback starts, and when the
 * Aliyun download manager reports a completion through the registered listener. The right title
 * button's label ("编辑" edit / "取消" cancel) is the edit-mode flag that both onClick and notifyData
 * read.
 */
package com.pribero.tiyushe.activity.me.download;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.threehalf.swipemenulistview.SwipeMenu;
import com.threehalf.swipemenulistview.SwipeMenuCreator;
import com.threehalf.swipemenulistview.SwipeMenuItem;
import com.threehalf.swipemenulistview.SwipeMenuListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.me.MyHaveDownloadedAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.util.FileUtils;
import com.pribero.tiyushe.db.DBHelper;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.me.AliVideoInfo;
import com.pribero.tiyushe.model.me.MyLeDownloadInfo;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.myinterface.VideoSelectChangeListener;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.youku.VideoPlayAliActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Registers itself as the adapter's change listener (see initData), so the adapter can call
 * selectChange when the set of entries marked for deletion changes.
 */
public class DownLoadMainActivity extends BaseActivity implements AdapterView.OnItemClickListener, VideoSelectChangeListener {

    @BindView(R.id.video_list)
    SwipeMenuListView menuListView;
    private MyHaveDownloadedAdapter mDownloadedAdapter;
    @BindView(R.id.delete_delete)
    TextView txDelete;
    @BindView(R.id.delete_item)
    LinearLayout itemdelete;
    @BindView(R.id.delete_select)
    CheckBox ckSelect;
    /**
     * The title bar's right button. Its text is the only record of whether edit mode is on.
     */
    private TextView txRight;
    private DBHelper dbHelper;
    private TitleBarView titleBarView;
    private LoadFailView loadFailView;
    /**
     * Unfinished downloads fetched once in initData and not refetched here. deleteAliDownload
     * searches it by vid to remove the matching task from the manager.
     */
    private List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos;
    private AliyunDownloadManager aliyunDownloadManager;
    private MyDownloadInfoListener downloadInfoListener;
    /**
     * Replaced with a new list on every notifyData call and holds only the entries shown as
     * downloaded.
     */
    private List<MyLeDownloadInfo> mDownloadInfos;
    @BindView(R.id.down_count)
    TextView txDownCount;
    private final String TAG = "DownLoadMainActivity";

    /**
     * No extras are put on the intent; everything shown is read from the database.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, DownLoadMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The status bar is styled by hand here: isSetStatusBar is turned off, icons are dark, and
        // the colour matches the white toolbar.
        isSetStatusBar = false;
        DarkUtil.setDarkStatusIcon(this, true);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));

        titleBarView = new TitleBarView(baseActivity);
        titleBarView.setTitle("我的下载");
        // The starting label "编辑" means edit mode is off; onClick and notifyData compare against
        // this exact text.
        titleBarView.setRight("编辑", this);
        txRight = titleBarView.getBtnRight();
        titleBarView.getBtnRight().setTextColor(getResources().getColor(R.color.green));
        menuListView.setOnItemClickListener(this);
        dbHelper = new DBHelper(this);
        loadFailView = new LoadFailView(this);
    }

    @Override
    public void initData() {
        // The adapter is created here because the select-all listener from initEvent and every
        // notifyData call use it.
        initMenuListView();
        mDownloadedAdapter = new MyHaveDownloadedAdapter(this);
        mDownloadedAdapter.setChangeListener(this);
        menuListView.setAdapter(mDownloadedAdapter);
        aliyunDownloadManager = AliyunDownloadManager.getInstance(this);
        initEvent();
        downloadInfoListener = new MyDownloadInfoListener();
        // Added here and removed in onDestroy, so download completions refresh the list while the
        // screen exists.
        aliyunDownloadManager.addDownloadInfoListener(downloadInfoListener);
        aliyunDownloadMediaInfos = aliyunDownloadManager.getUnfinishedDownload();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the database whenever the screen returns, so downloads finished or deleted
        // elsewhere show up.
        notifyData();
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_download_mian;
    }

    private void initMenuListView() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);

                // set item background
                deleteItem.setBackground(R.color.white);
                // set item width
                deleteItem.setWidth(AppUtil.dip2px(mContext, 100));
                // set a icon
                deleteItem.setIcon(R.drawable.all_del_icon);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        menuListView.setMenuCreator(creator);

        menuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Each row's menu has a single delete item, so index 0 is the only case handled;
                // false is returned either way.
                if (index == 0) {
                    MyLeDownloadInfo media = mDownloadedAdapter.getItem(position);
                    deleteData(media);
                }
                return false;
            }
        });
    }

    private void initEvent() {
        ckSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Tells the adapter first, then switches the label between "全选" (select all) and
                // "取消全选" (deselect all).
                mDownloadedAdapter.setAll(isChecked);
                if (isChecked) {
                    ckSelect.setText("取消全选");
                } else {
                    ckSelect.setText("全选");
                }

            }
        });
    }

    /**
     * Only type 1 entries have delete logic. Entries of any other type only cause the delete label
     * to refresh.
     */
    private void deleteData(MyLeDownloadInfo bean) {
        if (bean == null) {
            return;
        }
        if (bean.getType() == 1) {
            deleteAliDownload(bean.getAliDownloadInfo());
        }
        selectChange();
    }

    private void deleteAliDownload(AliVideoInfo aliDownloadInfo) {
        if (aliDownloadInfo == null) {
            return;
        }
        // Order of steps: the database row is removed, then the first download task with the same
        // vid, then a cancel event carrying the vid is sent. After that the saved file is deleted
        // and the list reloaded.
        DataSupport.deleteAll(AliVideoInfo.class, "vid = ? ", aliDownloadInfo.getVid());
        if (!AppUtil.isEmpty(aliyunDownloadMediaInfos)) {
            for (AliyunDownloadMediaInfo infos : aliyunDownloadMediaInfos) {
                if (infos.getVid().equals(aliDownloadInfo.getVid())) {
                    aliyunDownloadManager.removeDownloadMedia(infos);
                    break;
                }
            }
        }
        NdefineEntity entity = new NdefineEntity();
        entity.setCode(EventCode.DOWNLOAD_VIDEO_CANCLE);
        entity.setParams(aliDownloadInfo.getVid());
        EventBusUtil.sendEvent(entity);
        FileUtils.deleteFile(aliDownloadInfo.getSavePath());
        notifyData();
    }

    private void notifyData() {
        // A new list each call, so rows removed from the database drop out of the adapter.
        mDownloadInfos = new ArrayList<>();
        int downIngi = 0;
        List<AliVideoInfo> aliVideoInfos = DataSupport.findAll(AliVideoInfo.class);
        if (!AppUtil.isEmpty(aliVideoInfos)) {

            for (AliVideoInfo info : aliVideoInfos) {
                LogUtil.e("============down=====name=" + info.getTitle() + "========" + info.getStatus());
                // Example: rows with statuses 5, 5 and 1 give two list entries and an in-progress
                // count of 1.
                if (info.getStatus() == 5) {
                    MyLeDownloadInfo infoDb = new MyLeDownloadInfo();
                    infoDb.setAliDownloadInfo(info);
                    infoDb.setType(1);
                    infoDb.setVid(info.getVid());
                    mDownloadInfos.add(infoDb);
                } else {
                    downIngi++;
                }
                LogUtil.d("=====ss=====" + info.getStatus() + "====" + info.getTitle());
            }
        }
        mDownloadedAdapter.setData(mDownloadInfos);

        // With entries, the empty view is cleared and the edit button shown, and the delete bar is
        // visible only when the label says edit mode is on. With none, both are hidden and
        // "暂无相关数据" (no related data) appears.
        if (!AppUtil.isEmpty(mDownloadInfos)) {
            loadFailView.loadCancle();
            txRight.setVisibility(View.VISIBLE);
            if (txRight.getText().equals("编辑")) {
                itemdelete.setVisibility(View.GONE);
            } else {
                itemdelete.setVisibility(View.VISIBLE);
            }
        } else {
            loadFailView.noData("暂无相关数据");
            txRight.setVisibility(View.GONE);
            itemdelete.setVisibility(View.GONE);
        }

        // The counter shows "正在下载(n)" (downloading) and doubles as the link handled in onClick. It
        // is hidden when every row has status 5.
        if (downIngi > 0) {
            txDownCount.setText("正在下载(" + downIngi + ")");
            txDownCount.setVisibility(View.VISIBLE);
        } else {
            txDownCount.setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the entry from the list's own adapter, so the position matches what was tapped.
        MyLeDownloadInfo bean = (MyLeDownloadInfo) parent.getItemAtPosition(position);
        if (bean == null) {
            return;
        }
        if (bean.getType() == 1) {
            AliVideoInfo mediaInfo = bean.getAliDownloadInfo();
            if (mediaInfo != null) {
                // Plays from the local save path, marks every row with this vid as played, then
                // reloads the list.
                VideoPlayAliActivity.startAction(baseActivity, mediaInfo.getSavePath(), mediaInfo.getTitle());
                mediaInfo.setPlayed(1);
                mediaInfo.updateAll("vid=?", mediaInfo.getVid());
                notifyData();
            }
        }

    }

    @Override
    @OnClick({R.id.delete_delete, R.id.topbar_right, R.id.delete_select, R.id.down_count})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_delete:
                // Each selected entry is deleted in turn, and each deletion reloads the list. If
                // the select-all box was checked, unchecking it fires its listener, which calls
                // setAll(false).
                List<MyLeDownloadInfo> mediaInfos = mDownloadedAdapter.getRemoveListData();
                if (!AppUtil.isEmpty(mediaInfos)) {
                    for (MyLeDownloadInfo info : mediaInfos) {
                        deleteData(info);
                    }
                    ckSelect.setChecked(false);
                } else {
                    // Shown when nothing is selected; the message asks the user to choose videos
                    // to delete.
                    showShortToast("请选项要删除的视频");
                }
                break;
            case R.id.topbar_right:
                // Edit mode toggles on the label alone: the bottom delete bar is shown or hidden,
                // and the adapter gets setOpen(true) or setOpen(false) to match.
                if (txRight.getText().equals("编辑")) {
                    txRight.setText("取消");
                    itemdelete.setVisibility(View.VISIBLE);
                    mDownloadedAdapter.setOpen(true);
                } else if (txRight.getText().equals("取消")) {
                    txRight.setText("编辑");
                    itemdelete.setVisibility(View.GONE);
                    mDownloadedAdapter.setOpen(false);
                }
                break;
            case R.id.down_count:
                // Logged-in users go to the in-progress list; others are sent to LoginActivity
                // instead.
                if (isLogin())
                    startActivity(DownloadLoadingActivity.class, null);
                else
                    startActivity(LoginActivity.class, null);

                break;
        }
    }

    @Override
    public void selectChange() {
        // Example: three marked entries give "删除(3)" in green; none gives plain "删除" (delete) in
        // the lighter green_60.
        List<MyLeDownloadInfo> mediaInfos = mDownloadedAdapter.getRemoveListData();
        if (mediaInfos == null || mediaInfos.size() <= 0) {
            txDelete.setText("删除");
            txDelete.setTextColor(getResources().getColor(R.color.green_60));
        } else {
            txDelete.setText("删除(" + mediaInfos.size() + ")");
            txDelete.setTextColor(getResources().getColor(R.color.green));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is only set in initData; the check covers a destroy that happens before
        // then.
        if (aliyunDownloadManager != null)
            aliyunDownloadManager.removeDownloadInfoListener(downloadInfoListener);
    }

    /**
     * 下载监听器
     */
    private class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        /**
         * Apart from completion, the callbacks only log; start, progress, stop and wait leave the
         * list as it is.
         */
        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> list) {
            LogUtil.e(TAG, "======alidown==onPrepared==");
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            LogUtil.e(TAG, "======alidown==onStart==");
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            LogUtil.e(TAG, "======alidown==onProgress==" + aliyunDownloadMediaInfo.getProgress());
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            LogUtil.e(TAG, "======alidown==onStop==");
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            LogUtil.e(TAG, "======alidown==onCompletion==");
            // Reloads so the list and in-progress count match whatever the database now holds.
            notifyData();
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            LogUtil.e(TAG, "======alidown==onWait==");
        }

        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i, String s, String s1) {

        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            LogUtil.e("======alidown==onM3u8IndexUpdate==");
        }
    }
}
