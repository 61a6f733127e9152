/*
 * Handles choosing a quality for one video and downloading it through AliyunDownloadManager. The
 * caller sets a MyLeDownloadInfo first, and prepareDownload builds a play auth from its vid and
 * token and asks the manager to prepare. showAllDownloadItems turns a list of available media
 * infos into labels and shows them in a quality pop view that reports item clicks back to this
 * class. A click indexes into that same list, starts the download and saves a local LitePal record
 * for the vid. Because prepareDownload, downloadItem and the auth callback all read the stored
 * download info, setDownloadInfo must come before any of them.
 */
package com.pribero.youku;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshPlayAuthCallback;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.dalmelio.yuqiudi.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.me.AliVideoInfo;
import com.pribero.tiyushe.model.me.MyLeDownloadInfo;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class AliDownLoadUtil implements AdapterView.OnItemClickListener
{
    private Context mContext;
    //视频下载工具
    private AliyunDownloadManager aliyunDownloadManager;
    /**
     * Maps the quality code that each media info reports to its localized label. A code outside
     * these seven keys gives null, which string concatenation prints as "null".
     */
    private Map<String,String> qualityList=new HashMap<>();
    private AliyunDownloadQualityPopView popView;
    /**
     * The two lists are parallel: entry i of quality labels entry i of infosList, and onItemClick
     * relies on that order.
     */
    private List<AliyunDownloadMediaInfo> infosList;
    private List<String> quality;
    private MyLeDownloadInfo myLeDownloadInfo;
    private AliyunPlayAuth aliyunPlayAuth;

    public AliDownLoadUtil(BaseActivity activity, AliyunDownloadManager aliyunDownloadManager){
        this.mContext=activity;
        this.aliyunDownloadManager=aliyunDownloadManager;
        init();
        // The pop view is handed this object as its item-click listener, so a selection comes back
        // through onItemClick.
        popView=new AliyunDownloadQualityPopView(activity,this);
    }

    private void init(){
        qualityList.put("FD",mContext.getString(R.string.alivc_fd_definition));
        qualityList.put("LD",mContext.getString(R.string.alivc_ld_definition));
        qualityList.put("SD",mContext.getString(R.string.alivc_sd_definition));
        qualityList.put("HD",mContext.getString(R.string.alivc_hd_definition));
        qualityList.put("2K",mContext.getString(R.string.alivc_k2_definition));
        qualityList.put("4K",mContext.getString(R.string.alivc_k4_definition));
        qualityList.put("OD",mContext.getString(R.string.alivc_od_definition));
    }

    public void setDownloadInfo(MyLeDownloadInfo myLeDownloadInfo){
        this.myLeDownloadInfo=myLeDownloadInfo;
    }
    /**
     * 下载
     */
    public void prepareDownload() {
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = getAliyunPlayAuthBuilder();
        if(aliyunPlayAuthBuilder==null){
            return;
        }
        AliyunPlayAuth aliyunPlayAuth = aliyunPlayAuthBuilder.build();
        // This only starts preparation. Nothing is shown until a list of media infos is passed to
        // showAllDownloadItems.
        aliyunDownloadManager.prepareDownloadMedia(aliyunPlayAuth);
    }

    /**
     * 获取到AliyunPlayAuthBuilder
     */
    private AliyunPlayAuth.AliyunPlayAuthBuilder getAliyunPlayAuthBuilder(){
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            aliyunPlayAuthBuilder.setVid(myLeDownloadInfo.getVid());
            aliyunPlayAuthBuilder.setPlayAuth(myLeDownloadInfo.getUtoken());
        return aliyunPlayAuthBuilder;
    }

    //显示可以点播的清晰度
    public void showAllDownloadItems(List<AliyunDownloadMediaInfo> infos) {
        // A null list is treated as having no right to download, so the user gets a toast and the
        // previous list and labels stay as they were.
        if(infos==null){
            Toast.makeText(mContext,"无权限下载",Toast.LENGTH_LONG).show();
            return;
        }
        infosList=infos;
        quality=new ArrayList<>();
        Log.d("demo", "list size = " + infos.size());
        for (AliyunDownloadMediaInfo mediaInfo : infos) {
            // For example, an info with quality "HD" becomes the alivc_hd_definition text followed
            // by its size, formatted by ToolUtil.formatTraffic, in parentheses.
            String item =qualityList.get(mediaInfo.getQuality())+"("+ ToolUtil.formatTraffic(mediaInfo.getSize())+")";
            LogUtil.e("============quality==="+item);
            quality.add(item);
        }
        if(popView!=null){
            popView.addData(quality);
            popView.show();
        }
    }

    /**
     * 选择清晰度
     * @param adapterView
     * @param view
     * @param i
     * @param l
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i is the clicked position in the pop list, which matches the index in infosList. Before
        // any list has been shown, a click does nothing.
        if(infosList!=null){
            downloadItem(infosList.get(i));
        }
    }

    /**
     * 下载对应清晰度的视频
     * @param aliyunDownloadMediaInfo
     */
    private void downloadItem(AliyunDownloadMediaInfo aliyunDownloadMediaInfo){
        LogUtil.e("=============savepath====="+aliyunDownloadMediaInfo.getSavePath());
        aliyunDownloadManager.removeDownloadMedia(aliyunDownloadMediaInfo);
        aliyunDownloadManager.addDownloadMedia(aliyunDownloadMediaInfo);
        aliyunDownloadManager.startDownloadMedia(aliyunDownloadMediaInfo);
        // The local record is keyed by vid alone, so downloading the same video again in another
        // quality adds no row, and the existing row keeps its first quality and save path.
        List<AliVideoInfo> list=DataSupport.where("vid=?", aliyunDownloadMediaInfo.getVid()).find(AliVideoInfo.class);
        if(AppUtil.isEmpty(list)){
            AliVideoInfo aliVideoInfo=new AliVideoInfo();
            aliVideoInfo.setTitle(myLeDownloadInfo.getTitle()); //标题
            aliVideoInfo.setAiyukeId(myLeDownloadInfo.getAiyukeId());
            aliVideoInfo.setCoverUrl(myLeDownloadInfo.getImage()); //封面
            aliVideoInfo.setSize(aliyunDownloadMediaInfo.getSize()); //大小
            aliVideoInfo.setStatus(0); //下载状态
            aliVideoInfo.setVid(aliyunDownloadMediaInfo.getVid()); //vid
            aliVideoInfo.setSavePath(aliyunDownloadMediaInfo.getSavePath()); //保存路径
            aliVideoInfo.setQuality(aliyunDownloadMediaInfo.getQuality()); //清晰度
            aliVideoInfo.save();
        }
        // The picker closes only after the download has started and the record is saved.
        popView.dismiss();
    }

    /**
     * 失败时重新获取结果
     */
    private AliyunRefreshPlayAuthCallback authCallback = new AliyunRefreshPlayAuthCallback() {
        @Override
        public AliyunPlayAuth refreshPlayAuth(String vid, String quality, String
                format, String title, boolean encript) {
            // Builds a new auth from the vid, quality, format, title and encryption flag the SDK
            // supplies, but the token still comes from the stored download info. The boolean is
            // mapped to 1 or 0 for the builder.
            AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                builder.setPlayAuth(myLeDownloadInfo.getUtoken());
                builder.setVid(vid);
                builder.setTitle(title);
                builder.setQuality(quality);
                builder.setFormat(format);
                builder.setIsEncripted(encript ? 1 : 0);
            AliyunPlayAuth aliyunPlayAuth = builder.build();
            return aliyunPlayAuth;
        }
    };
}
