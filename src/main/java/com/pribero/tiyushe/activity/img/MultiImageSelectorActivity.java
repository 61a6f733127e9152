/*
 * Shows the device's MediaStore images in a grid, optionally with a camera cell first, and returns
 * the chosen file paths to the caller. initView reads the launch extras and wires the title bar
 * and grid. initData loads the paths off the UI thread and hands them back through mHandler. Grid
 * taps go to openCamera or onImageClick, which change the shared selected list that the adapter
 * reads to draw check boxes. Every return of a result goes through finishWithResult, and the
 * camera's temporary file is carried across recreation in the saved instance state.
 */
package com.pribero.tiyushe.activity.img;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import androidx.core.content.FileProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.view.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册多选：列出本机图片（MediaStore），可选首格拍照。调用方以 "max_select_count"（最多几张）、
 * "select_count_mode"（0 单选，1 多选）、"show_camera"（是否显示拍照）启动，
 * 结果以 RESULT_OK 和 "select_result"（图片路径 ArrayList&lt;String&gt;）返回。
 */
public class MultiImageSelectorActivity extends BaseActivity {

    /** 最大可选数量，int，默认 9 */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /** 选择模式，int：MODE_SINGLE 或 MODE_MULTI（默认） */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /** 是否显示拍照格，boolean，默认 true */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /** 返回的图片路径列表，ArrayList&lt;String&gt; */
    public static final String EXTRA_RESULT = "select_result";

    /**
     * In single mode the first image tap finishes at once; in multi mode taps toggle selection
     * until the "完成" button is pressed.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    /**
     * Only this request code is handled in onActivityResult; results for any other code are
     * ignored.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int DEFAULT_MAX = 9;
    /**
     * Width and height in pixels passed to Fresco's ResizeOptions, so each thumbnail decodes at
     * about 240x240 instead of full size.
     */
    private static final int THUMB_SIZE = 240;

    private GridView mGridView;
    private TitleBarView titleBarView;
    private ImageGridAdapter mAdapter;

    private int maxCount;
    private int mode;
    private boolean showCamera;
    /**
     * images is replaced only inside the Runnable posted from initData and is read by the adapter;
     * selected keeps paths in tap order and is the list that is handed out in multi mode.
     */
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Output file of the latest openCamera call; it is restored in onRestoreInstanceState so the
     * capture result can still be found if the activity is recreated while the camera is open.
     */
    private File mTmpFile;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_multi_image_selector;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The count is not range-checked: with 0 or less, selected.size() >= maxCount holds from
        // the start, so every new pick and the camera show the limit toast.
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_MAX);
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);

        titleBarView = new TitleBarView(this);
        titleBarView.setTitle("图片");
        // The done button exists only in multi mode; in single mode the result is sent from
        // onImageClick or onActivityResult.
        if (mode == MODE_MULTI) {
            titleBarView.setRight("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected.isEmpty()) {
                        showShortToast("请选择图片");
                        return;
                    }
                    finishWithResult(selected);
                }
            });
            // Called right after setRight so the button shows the starting count, e.g. "完成(0/9)"
            // with the default maximum.
            updateDoneText();
        }

        mGridView = (GridView) findViewById(R.id.multi_image_grid);
        mAdapter = new ImageGridAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With showCamera, position 0 is the camera cell; every other position is mapped
                // to an image by getItem.
                if (showCamera && position == 0) {
                    openCamera();
                    return;
                }
                onImageClick(mAdapter.getItem(position));
            }
        });
    }

    @Override
    public void initData() {
        // 查询相册放在后台线程，结果回到主线程刷新
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = queryImages();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and refilling keeps the same list object that the adapter
                        // reads, then notifyDataSetChanged redraws the grid.
                        images.clear();
                        images.addAll(paths);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /** 按添加时间倒序读出本机图片中仍存在的文件路径 */
    private List<String> queryImages() {
        List<String> paths = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only the DATA column is read, newest first; rows with a null path or a file that no
            // longer exists are skipped, and any exception ends the scan and returns the paths
            // gathered so far.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(column);
                    if (path != null && new File(path).exists()) {
                        paths.add(path);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }

    private void onImageClick(String path) {
        // getItem returns null for a position outside the image list, and such a tap is ignored.
        if (path == null) {
            return;
        }
        if (mode == MODE_SINGLE) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWithResult(one);
            return;
        }
        // Removing is always allowed; the limit is checked only when adding. Example: with
        // maxCount 3 and 3 selected, tapping a fourth image shows the toast, while tapping a
        // selected one drops the count to 2/3.
        if (selected.contains(path)) {
            selected.remove(path);
        } else {
            if (selected.size() >= maxCount) {
                showShortToast("最多选择" + maxCount + "张图片");
                return;
            }
            selected.add(path);
        }
        updateDoneText();
        // The grid is redrawn so each cell's check box reflects the new contents of selected.
        mAdapter.notifyDataSetChanged();
    }

    private void updateDoneText() {
        // getBtnRight is checked for null because the right button may not exist.
        if (titleBarView.getBtnRight() != null) {
            titleBarView.getBtnRight().setText("完成(" + selected.size() + "/" + maxCount + ")");
        }
    }

    /** 拍照，照片写入缓存目录下的临时文件 */
    private void openCamera() {
        // In multi mode the photo is added to the selection, so a full selection blocks the
        // camera; single mode is not limited here.
        if (mode == MODE_MULTI && selected.size() >= maxCount) {
            showShortToast("最多选择" + maxCount + "张图片");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles image capture, and the method stops
        // before startActivityForResult would fail.
        if (intent.resolveActivity(getPackageManager()) == null) {
            showShortToast(R.string.msg_no_camera);
            return;
        }
        // The external cache directory is used when present, otherwise the internal cache;
        // FileProvider.getUriForFile throws IllegalArgumentException if the manifest's provider
        // paths do not cover that directory.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        mTmpFile = new File(dir, "multi_image_" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mTmpFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // The result is sent only when the capture succeeded and the file really exists on disk.
        if (resultCode == RESULT_OK && mTmpFile != null && mTmpFile.exists()) {
            // 拍到的照片与已选图片一起返回
            ArrayList<String> result = new ArrayList<>(mode == MODE_MULTI ? selected : new ArrayList<String>());
            result.add(mTmpFile.getAbsolutePath());
            finishWithResult(result);
        } else if (mTmpFile != null && mTmpFile.exists()) {
            mTmpFile.delete();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTmpFile != null) {
            // The key "multi_image_tmp_file" must match the one read in onRestoreInstanceState.
            outState.putString("multi_image_tmp_file", mTmpFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String tmpPath = savedInstanceState.getString("multi_image_tmp_file");
        if (tmpPath != null) {
            mTmpFile = new File(tmpPath);
        }
    }

    private void finishWithResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    /** 图片格子：首格可为拍照，其余为图片及选中标记 */
    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell is counted for the camera, e.g. 5 images with showCamera give 6
            // cells.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            // With showCamera each position is shifted down by one, so position 0 gives index -1
            // and returns null, which getView draws as the camera cell.
            int index = showCamera ? position - 1 : position;
            return index >= 0 && index < images.size() ? images.get(index) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused, so both branches below set every visibility; a cell that
            // was the camera cell can later show an image, and the reverse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_multi_image, parent, false);
            }
            SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.multi_image_img);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.multi_image_check);
            TextView camera = (TextView) convertView.findViewById(R.id.multi_image_camera);
            String path = getItem(position);
            if (path == null) {
                camera.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                check.setVisibility(View.GONE);
            } else {
                camera.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                // 缩小解码，避免整图进内存
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)))
                        .setResizeOptions(new ResizeOptions(THUMB_SIZE, THUMB_SIZE))
                        .build();
                // Passing the old controller lets Fresco reuse it for a recycled view instead of
                // building a new one.
                image.setController(Fresco.newDraweeControllerBuilder()
                        .setOldController(image.getController())
                        .setImageRequest(request)
                        .build());
                check.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
                // The checked state is recomputed from selected each time the cell is bound, not
                // stored in the view.
                check.setChecked(selected.contains(path));
            }
            return convertView;
        }
    }
}
