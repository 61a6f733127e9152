/*
 * Shows one home-page video section: a title row, an optional banner for a special video, a
 * two-column non-scrolling grid of video cards and, for Training sections, a block of local
 * services. setDatas is the entry point; it stores the section, sets the grid columns and spacing,
 * builds a GridViewImageAdapter over mDates and then configures the header by list position. The
 * adapter and the click handlers read mDates, mList and videoSpecial, so they reflect the last
 * successful setDatas call.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.home.ActMoreVideo;
import com.pribero.tiyushe.activity.video.NewsVideoActivity;
import com.pribero.tiyushe.model.localservices.LocalEntity;
import com.pribero.tiyushe.model.video.HomeVideoEntity;
import com.pribero.tiyushe.model.video.VideoEntity;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.util.image.ImageLoaderConfig;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class GeneralVerticalGridView extends LinearLayout implements View.OnClickListener {
    /**
     * The VIDEO column count is what the adapter sizes cards with; the IMG column count is what
     * initGridImg applies to the grid itself.
     */
    private final static int GRID_VIDEO_COUNT_LIMIT = 4;
    private final static int GRID_VIDEO_COLUMN_COUNT = 2;
    private final static int GRID_IMG_COUNT_LIMIT = 2;
    private final static int GRID_IMG_COLUMN_COUNT = 2; // 默认列数

    private Context mContext;

    private TextView mGridTitle;
    private NoScrollGridView mGridView;
    private LinearLayout mRlTitle;
    private ImageView titleImg;
    private TextView mTvMore;
    private List<VideoEntity> mDates = new ArrayList<>();
    private ImageView mVLine;
    private View mVBgLine;
    private LocalServiceView localServiceView;

    private Point mPoint = new Point(0, 0);
    private int imgPadding = 0;
    private int imgWidth;
    /**
     * Replaced on every successful setDatas call.
     */
    public BaseAdapter mAdapter;
    /**
     * Set to true in init. In initGridImg it selects a square item height; when false the height
     * is two thirds of the width.
     */
    public boolean mIsPort;
    private int gridViewWidth;
    private int itemWidth;
    private int itemHeight;
    private int videoHorizontalPadding;
    private List<VideoSpecial> videoSpecial;
    private LinearLayout mLlLocalServices;
    private HomeVideoEntity mList;
    /**
     * Section type from the last setDatas call; onClick compares it with "Hot".
     */
    private String tiltleType = "";

    public GeneralVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // imgWidth from AppUtil.getWidth is the width from which every card and banner size is
        // derived.
        imgWidth = AppUtil.getWidth(context);
        init();
    }

    public GeneralVerticalGridView(Context context) {
        super(context);
        imgWidth = AppUtil.getWidth(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_video_gridview_title, this);
        mGridTitle = (TextView) findViewById(R.id.gridview_title);

        mGridView = (NoScrollGridView) findViewById(R.id.gridview);
        mRlTitle = (LinearLayout) findViewById(R.id.ll_title);
        titleImg = (ImageView) findViewById(R.id.iv_title);
        mTvMore = (TextView) findViewById(R.id.tv_more_video);
        mLlLocalServices = findViewById(R.id.ll_localservices);
        mVLine = findViewById(R.id.v_line);
        mVBgLine = findViewById(R.id.view_line);

        mContext = getContext();
        // Both paddings come from the same 10 dp resource.
        videoHorizontalPadding = mContext.getResources().getDimensionPixelSize(R.dimen.margin_ten);
        imgPadding = mContext.getResources().getDimensionPixelSize(R.dimen.margin_ten);
        mIsPort = true;
        mRlTitle.setOnClickListener(this);
        titleImg.setOnClickListener(this);
        // A single LocalServiceView is reused across setDatas calls instead of being recreated.
        localServiceView = new LocalServiceView(mContext);
    }

    /**
     * Null or empty video lists are ignored, leaving the previous section on screen. position 0
     * marks the first section, whose header has no banner and no "more" link.
     */
    public void setDatas(HomeVideoEntity list, boolean flower, List<VideoSpecial> specialVideoList, int position) {
        if (list != null && list.getVideo() != null && list.getVideo().size() > 0) {
            mList = list;
            mDates = new ArrayList<>();
            mDates = list.getVideo();
            tiltleType = list.getType();

            initGridImg();

            // The adapter receives the section type, which it uses when laying out each card's
            // title.
            mAdapter = new GridViewImageAdapter(list.getType());
            setView(flower, list.getTitle(), list.getType(), specialVideoList, position);
            showLocalservices(list.getType(), list.getAround());
        }
    }

    private void showLocalservices(String type, List<LocalEntity> around) {
        // Only a Training section with a non-empty around list shows local services. Removing the
        // view before adding it at index 0 keeps a single instance in the container, since adding
        // a view that already has a parent throws.
        if ("Training".equals(type)) {
            if (!AppUtil.isEmpty(around)) {
                mLlLocalServices.setVisibility(VISIBLE);
                mLlLocalServices.removeView(localServiceView);
                mLlLocalServices.addView(localServiceView, 0);
                localServiceView.setLocalData(around);
            } else {
                mLlLocalServices.setVisibility(GONE);
            }
        } else {
            mLlLocalServices.setVisibility(GONE);
        }
    }

    private void setView(boolean flower, String title, String type, List<VideoSpecial> specialVideoList, int position) {
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 20 dp is taken off the available width for the banner.
        int diffHeight = AppUtil.dip2px(mContext, 20);

        if (position == 0) {
            titleImg.setVisibility(GONE);
            mTvMore.setVisibility(GONE);
            mVLine.setVisibility(VISIBLE);
            mVBgLine.setVisibility(GONE);
        } else {
            // PAST sections hide the banner. The specials branch below only sizes and loads the
            // image and never makes it visible again.
            if ("PAST".equals(type)) {
                titleImg.setVisibility(GONE);
            } else {
                titleImg.setVisibility(VISIBLE);
            }
            mVLine.setVisibility(GONE);
            mTvMore.setVisibility(VISIBLE);
            mVBgLine.setVisibility(VISIBLE);

            if (specialVideoList != null && specialVideoList.size() > 0) {
                videoSpecial = specialVideoList;
                // The banner is 16:9 with truncating steps: at 1080 px and density 3 it is 1020 px
                // wide and 1020 / 16 * 9 = 63 * 9 = 567 px high. Only the first special is shown,
                // and onClick opens that same one.
                LinearLayout.LayoutParams lpImg = new LinearLayout.LayoutParams(imgWidth - diffHeight, (imgWidth - diffHeight) / 16 * 9);
                titleImg.setLayoutParams(lpImg);
                ImageLoaderConfig.ImageLoad(mContext).displayImage(specialVideoList.get(0).getImage(), titleImg, ImageLoadOptions.getImgOptions());
            } else {
                titleImg.setVisibility(GONE);
            }
        }
        mGridTitle.setText(title);

        // Reassigning the adapter rebinds every cell to the current mDates.
        mGridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The item width is the display width minus this view's horizontal padding, split over two
     * columns. Cell spacing in both directions is imgPadding.
     */
    public void initGridImg() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        gridViewWidth = dm.widthPixels - getPaddingLeft() - getPaddingRight();
        itemWidth = gridViewWidth / GRID_IMG_COLUMN_COUNT;
        if (mIsPort) {
            itemHeight = itemWidth;
        } else {
            itemHeight = (itemWidth * 2) / 3;
        }
        mGridView.setNumColumns(GRID_IMG_COLUMN_COUNT);
        mGridView.setVerticalSpacing(imgPadding);
        mGridView.setHorizontalSpacing(imgPadding);
    }

    /**
     * Binds each VideoEntity in mDates to a recycled item_video_gridview cell through a
     * ViewHolder. mTitle holds the section type, not a display title.
     */
    class GridViewImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private String mTitle;

        public GridViewImageAdapter(String title) {
            mTitle = title;
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            // Returns 0 when mDates is null, so an unset list shows an empty grid.
            return mDates != null ? mDates.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mDates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final VideoEntity viedoEntity = mDates.get(position);
            // Child views are looked up and cached only for a new cell; recycled cells reuse the
            // holder stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_video_gridview, parent, false);
                initView(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            int space = AppUtil.dip2px(mContext, 10);
            // Two columns with three 10 dp gaps: at 1080 px and density 3 a card is (1080 - 90) /
            // 2 = 495 px wide and 495 * 9 / 16 = 278 px high.
            int itemWidth = (imgWidth - space * (GRID_VIDEO_COLUMN_COUNT + 1)) / GRID_VIDEO_COLUMN_COUNT;
            int itemHeight = itemWidth * 9 / 16;
            int margin = AppUtil.dip2px(mContext, 5);
            holder.mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every branch applies the same 5 dp top margin and card-width title, so titles line
            // up whatever the section or item type.
            if ("Funny".equals(mTitle) || "Amateur".equals(mTitle)) {
                lp.setMargins(0, margin, 0, 0);
                holder.mTvTitle.setLayoutParams(lp);
            } else if ("PAST".equals(mTitle)) {
                lp.setMargins(0, margin, 0, 0);
                holder.mTvTitle.setLayoutParams(lp);
            } else {
                if ("Funny".equals(viedoEntity.getType()) || "Amateur".equals(viedoEntity.getType())) {
                    lp.setMargins(0, margin, 0, 0);
                    holder.mTvTitle.setLayoutParams(lp);
                } else {
                    lp.setMargins(0, margin, 0, 0);
                    holder.mTvTitle.setLayoutParams(lp);
                }
            }
            holder.mTvTitle.setText(viedoEntity.getTitle());
            holder.mImageView.setTag(viedoEntity.getImage());
            // An empty or null label hides the badge. Recycled cells need this explicit GONE so an
            // old label does not reappear.
            if (TextUtils.isEmpty(viedoEntity.getLabel())) {
                holder.mTvLabel.setVisibility(GONE);
            } else {
                holder.mTvLabel.setVisibility(VISIBLE);
                holder.mTvLabel.setText(viedoEntity.getLabel());
            }

            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            holder.mImageView.setLayoutParams(rl);
            ImageLoader.getInstance().displayImage(viedoEntity.getImage(), holder.mImageView, ImageLoadOptions.getImgOptions());

            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items whose table is "video" open the native video screen by id; anything
                    // else loads its URL in a web view.
                    if ("video".equals(viedoEntity.getTable())) {
                        NewsVideoActivity.startAction(mContext, viedoEntity.getId());
                    } else {
                        WebViewActivity.startAction(mContext, viedoEntity.getUrl());
                    }
                }
            });

            //付费标签
            List<String> videoPayLabel = mDates.get(position).getVideoPayLabel();
            // One pay label fills only the first badge, and two fill both. Lists of any other size
            // leave the badges as the recycled cell had them.
            if (!AppUtil.isEmpty(videoPayLabel)) {
                if (videoPayLabel.size() == 1) {
                    holder.txFree.setVisibility(VISIBLE);
                    holder.txFree.setText("" +videoPayLabel.get(0));
                    holder.txVip.setVisibility(GONE);
                } else if (videoPayLabel.size() == 2) {
                    holder.txFree.setVisibility(VISIBLE);
                    holder.txFree.setText("" + videoPayLabel.get(0));
                    holder.txVip.setVisibility(VISIBLE);
                    holder.txVip.setText("" + videoPayLabel.get(1));
                }
            } else {
                holder.txFree.setVisibility(GONE);
                holder.txVip.setVisibility(GONE);
            }

            return convertView;
        }
    }

    private void initView(ViewHolder holder, View view) {
        holder.mImageView = (ImageView) view.findViewById(R.id.grid_item);
        holder.mTvTitle = (TextView) view.findViewById(R.id.tv_video_title);
        holder.mTvLabel = (TextView) view.findViewById(R.id.tv_label);
        holder.txFree = view.findViewById(R.id.video_pay_free);
        holder.txVip = view.findViewById(R.id.video_pay_vip);
    }

    public static class ViewHolder {
        public ImageView mImageView;
        public TextView mTvSpecial;
        public TextView mTvLabel;
        public TextView mTvTitle;
        public RoundTextView txFree;
        public RoundTextView txVip;
    }

    /**
     * Only fills mList when setDatas has not already done so, so the section passed to setDatas
     * takes precedence.
     */
    public void setMediaList(HomeVideoEntity list) {
        if (mList == null) {
            mList = list;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_title:
                // Hot sections open nothing. Other sections pass mList's type, title and URL to
                // ActMoreVideo, so mList must already be set by setDatas or setMediaList when the
                // title is tapped.
                if (!"Hot".equals(tiltleType)) {
                    Intent intent = new Intent(mContext, ActMoreVideo.class);
                    intent.putExtra("type", mList.getType());
                    intent.putExtra("title", mList.getTitle());
                    intent.putExtra("url", mList.getUrl());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.iv_title:
                // Opens the first special in a web view, passing its title, URL, id and table.
                if (videoSpecial != null && videoSpecial.size() > 0) {
                    VideoSpecial video = videoSpecial.get(0);
                    WebViewActivity.startAction(mContext, video.getTitle(), video.getUrl(), video.getId(), "", video.getTable(), 4);
                }
                break;
            default:
                break;
        }
    }
}
