// Stand-in for the old Aliyun player SDK's AliyunDownloadManager (not served). The video cloud can't be
// reached here: preparing and starting a download report onError (ALIVC_ERR_NO_NETWORK), unless a test
// plays the cloud (setCloud): preparing then answers onPrepared with the media it gives. The list of
// added media, their status and the listeners are kept as the SDK would. Events come on the main thread.
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunPlayAuth;

import java.util.ArrayList;
import java.util.List;

/** Process-wide download manager. */
public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadInfoListener> listeners = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> medias = new ArrayList<>();
    private AliyunDownloadConfig config;
    private AliyunRefreshPlayAuthCallback refreshCallback;
    private static Cloud cloud;

    /** The video cloud as a test plays it: the media (qualities) a vid can be downloaded in. */
    public interface Cloud {
        List<AliyunDownloadMediaInfo> medias(AliyunPlayAuth auth);
    }

    /** Lets a test play the video cloud; null (the default) leaves it unreachable. */
    public static void setCloud(Cloud played) {
        cloud = played;
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) instance = new AliyunDownloadManager();
        return instance;
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
        this.config = config;
    }

    public void setRefreshAuthCallBack(AliyunRefreshPlayAuthCallback callback) {
        refreshCallback = callback;
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.remove(listener);
    }

    /** Lists the qualities of the vid (onPrepared) when a test plays the cloud; else listeners get onError. */
    public void prepareDownloadMedia(AliyunPlayAuth auth) {
        if (cloud != null) {
            final List<AliyunDownloadMediaInfo> list = cloud.medias(auth);
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) l.onPrepared(list);
                }
            });
            return;
        }
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(auth.getVid());
        info.setTitle(auth.getTitle());
        info.setQuality(auth.getQuality());
        fail(info);
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        if (!medias.contains(info)) {
            if (config != null && info.getSavePath() == null) {
                info.setSavePath(config.getDownloadDir() + info.getVid() + "_" + info.getQuality());
            }
            info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
            medias.add(info);
        }
    }

    /** Starts (onStart), then fails with onError since nothing can be fetched. */
    public void startDownloadMedia(final AliyunDownloadMediaInfo info) {
        addDownloadMedia(info);
        info.setStatus(AliyunDownloadMediaInfo.Status.Start);
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) l.onStart(info);
            }
        });
        fail(info);
    }

    public void stopDownloadMedia(final AliyunDownloadMediaInfo info) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) l.onStop(info);
            }
        });
    }

    public void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        medias.remove(info);
    }

    /** Added media not completed yet. */
    public List<AliyunDownloadMediaInfo> getUnfinishedDownload() {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        for (AliyunDownloadMediaInfo m : medias) {
            if (m.getStatus() != AliyunDownloadMediaInfo.Status.Complete) list.add(m);
        }
        return list;
    }

    /** Added media now waiting or downloading. */
    public List<AliyunDownloadMediaInfo> getDownloadingMedias() {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        for (AliyunDownloadMediaInfo m : medias) {
            if (m.getStatus() == AliyunDownloadMediaInfo.Status.Start
                    || m.getStatus() == AliyunDownloadMediaInfo.Status.Wait) list.add(m);
        }
        return list;
    }

    private void fail(final AliyunDownloadMediaInfo info) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Error);
        main.post(new Runnable() {
            @Override
            public void run() {
                AliyunErrorCode e = AliyunErrorCode.ALIVC_ERR_NO_NETWORK;
                for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) {
                    l.onError(info, e.getCode(), e.getDescription(), "");
                }
            }
        });
    }
}
