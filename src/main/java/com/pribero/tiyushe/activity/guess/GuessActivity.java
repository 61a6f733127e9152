/*
 * Hosts three guessing tabs ("my", game and ranking) in one frame and switches between them by
 * hiding and showing fragments, so each tab keeps its state. The game tab is the only fragment
 * added at start; the other two are added the first time they are picked. Picking the "my" tab
 * requires login. Without it, the login screen opens and the check goes back to the previous tab.
 * A GUESS_GAME_AGAIN event only sets a flag, and the next onResume uses it to return to the game
 * tab. On first layout, an agreement dialog appears if the stored agreement flag is false.
 */
package com.pribero.tiyushe.activity.guess;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.guess.GuessAgreementView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessActivity extends BaseActivity {
    @BindView(R.id.guess_tab_group)
    RadioGroup groupTab;
    @BindView(R.id.guess_tab_my)
    RadioButton rbMy;
    @BindView(R.id.guess_tab_rank)
    RadioButton rbRank;
    @BindView(R.id.guess_tab_game)
    RadioButton rbGame;

    private String specialId;
    private List<Fragment> mFragments;
    private GuessGameFragment gameFragment;
    private GuessMyFragment myFragment;
    private GuessRankFragment rankFragment;
    /**
     * Index into mFragments of the visible tab: 0 is "my", 1 is game, 2 is ranking. selectFragment
     * compares against it to decide what to hide.
     */
    private int oldIndex;
    /**
     * Set from the EventBus thread callback and consumed once in onResume, so the tab switch
     * happens when this screen is back in front.
     */
    boolean isAgain;
    private GuessAgreementView agreementView;

    /***
     * 开启界面
     */
    public static void startAction(Context context, String _specialId) {
        Intent intent = new Intent(context, GuessActivity.class);
        intent.putExtra("specialId", _specialId);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_guessgame_main;
    }

    @Override
    public void initView() {
        isSetStatusBar = false;
        setStatusBarColor(getResources().getColor(R.color.guess_bg_title));
        // Paired with the unregister in onDestroy, so receiveEvent stays live while this activity
        // is in the back stack behind other screens.
        EventBusUtil.register(this);
        specialId = getIntent().getStringExtra("specialId");
        // Posting to groupTab defers the check until the view is attached, so it can serve as the
        // dialog's anchor.
        groupTab.post(new Runnable() {
            @Override
            public void run() {
                if (!SharedPreUtil.getGuessAgreement(baseActivity)) {
                    agreementView = new GuessAgreementView();
                    agreementView.showDialog(baseActivity, ApiUrl.GUESS_AGREEMENT_URL, groupTab);
                }
            }
        });
    }

    @Override
    public void initData() {
        initFragment();
        groupTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.guess_tab_my) {//我的
                    if (!isLogin()) {
                        LoginActivity.startAction(baseActivity, 0);
                        // Re-checking the old tab fires this listener again, and selectFragment
                        // then returns early because the index is unchanged. For example, with
                        // oldIndex 2, a "my" tap without login checks rbRank, which calls
                        // selectFragment(2), which returns at once.
                        if (oldIndex == 2) {
                            rbRank.setChecked(true);
                        } else {
                            rbGame.setChecked(true);
                        }
                    } else {
                        selectFragment(0);
                    }
                } else if (checkedId == R.id.guess_tab_game) {//競猜
                    selectFragment(1);
                } else if (checkedId == R.id.guess_tab_rank) {//排行版
                    selectFragment(2);
                }
            }
        });
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        myFragment = new GuessMyFragment();
        gameFragment = GuessGameFragment.newInterest(baseActivity, baseActivity, specialId);
        rankFragment = new GuessRankFragment();

        mFragments.add(myFragment);
        mFragments.add(gameFragment);
        mFragments.add(rankFragment);
        // The game tab is the initial tab, so it is the only fragment added here.
        oldIndex = 1;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.guess_main_frame, mFragments.get(oldIndex));
        transaction.commit();
    }

    /**
     * 设置选中的fragment
     *
     * @param index 要选中的fragment的下标
     */
    private void selectFragment(int index) {
        // Also absorbs the re-check made when a "my" tap is rejected or when onResume re-selects
        // the game tab.
        if (oldIndex == index) {//再次点击当前项
            return;
        }
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment is added to the frame only on its first selection; after that it is just
            // shown. The old one is hidden, not removed.
            if (!mFragments.get(index).isAdded()) {
                transaction.hide(mFragments.get(oldIndex)).add(R.id.guess_main_frame, mFragments.get(index)).commit();
            } else {
                transaction.hide(mFragments.get(oldIndex)).show(mFragments.get(index)).commit();
            }
            // Updated only after commit returns, so if the transaction throws, oldIndex still
            // names the fragment on screen.
            oldIndex = index;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isAgain) {
            isAgain = false;
            // Goes through the tab listener, which calls selectFragment(1); this is a no-op if the
            // game tab is already showing.
            rbGame.setChecked(true);
        }
    }

    @OnClick(R.id.guess_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    //接收EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity event) {
        if (event == null) return;
        if (event.getCode() == EventCode.GUESS_GAME_AGAIN) {
            isAgain = true;
        }
    }

}
