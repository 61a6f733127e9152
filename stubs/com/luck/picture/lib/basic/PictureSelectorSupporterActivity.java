// Replacement for PictureSelector's picker screen (com.luck, not served): lists the device's pictures
// (videos for ofVideo) from the shared Pictures, DCIM (camera) and Movies folders, newest first, in
// a plain list. In single mode a tap picks the file; in multiple mode taps tick up to maxSelectNum
// files and 完成 picks them. The listener gets onResult with the files as LocalMedia (with their
// sandbox copies when a sandbox engine is set), or onCancel on back.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The picker screen of one pick. */
public class PictureSelectorSupporterActivity extends Activity {
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");

    /** The pick that the next screen shows (the library keeps its options the same way). */
    private static PictureSelectionModel pendingModel;
    private static OnResultCallbackListener<LocalMedia> pendingListener;

    private PictureSelectionModel model;
    private OnResultCallbackListener<LocalMedia> listener;
    private boolean video;
    private final List<File> files = new ArrayList<>();
    private final List<File> chosen = new ArrayList<>();
    private TextView complete;
    private BaseAdapter adapter;

    static void start(Activity from, PictureSelectionModel model, OnResultCallbackListener<LocalMedia> listener) {
        pendingModel = model;
        pendingListener = listener;
        from.startActivity(new Intent(from, PictureSelectorSupporterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = pendingModel;
        listener = pendingListener;
        pendingModel = null;
        pendingListener = null;
        if (model == null) {
            finish();
            return;
        }
        setContentView(R.layout.ps_activity_selector);
        video = model.mimeType == SelectMimeType.TYPE_VIDEO;
        ((TextView) findViewById(R.id.ps_title)).setText(video ? "选择视频" : "选择图片");
        ((TextView) findViewById(R.id.ps_empty)).setText(video ? "没有视频" : "没有图片");
        findViewById(R.id.ps_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        complete = findViewById(R.id.ps_complete);
        complete.setVisibility(model.selectionMode == 1 ? View.GONE : View.VISIBLE);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chosen.isEmpty()) {
                    answer(chosen);
                }
            }
        });
        showCount();

        // Files come straight from the file system, taken from the shared Pictures or Movies
        // folder plus DCIM and chosen by extension only. PictureSelector instead queries
        // MediaStore and groups the media into albums.
        if (video) {
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), VIDEO_TYPES);
        } else {
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_TYPES);
        }
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), video ? VIDEO_TYPES : IMAGE_TYPES);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        ListView list = findViewById(R.id.ps_list);
        list.setEmptyView(findViewById(R.id.ps_empty));
        adapter = new MediaAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(files.get(position));
            }
        });
    }

    /** Adds the files of the given types under dir (sub-folders too, hidden ones left out). */
    private void scan(File dir, List<String> types) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                scan(f, types);
            } else if (types.contains(extension(f))) {
                files.add(f);
            }
        }
    }

    private static String extension(File f) {
        String name = f.getName();
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    private void pick(File file) {
        if (model.selectionMode == 1) {
            answer(Collections.singletonList(file));
            return;
        }
        if (chosen.contains(file)) {
            chosen.remove(file);
        } else if (chosen.size() >= model.maxSelectNum) {
            Toast.makeText(this, "你最多可以选择" + model.maxSelectNum + (video ? "个视频" : "张图片"), Toast.LENGTH_SHORT).show();
        } else {
            chosen.add(file);
        }
        showCount();
        adapter.notifyDataSetChanged();
    }

    private void showCount() {
        complete.setText("完成(" + chosen.size() + "/" + model.maxSelectNum + ")");
    }

    /** Answers onResult with the files; each sandbox copy is made by the sandbox engine, in turn. */
    private void answer(List<File> picked) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File f : picked) {
            final LocalMedia media = new LocalMedia();
            media.setRealPath(f.getAbsolutePath());
            if (model.sandboxFileEngine != null) {
                String ext = extension(f);
                // The mime type is built from the extension. For example, IMG_1.JPG gives
                // image/jpeg, and a.mp4 on a video pick gives video/mp4. PictureSelector takes it
                // from the MediaStore record instead.
                String mimeType = (video ? "video/" : "image/") + (ext.equals("jpg") ? "jpeg" : ext);
                model.sandboxFileEngine.onUriToFileAsyncTransform(this, f.getAbsolutePath(), mimeType,
                        new OnKeyValueResultCallbackListener() {
                            @Override
                            public void onCallback(String key, String value) {
                                media.setSandboxPath(value);
                            }
                        });
            }
            result.add(media);
        }
        // The screen finishes and answers at once, without waiting for the sandbox engine's
        // callbacks, so a sandbox path is present only if the engine has called back by the time
        // the listener reads it. PictureSelector calls onResult only after every copy has called
        // back.
        finish();
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public File getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.ps_item_media, parent, false);
            File file = files.get(position);
            ImageView thumb = row.findViewById(R.id.ps_media_thumb);
            if (model.imageEngine != null) {
                model.imageEngine.loadImage(PictureSelectorSupporterActivity.this, file.getAbsolutePath(), thumb);
            }
            ((TextView) row.findViewById(R.id.ps_media_name)).setText(file.getName());
            CheckBox check = row.findViewById(R.id.ps_media_check);
            check.setVisibility(model.selectionMode == 1 ? View.GONE : View.VISIBLE);
            check.setChecked(chosen.contains(file));
            return row;
        }
    }
}
