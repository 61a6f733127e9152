/*
 * Feeds a ListView of News rows, choosing one of seven row layouts from each item's showtype
 * string. Callers hand in, insert or append items through the add methods; each of them calls
 * notifyDataSetChanged so the list redraws, and addMore also drops later items whose data sign
 * repeats an earlier one. When no recycled view is given, getView inflates a layout and caches its
 * child views in a ViewHolder. It then binds the item: text, colours, Fresco images, JSON parsed
 * from the item's info string, and for several types a nested horizontal RecyclerView with its own
 * adapter. getItemViewType and getViewTypeCount must agree so that a recycled view matches the
 * layout it is bound to.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.video.HomeEventSpecialAdapter;
import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.model.home.HomeTopLineRoundEntity;
import com.pribero.tiyushe.model.home.TopLineInfoEntity;
import com.pribero.tiyushe.model.home.TopSpecialData;
import com.pribero.tiyushe.model.home.TopSpecialEntity;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.MyDecoration;
import com.pribero.tiyushe.view.RoundTextView;
import com.pribero.tiyushe.widget.WrapContentHeightRecyclerView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class TopLineAdapter extends BaseAdapter {


    /**
     * These constants are the view type numbers returned by getItemViewType. ListView uses them as
     * indexes into its pools of recycled views, so each must be distinct and lie between 0 and
     * getViewTypeCount() minus 1, which is 0 to 6 here.
     */
    private static final int NEWS_TYPE = 1;//新闻
    private static final int MULTI_GRAPH = 3;//多图
    private static final int LONG_IMAGE = 0;//单张大图

    private static final int THREE_IMAGE_TYPE = 2;//3图
    private static final int MULTI_ROUND_GRAPH = 4;//多图圆角
    private static final int LAYOUT_AD = 5;//广告
    private static final int VIDEO_SPECIAL = 6;//视频专题


    private int mWidt;
    /**
     * The backing list is held by reference, not copied: addFirst stores the caller's list and
     * getmList hands it back out, so edits made on either side change what the adapter shows. It
     * may be null before the first load, and getCount reports that as zero rows.
     */
    private ArrayList<News> mList;
    private Context context;

    public TopLineAdapter(Context context, ArrayList<News> mList) {
        this.context = context;
        mWidt = AppUtil.getWidth(context);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than throwing, so the ListView can be attached before
        // any data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public News getItem(int position) {
        // Assumes a non-null list and a position in range; ListView only asks for positions below
        // getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id shifts whenever an item is inserted before
        // it, for example by addCenter.
        return position;
    }

    /**
     * Replaces the whole list with tlist, keeping that reference rather than a copy, instead of
     * prepending to it; passing null leaves the adapter empty.
     */
    public void addFirst(ArrayList<News> tlist) {
        mList = tlist;
        notifyDataSetChanged();
    }

    /**
     * position must be between 0 and the current size inclusive, or ArrayList.add throws
     * IndexOutOfBoundsException. When no list exists yet, the position is ignored and the item
     * becomes the only row.
     */
    public void addCenter(int position, News news) {
        if (null != mList) {
            mList.add(position, news);
        } else {
            mList = new ArrayList<>();
            mList.add(news);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; a caller that changes it must call notifyDataSetChanged itself for
     * the ListView to redraw.
     */
    public ArrayList<News> getmList() {
        return mList;
    }

    /**
     * Needs a non-null list, because unlike addCenter and addMore this method does not create one.
     */
    public void addData(News news) {
        mList.add(news);
        notifyDataSetChanged();
    }

    /**
     * A null or empty tlist is ignored and causes no redraw.
     */
    public void addMore(ArrayList<News> tlist) {
        if (null != tlist && tlist.size() > 0) {
            if (null == mList) {
                mList = new ArrayList<>();
            }
            mList.addAll(tlist);
            String dataSign;
            // Walks backwards from the last item and removes an item when any earlier item has the
            // same data sign, so the first occurrence survives. The whole list is scanned, so new
            // items that repeat already shown ones are dropped too. Example with signs a,b,a,c,b:
            // index 4 (b) matches index 1 and is removed, index 3 (c) has no match, index 2 (a)
            // matches index 0 and is removed, leaving a,b,c.
            for (int i = mList.size() - 1; i > 0; i--) {
                dataSign = mList.get(i).getDataSign();
                for (int j = i - 1; j >= 0; j--) {
                    // An earlier item whose sign AppUtil.isEmpty reports as empty never counts as
                    // a match. A null sign on the current item cannot match either, because
                    // equals(null) returns false.
                    if (!AppUtil.isEmpty(mList.get(j).getDataSign()) && mList.get(j).getDataSign().equals(dataSign)) {
                        // After index i is removed the loop moves on to i-1, which still refers to
                        // the same item as before, since only later positions shifted.
                        mList.remove(i);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }


    }

    /**
     * Must equal the number of distinct view types, 0 through 6; adding a layout type means
     * raising this count.
     */
    public int getViewTypeCount() {
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        News info = getItem(position);
        if (info == null) return -1;
        // Each known showtype string maps to one layout, for example "threeimage" gives 2 and
        // "video_special" gives 6. Any other value, including null or empty, falls through to the
        // plain news row.
        if (!AppUtil.isEmpty(info.getShowtype()) && "longimage".equals(info.getShowtype())) {
            return LONG_IMAGE;
        } else if (!AppUtil.isEmpty(info.getShowtype()) && "threeimage".equals(info.getShowtype())) {
            return THREE_IMAGE_TYPE;
        } else if (!AppUtil.isEmpty(info.getShowtype()) && "muchimage".equals(info.getShowtype())) {
            return MULTI_GRAPH;
        } else if (!AppUtil.isEmpty(info.getShowtype()) && "round".equals(info.getShowtype())) {
            return MULTI_ROUND_GRAPH;
        } else if (!AppUtil.isEmpty(info.getShowtype()) && "ad".equals(info.getShowtype())) {
            return LAYOUT_AD;
        } else if (!AppUtil.isEmpty(info.getShowtype()) && "video_special".equals(info.getShowtype())) {
            return VIDEO_SPECIAL;
        } else {
            return NEWS_TYPE;
        }
    }

    /**
     * Works in two passes: the first inflates a layout and fills a holder only when no recycled
     * view is passed in, and the second binds the item at this position into the holder's views.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        News news = mList.get(position);
        ViewHolder holder = null;
        // ListView only passes back a recycled view of the same view type as this position, so its
        // cached holder already points at the right child views and no lookup is needed.
        if (convertView == null) {
            holder = new ViewHolder();
            //根据类型显示不同的样式
            switch (getItemViewType(position)) {
                // Each case fills only the holder fields its own layout contains and leaves the
                // rest null, so the binding switch below may touch only the fields filled for the
                // same type.
                case NEWS_TYPE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_top_line, null);
                    holder.mTvModule = convertView.findViewById(R.id.tv_module);
                    holder.mTvFrom = convertView.findViewById(R.id.tv_from);
                    holder.llTvFrom = convertView.findViewById(R.id.tv_from_item);
                    holder.mCommentSize = convertView.findViewById(R.id.iv_comment_size);
                    holder.mMainTitle = convertView.findViewById(R.id.tv_main_title);
                    holder.mImageView = convertView.findViewById(R.id.iv_new_img);
                    holder.imgVideo = convertView.findViewById(R.id.img_video);
                    holder.vipIcon = convertView.findViewById(R.id.vip_icon);
                    break;
                case LONG_IMAGE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_top_line_img, null);
                    holder.mTvModule = convertView.findViewById(R.id.tv_module);
                    holder.mCommentSize = convertView.findViewById(R.id.iv_comment_size);
                    holder.mMainTitle = convertView.findViewById(R.id.tv_main_title);
                    holder.mImageView = convertView.findViewById(R.id.iv_new_img);
                    break;
                case THREE_IMAGE_TYPE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_top_triple_img, null);
                    holder.mImageViewOne = (SimpleDraweeView) convertView.findViewById(R.id.iv_new_img_one);
                    holder.mImageViewTwo = (SimpleDraweeView) convertView.findViewById(R.id.iv_new_img_two);
                    holder.mImageViewThree = (SimpleDraweeView) convertView.findViewById(R.id.iv_new_img_three);
                    holder.mTvFrom = convertView.findViewById(R.id.tv_from);
                    holder.mCommentSize = convertView.findViewById(R.id.iv_comment_size);
                    holder.mMainTitle = convertView.findViewById(R.id.tv_main_title);
                    holder.txImageMore = convertView.findViewById(R.id.iv_new_image_more);
                    holder.vipIcon = convertView.findViewById(R.id.vip_icon);
                    holder.llTvFrom = convertView.findViewById(R.id.ll_triple_from);
                    holder.ivVideoCover1 = convertView.findViewById(R.id.iv_new_img_one_video);
                    holder.ivVideoCover2 = convertView.findViewById(R.id.iv_new_img_two_video);
                    holder.ivVideoCover3 = convertView.findViewById(R.id.iv_new_img_three_video);
                    break;
                case MULTI_GRAPH:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_top_line_multi_graph, null);
                    holder.mCommentSize = convertView.findViewById(R.id.iv_comment_size);
                    holder.mMainTitle = convertView.findViewById(R.id.tv_main_title);
                    holder.mRvImg = convertView.findViewById(R.id.rv_multi_graph);
                    //默认为纵向
                    WrapContentHeightRecyclerView linearLayoutManager = new WrapContentHeightRecyclerView(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.mRvImg.setLayoutManager(linearLayoutManager);
                    holder.topLineMultiGraphAdapter = new TopLineMultiGraphAdapter(null, context);
                    holder.mRvImg.setAdapter(holder.topLineMultiGraphAdapter);
                    break;
                case MULTI_ROUND_GRAPH:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_top_line_multi_round_graph, null);
                    holder.mRvImg = convertView.findViewById(R.id.rv_multi_graph);
                    //默认为纵向
                    WrapContentHeightRecyclerView layoutManager = new WrapContentHeightRecyclerView(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.mRvImg.setLayoutManager(layoutManager);
                    // The item decoration is added here rather than in the binding step, because
                    // adding it on every bind would stack one more decoration each time the row is
                    // recycled.
                    holder.mRvImg.addItemDecoration(new MyDecoration(LinearLayoutManager.HORIZONTAL, AppUtil.dip2px(context, 30), context.getResources().getColor(R.color.white), AppUtil.dip2px(context, 40)));
                    holder.topLineMultiRoundAdapter = new TopLineMultiRoundAdapter(null, context);
                    holder.mRvImg.setAdapter(holder.topLineMultiRoundAdapter);
                    break;
                case LAYOUT_AD:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_topline_ad, null);
                    holder.mMainTitle = convertView.findViewById(R.id.tv_main_title);
                    holder.adImage = convertView.findViewById(R.id.iv_new_img);
                    holder.itemAd = convertView.findViewById(R.id.ad_content);
                    break;
                case VIDEO_SPECIAL:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_home_event_special, null);
                    holder.mMainTitle = convertView.findViewById(R.id.event_special_title);
                    holder.mRvImg = convertView.findViewById(R.id.event_special_list);
                    holder.llContent = convertView.findViewById(R.id.ll_content);
                    holder.tvSpecialTable = convertView.findViewById(R.id.special_table);
                    break;
                default:
                    break;
            }
            // Storing the holder on the view lets the else branch reuse these lookups when the
            // view comes back recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled view keeps whatever state the previous item left in it, so the branches below
        // reset visibility before deciding what to show.
        switch (getItemViewType(position)) {
            case NEWS_TYPE:
                //新闻类型需要判断是否是圈子内容，如果是圈子需要特殊处理

                holder.vipIcon.setVisibility(View.GONE);
                // Items whose table equals News.QUAN_ZI carry extra JSON in info: the source name,
                // a list of per-image types and an account type. If parsing throws, the exception
                // is printed, the row keeps whatever state was set before the failure, and the
                // title is still set.
                if (News.QUAN_ZI.equals(news.getTable())) {
                    try {
                        holder.imgVideo.setVisibility(View.GONE);
                        holder.mTvFrom.setVisibility(View.VISIBLE);
                        holder.llTvFrom.setVisibility(View.VISIBLE);
                        TopLineInfoEntity topLineInfoEntity = JSON.parseObject(news.getInfo(), TopLineInfoEntity.class);
                        String from = topLineInfoEntity.getFrom();
                        // An image type of 1 for the first image shows the video badge; other
                        // values leave the badge hidden.
                        if (!AppUtil.isEmpty(topLineInfoEntity.getImgtype()) && topLineInfoEntity.getImgtype().get(0) == 1) {
                            holder.imgVideo.setVisibility(View.VISIBLE);
                        }
                        //账号类型
                        if (VipIconUtil.zmtIconSmall(topLineInfoEntity.getZmtType()) != 0) {
                            holder.vipIcon.setVisibility(View.VISIBLE);
                            // zmtIconSmall gives a drawable resource id, and the check above
                            // treats 0 as "no icon for this account type".
                            holder.vipIcon.setImageResource(VipIconUtil.zmtIconSmall(topLineInfoEntity.getZmtType()));
                        }
                        if (!AppUtil.isEmpty(from)) {
                            holder.mTvFrom.setVisibility(View.VISIBLE);
                            holder.mTvFrom.setText(from);
                            holder.llTvFrom.setVisibility(View.VISIBLE);
                        } else {
                            holder.mTvFrom.setVisibility(View.GONE);
                            holder.llTvFrom.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The title is set here and again at the end of this case, so every path
                    // through the case ends with the item's title shown.
                    holder.mMainTitle.setText(news.getTitle());
                } else if (News.VIDEO.equals(news.getTable())) {
                    //视频类隐藏来源，显示视频图标
                    holder.mTvFrom.setVisibility(View.GONE);
                    holder.llTvFrom.setVisibility(View.GONE);
                    holder.imgVideo.setVisibility(View.VISIBLE);
                } else {
                    holder.imgVideo.setVisibility(View.GONE);
                    holder.mTvFrom.setVisibility(View.GONE);
                    holder.llTvFrom.setVisibility(View.GONE);
                }
                //背景颜色不为空时显示标签
                if (!TextUtils.isEmpty(news.getColor())) {
                    // The module label appears only when a background colour string is present.
                    holder.mTvModule.setVisibility(View.VISIBLE);
                    holder.mTvModule.setText(news.getModule());
                    //是否设置了字体颜色

                    try {
                        // Color.parseColor throws IllegalArgumentException on a malformed string,
                        // and the catch absorbs it so that one bad colour does not break the row.
                        if (!TextUtils.isEmpty(news.getFontcolor())) {
                            holder.mTvModule.setTextColor(Color.parseColor(news.getFontcolor()));
                        }

                        if (!TextUtils.isEmpty(news.getColor())) {
                            holder.mTvModule.setBackgroundColor(Color.parseColor(news.getColor()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.mTvModule.setVisibility(View.GONE);
                }
                // The image is loaded unless the view's tag already holds the same URL; an empty
                // URL is not loaded at all.
                if (holder.mImageView.getTag() == null || !holder.mImageView.getTag().toString().equals(news.getImage())) {
                    if(!TextUtils.isEmpty(news.getImage())){
                          holder.mImageView.setImageURI(news.getImage());
                    }

                }
                // INVISIBLE rather than GONE keeps the comment count's space in the layout, so
                // MALL rows keep the same shape as the others.
                holder.mCommentSize.setVisibility(View.INVISIBLE);
                if (News.MALL.equals(news.getTable())) {
                    holder.mCommentSize.setVisibility(View.INVISIBLE);
                } else {
                    holder.mCommentSize.setVisibility(View.VISIBLE);
                    // For example, a count of 12 shows as "12评论".
                    holder.mCommentSize.setText(news.getCommentCount() + "评论");
                }

                //标题
                holder.mMainTitle.setText(news.getTitle());
                break;
            case LONG_IMAGE:
                if (holder.mImageView.getTag() == null || !holder.mImageView.getTag().toString().equals(news.getImage())) {
                    holder.mImageView.setImageURI(news.getImage());
                }
                // The label row is hidden only when both the comment count and the colour are
                // empty.
                if (AppUtil.isEmpty(news.getCommentCount()) && TextUtils.isEmpty(news.getColor())) {
                    holder.mTvModule.setVisibility(View.GONE);
                } else {
                    holder.mTvModule.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(news.getColor())) {
                        holder.mTvModule.setVisibility(View.VISIBLE);
                        holder.mTvModule.setText(news.getModule());
                        //是否设置了字体颜色

                        try {
                            if (!TextUtils.isEmpty(news.getFontcolor())) {
                                holder.mTvModule.setTextColor(Color.parseColor(news.getFontcolor()));
                            }

                            // The colour is known to be non-empty here, so only a malformed value
                            // can throw.
                            holder.mTvModule.setBackgroundColor(Color.parseColor(news.getColor()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.mTvModule.setVisibility(View.GONE);
                    }
                    if (!AppUtil.isEmpty(news.getCommentCount())) {
                        holder.mCommentSize.setVisibility(View.VISIBLE);
                        holder.mCommentSize.setText(news.getCommentCount() + "评论");
                    } else {
                        holder.mCommentSize.setVisibility(View.INVISIBLE);
                    }
                }
                // This check runs after the block above, so it decides the comment count's final
                // visibility. The count is shown with its text unless the table is News.MALL or
                // the module is empty; in those cases it is set to GONE.
                if (!News.MALL.equals(news.getTable()) && !AppUtil.isEmpty(news.getModule())) {
                    holder.mCommentSize.setVisibility(View.VISIBLE);
                    holder.mCommentSize.setText(news.getCommentCount() + "评论");
                } else {
                    holder.mCommentSize.setVisibility(View.GONE);
                }

                //标题
                holder.mMainTitle.setText(news.getTitle());
                break;
            case THREE_IMAGE_TYPE:
                try {
                    // The info string is JSON holding the image list, the total image count, the
                    // per-image types and, for QUAN_ZI items, the source and account type. Any
                    // exception skips the remaining bindings in this try, but the title below is
                    // still set.
                    TopLineInfoEntity topLineInfoEntity = JSON.parseObject(news.getInfo(), TopLineInfoEntity.class);
                    holder.vipIcon.setVisibility(View.GONE);
                    List<String> imagelist = topLineInfoEntity.getImagelist();
                    int imagecount = topLineInfoEntity.getImagecount();
                    //图集数
                    if (!AppUtil.isEmpty(imagelist)) {
                        // Only as many thumbnails as the list holds are loaded, up to three; any
                        // further URLs are ignored.
                        int imglist = imagelist.size();
                        if (imglist > 0) {
                            FrescoImgUtil.loadImage(imagelist.get(0), holder.mImageViewOne);
                        }
                        if (imglist > 1) {
                            FrescoImgUtil.loadImage(imagelist.get(1), holder.mImageViewTwo);
                        }
                        if (imglist > 2) {
                            FrescoImgUtil.loadImage(imagelist.get(2), holder.mImageViewThree);
                        }
                    }
                    holder.txImageMore.setVisibility(View.GONE);
                    // The count label appears only when the gallery has more than three images;
                    // for example, imagecount 7 shows "7图".
                    if (imagecount > 3) {
                        holder.txImageMore.setVisibility(View.VISIBLE);
                        holder.txImageMore.setText(imagecount + "图");
                    }

                    // All three video badges are hidden first, since a recycled row may still show
                    // badges from its previous item.
                    holder.ivVideoCover1.setVisibility(View.GONE);
                    holder.ivVideoCover2.setVisibility(View.GONE);
                    holder.ivVideoCover3.setVisibility(View.GONE);
                    if (News.QUAN_ZI.equals(news.getTable())) {
                        try {
                            String from = topLineInfoEntity.getFrom();
                            List<Integer> imgtype = topLineInfoEntity.getImgtype();
                            if (!AppUtil.isEmpty(imgtype)) {
                                if (imgtype.get(0) == 1) {
                                    holder.ivVideoCover1.setVisibility(View.VISIBLE);
                                }
                                // The size checks guard each index, so a type list shorter than
                                // three entries does not throw.
                                if (imgtype.size() > 1 && imgtype.get(1) == 1) {
                                    holder.ivVideoCover2.setVisibility(View.VISIBLE);
                                }
                                if (imgtype.size() > 2 && imgtype.get(2) == 1) {
                                    holder.ivVideoCover3.setVisibility(View.VISIBLE);
                                    // When the third image is a video, its badge takes the place
                                    // of the image count label.
                                    holder.txImageMore.setVisibility(View.GONE);
                                }
                            }
                            //账号类型
                            if (VipIconUtil.zmtIconSmall(topLineInfoEntity.getZmtType()) != 0) {
                                holder.vipIcon.setVisibility(View.VISIBLE);
                                holder.vipIcon.setImageResource(VipIconUtil.zmtIconSmall(topLineInfoEntity.getZmtType()));
                            }
                            if (!AppUtil.isEmpty(from)) {
                                holder.mTvFrom.setVisibility(View.VISIBLE);
                                holder.llTvFrom.setVisibility(View.VISIBLE);
                                holder.mTvFrom.setText(from);
                            } else {
                                holder.mTvFrom.setVisibility(View.GONE);
                                holder.llTvFrom.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.mTvFrom.setVisibility(View.GONE);
                        holder.llTvFrom.setVisibility(View.GONE);
                    }

                    if (News.MALL.equals(news.getTable())) {
                        holder.mCommentSize.setVisibility(View.INVISIBLE);
                    } else {
                        holder.mCommentSize.setVisibility(View.VISIBLE);
                        holder.mCommentSize.setText(news.getCommentCount() + "评论");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                holder.mMainTitle.setText(news.getTitle());
                break;
            case MULTI_GRAPH:
                try {
                    // The ad list from the info JSON becomes the content of the nested horizontal
                    // list; the title is set only when parsing succeeds.
                    TopLineInfoEntity topLineInfoEntity = JSON.parseObject(news.getInfo(), TopLineInfoEntity.class);
                    List<VideoSpecial> videoSpecialEntityList = topLineInfoEntity.getAdList();
                    holder.topLineMultiGraphAdapter.setImgList(videoSpecialEntityList);
                    //标题
                    holder.mMainTitle.setText(news.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case MULTI_ROUND_GRAPH:
                try {
                    String info = news.getInfo();
                    if (!AppUtil.isEmpty(info)) {
                        // For the rounded layout, info is a JSON array rather than an object. An
                        // empty info string skips this step, so the nested adapter keeps its
                        // previous list.
                        List<HomeTopLineRoundEntity> homeTopLineRoundEntityList = JSON.parseArray(info, HomeTopLineRoundEntity.class);
                        holder.topLineMultiRoundAdapter.setImgList(homeTopLineRoundEntityList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The ad row binds no data in this adapter and is shown as inflated.
            case LAYOUT_AD:
                //广告类型item

                break;
            case VIDEO_SPECIAL:


                // The label starts hidden and is shown only when the parsed data has an applabel.
                holder.tvSpecialTable.setVisibility(View.GONE);
                holder.mMainTitle.setText(news.getTitle() + "");
                // Unlike the multi-image rows, this type builds a new layout manager and a new
                // HomeEventSpecialAdapter on every bind instead of keeping them in the holder.
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.mRvImg.setLayoutManager(manager);
                HomeEventSpecialAdapter homeEventSpecialAdapter = new HomeEventSpecialAdapter(context);
                holder.mRvImg.setAdapter(homeEventSpecialAdapter);
                String info = news.getInfo();
                // A parse failure is swallowed silently, which leaves the new adapter empty and
                // the label hidden.
                try {
                    TopSpecialData topSpecial = JSONObject.parseObject(info, TopSpecialData.class);
                    if (!AppUtil.isEmpty(topSpecial.getApplabel())) {
                        holder.tvSpecialTable.setText(topSpecial.getApplabel());
                        holder.tvSpecialTable.setVisibility(View.VISIBLE);
                    }
                    homeEventSpecialAdapter.replaceData(topSpecial.getArticle());
                } catch (Exception e) {
                }


                // Tapping an entry of the nested list opens its appurl in WebViewActivity; the
                // null check covers positions for which the adapter returns no item.
                homeEventSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        TopSpecialEntity videoSpecial = (TopSpecialEntity) adapter.getItem(position);
                        if (videoSpecial != null) {
                            WebViewActivity.startAction(context, videoSpecial.getAppurl());
                        }
                    }
                });

                // Tapping the content area opens the news item's own url. The listener is replaced
                // on every bind, so it refers to the item currently shown in the row.
                holder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.startAction(context, news.getUrl());
                    }
                });

                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Caches the child views of one inflated row. getView fills the fields per view type, so a
     * given holder has only the fields its layout uses and the rest stay null.
     */
    public class ViewHolder {
        public TextView mMainTitle;
        public RoundTextView mTvModule;
        public TextView mTvFrom;
        private LinearLayout llTvFrom;
        public TextView mCommentSize;
        public SimpleDraweeView mImageView;
        public SimpleDraweeView mImageViewOne;
        public SimpleDraweeView mImageViewTwo;
        public SimpleDraweeView mImageViewThree;
        public ImageView imgVideo;
        public RecyclerView mRvImg;
        /**
         * The inner adapters live in the holder, so a recycled multi-image row keeps its adapter
         * and only receives a new list.
         */
        public TopLineMultiGraphAdapter topLineMultiGraphAdapter;
        public TopLineMultiRoundAdapter topLineMultiRoundAdapter;
        private TextView txImageMore;
        private ImageView vipIcon;
        private ImageView ivVideoCover1;
        private ImageView ivVideoCover2;
        private ImageView ivVideoCover3;
        private LinearLayout itemAd;

        private ImageView adImage;
        /**
         * This is a different RoundTextView class from the one mTvModule uses; it comes from the
         * widget package.
         */
        private com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView tvSpecialTable;
        private LinearLayout llContent;
    }
}
