/*
 * Binds a mixed home-feed list to nine row layouts, chosen by each entity's item type from 0 to 8
 * as registered in the constructor. convert switches on the holder's view type and fills that
 * layout from one of three sources. Most rows use the entity's News: title, image, module label,
 * comment count, and an info string that fastjson parses into nested data. Live rows use the live
 * entity (players, scores, play count), and the banner row uses its banner list. Rows holding a
 * horizontal child list build a new layout manager and child adapter on every bind. All banner
 * rows share one image loader and one click listener, and that listener's list is replaced each
 * time a banner row binds.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.home.NewsPictureActivity;
import com.pribero.tiyushe.activity.video.NewsVideoActivity;
import com.pribero.tiyushe.adapter.video.HomeEventSpecialAdapter;
import com.pribero.tiyushe.adapter.video.TopNewsTripleAdapter;
import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.model.NewsMultipleEntity;
import com.pribero.tiyushe.model.home.HomeTopLineRoundEntity;
import com.pribero.tiyushe.model.home.TopLineInfoEntity;
import com.pribero.tiyushe.model.home.TopSpecialData;
import com.pribero.tiyushe.model.home.TopSpecialEntity;
import com.pribero.tiyushe.model.video.BarrageListEntity;
import com.pribero.tiyushe.model.video.PlayerEntity;
import com.pribero.tiyushe.model.video.ScoreEntity;
import com.pribero.tiyushe.model.video.TextLivePlayerEnity;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.MyDecoration;
import com.pribero.tiyushe.view.RoundTextView;
import com.pribero.tiyushe.widget.RoundImageView;
import com.pribero.tiyushe.widget.WrapContentHeightRecyclerView;
import com.pribero.webview.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * The base adapter maps each entity's item type to a layout registered with addItemType, and that
 * same number comes back as the holder's view type in convert.
 */
public class NewsAdapter extends BaseMultiItemQuickAdapter<NewsMultipleEntity, BaseViewHolder> {
    /**
     * Screen width minus dip2px(context, 30). It is read only by the live-shopping row, which uses
     * it as the image width and as the base for the image height.
     */
    private int mWidt;
    /**
     * One listener serves every banner row; case 7 swaps in the newly bound banner list, so a
     * click reads whichever list was bound last.
     */
    private BannerListener bannerListener;
    /**
     * One decoration instance is reused by every round-graph row, which removes and re-adds it on
     * each bind.
     */
    private MyDecoration decoration;

    /**
     * Works out the image width and builds the shared decoration once, so no row has to touch the
     * context's resources when it binds.
     */
    public NewsAdapter(List<NewsMultipleEntity> data, Context context) {
        super(data);
        mWidt = AppUtil.getWidth(context);
        mWidt = mWidt - AppUtil.dip2px(context, 30);
        // These type numbers are the same ones convert switches on. Each layout here supplies the
        // view ids that the matching case looks up.
        addItemType(0, R.layout.item_top_line_img);
        addItemType(1, R.layout.item_top_line);
        addItemType(2, R.layout.item_top_triple_img_new);
        addItemType(3, R.layout.item_top_line_multi_graph);
        addItemType(4, R.layout.item_top_line_multi_round_graph);
        addItemType(5, R.layout.item_match_live);
        addItemType(6, R.layout.item_shopping_live);
        addItemType(7, R.layout.view_banner);
        addItemType(8, R.layout.item_home_event_special);
        bannerListener = new BannerListener();
        // Built once with the white color from resources so the round-graph rows can share it
        // across binds.
        decoration = new MyDecoration(0, AppUtil.dip2px(context, 30), context.getResources().getColor(R.color.white), AppUtil.dip2px(context, 40));
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewsMultipleEntity item) {
        // News may be null. Rows 0 to 4 check it before use, and row 8 checks it at each read.
        // Rows 5 to 7 take their data from the live entity or the banner list instead.
        final News news = item.getNews();
        switch (helper.getItemViewType()) {
            case 1:
                final TextView tvModule = helper.getView(R.id.tv_module);
                TextView tvFrom = helper.getView(R.id.tv_from);
                LinearLayout llFromContent = helper.getView(R.id.tv_from_item);
                final TextView ivCommentSize = helper.getView(R.id.iv_comment_size);
                TextView tvTitle = helper.getView(R.id.tv_main_title);
                SimpleDraweeView ivNewImage = helper.getView(R.id.iv_new_img);
                ImageView imgVideo = helper.getView(R.id.img_video);
                ImageView vipIcon = helper.getView(R.id.vip_icon);
                // Hidden first so a recycled holder never keeps the previous row's icon. Only the
                // circle branch below can show it again, and only when a non-zero resource comes
                // back.
                vipIcon.setVisibility(View.GONE);
                if (news != null) {
                    // Circle items parse the info JSON to get a source name and a zmt type. If
                    // parsing or any getter throws, the error is logged and the source views stay
                    // visible, as set at the start of the try.
                    if (News.QUAN_ZI.equals(news.getTable())) {
                        try {
                            imgVideo.setVisibility(View.GONE);
                            tvFrom.setVisibility(View.VISIBLE);
                            llFromContent.setVisibility(View.VISIBLE);
                            TopLineInfoEntity entity = JSON.parseObject(news.getInfo(), TopLineInfoEntity.class);
                            String from = entity.getFrom();
                            // The value is used as a drawable resource id, and 0 means there is no
                            // icon to show.
                            if (VipIconUtil.zmtIconSmall(entity.getZmtType()) != 0) {
                                vipIcon.setVisibility(View.VISIBLE);
                                vipIcon.setImageResource(VipIconUtil.zmtIconSmall(entity.getZmtType()));
                            }
                            if (!AppUtil.isEmpty(from)) {
                                tvFrom.setVisibility(View.VISIBLE);
                                llFromContent.setVisibility(View.VISIBLE);
                                tvFrom.setText(from);
                            } else {
                                llFromContent.setVisibility(View.GONE);
                                tvFrom.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvTitle.setText(news.getTitle());
                    } else if (News.VIDEO.equals(news.getTable()))      // 首页热点模块，开始展示视频内容
                    {
                        // Video items hide the source line and show the video marker instead.
                        tvFrom.setVisibility(View.GONE);
                        llFromContent.setVisibility(View.GONE);
                        imgVideo.setVisibility(View.VISIBLE);
                    } else {
                        imgVideo.setVisibility(View.GONE);
                        tvFrom.setVisibility(View.GONE);
                        llFromContent.setVisibility(View.GONE);
                    }

                    // The module label shows only when a background color string is present. Both
                    // colors go through Color.parseColor, which throws on an unrecognised string.
                    // Because both calls share one try, a bad font color also skips the background
                    // color, and the label keeps its text with the default colors.
                    if (!TextUtils.isEmpty(news.getColor())) {
                        tvModule.setVisibility(View.VISIBLE);
                        tvModule.setText(news.getModule());
                        try {
                            if (!TextUtils.isEmpty(news.getFontcolor())) {
                                tvModule.setTextColor(Color.parseColor(news.getFontcolor()));
                            }
                            if (!TextUtils.isEmpty(news.getColor())) {
                                tvModule.setBackgroundColor(Color.parseColor(news.getColor()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        tvModule.setVisibility(View.GONE);
                    }
                    FrescoImgUtil.loadImage(news.getImage(), ivNewImage);
                    // Mall items keep the count INVISIBLE, which holds its space. All other items
                    // show the count followed by 评论, so a count of 12 reads 12评论.
                    ivCommentSize.setVisibility(View.INVISIBLE);
                    if (News.MALL.equals(news.getTable())) {
                        ivCommentSize.setVisibility(View.INVISIBLE);
                    } else {
                        ivCommentSize.setVisibility(View.VISIBLE);
                        ivCommentSize.setText(news.getCommentCount() + "评论");
                    }
                    tvTitle.setText(news.getTitle());
                }

                break;

            case 0:
                // Single-image row. The module label here is a RoundTextView, and the
                // comment-count visibility is decided twice; the second decision below is the one
                // that lasts.
                final RoundTextView tvModuleI = helper.getView(R.id.tv_module);
                if (news != null) {
                    FrescoImgUtil.loadImage(news.getImage(), (SimpleDraweeView) helper.getView(R.id.iv_new_img));
                    // The label and count are hidden together only when the comment count and the
                    // color are both empty. Otherwise the label depends on the color and the count
                    // depends on itself.
                    if (AppUtil.isEmpty(news.getCommentCount()) && TextUtils.isEmpty(news.getColor())) {
                        tvModuleI.setVisibility(View.GONE);
                    } else {
                        tvModuleI.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(news.getColor())) {
                            tvModuleI.setVisibility(View.VISIBLE);
                            tvModuleI.setText(news.getModule());
                            try {
                                if (!TextUtils.isEmpty(news.getFontcolor())) {
                                    tvModuleI.setTextColor(Color.parseColor(news.getFontcolor()));
                                }
                                // The color was already checked as non-empty, so only a malformed
                                // color string can throw here. It shares a catch with the font
                                // color.
                                tvModuleI.setBackgroundColor(Color.parseColor(news.getColor()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            tvModuleI.setVisibility(View.GONE);
                        }
                        if (!AppUtil.isEmpty(news.getCommentCount())) {
                            helper.setVisible(R.id.iv_comment_size, true).setText(R.id.iv_comment_size, news.getCommentCount() + "评论");
                        } else {
                            helper.setVisible(R.id.iv_comment_size, false);
                        }
                    }
                    // This final check overrides the count visibility set above. A mall item or an
                    // empty module sets the count GONE through setGone(false); anything else shows
                    // it. For example, a non-mall item with module text and a count of 5 ends with
                    // 5评论 visible, even when it has no color.
                    if (News.MALL.equals(news.getTable()) || AppUtil.isEmpty(news.getModule())) {
                        helper.setGone(R.id.iv_comment_size, false);
                    } else {
                        helper.setVisible(R.id.iv_comment_size, true).setText(R.id.iv_comment_size, news.getCommentCount() + "评论");
                    }
                    helper.setText(R.id.tv_main_title, news.getTitle());
                }
                break;

            case 2:
                // Triple-image row. A new horizontal layout manager and a new TopNewsTripleAdapter
                // are attached on every bind, so a recycled holder never keeps the old child list.
                RecyclerView rvTriple = helper.getView(R.id.rv_multi_triple);
                // 设置线性 布局
                LinearLayoutManager linearTripleManager = new LinearLayoutManager(mContext);
                linearTripleManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // 为RecyclerView指定LayoutManager
                rvTriple.setLayoutManager(linearTripleManager);
                final TextView tvFromT = helper.getView(R.id.tv_from);
                LinearLayout tvFromItem = helper.getView(R.id.ll_triple_from);
                final TextView ivCommentSizeTr = helper.getView(R.id.iv_comment_size);
                TextView tvTitleT = helper.getView(R.id.tv_main_title);
                ImageView vipIconT = helper.getView(R.id.vip_icon);
                // If parsing fails, this new adapter stays empty and has no click listener,
                // because both are set inside the try below.
                final TopNewsTripleAdapter topNewsTripleAdapter = new TopNewsTripleAdapter(mContext);
                rvTriple.setAdapter(topNewsTripleAdapter);
                vipIconT.setVisibility(View.GONE);
                if (news != null) {
                    try {
                        TopLineInfoEntity entity = JSON.parseObject(news.getInfo(), TopLineInfoEntity.class);
                        List<String> url = entity.getImagelist();
                        // The total image count goes to the child adapter separately from the URL
                        // list it displays.
                        topNewsTripleAdapter.setTotalCount(entity.getImagecount());
                        topNewsTripleAdapter.replaceData(url);

                        // Tapping any thumbnail opens the whole news item, not the single image.
                        // Video items open NewsVideoActivity by id, photo-plugin items open
                        // NewsPictureActivity by id, and everything else opens the web view at the
                        // news URL.
                        topNewsTripleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (News.VIDEO.equals(news.getTable())) {
                                    NewsVideoActivity.startAction(mContext, news.getId());
                                }else if(News.PLUGIN_PHOTOS.equals(news.getTable())){
                                    NewsPictureActivity.startAction(mContext, news.getId());
                                } else {
                                    WebViewActivity.startAction(mContext, news.getUrl());
                                }
                            }
                        });
                        // Only circle items show the source name and zmt icon. The inner try means
                        // an error there still lets the comment count below be set.
                        if (News.QUAN_ZI.equals(news.getTable())) {
                            try {
                                String from = entity.getFrom();
                                if (!AppUtil.isEmpty(from)) {
                                    tvFromT.setVisibility(View.VISIBLE);
                                    tvFromItem.setVisibility(View.VISIBLE);
                                    tvFromT.setText(from);
                                } else {
                                    tvFromT.setVisibility(View.GONE);
                                    tvFromItem.setVisibility(View.GONE);
                                }
                                if (VipIconUtil.zmtIconSmall(entity.getZmtType()) != 0) {
                                    vipIconT.setVisibility(View.VISIBLE);
                                    vipIconT.setImageResource(VipIconUtil.zmtIconSmall(entity.getZmtType()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            tvFromT.setVisibility(View.GONE);
                            tvFromItem.setVisibility(View.GONE);
                        }
                        // Mall items keep the count INVISIBLE; others show the count followed by
                        // 评论.
                        if (News.MALL.equals(news.getTable())) {
                            ivCommentSizeTr.setVisibility(View.INVISIBLE);
                        } else {
                            ivCommentSizeTr.setVisibility(View.VISIBLE);
                            ivCommentSizeTr.setText(news.getCommentCount() + "评论");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tvTitleT.setText(news.getTitle());
                }

                break;
            case 3:
                // Multi-graph row. It is filled from the ad list in the parsed info. The title is
                // set inside the try, so a parse failure leaves whatever title the recycled holder
                // had.
                TextView tvTitleA = helper.getView(R.id.tv_main_title);
                RecyclerView rvMultiGraph = helper.getView(R.id.rv_multi_graph);
                LinearLayoutManager lManager = new LinearLayoutManager(mContext);
                lManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // 为RecyclerView指定LayoutManager
                rvMultiGraph.setLayoutManager(lManager);
                // Created with no data and filled by replaceData once the info parses.
                TopLineMultiGraphNewAdapter topLineMultiGraphAdapter = new TopLineMultiGraphNewAdapter(mContext, null);
                rvMultiGraph.setAdapter(topLineMultiGraphAdapter);
                if (news != null) {
                    try {
                        TopLineInfoEntity entity = JSON.parseObject(news.getInfo(), TopLineInfoEntity.class);
                        topLineMultiGraphAdapter.replaceData(entity.getAdList());
                        tvTitleA.setText(news.getTitle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 4:
                RecyclerView rvMultiRoundGraph = helper.getView(R.id.rv_multi_graph);
                // Despite its name, this object is passed to setLayoutManager, so it serves as the
                // horizontal layout manager for the child list.
                WrapContentHeightRecyclerView m = new WrapContentHeightRecyclerView(mContext);
                // 设置线性 布局
                m.setOrientation(LinearLayoutManager.HORIZONTAL);
                // 为RecyclerView指定LayoutManager
                rvMultiRoundGraph.setLayoutManager(m);
                // Removing before adding keeps exactly one copy of the shared decoration when a
                // recycled holder binds again. Adding alone would stack one more copy of its
                // offsets on every bind.
                rvMultiRoundGraph.removeItemDecoration(decoration);
                rvMultiRoundGraph.addItemDecoration(decoration);
                TopLineMultiRoundAdapter topLineMultiRoundGraphAdapter = new TopLineMultiRoundAdapter(null, mContext);
                rvMultiRoundGraph.setAdapter(topLineMultiRoundGraphAdapter);
                if (news != null) {
                    try {
                        // Here the info string is a JSON array rather than an object. An empty
                        // string skips parsing and leaves the adapter with no images.
                        String info = news.getInfo();
                        if (!AppUtil.isEmpty(info)) {
                            List<HomeTopLineRoundEntity> roundAds = JSON.parseArray(info, HomeTopLineRoundEntity.class);
                            // Round images are handed over with setImgList, not replaceData.
                            topLineMultiRoundGraphAdapter.setImgList(roundAds);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 5:
                // Match-live row. All data comes from the live entity. Two player slots per side
                // are filled from the left and right player lists.
                LinearLayout itemLeftOne = (LinearLayout) helper.getView(R.id.item_left_one);
                LinearLayout itemLeftTwo = (LinearLayout) helper.getView(R.id.item_left_two);
                LinearLayout itemRightOne = (LinearLayout) helper.getView(R.id.item_right_one);

                LinearLayout itemRightTwo = (LinearLayout) helper.getView(R.id.item_right_two);

                RoundImageView one_iv = (RoundImageView) helper.getView(R.id.my_icon_one);
                RoundImageView two_iv = (RoundImageView) helper.getView(R.id.my_icon_two);
                RoundImageView one_iv_righe = (RoundImageView) helper.getView(R.id.my_icon_righe_one);
                RoundImageView two_iv_righe = (RoundImageView) helper.getView(R.id.my_icon_righe_two);

                TextView max = (TextView) helper.getView(R.id.tv_score_max);
                TextView min = (TextView) helper.getView(R.id.tv_score_min);
                TextView one_left = (TextView) helper.getView(R.id.tv_left_one);
                TextView two_left = (TextView) helper.getView(R.id.tv_left_two);
                TextView one_righe = (TextView) helper.getView(R.id.tv_right_one);

                TextView two_righe = (TextView) helper.getView(R.id.tv_right_two);
                TextView one_left_country = (TextView) helper.getView(R.id.tv_left_one_country);
                TextView two_left_country = (TextView) helper.getView(R.id.tv_left_two_country);

                TextView one_righe_country = (TextView) helper.getView(R.id.tv_right_one_country);
                TextView two_righe_country = (TextView) helper.getView(R.id.tv_right_two_country);

                TextView real = (TextView) helper.getView(R.id.tv_real);

                TextView title = (TextView) helper.getView(R.id.tv_title);
                // Registered as a child click through the base adapter, so the handler is whatever
                // item-child click listener the owner of this adapter sets.
                helper.addOnClickListener(R.id.tv_title_refresh);

                TextView number = (TextView) helper.getView(R.id.tv_playnumber);
                TextView expostor = (TextView) helper.getView(R.id.tv_expostor);
                LinearLayout ll_expostor = (LinearLayout) helper.getView(R.id.ll_expostor);

                BarrageListEntity entity = item.getLiveEntity();
                if (entity != null) {

                    TextLivePlayerEnity textLivePlayerEnity = entity.getPlayer();
                    ScoreEntity textLiveScoreEnity = entity.getScore();
                    String special = entity.getSpecial();

                    // Titles longer than 25 characters are cut to their first 25 with ...
                    // appended. A 30-character title shows 25 characters plus ...; a title of 25
                    // or fewer is shown whole.
                    title.setText(special.length() > 25 ? special.substring(0, 25) + "..." : special);

                    // All four player slots are hidden first, keeping their space, so a recycled
                    // row never shows an earlier match's players. Only slots that have data are
                    // shown again below.
                    itemLeftOne.setVisibility(View.INVISIBLE);
                    itemLeftTwo.setVisibility(View.INVISIBLE);
                    itemRightOne.setVisibility(View.INVISIBLE);
                    itemRightTwo.setVisibility(View.INVISIBLE);

                    if (textLivePlayerEnity != null) {
                        List<PlayerEntity> left = textLivePlayerEnity.getLeft();
                        List<PlayerEntity> right = textLivePlayerEnity.getRight();

                        if (!AppUtil.isEmpty(left)) {
                            PlayerEntity playerOne;
                            PlayerEntity playerTwo;
                            // With two or more left players, the second list entry goes in the
                            // first slot and the first entry in the second slot. The right side
                            // keeps list order. Entries after the second are never shown on either
                            // side.
                            if (left.size() > 1) {
                                playerOne = left.get(1);
                                playerTwo = left.get(0);
                            } else {
                                playerOne = left.get(0);
                                playerTwo = null;
                            }

                            itemLeftOne.setVisibility(View.VISIBLE);

                            // Player images load through the Universal Image Loader singleton, not
                            // Fresco as the news rows use.
                            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(playerOne.getImage(), one_iv);
                            one_left.setText("" + playerOne.getPlayerName());
                            // The country is wrapped in parentheses, so France shows as (France).
                            one_left_country.setText("(" + playerOne.getPlayerCountry() + ")");

                            if (playerTwo != null) {
                                itemLeftTwo.setVisibility(View.VISIBLE);
                                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(playerTwo.getImage(), two_iv);
                                two_left.setText("" + playerTwo.getPlayerName());
                                two_left_country.setText("(" + playerTwo.getPlayerCountry() + ")");
                            }

                        }

                        // The right side fills its first slot from entry 0 and shows its second
                        // slot only when a second entry exists.
                        if (!AppUtil.isEmpty(right)) {
                            itemRightOne.setVisibility(View.VISIBLE);

                            PlayerEntity playerOne = right.get(0);
                            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(playerOne.getImage(), one_iv_righe);
                            one_righe.setText("" + playerOne.getPlayerName());
                            one_righe_country.setText("(" + playerOne.getPlayerCountry() + ")");

                            if (right.size() > 1) {
                                itemRightTwo.setVisibility(View.VISIBLE);

                                PlayerEntity playerTwo = right.get(1);
                                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(playerTwo.getImage(), two_iv_righe);
                                two_righe.setText("" + playerTwo.getPlayerName());
                                two_righe_country.setText("(" + playerTwo.getPlayerCountry() + ")");
                            }
                        }
                    }

                    // With no score, all three texts are cleared so a recycled row does not keep
                    // another match's numbers.
                    if (textLiveScoreEnity != null) {
                        max.setText("" + textLiveScoreEnity.getMax());
                        min.setText("" + textLiveScoreEnity.getMin());
                        real.setText("" + textLiveScoreEnity.getReal());
                    } else {
                        max.setText("");
                        min.setText("");
                        real.setText("");
                    }

                    // The expostor line collapses with GONE when empty, unlike the player slots,
                    // which keep their space.
                    if (!AppUtil.isEmpty(entity.getExpostor())) {
                        ll_expostor.setVisibility(View.VISIBLE);
                        expostor.setText("" + entity.getExpostor());
                    } else {
                        ll_expostor.setVisibility(View.GONE);
                    }

                    String strPlayNum = entity.getPlaynumber();
                    // Play counts of 10000 or more are shown in units of 10000 (万) with one
                    // decimal: 123456 becomes 12.345, rounds to 123 and displays as 12.3万人. Below
                    // 10000 the raw string is shown unchanged. A missing, empty or non-numeric
                    // count is shown as 0人.
                    float play_number = 0;
                    try {
                        play_number = Float.parseFloat(strPlayNum);
                    } catch (NumberFormatException | NullPointerException e) {
                        // The raw string must be replaced because the below-10000 branch prints it
                        // directly. play_number stays 0, so that branch is the one taken.
                        strPlayNum = "0";
                    }

                    // Exactly 10000 takes this branch and shows 1.0万人, because the Float's
                    // toString keeps one decimal.
                    if (play_number >= 10000) {
                        Float f2 = Float.valueOf(play_number / 10000);
                        int rounded = Math.round(f2 * 10);
                        Float f3 = Float.valueOf((float) rounded / 10);
                        number.setText(f3 + "万人");

                    } else {
                        number.setText(strPlayNum + "人");
                    }
                }

                break;

            case 6:
                // 直播购物
                ImageView iv_img = (ImageView) helper.getView(R.id.iv_img);
                TextView number_gm = (TextView) helper.getView(R.id.tv_playnumber);
                TextView expostor_gm = (TextView) helper.getView(R.id.tv_expostor);
                LinearLayout ll_expostor_gm = (LinearLayout) helper.getView(R.id.ll_expostor);

                BarrageListEntity entity_gm = item.getLiveEntity();

                if (entity_gm != null) {
                    // The height keeps the image's aspect ratio at width mWidt, using integer math
                    // with the multiply first. With mWidt 990 and an image 800 wide and 400 high,
                    // 990*400/800 gives 495. If either size is 0 or less, the height falls back to
                    // a quarter of the width: 990/4 gives 247.
                    if (entity_gm.getIndeximage_height() > 0 && entity_gm.getIndeximage_width() > 0) {
                        iv_img.setLayoutParams(new LinearLayout.LayoutParams(mWidt, mWidt * entity_gm.getIndeximage_height() / entity_gm.getIndeximage_width()));
                    } else {
                        iv_img.setLayoutParams(new LinearLayout.LayoutParams(mWidt, mWidt / 4));
                    }

                    // The cover loads through the Universal Image Loader singleton into a plain
                    // ImageView.
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(entity_gm.getIndexImage(), iv_img);


                    // Hidden with GONE when there is no expostor, so the line takes no space.
                    if (!AppUtil.isEmpty(entity_gm.getExpostor())) {
                        ll_expostor_gm.setVisibility(View.VISIBLE);
                        expostor_gm.setText("" + entity_gm.getExpostor());
                    } else {
                        ll_expostor_gm.setVisibility(View.GONE);
                    }

                    String strPlayNum = entity_gm.getPlaynumber();
                    // Same rule as the match-live row: 25000 becomes 2.5万人, 9999 prints as the
                    // raw string followed by 人, and an unreadable count as 0人.
                    float play_number = 0;
                    try {
                        play_number = Float.parseFloat(strPlayNum);
                    } catch (NumberFormatException | NullPointerException e) {
                        // As in the match row, the raw string is reset so the below-10000 branch
                        // prints 0人.
                        strPlayNum = "0";
                    }

                    if (play_number >= 10000) {
                        Float f2 = Float.valueOf(play_number / 10000);
                        int rounded = Math.round(f2 * 10);
                        Float f3 = Float.valueOf((float) rounded / 10);
                        number_gm.setText(f3 + "万人");

                    } else {
                        number_gm.setText(strPlayNum + "人");
                    }
                }

                break;
            case 7:
                // Banner row. initBanner attaches the shared listener, and setbanner then hands
                // that listener the list it will index on click. A null banner list makes
                // initBanner return early, but the listener still stores the null.
                Banner banner = helper.getView(R.id.banner);
                initBanner(banner, item.getBanners());
                bannerListener.setbanner(item.getBanners());
                break;
            case 8:
                // Event-special row. It holds a title and a horizontal list of articles parsed
                // from the info string.
                TextView eventSpecialTitle = helper.getView(R.id.event_special_title);
                RecyclerView eventSpecialList = helper.getView(R.id.event_special_list);
                if (news != null) {
                    eventSpecialTitle.setText("" + news.getTitle());
                }

                // A new manager and adapter are attached on each bind, just as in the other
                // nested-list rows.
                LinearLayoutManager eventSpecialManager = new LinearLayoutManager(mContext);
                eventSpecialManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // 为RecyclerView指定LayoutManager
                eventSpecialList.setLayoutManager(eventSpecialManager);
                HomeEventSpecialAdapter homeEventSpecialAdapter = new HomeEventSpecialAdapter(mContext);
                eventSpecialList.setAdapter(homeEventSpecialAdapter);
                // Any failure here, including a null or unparsable info string, is swallowed
                // without logging and leaves the article list empty.
                String info = news != null ? news.getInfo() : null;
                try {
                    TopSpecialData topSpecialData = JSONObject.parseObject(info, TopSpecialData.class);
                    List<TopSpecialEntity> articles = topSpecialData.getArticle();
                    homeEventSpecialAdapter.replaceData(articles);
                } catch (Exception e) {
                }
                // Each tap reads the article at the tapped position from the child adapter and
                // opens its app URL in the web view. A null item at that position is ignored.
                homeEventSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        TopSpecialEntity topSpecialEntity = (TopSpecialEntity) adapter.getItem(position);
                        if (topSpecialEntity != null) {
                            WebViewActivity.startAction(mContext, topSpecialEntity.getAppurl());
                        }
                    }
                });
                break;

        }
    }

    /**
     * 初始化banner图
     */
    private void initBanner(final Banner banner, List<VideoSpecial> smartItems) {
        // A null list leaves the banner exactly as it was, so a recycled banner view keeps its old
        // pages.
        if (smartItems == null) {
            return;
        }
        //获取banner的高度
        int height = AppUtil.getWidth(mContext) * 9 / 16;
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // The shared loader expects every entry passed to setImages to be a VideoSpecial.
        banner.setImageLoader(imageLoader);
        banner.setImages(smartItems);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        // Pages advance every 5000 milliseconds once start runs.
        banner.setDelayTime(5000);
        banner.start();
        // The listener only reads its list when a page is clicked, so the setbanner call that
        // follows in case 7 is in place before any click.
        banner.setOnBannerListener(bannerListener);
    }

    /**
     * The banner passes each entry from setImages back as path, so displayImage casts it to
     * VideoSpecial. createImageView returns a SimpleDraweeView, and that is why the cast to
     * SimpleDraweeView before the Fresco load holds.
     */
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            VideoSpecial videoSpecial = (VideoSpecial) path;
            FrescoImgUtil.loadImage(videoSpecial.getImage(), (SimpleDraweeView) imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new SimpleDraweeView(context);
        }
    };

    /**
     * Holds the banner list bound most recently. The click position is used as an index into that
     * list.
     */
    private class BannerListener implements OnBannerListener {
        List<VideoSpecial> videoSpecials;

        public void setbanner(List<VideoSpecial> videoSpecials) {
            this.videoSpecials = videoSpecials;
        }

        @Override
        public void OnBannerClick(int position) {
            // The position indexes the same list that was given to setImages, because case 7
            // passes item.getBanners() to both.
            VideoSpecial videoSpecial = videoSpecials.get(position);
            // Photo-plugin banners open the picture viewer by id; all other banners open the web
            // view at their URL.
            if(News.PLUGIN_PHOTOS.equals(videoSpecial.getTable())){
                NewsPictureActivity.startAction(mContext, videoSpecial.getId());
            }else{
                WebViewActivity.startAction(mContext, videoSpecial.getUrl());
            }
        }
    }

}
