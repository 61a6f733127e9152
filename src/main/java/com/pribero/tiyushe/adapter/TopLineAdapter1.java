/*
 * Backs a list view of News rows, choosing one of seven row layouts from each item's show type and
 * filling it from the item's fields and its JSON info string. getItemViewType maps the show type
 * to a type code, and getView uses that code twice: once to inflate a layout and cache its child
 * views in a ViewHolder stored as the view's tag, then again to bind the current item into those
 * cached views. The list and the row width computed in the constructor are the state shared by all
 * methods. addFirst, addCenter, addData and addMore change the list and then call
 * notifyDataSetChanged so the list view asks for rows again.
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

public class TopLineAdapter1 extends BaseAdapter {

    /**
     * Usable row width in pixels: screen width minus 30dp. For example, a 1080px screen at density
     * 3 gives 1080 - 90 = 990; LONG_IMAGE rows size their picture from this value.
     */
    private int mWidt;
    private Context context;
    /**
     * Type codes returned by getItemViewType; the list view needs each one to be below
     * getViewTypeCount, so the seven codes 0 to 6 fit inside the declared 12.
     */
    private static final int LONG_IMAGE = 0;
    private static final int NEWS_TYPE = 1;
    private static final int THREE_IMAGE_TYPE = 2;
    private static final int MULTI_GRAPH = 3;
    private static final int MULTI_ROUND_GRAPH = 4;
    private static final int LAYOUT_AD = 5;
    private static final int VIDEO_SPECIAL = 6;
    /**
     * The caller's list is used directly as the backing list. It may be null, which getCount
     * reports as zero rows.
     */
    private ArrayList<News> mList;

    public TopLineAdapter1(Context context, ArrayList<News> list) {
        this.context = context;
        // Computed once here, so later width changes such as rotation are not reflected until a
        // new adapter is built.
        mWidt = AppUtil.getWidth(context) - AppUtil.dip2px(context, 30);
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty list, so the list view asks for no rows before data
        // arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public News getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are plain positions, so an id changes whenever items are inserted or removed
        // ahead of it.
        return i;
    }


    @Override
    public int getViewTypeCount() {
        // Must be at least the number of distinct codes getItemViewType can return, or recycled
        // views of one layout could be handed to another type.
        return 12;
    }


    /**
     * Swaps in the given list object itself, not a copy, so later edits the caller makes to it
     * show up after the next notify.
     */
    public void addFirst(ArrayList<News> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * With an existing list, the item goes in at index i, and ArrayList throws if i is greater
     * than the current size. With no list yet, a new one is created and the item becomes its only
     * entry, whatever i was.
     */
    public void addCenter(int i, News news) {
        if (mList != null) {
            mList.add(i, news);
        } else {
            mList = new ArrayList<>();
            mList.add(news);
        }
        notifyDataSetChanged();
    }

    public ArrayList<News> getmList() {
        return mList;
    }

    /**
     * Appends to the existing list; it expects mList to have been set, either by the constructor
     * or by an earlier call.
     */
    public void addData(News news) {
        mList.add(news);
        notifyDataSetChanged();
    }


    /**
     * Appends the new items, then removes any entry whose dataSign equals that of an earlier
     * entry, so the first occurrence wins. Old and new items are checked against each other the
     * same way. A null or empty batch changes nothing and sends no notify.
     */
    public void addMore(ArrayList<News> list) {
        if (list != null && list.size() > 0) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.addAll(list);

            // Walks from the end toward index 1, so removing index i never shifts the lower
            // entries still to be scanned. Example: signs [a, b, a, c] give i=3 with no match, i=2
            // matching j=0 and removed, i=1 with no match, leaving [a, b, c].
            for (int i = mList.size() - 1; i > 0; i--) {
                String dataSign = mList.get(i).getDataSign();
                for (int j = i - 1; j >= 0; j--) {
                    // Only earlier entries that pass the non-empty check are compared. The break
                    // stops the scan once entry i has been removed, because index i now points
                    // elsewhere.
                    if (!AppUtil.isEmpty(mList.get(j).getDataSign())) {
                        if (mList.get(j).getDataSign().equals(dataSign)) {
                            mList.remove(i);
                            break;
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemViewType(int position) {
        News news = getItem(position);
        if (news == null) {
            return -1;
        } else {
            if (!AppUtil.isEmpty(news.getShowtype()) && "longimage".equals(news.getShowtype())) {
                return LONG_IMAGE;
            } else if (!AppUtil.isEmpty(news.getShowtype()) && "threeimage".equals(news.getShowtype())) {
                return THREE_IMAGE_TYPE;
            } else if (!AppUtil.isEmpty(news.getShowtype()) && "muchimage".equals(news.getShowtype())) {
                return MULTI_GRAPH;
            } else if (!AppUtil.isEmpty(news.getShowtype()) && "round".equals(news.getShowtype())) {
                return MULTI_ROUND_GRAPH;
            } else if (!AppUtil.isEmpty(news.getShowtype()) && "ad".equals(news.getShowtype())) {
                return LAYOUT_AD;
            } else if (!AppUtil.isEmpty(news.getShowtype()) && "video_special".equals(news.getShowtype())) {
                return VIDEO_SPECIAL;
            } else {
                return NEWS_TYPE;
            }
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        final News item = mList.get(i);
        ViewHolder viewHolder;
        // A recycled convertView comes from a row with the same type code, so the ViewHolder in
        // its tag has the fields for this layout. Fields that belong to other types stay null in
        // that holder.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            switch (getItemViewType(i)) {
                case LONG_IMAGE:
                    // Inflating without a parent leaves the root view's own layout params unset.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_top_line_img, null);
                    viewHolder.mTvModule = (RoundTextView) convertView.findViewById(R.id.tv_module);
                    viewHolder.mCommentSize = (TextView) convertView.findViewById(R.id.iv_comment_size);
                    viewHolder.mMainTitle = (TextView) convertView.findViewById(R.id.tv_main_title);
                    viewHolder.mImageView = (SimpleDraweeView) convertView.findViewById(R.id.iv_new_img);
                    viewHolder.iconCommentHot = (ImageView) convertView.findViewById(R.id.comment_count_icon);
                    viewHolder.llCommentCount = (LinearLayout) convertView.findViewById(R.id.comment_count_item);
                    break;
                case NEWS_TYPE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_top_line, null);
                    viewHolder.mTvModule = (RoundTextView) convertView.findViewById(R.id.tv_module);
                    viewHolder.mTvFrom = (TextView) convertView.findViewById(R.id.tv_from);
                    viewHolder.llTvFrom = (LinearLayout) convertView.findViewById(R.id.tv_from_item);
                    viewHolder.mCommentSize = (TextView) convertView.findViewById(R.id.iv_comment_size);
                    viewHolder.mMainTitle = (TextView) convertView.findViewById(R.id.tv_main_title);
                    viewHolder.mImageView = (SimpleDraweeView) convertView.findViewById(R.id.iv_new_img);
                    viewHolder.imgVideo = (ImageView) convertView.findViewById(R.id.img_video);
                    viewHolder.vipIcon = (ImageView) convertView.findViewById(R.id.vip_icon);
                    viewHolder.iconCommentHot = (ImageView) convertView.findViewById(R.id.comment_count_icon);
                    viewHolder.llCommentCount = (LinearLayout) convertView.findViewById(R.id.comment_count_item);
                    break;
                case THREE_IMAGE_TYPE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_top_triple_img, null);
                    viewHolder.mImageViewOne = (SimpleDraweeView) convertView.findViewById(R.id.iv_new_img_one);
                    viewHolder.mImageViewTwo = (SimpleDraweeView) convertView.findViewById(R.id.iv_new_img_two);
                    viewHolder.mImageViewThree = (SimpleDraweeView) convertView.findViewById(R.id.iv_new_img_three);
                    viewHolder.mTvFrom = (TextView) convertView.findViewById(R.id.tv_from);
                    viewHolder.mCommentSize = (TextView) convertView.findViewById(R.id.iv_comment_size);
                    viewHolder.mMainTitle = (TextView) convertView.findViewById(R.id.tv_main_title);
                    viewHolder.txImageMore = (TextView) convertView.findViewById(R.id.iv_new_image_more);
                    viewHolder.vipIcon = (ImageView) convertView.findViewById(R.id.vip_icon);
                    viewHolder.llTvFrom = (LinearLayout) convertView.findViewById(R.id.ll_triple_from);
                    viewHolder.ivVideoCover1 = (ImageView) convertView.findViewById(R.id.iv_new_img_one_video);
                    viewHolder.ivVideoCover2 = (ImageView) convertView.findViewById(R.id.iv_new_img_two_video);
                    viewHolder.ivVideoCover3 = (ImageView) convertView.findViewById(R.id.iv_new_img_three_video);
                    //热评
                    viewHolder.iconCommentHot = (ImageView) convertView.findViewById(R.id.comment_count_icon);
                    viewHolder.llCommentCount = (LinearLayout) convertView.findViewById(R.id.comment_count_item);
                    break;
                case MULTI_GRAPH:
                    //多图广告
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_top_line_multi_graph, null);
                    viewHolder.mCommentSize = (TextView) convertView.findViewById(R.id.iv_comment_size);
                    viewHolder.mMainTitle = (TextView) convertView.findViewById(R.id.tv_main_title);
                    viewHolder.mRvImg = (RecyclerView) convertView.findViewById(R.id.rv_multi_graph);
                    // The horizontal image strip and its adapter are created once per inflated
                    // row. Binding then only swaps the adapter's image list, so recycled rows keep
                    // their layout manager and adapter.
                    WrapContentHeightRecyclerView linearLayoutManager = new WrapContentHeightRecyclerView(context);
                    linearLayoutManager.setOrientation(WrapContentHeightRecyclerView.HORIZONTAL);
                    viewHolder.mRvImg.setLayoutManager(linearLayoutManager);
                    // Starts with no data; the MULTI_GRAPH binding below supplies the list through
                    // setImgList.
                    viewHolder.topLineMultiGraphAdapter = new TopLineMultiGraphAdapter(null, context);
                    viewHolder.mRvImg.setAdapter(viewHolder.topLineMultiGraphAdapter);
                    break;
                case MULTI_ROUND_GRAPH:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_top_line_multi_round_graph, null);
                    viewHolder.mRvImg = (RecyclerView) convertView.findViewById(R.id.rv_multi_graph);
                    WrapContentHeightRecyclerView layoutManager = new WrapContentHeightRecyclerView(context);
                    layoutManager.setOrientation(WrapContentHeightRecyclerView.HORIZONTAL);
                    viewHolder.mRvImg.setLayoutManager(layoutManager);
                    // The decoration is added only when the row is inflated. RecyclerView keeps
                    // every decoration it is given, so adding it during binding would stack one
                    // more each time the row is recycled.
                    viewHolder.mRvImg.addItemDecoration(new MyDecoration(0, AppUtil.dip2px(context, 30), context.getResources().getColor(R.color.white), AppUtil.dip2px(context, 40)));
                    viewHolder.topLineMultiRoundAdapter = new TopLineMultiRoundAdapter(null, context);
                    viewHolder.mRvImg.setAdapter(viewHolder.topLineMultiRoundAdapter);
                    break;
                case LAYOUT_AD:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_topline_ad, null);
                    viewHolder.mMainTitle = (TextView) convertView.findViewById(R.id.tv_main_title);
                    viewHolder.adImage = (ImageView) convertView.findViewById(R.id.iv_new_img);
                    viewHolder.itemAd = (LinearLayout) convertView.findViewById(R.id.ad_content);
                    break;
                case VIDEO_SPECIAL://事件专题
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_home_event_special, null);
                    viewHolder.mMainTitle = (TextView) convertView.findViewById(R.id.event_special_title);
                    // Only the views are looked up here. This type's layout manager and adapter
                    // are created fresh during each binding below.
                    viewHolder.mRvImg = convertView.findViewById(R.id.event_special_list);
                    viewHolder.llContent = convertView.findViewById(R.id.ll_content);
                    viewHolder.tvSpecialTable = convertView.findViewById(R.id.special_table);
                    break;
            }
            // Caches the holder on the row so later calls with this convertView skip the
            // findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        switch (getItemViewType(i)) {
            case NEWS_TYPE:
                // Recycled rows may still show the icon from an earlier item, so it is hidden
                // first and shown again only when this item's data yields an icon.
                viewHolder.vipIcon.setVisibility(View.GONE);
                if(News.QUAN_ZI.equals(item.getTable())){//圈子信息
                    try{
                        viewHolder.imgVideo.setVisibility(View.GONE);
                        viewHolder.mTvFrom.setVisibility(View.VISIBLE);
                        viewHolder.llTvFrom.setVisibility(View.VISIBLE);
                        // Circle items carry their source label, media flags and account type in
                        // the JSON info string. Any parse or binding error is printed and the
                        // views keep whatever state was set before the throw.
                        TopLineInfoEntity entity = JSON.parseObject(item.getInfo(),TopLineInfoEntity.class);
                        String from = entity.getFrom();
                        // Only the first media flag decides the video marker: a value of 1 shows
                        // it.
                        if(!AppUtil.isEmpty(entity.getImgtype()) && entity.getImgtype().get(0).intValue() == 1){//播放视频
                            viewHolder.imgVideo.setVisibility(View.VISIBLE);
                        }
                        // A result of 0 means the account type has no icon, so the icon stays
                        // hidden.
                        int zmtIcon = VipIconUtil.zmtIconSmall(entity.getZmtType());
                        if(zmtIcon!= 0){
                            viewHolder.vipIcon.setVisibility(View.VISIBLE);
                            viewHolder.vipIcon.setImageResource(zmtIcon);
                        }
                        if(!AppUtil.isEmpty(from)){
                            viewHolder.mTvFrom.setVisibility(View.VISIBLE);
                            viewHolder.mTvFrom.setText(from);
                            viewHolder.llTvFrom.setVisibility(View.VISIBLE);
                        }else {
                            viewHolder.mTvFrom.setVisibility(View.GONE);
                            viewHolder.llTvFrom.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    viewHolder.mMainTitle.setText(item.getTitle());
                }else if(News.VIDEO.equals(item.getTable())){//视频信息
                    viewHolder.mTvFrom.setVisibility(View.GONE);
                    viewHolder.llTvFrom.setVisibility(View.GONE);
                    viewHolder.imgVideo.setVisibility(View.VISIBLE);
                } else {//文章信息
                    viewHolder.imgVideo.setVisibility(View.GONE);
                    viewHolder.mTvFrom.setVisibility(View.GONE);
                    viewHolder.llTvFrom.setVisibility(View.GONE);
                }

                // The module label appears only when the item has a background color. Its text is
                // set before the color parsing, so a color string that Color.parseColor rejects is
                // caught and the label still shows, without that color.
                if (!TextUtils.isEmpty(item.getColor())){
                    viewHolder.mTvModule.setVisibility(View.VISIBLE);
                    viewHolder.mTvModule.setText(item.getModule());
                    try {
                        if(!TextUtils.isEmpty(item.getFontcolor())){
                            viewHolder.mTvModule.setTextColor(Color.parseColor(item.getFontcolor()));
                        }
                        if(!TextUtils.isEmpty(item.getColor())){
                            viewHolder.mTvModule.setBackgroundColor(Color.parseColor(item.getColor()));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    viewHolder.mTvModule.setVisibility(View.GONE);
                }
                // Reloads the picture only when the image view's tag is missing or differs from
                // this item's URL. An empty URL leaves whatever image the view already holds.
                if(viewHolder.mImageView.getTag() == null
                        || !viewHolder.mImageView.getTag().toString().equals(item.getImage())){
                    if (!TextUtils.isEmpty(item.getImage())){
                        viewHolder.mImageView.setImageURI(item.getImage());
                    }
                }
                //新闻增加热度评论提示
                viewHolder.llCommentCount.setVisibility(View.INVISIBLE);
                viewHolder.mCommentSize.setTextColor(context.getResources().getColor(R.color.gray_999999));
                viewHolder.llCommentCount.setBackgroundResource(0);
                viewHolder.iconCommentHot.setVisibility(View.GONE);
                //如果是商城的栏目,不显示评论读取
                if (!News.MALL.equals(item.getTable())) {
                    viewHolder.llCommentCount.setVisibility(View.VISIBLE);
                    // The count is followed by a fixed label, so a count of 12 shows as "12评论". A
                    // comments style of 1 marks the item as hot with red text, a background and
                    // the hot icon.
                    viewHolder.mCommentSize.setText(item.getCommentCount() + "评论");
                    if (item.getCommentsStyle() == 1) {
                        viewHolder.mCommentSize.setTextColor(context.getResources().getColor(R.color.comment_red));
                        viewHolder.llCommentCount.setBackgroundResource(R.drawable.btn_color);
                        viewHolder.iconCommentHot.setVisibility(View.VISIBLE);
                    }
                }
                viewHolder.mMainTitle.setText(item.getTitle());
                break;
            case LONG_IMAGE:
                // Keeps the picture's aspect ratio at the fixed row width. Example: with mWidt 990
                // and an image of 600x300, the height is 990 * 300 / 600 = 495. Integer division
                // rounds down.
                if (item.getImgWidth() > 0 && item.getImgHeight() > 0) {
                    int height = mWidt * item.getImgHeight() / item.getImgWidth();
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(mWidt, height);
                    viewHolder.mImageView.setLayoutParams(linearParams);
                } else {
                    // Missing or zero dimensions fall back to a strip one third of the width, 330
                    // for a width of 990.
                    int height = mWidt / 3;
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(mWidt, height);
                    viewHolder.mImageView.setLayoutParams(linearParams);
                }
                if(viewHolder.mImageView.getTag() == null
                        || !viewHolder.mImageView.getTag().toString().equals(item.getImage())){
                    viewHolder.mImageView.setImageURI(item.getImage());
                }
                viewHolder.mTvModule.setVisibility(View.GONE);
                // In this layout the label is shown only when there is a module name and the color
                // is empty. Parse errors are caught, leaving the label visible with its text but
                // without the failed background color.
                if (!AppUtil.isEmpty(item.getModule()) && TextUtils.isEmpty(item.getColor())) {
                    viewHolder.mTvModule.setVisibility(View.VISIBLE);
                    viewHolder.mTvModule.setText(item.getModule());
                    try {
                        if(!TextUtils.isEmpty(item.getFontcolor())){
                            viewHolder.mTvModule.setTextColor(Color.parseColor(item.getFontcolor()));
                        }
                        viewHolder.mTvModule.setBackgroundColor(Color.parseColor(item.getColor()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Unlike NEWS_TYPE, the comment block here is GONE rather than INVISIBLE and needs
                // a non-empty count as well, so long-image rows with no count lose that space
                // entirely. No hot icon is shown for this type.
                viewHolder.llCommentCount.setVisibility(View.GONE);
                viewHolder.mCommentSize.setTextColor(context.getResources().getColor(R.color.gray_999999));
                viewHolder.llCommentCount.setBackgroundResource(0);
                viewHolder.iconCommentHot.setVisibility(View.GONE);
                //如果是商城的栏目,不显示评论读取
                if (!News.MALL.equals(item.getTable()) && !AppUtil.isEmpty(item.getCommentCount())) {
                    viewHolder.llCommentCount.setVisibility(View.VISIBLE);
                    viewHolder.mCommentSize.setText(item.getCommentCount() + "评论");
                    if (item.getCommentsStyle() == 1) {
                        viewHolder.mCommentSize.setTextColor(context.getResources().getColor(R.color.comment_red));
                        viewHolder.llCommentCount.setBackgroundResource(R.drawable.btn_color);
                    }
                }
                viewHolder.mMainTitle.setText(item.getTitle());
                break;
            case THREE_IMAGE_TYPE:
                try {
                    // The outer try covers JSON parsing and all binding below. After any failure
                    // the rest of the binding is skipped and only the title, set after the catch,
                    // is updated.
                    TopLineInfoEntity entity = JSON.parseObject(item.getInfo(), TopLineInfoEntity.class);
                    viewHolder.vipIcon.setVisibility(View.GONE);
                    List<String> imgae = entity.getImagelist();
                    int imagecount = entity.getImagecount();
                    // Loads as many of the three image slots as the list has entries, in order.
                    if (!AppUtil.isEmpty(imgae)) {
                        int size = imgae.size();
                        if (size > 0) {
                            FrescoImgUtil.loadImage(imgae.get(0), viewHolder.mImageViewOne);
                        }
                        if (size > 1) {
                            FrescoImgUtil.loadImage(imgae.get(1), viewHolder.mImageViewTwo);
                        }
                        if (size > 2) {
                            FrescoImgUtil.loadImage(imgae.get(2), viewHolder.mImageViewThree);
                        }
                    }
                    viewHolder.txImageMore.setVisibility(View.GONE);
                    // The overlay shows the total picture count only when there are more than
                    // three, so 7 shows as "7图".
                    if (imagecount > 3) {
                        viewHolder.txImageMore.setVisibility(View.VISIBLE);
                        viewHolder.txImageMore.setText(imagecount+"图");
                    }
                    viewHolder.ivVideoCover1.setVisibility(View.GONE);
                    viewHolder.ivVideoCover2.setVisibility(View.GONE);
                    viewHolder.ivVideoCover3.setVisibility(View.GONE);
                    // Only circle items can mark single images as videos, with a flag of 1 per
                    // position in the media flag list. A video in the third slot hides the count
                    // overlay, since both sit over that image.
                    if(News.QUAN_ZI.equals(item.getTable())){
                        try {
                            String from = entity.getFrom();
                            List<Integer> list = entity.getImgtype();
                            if(!AppUtil.isEmpty(list)){
                                if(list.get(0).intValue() == 1){
                                    viewHolder.ivVideoCover1.setVisibility(View.VISIBLE);
                                }
                                if(list.size() > 1 && list.get(1).intValue() == 1){
                                    viewHolder.ivVideoCover2.setVisibility(View.VISIBLE);
                                }
                                if(list.size() > 2 && list.get(2).intValue() == 1){
                                    viewHolder.ivVideoCover3.setVisibility(View.VISIBLE);
                                    viewHolder.txImageMore.setVisibility(View.GONE);
                                }
                            }
                            int zmtIcon = VipIconUtil.zmtIconSmall(entity.getZmtType());
                            if(zmtIcon!= 0){
                                viewHolder.vipIcon.setVisibility(View.VISIBLE);
                                viewHolder.vipIcon.setImageResource(zmtIcon);
                            }
                            if(!AppUtil.isEmpty(from)){
                                viewHolder.mTvFrom.setVisibility(View.VISIBLE);
                                viewHolder.llTvFrom.setVisibility(View.VISIBLE);
                                viewHolder.mTvFrom.setText(from);
                            }else {
                                viewHolder.mTvFrom.setVisibility(View.GONE);
                                viewHolder.llTvFrom.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        viewHolder.mTvFrom.setVisibility(View.GONE);
                        viewHolder.llTvFrom.setVisibility(View.GONE);
                    }
                    //新闻增加热度评论提示
                    viewHolder.mCommentSize.setTextColor(context.getResources().getColor(R.color.gray_999999));
                    viewHolder.llCommentCount.setBackgroundResource(0);
                    viewHolder.iconCommentHot.setVisibility(View.GONE);
                    viewHolder.llCommentCount.setVisibility(View.INVISIBLE);
                    //如果是商城的栏目,不显示评论读取
                    if (!News.MALL.equals(item.getTable())) {
                        viewHolder.llCommentCount.setVisibility(View.VISIBLE);
                        viewHolder.mCommentSize.setText(item.getCommentCount() + "评论");
                        if (item.getCommentsStyle() == 1) {
                            viewHolder.mCommentSize.setTextColor(context.getResources().getColor(R.color.comment_red));
                            viewHolder.llCommentCount.setBackgroundResource(R.drawable.btn_color);
                            viewHolder.iconCommentHot.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.mMainTitle.setText(item.getTitle());
                break;
            case MULTI_GRAPH:
                try {
                    // The info JSON holds the ad list for the horizontal strip. The title is set
                    // inside the try, so a parse failure leaves the title from the previously
                    // bound item.
                    TopLineInfoEntity topLineInfoEntity = JSON.parseObject(item.getInfo(), TopLineInfoEntity.class);
                    List<VideoSpecial> adList = topLineInfoEntity.getAdList();
                    viewHolder.topLineMultiGraphAdapter.setImgList(adList);
                    viewHolder.mMainTitle.setText(item.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MULTI_ROUND_GRAPH:
                try {
                    String info = item.getInfo();
                    // Round-graph rows read info as a JSON array of round entries. An empty info
                    // leaves the strip's earlier list untouched.
                    if (!AppUtil.isEmpty(info)) {
                        List<HomeTopLineRoundEntity> list = JSON.parseArray(info, HomeTopLineRoundEntity.class);
                        viewHolder.topLineMultiRoundAdapter.setImgList(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LAYOUT_AD:
                // Ad rows bind nothing; the row shows only what its layout provides.
                break;
            case VIDEO_SPECIAL:
                // The label is hidden first and shown again only when the parsed data carries an
                // app label.
                viewHolder.tvSpecialTable.setVisibility(View.GONE);
                viewHolder.mMainTitle.setText(""+item.getTitle());
                // A new layout manager and adapter are attached on every bind, so the strip always
                // starts from this item's articles and not from a recycled one.
                LinearLayoutManager linearLayoutManagerImg = new LinearLayoutManager(context);
                linearLayoutManagerImg.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolder.mRvImg.setLayoutManager(linearLayoutManagerImg);
                HomeEventSpecialAdapter homeEventSpecialAdapter = new HomeEventSpecialAdapter(context);
                viewHolder.mRvImg.setAdapter(homeEventSpecialAdapter);
                String info = item.getInfo();
                try {
                    // Parse errors are swallowed without logging, which leaves the fresh adapter
                    // empty and the label hidden.
                    TopSpecialData topSpecialData = JSONObject.parseObject(info, TopSpecialData.class);
                    if(!AppUtil.isEmpty(topSpecialData.getApplabel())){
                        viewHolder.tvSpecialTable.setText(topSpecialData.getApplabel());
                        viewHolder.tvSpecialTable.setVisibility(View.VISIBLE);
                    }
                    homeEventSpecialAdapter.replaceData(topSpecialData.getArticle());
                } catch (Exception e){
                }
                // Listeners are set again on each bind so they point at this item rather than the
                // one the recycled row showed before. Inside the callback, item names the tapped
                // article and shadows the outer News item.
                homeEventSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        TopSpecialEntity item = (TopSpecialEntity)adapter.getItem(position);
                        if(item != null){
                            // Opens the tapped article's app URL in the web view screen; a
                            // position with no item does nothing.
                            WebViewActivity.startAction(TopLineAdapter1.this.context, item.getAppurl());
                        }
                    }
                });
                viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the content area opens the News item's own URL, captured from
                        // the final local item of this bind.
                        WebViewActivity.startAction(TopLineAdapter1.this.context, item.getUrl());
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * One holder type serves all seven layouts. Each instance fills only the fields its layout has
     * during inflation, and binding for a type must touch only those fields.
     */
    public class ViewHolder {
        public TextView mMainTitle;
        public SimpleDraweeView mImageView;
        public SimpleDraweeView mImageViewOne, mImageViewTwo, mImageViewThree;
        public TextView mCommentSize;
        private TextView txImageMore;
        public TextView mTvFrom;
        private LinearLayout llTvFrom;
        public ImageView imgVideo;
        public RecyclerView mRvImg;
        public RoundTextView mTvModule;
        /**
         * Set only for MULTI_ROUND_GRAPH rows, where it is created once at inflation and reused
         * across binds.
         */
        public TopLineMultiRoundAdapter topLineMultiRoundAdapter;
        /**
         * Set only for MULTI_GRAPH rows, where it is created once at inflation and reused across
         * binds.
         */
        public TopLineMultiGraphAdapter topLineMultiGraphAdapter;
        private ImageView adImage;
        private LinearLayout itemAd;
        /**
         * The three video covers sit over the three images of the triple-image layout. vipIcon is
         * found in both the news and triple-image layouts.
         */
        private ImageView vipIcon,ivVideoCover1,ivVideoCover2,ivVideoCover3;
        private LinearLayout llCommentCount;
        private ImageView iconCommentHot;
        private LinearLayout llContent;
        /**
         * Found only in the event special layout, where binding hides it and then shows it when an
         * app label is present.
         */
        private com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView tvSpecialTable;
    }
}
