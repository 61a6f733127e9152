/*
 * Shows a live chat list with a comment box and a closable ad banner. Pushed messages either go
 * straight into the adapter or wait in a queue that a self-reposting runnable drains one entry per
 * tick through a weakly referencing handler. The tick interval is recomputed from the queue length
 * whenever entries are queued. The scroll listener records whether the list rests at its last row,
 * which decides between auto-scrolling and showing the new-message label. initEvents uses views
 * found in init, so initViews must run first.
 */
package com.pribero.tiyushe.activity.live;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.BarrageListAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.video.BarrageEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.video.FragmentBarrage;
import com.pribero.tiyushe.widget.ClearEditText;
import com.pribero.webview.WebViewActivity;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class LiveMessageListFragment extends BaseFragment {
    /**
     * Limit on the trimmed comment length checked in verifyComent; 80 characters pass, 81 are
     * rejected with a toast.
     */
    private static final int MAX_SIZE = 80;
    private ListView      mListView;
    private ClearEditText mEtComent;
    private TextView      tvSend;

    private SimpleDraweeView ivAd;
    private ImageView        ivAdClose;
    private RelativeLayout llAd;

    private BarrageListAdapter mBarrageListAdapter;

    private TextView tvNewMsg;

    private String adUrl;

    /**
     * setBarrageList with isPick and setBarrageLists append at the tail, and each handler message
     * removes one entry from the head.
     */
    private final Deque<BarrageEntity> mWaitingBarrageList = new LinkedList<>();

    private MyHandler           viewHandler          = new MyHandler(this);
    /**
     * Milliseconds between ticks; the runnable reads it on every repost, so a new value takes
     * effect from the next scheduling.
     */
    private int                 mPickItemInterval    = 200;
    /**
     * True only while the list is idle with its last row visible; while false, new entries raise
     * the new-message label instead of scrolling.
     */
    private boolean             isListViewReachBottom = true;

    private FragmentBarrage.SendBarrageListener sendBarrageListener;

    private Runnable mRunnable   = new Runnable() {
        public void run() {
            // Reposting before sending keeps the loop running at the current interval until
            // onDestroy removes the callbacks; the handler ignores the message code.
            LiveMessageListFragment.this.viewHandler.postDelayed(mRunnable, mPickItemInterval);
            LiveMessageListFragment.this.viewHandler.sendEmptyMessage(1000);
        }
    };

    @Override
    protected void initViews() {
        init();
    }

    @Override protected void initData() {

    }

    @Override protected void initEvents() {
        tvSend.setOnClickListener(this);
        mEtComent.setOnClickListener(this);
        tvNewMsg.setOnClickListener(this);
        ivAdClose.setOnClickListener(this);
        ivAd.setOnClickListener(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 0 is the idle scroll state; any active scroll clears the flag so arriving
                // entries do not yank the list while the user drags it.
                if (scrollState == 0) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        isListViewReachBottom = true;
                        tvNewMsg.setVisibility(View.GONE);
                    } else {
                        isListViewReachBottom = false;
                    }
                } else {
                    isListViewReachBottom = false;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        mEtComent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Consumes the keyboard's send action so it submits the comment; other actions are
                // left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    verifyComent();
                    return true;
                }
                return false;
            }
        });
    }

    @Override public void onResume() {
        super.onResume();
        mEtComent.setFocusable(true);
        mEtComent.setEnabled(true);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (mWaitingBarrageList != null) {
            mWaitingBarrageList.clear();
        }
        // Removing the runnable ends the self-reposting loop, and passing null also drops tick
        // messages already queued.
        viewHandler.removeCallbacks(mRunnable);
        viewHandler.removeCallbacksAndMessages(null);
    }

    @Override public int setLayoutResId() {
        return R.layout.fragment_live_message;
    }

    private void init() {
        mListView = (ListView) findViewById(R.id.live_message_list);
        mEtComent = (ClearEditText) findViewById(R.id.tv_comment);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvNewMsg = (TextView) findViewById(R.id.tv_new_msg);

        llAd = (RelativeLayout) findViewById(R.id.live_ad_item);
        ivAd = (SimpleDraweeView) findViewById(R.id.live_ad);
        ivAdClose = (ImageView) findViewById(R.id.live_ad_close);

        mBarrageListAdapter = new BarrageListAdapter(getActivity(), R.layout.item_barrage);
        mListView.setAdapter(mBarrageListAdapter);
        mListView.setSelection(mBarrageListAdapter.getCount() - 1);
        // Starts the tick loop at the initial 200 ms interval.
        viewHandler.postDelayed(mRunnable, mPickItemInterval);
        event();

    }

    /**
     * 点击带链接的弹幕
     */
    private void event() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BarrageEntity barrageEntity = (BarrageEntity) parent.getItemAtPosition(position);
                // Only the first matched URL opens, and only when the entry allows links and has
                // at least one match.
                if (barrageEntity != null && barrageEntity.isShowUrl() && !AppUtil.isEmpty(barrageEntity.getMatchedUrls())) {
                    WebViewActivity.startAction(getActivity(), barrageEntity.getMatchedUrls().get(0));
                }
            }
        });
    }

    public void showAdImage(String imageUrl, String url) {
        // The banner appears only for a non-empty image URL, but the click target is stored in
        // every case.
        if (llAd != null && !AppUtil.isEmpty(imageUrl)) {
            llAd.setVisibility(View.VISIBLE);
            FrescoImgUtil.loadImage(imageUrl, ivAd);
        }
        adUrl = url;
    }

    public void setBarrageList(BarrageEntity entity, boolean isPick) {
        if (mWaitingBarrageList != null && mBarrageListAdapter != null && entity != null) {

            // Queued entries are paced by the tick loop; unqueued ones are added at once and jump
            // to the end regardless of scroll position.
            if (isPick) {
                mWaitingBarrageList.addLast(entity);
                showWaitingBarrageList();
            } else {
                mBarrageListAdapter.addBarrage(entity);
                mListView.setSelection(mBarrageListAdapter.getCount() - 1);
            }
        }
    }

    public void setBarrageLists(List<BarrageEntity> list) {
        if (mWaitingBarrageList != null && mBarrageListAdapter != null && list != null) {
            // A backlog over 100 is dropped before the batch is appended, so the queue can still
            // exceed 100 when a large batch arrives.
            if (mWaitingBarrageList.size() > 100) {
                mWaitingBarrageList.clear();
            }
            mWaitingBarrageList.addAll(list);
            showWaitingBarrageList();
        }
    }

    public void clearBargeListData() {
        if (mBarrageListAdapter != null) {
            mBarrageListAdapter.clearBarrage();
        }
    }

    /**
     * 推送的弹幕的速度控制
     */
    private void showWaitingBarrageList() {
        // An empty queue counts as 1. Examples: size 1 gives 100 ms; size 6 gives 3000/6 = 500 ms;
        // size 7 gives 428 ms by integer division; 15 or more caps at 3000/15 = 200 ms.
        int min = mWaitingBarrageList.size() <= 0 ? 1 : mWaitingBarrageList.size();
        LogUtil.e("=======>", "min==" + mWaitingBarrageList.size());
        min = Math.min(min, 15);
        if (min == 1) {
            mPickItemInterval = 100;
        } else {
            mPickItemInterval = 3000 / min;
        }
    }

    /**
     * A static class with a weak reference lets pending messages exist without holding the
     * fragment; once it is gone, ticks do nothing.
     */
    private static class MyHandler extends Handler {

        WeakReference<LiveMessageListFragment> mReference;

        MyHandler(LiveMessageListFragment barrageFragment) {
            mReference = new WeakReference<>(barrageFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveMessageListFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }

            // Shows one entry per message; when the queue is empty, nothing changes.
            BarrageEntity entity = fragment.mWaitingBarrageList.pollFirst();

            if (entity != null && fragment.mBarrageListAdapter != null) {
                LogUtil.e("=======>", "size==" + fragment.mWaitingBarrageList.size());
                // The adapter receives the bottom flag too; at the bottom the list jumps to the
                // new last row, otherwise the label invites the user back.
                fragment.mBarrageListAdapter.addBarrage(entity, fragment.isListViewReachBottom);
                if (fragment.isListViewReachBottom) {
                    fragment.mListView.setSelection(fragment.mBarrageListAdapter.getCount() - 1);
                } else {
                    fragment.tvNewMsg.setVisibility(View.VISIBLE);
                }
            }
            super.handleMessage(msg);
        }
    }



    public void setSendBarrageListener(FragmentBarrage.SendBarrageListener sendBarrageListener) {
        this.sendBarrageListener = sendBarrageListener;
    }

    /**
     * Only "yes" and "no" act; any other value, including null, leaves the box as it is, and the
     * literal-first equals avoids a null dereference.
     */
    public void setComentFocusable(String flag) {
        if ("yes".equals(flag)) {
            mEtComent.setHint("我也来聊两句");
            mEtComent.setFocusable(true);
            mEtComent.setFocusableInTouchMode(true);
            mEtComent.requestFocus();
        } else if ("no".equals(flag)) {
            mEtComent.setHint("聊天室已经关闭，欢迎下次再来畅聊");
            mEtComent.setFocusable(false);
            mEtComent.setFocusableInTouchMode(false);
            mEtComent.requestFocus();
            mEtComent.setText("");
        }
    }

    /**
     * Logged-out users go to login. Otherwise, empty text gives a long toast and over-length text
     * a short toast. The box is cleared and the keyboard hidden only when a listener is set, so
     * the text stays if none is registered.
     */
    private void verifyComent() {
        if (!isLogin()) {
            startActivity(getActivity(), LoginActivity.class);
        } else {
            String message = mEtComent.getText().toString().trim();
            if (!AppUtil.isEmpty(message)) {
                if (message.length() > MAX_SIZE) {
                    showShortToast(getActivity(), "聊天内容不能超过80个字");
                } else {
                    if (sendBarrageListener != null) {
                        sendBarrageListener.sendBarrage(message);
                        mEtComent.setText("");
                        AppUtil.clearInputMethod(mEtComent);
                    }
                }
            } else {
                showLongToast(getActivity(), "请输入您聊天的内容");
            }
        }
    }

    /**
     * 设置评论内容
     */
    public void setEtComent(String edittext) {
        if (mEtComent != null) {
            mEtComent.setText(edittext);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; only the five views registered in initEvents reach these cases.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_send:
                verifyComent();
                break;
            case R.id.tv_comment:
                // Tapping the box while logged out opens login instead of the keyboard.
                if (!isLogin()) {
                    startActivity(getActivity(), LoginActivity.class);
                } else {
                    AppUtil.openInputMethoe(mEtComent);
                }
                break;

            case R.id.tv_new_msg:
                // Returning to the newest row re-enables auto-scroll for later ticks.
                tvNewMsg.setVisibility(View.GONE);
                isListViewReachBottom = true;
                mListView.setSelection(mBarrageListAdapter.getCount() - 1);
                break;
            case R.id.live_ad:
                // Opens whatever showAdImage stored, even if the banner image never loaded.
                WebViewActivity.startAction(getActivity(), adUrl);
                break;
            case R.id.live_ad_close:
                llAd.setVisibility(View.GONE);
                break;

        }
    }
}
