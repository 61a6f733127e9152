// Stand-in for the old Aliyun player SDK's AliyunDownloadManager (not served). The video cloud can't be
// reached here: preparing and starting a download report onError (ALIVC_ERR_NO_NETWORK); the list of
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

    /** Would list the qualities of the vid; the cloud is unreachable, so listeners get onError. */
    public void prepareDownloadMedia(AliyunPlayAuth auth) {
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
