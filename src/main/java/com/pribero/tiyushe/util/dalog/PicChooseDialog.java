/*
 * Shows a picker that loads JPEG and PNG images from the device media store into a horizontal
 * strip, lets the user tick up to mDesireImageCount of them and reports the result through
 * PicChooseDialogInterface. initData starts a cursor loader. The loader's callback fills allImages
 * and hands it to the adapter, and on the first load it also groups images into folders by parent
 * directory. Ticking an image toggles its path in resultList and turns the take-photo button into
 * an upload counter. Tapping an image opens ActBigPicChoose with the current selection and all
 * images as JSON. The take-photo button then either returns the ticked paths or asks for a camera
 * capture, depending on whether anything is ticked.
 */
package com.pribero.tiyushe.util.dalog;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.ActBigPicChoose;
import com.pribero.tiyushe.adapter.circle.PicChooseAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.myinterface.RecycleViewItemClickListener;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.RecycleViewDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multiimageselector.bean.Folder;
import me.nereo.multiimageselector.bean.Image;

public class PicChooseDialog extends BaseFragment {
    private RecyclerView mRVImg;
    private TextView mTvCancel, mTvGallery, mTvTakePic;
    private View mTpBg;
    private PicChooseAdapter picChooseAdapter;
    /**
     * Receives every button outcome; each click handler checks it for null, so clicks made before
     * setPicChooseDialogInterface do nothing.
     */
    private PicChooseDialogInterface picChooseDialogInterface;
    /**
     * One shared instance; newInterest returns it on later calls for the same activity and
     * replaces it when a different activity is passed.
     */
    private static PicChooseDialog picChooseDialog;
    /**
     * Set after the first load that delivers rows; later loads refill allImages but leave
     * mResultFolder as it was first built.
     */
    private boolean hasFolderGened = false;
    /**
     * One entry per parent directory, keyed by absolute path and found by a linear scan in
     * getFolderByPath.
     */
    private List<Folder> mResultFolder = new ArrayList<>();
    //结果数据
    private ArrayList<String> resultList = new ArrayList<>();
    /**
     * Replaced by a new list on each load that delivers rows, and sent whole as JSON to the
     * full-screen chooser.
     */
    ArrayList<Image> allImages = new ArrayList<>();
    /**
     * Selection limit, 9 by default; it is the denominator of the upload label, as in 上传(3/9).
     */
    private int mDesireImageCount = 9;


    /**
     * Returns the shared instance, creating it on the first call or when the activity changes.
     */
    public static PicChooseDialog newInterest(Activity activity, Context context) {
        // Compares by reference, so a different Activity instance, such as a recreated one, gets a
        // new fragment, and the previous selection is not carried over.
        if (picChooseDialog == null || picChooseDialog.mActivity != activity) {
            picChooseDialog = new PicChooseDialog(activity, context);
        }
        return picChooseDialog;
    }

    /**
     * Public no-argument constructor, which the framework needs to recreate a fragment.
     */
    public PicChooseDialog() {
    }

    public PicChooseDialog(Activity activity, Context context) {
        super(activity, context);
    }

    public PicChooseDialog(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Changes only the limit; a selection already larger than the new count is kept as is.
     */
    public void setmDesireImageCount(int count){
        this.mDesireImageCount = count;
    }

    @Override
    protected void initViews() {
        mRVImg = (RecyclerView) findViewById(R.id.rv_img);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvGallery = (TextView) findViewById(R.id.tv_gallery);
        mTvTakePic = (TextView) findViewById(R.id.tv_take_pic);
        mTpBg = findViewById(R.id.v_bg);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(0);
        recycleViewDivider.setSize(AppUtil.dip2px(mContext, 10));
        recycleViewDivider.setColor(Color.WHITE);
        mRVImg.addItemDecoration(recycleViewDivider);
        mRVImg.setLayoutManager(linearLayoutManager);
        picChooseAdapter = new PicChooseAdapter(null, mContext);
        mRVImg.setAdapter(picChooseAdapter);
    }

    @Override
    protected void initEvents() {
        // The fragment itself handles the four view clicks, in onClick below.
        mTvCancel.setOnClickListener(this);
        mTvGallery.setOnClickListener(this);
        mTvTakePic.setOnClickListener(this);
        mTpBg.setOnClickListener(this);
        picChooseAdapter.setOnItemClickListener(new RecycleViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                // The adapter reports which child view was tapped: the checkmark toggles selection
                // and the image opens the full-screen chooser.
                switch (view.getId()) {
                    case R.id.checkmark:
                        Image image = (Image) object;
                        selectImageFromGrid(image);
                        break;
                    case R.id.image:
                        // Stays an empty string when nothing is ticked, rather than the JSON of an
                        // empty list.
                        String resultString = "";
                        if (!AppUtil.isEmpty(resultList)) {

                            resultString = JSONObject.toJSONString(resultList);
                        }
                        // position is the index the adapter reported, and allImages is sent whole
                        // so the next screen can page through every image.
                        ActBigPicChoose.startAction(mActivity, position, mDesireImageCount, resultString, JSONObject.toJSONString(allImages));
                        break;
                }
            }
        });
    }

    /**
     * Removing a path always succeeds, but adding one is refused with a toast when resultList
     * already holds mDesireImageCount paths. With a limit of 9 and 3 ticked, a new tick gives 4
     * and the label reads 上传(4/9); unticking down to 0 restores 拍照. The refused branch returns
     * before picChooseAdapter.select, so the adapter only changes when the list does.
     */
    private void selectImageFromGrid(Image image) {
        if (resultList.contains(image.path)) {
            resultList.remove(image.path);
            if (resultList.size() != 0) {
                mTvTakePic.setTextColor(getResources().getColor(R.color.green));
                mTvTakePic.setText("上传(" + resultList.size() + "/" + mDesireImageCount + ")");
            } else {
                // no image selected any more: restore the take-photo button
                mTvTakePic.setTextColor(getResources().getColor(R.color.news_title));
                mTvTakePic.setText("拍照");
            }
        } else {
            if (mDesireImageCount == resultList.size()) {
                showLongToast(mContext, R.string.msg_amount_limit);
                return;
            } else {
                resultList.add(image.path);
                mTvTakePic.setTextColor(getResources().getColor(R.color.green));
                mTvTakePic.setText("上传(" + resultList.size() + "/" + mDesireImageCount + ")");
            }
        }
        picChooseAdapter.select(image);
    }

    @Override
    protected void initData() {
        // Uses loader id 0 on the host activity's loader manager; if a loader with that id already
        // exists, it is reused instead of a new one being created.
        getActivity().getSupportLoaderManager().initLoader(0, null, mLoaderCallback);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_pic_choose;
    }

    /**
     * 本地图库
     */
    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

        // Column order matters, because the query and onLoadFinished pick columns by index 0 to 4.
        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media._ID
        };

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {

            // Filters on the size and MIME-type columns, with the two MIME strings bound to the
            // two placeholders in order, and sorts newest first by date added.
            return new CursorLoader(mContext,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION,
                    IMAGE_PROJECTION[4] + ">0 AND " + IMAGE_PROJECTION[3] + "=? OR " + IMAGE_PROJECTION[3] + "=? ",
                    new String[]{"image/jpeg", "image/png"},
                    IMAGE_PROJECTION[2] + " DESC");
        }

        // A null or empty path counts as missing, and no File is built for it.
        private boolean fileExist(String path) {
            if (!TextUtils.isEmpty(path)) {
                return new File(path).exists();
            }
            return false;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, final Cursor data) {
            // A null or empty cursor leaves allImages, the strip and the folders unchanged.
            if (data != null && data.getCount() > 0) {
                allImages = new ArrayList<>();
                data.moveToFirst();
                do {
                    String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                    String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                    long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                    Image image = null;
                    // Rows whose file is no longer on disk are left out of allImages.
                    if (fileExist(path)) {
                        image = new Image(path, name, dateTime);
                        allImages.add(image);

                    }
                    // Folders are built only during the first load, and rows with a null path skip
                    // grouping.
                    if (!hasFolderGened && path != null) {
                        // get all folder data
                        File folderFile = new File(path).getParentFile();
                        if (folderFile != null && folderFile.exists()) {
                            String fp = folderFile.getAbsolutePath();
                            // The first row seen in a directory becomes its cover; because the
                            // cursor is sorted newest first, that is its newest row.
                            Folder f = getFolderByPath(fp);
                            if (f == null) {
                                Folder folder = new Folder();
                                folder.name = folderFile.getName();
                                folder.path = fp;
                                folder.cover = image;
                                List<Image> imageList = new ArrayList<>();
                                imageList.add(image);
                                folder.images = imageList;
                                mResultFolder.add(folder);
                            } else {
                                f.images.add(image);
                            }
                        }
                    }
                } while (data.moveToNext());

                // Hides the strip when no row pointed at an existing file.
                if (!AppUtil.isEmpty(allImages)) {
                    mRVImg.setVisibility(View.VISIBLE);
                    picChooseAdapter.setItems(allImages);
                } else {
                    mRVImg.setVisibility(View.GONE);
                }
                if (!hasFolderGened) {
                    hasFolderGened = true;
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    public void setPicChooseDialogInterface(PicChooseDialogInterface picChooseDialogInterface) {
        this.picChooseDialogInterface = picChooseDialogInterface;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (picChooseDialogInterface != null) {
                    picChooseDialogInterface.cancel();
                }
                break;
            case R.id.tv_gallery:
                if (picChooseDialogInterface != null) {
                    picChooseDialogInterface.gallery();
                    picChooseDialogInterface.cancel();
                }
                break;
            case R.id.tv_take_pic:
                if (picChooseDialogInterface != null) {
                    if (!AppUtil.isEmpty(resultList)) {
                        picChooseDialogInterface.topGallery(resultList);
                        picChooseDialogInterface.cancel();
                    } else {
                        picChooseDialogInterface.takePic();
                        picChooseDialogInterface.cancel();
                    }
                }
                break;
            case R.id.v_bg:
                if (picChooseDialogInterface != null) {
                    picChooseDialogInterface.cancel();
                }
                break;
        }
    }

    /**
     * Empties the selection here and in the adapter, then resets the button text to 拍照 in the
     * news_title colour.
     */
    public void setResultListNUll() {
        resultList.clear();
        picChooseAdapter.setmSelectedImages(null);
        if (resultList != null && resultList.size() > 0) {
            mTvTakePic.setTextColor(getResources().getColor(R.color.green));
            mTvTakePic.setText("上传(" + resultList.size() + "/" + mDesireImageCount + ")");
        } else {
            mTvTakePic.setTextColor(getResources().getColor(R.color.news_title));
            mTvTakePic.setText("拍照");
        }
    }

    /**
     * Callbacks to the host; topGallery receives the live resultList, not a copy of it.
     */
    public interface PicChooseDialogInterface {
        void takePic();

        void cancel();

        void gallery();

        void topGallery(List<String> resultList);
    }

    /**
     * 通过图片路径获取对应的图片文件夹
     *
     * @param path 文件路径
     * @return {@link Folder}
     */
    private Folder getFolderByPath(String path) {
        // TextUtils.equals treats two nulls as equal; the method returns null when no folder path
        // matches.
        if (mResultFolder != null) {
            for (Folder folder : mResultFolder) {
                if (TextUtils.equals(folder.path, path)) {
                    return folder;
                }
            }
        }
        return null;
    }
}
