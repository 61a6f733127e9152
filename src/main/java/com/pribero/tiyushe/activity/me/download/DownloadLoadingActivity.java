/*
 * Lists the unfinished downloads stored in the local AliVideoInfo table and drives them through
 * the AliyunDownloadManager. initData sets up the swipe list, registers a download listener and a
 * play-auth refresh callback, builds the rows through notifyData and starts the matching
 * unfinished downloads. Adapter callbacks and taps on the title button, the play-all bar and the
 * delete button go to pauseClick, startAllAli/stopAllAi and deleteData. These act on the manager
 * and then rebuild the rows from the database. The aykId map, filled before each start, supplies
 * the id that the auth callback needs when the manager asks for a fresh play auth.
 */
package com.pribero.tiyushe.activity.me.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshPlayAuthCallback;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.threehalf.swipemenulistview.SwipeMenu;
import com.threehalf.swipemenulistview.SwipeMenuCreator;
import com.threehalf.swipemenulistview.SwipeMenuItem;
import com.threehalf.swipemenulistview.SwipeMenuListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.MyDownloadingAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.me.AliVideoInfo;
import com.pribero.tiyushe.model.me.MyLeDownloadInfo;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.myinterface.DownListener;
import com.pribero.tiyushe.myinterface.VideoSelectChangeListener;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.youku.PlayAuthUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Serves as both the adapter's DownListener and its VideoSelectChangeListener, so row actions
 * (pause, delete) and selection changes call back into this activity.
 */
public class DownloadLoadingActivity extends BaseActivity implements DownListener,VideoSelectChangeListener {

    private final String TAG = "DownloadLoadingActivity";

    private LoadFailView loadFailView;

    /**
     * The same instance is kept so that onDestroy can remove exactly the listener that initData
     * added.
     */
    private MyDownloadInfoListener aliyunDownloadInfoListener;
    private AliyunDownloadManager aliyunDownloadManager;
    private List<MyLeDownloadInfo> leDownloadInfos = new ArrayList<>();
    /**
     * Type-1 rows built from the database; notifyAliData clears and refills this list on every
     * refresh.
     */
    private List<MyLeDownloadInfo> aliDownloadInfos = new ArrayList<>();
    /**
     * Replaced with a new list on each notifyData and handed to the adapter as its data.
     */
    private List<MyLeDownloadInfo> allDownloadInfos = new ArrayList<>();

    /**
     * Snapshot of the manager's unfinished downloads, assigned only in initData; startAllAli,
     * stopAllAi and deleteAliDownload match vids against this list.
     */
    private List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos;
    /**
     * Scratch list that pauseClick fills from the manager on each call.
     */
    private List<AliyunDownloadMediaInfo> aliMediaInfos;

    /**
     * Maps a vid to the record's getAiyukeId value; startAllAli and pauseClick fill it before
     * starting, and authCallback reads it.
     */
    private HashMap<String, String> aykId = new HashMap<>();
    private MyDownloadingAdapter myDownloadingAdapter;
    private TextView txRight;

    @BindView(R.id.video_loading_list)
    SwipeMenuListView menuListView;
    @BindView(R.id.down_play_icon)
    ImageView imgPlayIcon;
    @BindView(R.id.down_play_type)
    TextView txPlayType;
    @BindView(R.id.delete_select)
    CheckBox ckSelect;
    @BindView(R.id.delete_delete)
    TextView txDelete;

    @BindView(R.id.delete_item)
    LinearLayout itemdelete;

    /**
     * True means the next tap on the play-all bar stops the downloads; false means it starts them.
     */
    private boolean isPlayAll;
    /**
     * Tracked by the swipe-menu state listener; onProgress skips row refreshes while this is true.
     */
    private boolean isMenuOpen;

    @Override
    public void initView() {

        isSetStatusBar = false;
        DarkUtil.setDarkStatusIcon(this, true);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));
        TitleBarView titleBarView = new TitleBarView(baseActivity);
        titleBarView.setTitle("正在下载");
        // Passing this activity routes the right button's taps to onClick, where the button's
        // label also serves as the edit-mode state.
        titleBarView.setRight("编辑",this);
        txRight = titleBarView.getBtnRight();
        txRight.setTextColor(getResources().getColor(R.color.green));
        // Used by notifyData to show either the empty state or no state at all.
        loadFailView = new LoadFailView(this);
    }

    @Override
    public void initData() {

        initMenuListView();


        // The auth callback is registered before any download starts, so a refresh requested by
        // the first start can already be answered.
        aliyunDownloadManager = AliyunDownloadManager.getInstance(this);
        aliyunDownloadManager.setRefreshAuthCallBack(authCallback);

        aliyunDownloadInfoListener = new MyDownloadInfoListener();
        //设置aliyunDownloadManager的监听器。
        aliyunDownloadManager.addDownloadInfoListener(aliyunDownloadInfoListener);

        myDownloadingAdapter = new MyDownloadingAdapter(this,this);
        myDownloadingAdapter.setChangeListener(this);
        menuListView.setAdapter(myDownloadingAdapter);

        // Must be loaded before startAllAli, which matches against it; notifyData below builds the
        // rows from the database, not from this list.
        aliyunDownloadMediaInfos = aliyunDownloadManager.getUnfinishedDownload();
        notifyData(2);
        event();

        // Starts every unfinished row on open and sets isPlayAll to match. The first tap on the
        // play-all control therefore stops them.
        startAllAli();
        txPlayType.setText("全部暂停");
        imgPlayIcon.setImageResource(R.drawable.download_all_suspend_icon);
        isPlayAll = true;
    }

    /**
     * 初始化list组件
     */
    private void initMenuListView() {
        // Each row gets exactly one menu item, so index 0 in the click listener is the delete
        // action.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem delItem = new SwipeMenuItem(
                        mContext);
                // set item background
                delItem.setBackground(R.color.white);
                // set item width
                delItem.setWidth(AppUtil.dip2px(mContext, 100));
                // set a icon
                delItem.setIcon(R.drawable.all_del_icon);
                // add to menu
                menu.addMenuItem(delItem);

            }
        };
        // set creator
        menuListView.setMenuCreator(creator);
        menuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                switch (index) {
                    case 0:
                        // The position indexes the adapter's current list, which is the list last
                        // passed to setDatas.
                        MyLeDownloadInfo info = myDownloadingAdapter.getItem(position);
                        deleteData(info);

                        // The menu goes away after a delete, so the flag is reset here to let
                        // progress refreshes resume.
                        isMenuOpen = false;
                        break;
                }
                return false;
            }
        });

        // Keeps isMenuOpen in step with the swipe menu so that progress updates don't redraw a row
        // while its menu is shown.
        menuListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
                isMenuOpen = true;
            }

            @Override
            public void onMenuClose(int position) {
                isMenuOpen = false;
            }
        });
    }

    private void event() {

        // The listener fires only when the checked state actually changes; it selects or clears
        // every row in the adapter and swaps the label.
        ckSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                myDownloadingAdapter.setAll(isChecked);
                if(isChecked){
                    ckSelect.setText("取消全选");
                }else {
                    ckSelect.setText("全选");
                }
            }
        });

    }

    /**
     * 暂停或继续
     *
     * @param info
     */
    @Override
    public void pause(MyLeDownloadInfo info) {
        if (info == null) {
            return;
        }
        // Only type-1 rows, the ones notifyAliData builds, are paused or resumed; other types are
        // ignored.
        if (info.getType() == 1) {
            pauseClick(info.getAliDownloadInfo());
        }
    }

    /**
     * 删除
     *
     * @param info
     */
    @Override
    public void delete(MyLeDownloadInfo info) {
        deleteData(info);
    }


    /**
     * 刷新listview数据
     *
     * @param type
     */
    private void notifyData(int type) {
        // A fresh list each time, so the adapter never holds a list that is later modified here.
        allDownloadInfos = new ArrayList<>();
        // Both refresh types reload the rows from the database.
        if (type == 1) {
            notifyAliData();
        } else if (type == 2) {
            notifyAliData();
        }

        allDownloadInfos.addAll(aliDownloadInfos);
        allDownloadInfos.addAll(leDownloadInfos);
        myDownloadingAdapter.setDatas(allDownloadInfos);

        // Either hides the status view or shows the empty text, depending on whether any rows
        // remain after the rebuild.
        if (!AppUtil.isEmpty(allDownloadInfos)) {
            loadFailView.loadCancle();//刷新数据成功后取消状态显示
        }else{
            loadFailView.noData("暂无数据");  //无数据
        }
    }

    /**
     * Turns each stored record whose status is not 5 into a type-1 row. For example, records with
     * statuses 2, 5 and 4 give two rows, and the status-5 record is only logged.
     */
    private void notifyAliData() {
        aliDownloadInfos.clear();
        List<AliVideoInfo> aliVideoInfos = DataSupport.findAll(AliVideoInfo.class);
        MyLeDownloadInfo mi;
        if (!AppUtil.isEmpty(aliVideoInfos)) {

            for (AliVideoInfo aliVideoInfo : aliVideoInfos) {
                // 状态5为已下载完成，不在此列表显示
                if (aliVideoInfo.getStatus() != 5) {
                    mi = new MyLeDownloadInfo();
                    mi.setAliDownloadInfo(aliVideoInfo);
                    mi.setType(1);
                    // String concatenation turns a null vid into the text "null" rather than
                    // leaving it null.
                    mi.setVid("" + aliVideoInfo.getVid());
                    aliDownloadInfos.add(mi);
                }
                LogUtil.d("=====ss=====" + aliVideoInfo.getStatus() + "====" + aliVideoInfo.getTitle());
            }
        }
    }

    /**
     * For each unfinished record it stores the vid-to-id pair in aykId, then starts the first
     * snapshot entry with an equal vid. A record with no matching entry is mapped but not started.
     * Nothing happens if either list is empty.
     */
    private void startAllAli() {

        List<AliVideoInfo> aliVideoInfos = DataSupport.findAll(AliVideoInfo.class);
        if (!AppUtil.isEmpty(aliVideoInfos) && !AppUtil.isEmpty(aliyunDownloadMediaInfos)) {

            for (AliVideoInfo aliVideoInfo : aliVideoInfos) {
                if (aliVideoInfo.getStatus() != 5) {
                    aykId.put(aliVideoInfo.getVid(), aliVideoInfo.getAiyukeId());
                    for (AliyunDownloadMediaInfo mediaInfo : aliyunDownloadMediaInfos) {

                        if (aliVideoInfo.getVid().equals(mediaInfo.getVid())) {
                            startAliDown(mediaInfo);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same matching as startAllAli, but it stops each matched download and leaves aykId untouched.
     */
    private void stopAllAi(){
        List<AliVideoInfo> aliVideoInfos = DataSupport.findAll(AliVideoInfo.class);
        if (!AppUtil.isEmpty(aliVideoInfos) && !AppUtil.isEmpty(aliyunDownloadMediaInfos)) {

            for (AliVideoInfo aliVideoInfo : aliVideoInfos) {
                if (aliVideoInfo.getStatus() != 5) {
                    for (AliyunDownloadMediaInfo mediaInfo : aliyunDownloadMediaInfos) {

                        if (aliVideoInfo.getVid().equals(mediaInfo.getVid())) {
                            aliyunDownloadManager.stopDownloadMedia(mediaInfo);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 暂停或继续阿里云视频下载
     *
     * @param info
     */
    private void pauseClick(AliVideoInfo info) {
        if (info == null) {
            return;
        }
        AliyunDownloadMediaInfo mediaInfo = null;
        aliMediaInfos = aliyunDownloadManager.getDownloadingMedias();
        if (!AppUtil.isEmpty(aliDownloadInfos)) {
            for (AliyunDownloadMediaInfo medInfo : aliMediaInfos) {
                if (medInfo.getVid().equals(info.getVid())) {
                    mediaInfo = medInfo;
                    break;
                }
            }
        }

        // Fallback for a download that is not currently active, for example one that was stopped
        // or is waiting.
        if (mediaInfo == null) {
            aliMediaInfos = aliyunDownloadManager.getUnfinishedDownload();
            if (!AppUtil.isEmpty(aliMediaInfos)) {
                for (AliyunDownloadMediaInfo medInfo : aliMediaInfos) {
                    if (medInfo.getVid().equals(info.getVid())) {
                        mediaInfo = medInfo;
                        break;
                    }
                }
            }
        }

        if (mediaInfo != null) {
            int status = info.getStatus();

            LogUtil.e(TAG, "=====status====" + status);
            // 状态2为下载中
            if (status == 2) {
                aliyunDownloadManager.stopDownloadMedia(mediaInfo);
            } else {
                // The mapping is stored before the start, so authCallback can find the id if the
                // manager asks for a play auth during this start.
                aykId.put(mediaInfo.getVid(),info.getAiyukeId());
                startAliDown(mediaInfo);
            }
        }
    }

    private void startAliDown(AliyunDownloadMediaInfo info){
        aliyunDownloadManager.startDownloadMedia(info);
    }

    /**
     * 删除选中的视频数据
     *
     * @param info
     */
    private void deleteData(MyLeDownloadInfo info) {
        // A null row is ignored. selectChange runs after the delete so that the delete button's
        // count reflects the rebuilt selection.
        if (info != null) {
            if (info.getType() == 1) {
                deleteAliDownload(info.getAliDownloadInfo());
            }
            selectChange();
        }
    }

    /**
     * Deletes the stored record first, so the notifyData(1) at the end no longer sees it. It then
     * removes the first matching snapshot entry from the manager and posts DOWNLOAD_VIDEO_CANCLE
     * with the vid over the event bus.
     */
    private void deleteAliDownload(AliVideoInfo info) {
        if (info == null) {
            return;
        }
        DataSupport.deleteAll(AliVideoInfo.class, "vid = ? ", info.getVid());
        if (!AppUtil.isEmpty(aliyunDownloadMediaInfos)) {
            for (AliyunDownloadMediaInfo mediaInfo : aliyunDownloadMediaInfos) {
                if (mediaInfo.getVid().equals(info.getVid())) {
                    aliyunDownloadManager.removeDownloadMedia(mediaInfo);
                    break;
                }
            }
        }
        NdefineEntity entity = new NdefineEntity();
        entity.setCode(EventCode.DOWNLOAD_VIDEO_CANCLE);
        entity.setParams(info.getVid());
        EventBusUtil.sendEvent(entity);
        notifyData(1);
    }

    @Override
    @OnClick({R.id.topbar_right, R.id.delete_delete, R.id.down_play_item})
    public void onClick(View v) {
        // Handles taps on the play-all bar, the title-bar right button and the delete button, as
        // listed in the annotation above.
        switch (v.getId()) {
            case R.id.down_play_item:
                // Switches between stopping and starting everything, and switches the label, the
                // icon and isPlayAll together so that they stay consistent.
                if (isPlayAll) {
                    stopAllAi();
                    txPlayType.setText("全部开始");
                    imgPlayIcon.setImageResource(R.drawable.download_all_play_icon);
                    isPlayAll = false;
                } else {
                    startAllAli();
                    txPlayType.setText("全部暂停");
                    imgPlayIcon.setImageResource(R.drawable.download_all_suspend_icon);
                    isPlayAll = true;
                }
                break;
            case R.id.topbar_right:
                // The button's label is the only edit-mode state. Showing the bottom delete bar
                // and opening the adapter's selection mode always go with the "取消" label.
                if(txRight.getText().equals("编辑")){
                    txRight.setText("取消");
                    itemdelete.setVisibility(View.VISIBLE);
                    myDownloadingAdapter.setOpen(true);
                }else if(txRight.getText().equals("取消")){

                    txRight.setText("编辑");
                    itemdelete.setVisibility(View.GONE);
                    myDownloadingAdapter.setOpen(false);
                }
                break;
            case R.id.delete_delete:
                // Rows the adapter currently has selected for removal.
                List<MyLeDownloadInfo> removes = myDownloadingAdapter.getRemoveListData();

                if (!AppUtil.isEmpty(removes)) {
                    // Each deleteData call rebuilds the whole list and recounts the selection, so
                    // deleting N selected rows means N rebuilds.
                    for(MyLeDownloadInfo info:removes){
                        deleteData(info);
                    }
                    // This only clears the selection through the checkbox listener when the box
                    // was checked, because unchecking an unchecked box fires no change.
                    ckSelect.setChecked(false);
                } else {
                    showShortToast("请选项要删除的视频");
                }
                break;
        }
    }

    @Override
    public void downNum(int num) {

    }

    /**
     * Activity被销毁时移除aliyunDownloadManager的监听器，释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener from the manager, which comes from getInstance, so later download
        // events no longer reach this activity's adapter.
        aliyunDownloadManager.removeDownloadInfoListener(aliyunDownloadInfoListener);
    }

    /**
     * 继承AliyunDownloadInfoListener的一个实现类。
     */
    private class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
            /**
             * 准备下载的视频的信息回调
             * @param infos 视频的信息列表
             */
            LogUtil.e(TAG, "======alidown==onPrepared==");
        }

        /**
         * Each per-item event refreshes just the row with that vid through the adapter.
         */
        @Override
        public void onStart(AliyunDownloadMediaInfo info) {
            /**
             * 视频开始下载
             * @param info 开始下载的文件信息
             */

            myDownloadingAdapter.nitifyAiData(info.getVid());
            LogUtil.e(TAG, "======alidown==onStart==");
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int total) {
            /**
             * 下载进度回调
             * @param info  文件信息
             */

            LogUtil.e(TAG, "======alidown==onProgress==" + info.getProgress());
            // Progress arrives often, so the row refresh is skipped while a swipe menu is open.
            if (!isMenuOpen)
                myDownloadingAdapter.nitifyAiData(info.getVid());//侧滑菜单打开时不刷新
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {
            /**
             * 下载停止
             * @param info 停止下载的文件信息
             */
            LogUtil.e(TAG, "======alidown==onStop==");
            myDownloadingAdapter.nitifyAiData(info.getVid());
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {
            /**
             * 下载完成
             * @param info 完成下载的文件信息
             */
            LogUtil.e(TAG, "======alidown==onCompletion==");
            // Completion rebuilds the whole list from the database instead of refreshing one row,
            // so any record now stored with status 5 drops out.
            notifyData(1);
        }

        @Override
        public void onError(AliyunDownloadMediaInfo infos, int code, String msg, String requestId) {
            /**
             * 下载出错回调
             * @param infos 下载失败的文件信息
             * @param code
             * @param msg
             */
            LogUtil.e(TAG, "======alidown==onError==[" + code + "]" + msg);
            myDownloadingAdapter.nitifyAiData(infos.getVid());
            // Only the invalid-save-path error makes the same media be added again and restarted;
            // every other error just refreshes the row.
            if (code == AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode()) {
                aliyunDownloadManager.addDownloadMedia(infos);
                aliyunDownloadManager.startDownloadMedia(infos);
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {
            /**
             * 等待下载回调
             * @param info 等待下载的文件
             */
            LogUtil.e(TAG, "======alidown==onWait==");
            // Refreshes the row so that it shows the waiting state.
            myDownloadingAdapter.nitifyAiData(info.getVid());

        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo info, int index) {
            /**
             * m3u8下载索引更新，
             * @param info 视频的基本信息
             * @param index 正在下载的ts文件的索引
             */

            LogUtil.e("======alidown==onM3u8IndexUpdate==");
        }
    }
    /**
     * Updates the delete button from the current selection. For example, 3 selected rows give
     * "删除(3)" in green, and none gives "删除" in green_60.
     */
    @Override
    public void selectChange() {
        List<MyLeDownloadInfo> removes = myDownloadingAdapter.getRemoveListData();
        String st = "删除";
        if(removes != null && removes.size()>0){
            st = "删除("+removes.size()+")";
            txDelete.setText(st);
            txDelete.setTextColor(getResources().getColor(R.color.green));
        }else {
            txDelete.setText(st);
            txDelete.setTextColor(getResources().getColor(R.color.green_60));
        }
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_download_loading;
    }

    /**
     * Called by the manager when a download needs a new play auth. The play auth is fetched
     * through PlayAuthUtil using the id mapped to the vid, and null is returned if none is
     * obtained.
     */
    private AliyunRefreshPlayAuthCallback authCallback = new AliyunRefreshPlayAuthCallback() {
        @Override
        public AliyunPlayAuth refreshPlayAuth(String vid, String quality, String format, String title, boolean encripted) {

            // If the vid was never put into aykId, get returns null and that null is passed on to
            // PlayAuthUtil.
            String playAuth1 = PlayAuthUtil.getPlayAuth(baseActivity, aykId.get(vid));
            if(null == playAuth1){
                return null;
            }

            AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            aliyunPlayAuthBuilder.setPlayAuth(playAuth1);
            aliyunPlayAuthBuilder.setVid(vid);
            aliyunPlayAuthBuilder.setTitle(title);
            aliyunPlayAuthBuilder.setQuality(quality);
            aliyunPlayAuthBuilder.setFormat(format);
            // The builder takes the encryption flag as an int, so true maps to 1 and false to 0.
            aliyunPlayAuthBuilder.setIsEncripted(encripted?1:0);
            return aliyunPlayAuthBuilder.build();
        }
    };

    @Override
    public void smoothOpenMenu(int position) {

    }
}
