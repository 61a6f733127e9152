/*
 * Shows a slide-in panel with one comment and its replies. setData clears the reply list and fills
 * the header and praise count; showPp then animates the panel in and, when the animation ends,
 * requests all replies, and success parses the JSON array into the list adapter. Either an
 * HttpRequest or a QuanZiHttpRequest is supplied at construction, and that choice decides which
 * client and URL builder are used. Publish and praise clicks go, with the parent position from
 * setParentPosition, to a CommentAdapterListener shared with the adapter's rows. canclePop,
 * cancelChild or a swipe hides the panel, and isShow reports whether it is visible.
 */
package com.pribero.tiyushe.view.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentAdapterListener;
import com.pribero.tiyushe.adapter.comment.NewsCommentChildAdapter;
import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.model.CommentPosition;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.widget.SwipeBackLayout;

import java.util.List;

public class CommentChildView extends LinearLayout implements HttpCallBackListener {
    @BindView(R.id.comment_child_close)
    ImageView imgClose;
    @BindView(R.id.swipe_layout_child)
    RelativeLayout swipChild;
    @BindView(R.id.video_comment_publish)
    TextView txPublish;
    @BindView(R.id.comment_praise)
    TextView txPraise;
    @BindView(R.id.comment_child_list)
    ListView mListView;
    @BindView(R.id.nd_swipe_layout)
    SwipeBackLayout mSwipeLayout;


    private View mView;
    private Context context;
    /**
     * Each constructor sets only one of these two clients and leaves the other null; showPp checks
     * quanZiHttpRequest first.
     */
    private HttpRequest httpRequest;
    private QuanZiHttpRequest quanZiHttpRequest;
    private NewsCommentChildAdapter commentChildAdapter;
    private CommentAdapterListener listener;
    private CommentEntity entity;
    /**
     * List header that shows the parent comment above the replies.
     */
    private CommentChildHeaderView headerView;
    /**
     * Position of the parent comment in the outer list, sent back with publish and praise clicks.
     */
    private int parentPosition;
    /**
     * Praised and not-praised icons, prepared once in init with their bounds set.
     */
    private Drawable drawablePraise;
    private Drawable drawablePraiseNo;

    public CommentChildView(Context context, HttpRequest httpRequest) {
        super(context);
        this.context = context;
        this.httpRequest = httpRequest;
        mView = inflate(context, R.layout.view_comment_child, null);
        addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, mView);
        init();
    }

    public CommentChildView(Context context, QuanZiHttpRequest quanZiHttpRequest) {
        super(context);
        this.context = context;
        this.quanZiHttpRequest = quanZiHttpRequest;
        mView = inflate(context, R.layout.view_comment_child, null);
        addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, mView);
        init();
    }

    private void init() {
        Drawable drawable = context.getResources().getDrawable(R.drawable.comment_onpraise_icon);
        drawablePraise = drawable; //点赞
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set here to
        // the minimum size; without this the icon would not appear.
        drawablePraise.setBounds(0, 0, drawablePraise.getMinimumWidth(), drawablePraise.getMinimumHeight());
        Drawable drawablePraiseNo = context.getResources().getDrawable(R.drawable.comment_praise_icon);
        this.drawablePraiseNo = drawablePraiseNo;
        drawablePraiseNo.setBounds(0, 0, drawablePraiseNo.getMinimumWidth(), drawablePraiseNo.getMinimumHeight());
        mSwipeLayout.setEnableFlingBack(false);
        mSwipeLayout.setFinishActivity(false);
        // The panel stays hidden until showPp.
        mSwipeLayout.setVisibility(GONE);
        commentChildAdapter = new NewsCommentChildAdapter(context, R.layout.item_comment_child_view);
        mListView.setAdapter(commentChildAdapter);
        TextView view = new TextView(context);
        headerView = new CommentChildHeaderView(context);
        // The header sits outside the adapter, so the adapter's item indices do not count it.
        mListView.addHeaderView(headerView);
        mListView.addFooterView(view);
        mSwipeLayout.setOnSwipeBackListener(new SwipeBackLayout.SwipeBackListener() {
            @Override
            public void finished() {
                mSwipeLayout.setVisibility(GONE);
                mSwipeLayout.removeAllViews();
            }

            @Override
            public void onViewPositionChanged(float v, float v1) {

            }
        });

    }

    /**
     * A null listener is ignored and the previous one kept; the adapter gets the same listener, so
     * row clicks and bottom-bar clicks reach one place.
     */
    public void setListener(CommentAdapterListener listition) {
        if (listition == null) {
            return;
        }
        this.listener = listition;
        commentChildAdapter.setListener(listition);
    }

    /**
     * Plays the out animation and hides the panel only when it ends, so the panel stays visible
     * while it slides out.
     */
    public void canclePop() {
        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.map_pop_out);
        mSwipeLayout.startAnimation(animIn);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSwipeLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    public void showPp() {
        // removeAllViews detaches swipChild whether or not a swipe already did, so the addView
        // below never finds it still attached to a parent.
        mSwipeLayout.removeAllViews();
        mSwipeLayout.addView(swipChild);
        mSwipeLayout.setVisibility(VISIBLE);
        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.map_pop_insert);
        mSwipeLayout.startAnimation(animIn);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The request runs only after the slide-in ends and reads entity at that moment,
                // so it uses whatever entity was set last.
                if (quanZiHttpRequest != null) {
                    quanZiHttpRequest.commmentLookAll(HttpRequestCode.COMMENT_REPLY_ALL, ApiUrl.getQuanZiUrl(context, entity.getCommenturl()), CommentChildView.this);
                } else {
                    httpRequest.commmentLookAll(HttpRequestCode.COMMENT_REPLY_ALL, ApiUrl.getApiUrl(context, entity.getCommenturl()), CommentChildView.this);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Null is ignored. The old replies are cleared before the new header and praise are shown, and
     * showPp starts the load that refills the list.
     */
    public void setData(CommentEntity entity) {
        if (entity == null) {
            return;
        }
        this.entity = entity;
        commentChildAdapter.removeAllData();//清除数据
        headerView.setData(entity);
        setPraise(entity.getPosition());
        showPp();
    }

    /**
     * State 2 means praised: state 2 with count 15 shows 15 in green with the filled icon. Any
     * other state shows the count in black with the plain icon, and a null position shows 0.
     */
    public void setPraise(CommentPosition position) {
        if (position != null) {
            if (position.getState() == 2) {
                txPraise.setTextColor(context.getResources().getColor(R.color.green));
                txPraise.setCompoundDrawables(drawablePraise, null, null, null);
                txPraise.setText("" + position.getCount());
            } else {
                txPraise.setTextColor(context.getResources().getColor(R.color.black));
                txPraise.setCompoundDrawables(drawablePraiseNo, null, null, null);
                txPraise.setText("" + position.getCount());
            }
        } else {
            txPraise.setTextColor(context.getResources().getColor(R.color.black));
            txPraise.setCompoundDrawables(drawablePraiseNo, null, null, null);
            txPraise.setText("0");
        }

    }

    /**
     * Returns early when the list or adapter is not set, for instance after unbind has nulled
     * mListView.
     */
    public void setCommentData(List<CommentEntity> datas) {
        if (mListView == null || commentChildAdapter == null) {
            return;
        }
        commentChildAdapter.addFirst(datas);
    }

    public void cancelChild() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setVisibility(GONE);
        }
    }

    @Override
    public void success(int methodType, String jsonStr) {
        // Only the reply-list request code is handled; the body is parsed as a JSON array of
        // CommentEntity.
        if (methodType == HttpRequestCode.COMMENT_REPLY_ALL) {
            List<CommentEntity> datas = JSONArray.parseArray(jsonStr, CommentEntity.class);
            setCommentData(datas);
        }
    }

    @Override
    public void fail(int code, String msg, String jsonStr) {

    }

    @OnClick({R.id.comment_child_close, R.id.comment_praise, R.id.video_comment_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_child_close:
                canclePop();
                break;
            case R.id.video_comment_publish:
                // Without a listener the click does nothing; the parent's id and author name are
                // passed so that a reply can be addressed to it.
                if (listener != null) {
                    listener.commentPublish(parentPosition, entity.getId(), entity.getContactname());
                }
                break;
            case R.id.comment_praise:
                if (listener != null) {
                    listener.commentPraise(parentPosition, entity.getId());
                }
                break;
        }
    }

    public void setBtnOnclick(OnClickListener listener) {

    }

    /**
     * Stored for the click callbacks and forwarded to the adapter, so row callbacks carry the same
     * parent position.
     */
    public void setParentPosition(int parentPosition) {
        if (commentChildAdapter != null) {
            commentChildAdapter.setParentPosition(parentPosition);
        }
        this.parentPosition = parentPosition;
    }

    /**
     * Position -1 means the parent comment, whose count is in the bottom bar. Any other value
     * indexes the adapter's own rows, so 0 is the first reply because the list header is not
     * counted.
     */
    public void updatePraise(int position, CommentPosition praise) {
        if (position == -1) {
            setPraise(praise);
        } else {
            if (commentChildAdapter != null) {
                commentChildAdapter.getItem(position).setPosition(praise);
                commentChildAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Hands a single entity to the adapter's addMore without requesting the list again.
     */
    public void adddData(CommentEntity entity) {
        if (commentChildAdapter != null) {
            commentChildAdapter.addMore(entity);
        }

    }

    /**
     * True while the panel is visible, including during canclePop's out animation.
     */
    public boolean isShow() {
        return mSwipeLayout.getVisibility() == VISIBLE;
    }
}
