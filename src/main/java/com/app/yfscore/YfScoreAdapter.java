/*
 * Renders the matching-score entries between the current user and one target user as list rows. It
 * reads both users from the presenter and sends every button press back to it. Each row works out
 * from the entry's answerer uid which side answered, then builds a styled title, a styled score
 * line, the action button and three click handlers. The presenter must already hold the target
 * user when rows are drawn, and every entry must carry a non-null result; the presenter's loading
 * step drops entries without one. One heart animation is shared by all rows and is stopped through
 * stopAnimation.
 */
package com.app.yfscore;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.ImageLoader;
import com.app.model.ViewFinder;
import com.app.model.protocol.bean.MessageUserB;
import com.app.model.protocol.bean.YfActionsB;
import com.app.model.protocol.bean.Yf_AnswerData;
import com.app.model.protocol.bean.Yf_YuanFensB;
import com.app.widget.CircleImageView;
import com.selvelin.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class YfScoreAdapter extends BaseAdapter {

    private Context context;
    private List<Yf_YuanFensB> items;
    private YfScorePresenter presenter;
    private ImageLoader avatarLoader;
    /**
     * Loaded once in the constructor and attached to every row's heart image, so all rows run the
     * same Animation instance.
     */
    private Animation heartAnim;

    public YfScoreAdapter(Context context, YfScorePresenter presenter, List<Yf_YuanFensB> items) {
        this.context = context;
        this.presenter = presenter;
        this.items = items;
        avatarLoader = new ImageLoader(R.drawable.avatar_default);
        heartAnim = AnimationUtils.loadAnimation(context, R.anim.heart_jump_anim);
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the visible
     * rows to change.
     */
    public void setItems(List<Yf_YuanFensB> dataList) {
        this.items = dataList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain list positions, so they do not stay with an entry when the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so child views are looked up again on every call and
        // all listeners below are reassigned; a reused row therefore never keeps the previous
        // item's handlers.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.yf_score_item, null);
        }
        TextView tv_title = ViewFinder.find(convertView, R.id.tv_desc_title);
        TextView tv_score = ViewFinder.find(convertView, R.id.tv_score_num);
        TextView tv_content = ViewFinder.find(convertView, R.id.tv_yfscore_desc);
        TextView tv_check_answer = ViewFinder.find(convertView, R.id.tv_check_answer);
        Button btn_send_answer = ViewFinder.find(convertView, R.id.btn_yf_send_answer);
        Button btn_mail = ViewFinder.find(convertView, R.id.btn_yf_mail);

        final CircleImageView answer_avatar = ViewFinder.find(convertView, R.id.iv_receicer_avatar);
        final CircleImageView question_avatar = ViewFinder.find(convertView, R.id.iv_send_avatar);
        final Yf_YuanFensB yuanFensB = (Yf_YuanFensB) getItem(position);

        SpannableStringBuilder style;
        String s;
        int index = 0;
        // When the entry's answerer uid equals the current user's uid, the current user answered
        // the target user's question; otherwise the target user answered the current user's. The
        // two branches mirror each other, with the avatars and names swapped.
        if (yuanFensB.getAnswer_uid().equals(presenter.getUserDetail().getUid())) {//我回答别人的问题
            avatarLoader.displayImage(presenter.getUserDetail().getAvatar(), answer_avatar);//我的头像
            avatarLoader.displayImage(presenter.getTargetUser().getAvatar_url(), question_avatar);//TA的头像

            s = presenter.getUserDetail().getNickname() + "回答了" + presenter.getTargetUser().getNickname() + "的问题";
            style = new SpannableStringBuilder(s);

            // Spans are placed by running character offsets. For the nicknames Amy and Bob the
            // text is Amy回答了Bob的问题: the first color covers 0–3, normal style covers 3–6 for the
            // three-character connector, the second color covers 6–9, and normal style runs from 9
            // to the end at 12.
            style.setSpan(new ForegroundColorSpan(0xFF01BECC), 0, presenter.getUserDetail().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index += presenter.getUserDetail().getNickname().length();

            style.setSpan(new StyleSpan(Typeface.NORMAL), index, index + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index += 3;

            style.setSpan(new ForegroundColorSpan(0xFFFF9933), index, index + presenter.getTargetUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index += presenter.getTargetUser().getNickname().length();

            style.setSpan(new StyleSpan(Typeface.NORMAL), index, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The prefix before the score is exactly six characters, so offset 6 is where the
            // number starts. For a score of 85 the color span covers 6 to the end, and the 1.5x
            // size span covers 6–8, the digits only.
            s = "我符合TA:" + yuanFensB.getResult().getScore() + "%的要求";
            SpannableStringBuilder scoreStyle = new SpannableStringBuilder(s);
            scoreStyle.setSpan(new ForegroundColorSpan(0xFFFF0000), 6, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
            scoreStyle.setSpan(relativeSizeSpan, 6, 6 + String.valueOf(yuanFensB.getResult().getScore()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_score.setText(scoreStyle);
        } else {//TA回答了我的问题
            avatarLoader.displayImage(presenter.getUserDetail().getAvatar(), question_avatar);//我的头像
            avatarLoader.displayImage(presenter.getTargetUser().getAvatar_url(), answer_avatar);//TA的头像

            s = presenter.getTargetUser().getNickname() + "回答了" + presenter.getUserDetail().getNickname() + "的问题";
            style = new SpannableStringBuilder(s);

            style.setSpan(new ForegroundColorSpan(0xFF01BECC), 0, presenter.getTargetUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index += presenter.getTargetUser().getNickname().length();

            style.setSpan(new StyleSpan(Typeface.NORMAL), index, index + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index += 3;

            style.setSpan(new ForegroundColorSpan(0xFFFF9933), index, index + presenter.getUserDetail().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index += presenter.getUserDetail().getNickname().length();

            style.setSpan(new StyleSpan(Typeface.NORMAL), index, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // This prefix is also six characters long, so the fixed offset 6 still lands on the
            // first digit.
            s = "TA符合我:" + yuanFensB.getResult().getScore() + "%的要求";
            SpannableStringBuilder scoreStyle = new SpannableStringBuilder(s);
            scoreStyle.setSpan(new ForegroundColorSpan(0xFFFF0000), 6, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
            scoreStyle.setSpan(relativeSizeSpan, 6, 6 + String.valueOf(yuanFensB.getResult().getScore()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_score.setText(scoreStyle);
        }

        tv_title.setText(style);
        tv_content.setText(yuanFensB.getResult().getDesc());
        final YfActionsB actionsB = yuanFensB.getResult().getActions();
        // When both flags are set, the answer action wins both here and in the click handler, so
        // the button label matches what a click does.
        if (!actionsB.isAnswer_question() && !actionsB.isSend_question()) {
            btn_send_answer.setVisibility(View.GONE);
        } else {
            if (actionsB.isAnswer_question()) {//回答TA的问题
                btn_send_answer.setVisibility(View.VISIBLE);
                btn_send_answer.setText("回答TA的问题");
            } else if (actionsB.isSend_question()) {//请TA回答我的问题
                btn_send_answer.setVisibility(View.VISIBLE);
                btn_send_answer.setText("请TA回答我的问题");
            }
        }

        presenter.getUserDetail();
        btn_send_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are read at click time from the captured actions object, in the same
                // order used to pick the label above.
                if (actionsB.isAnswer_question()) {//回答TA的问题
                    presenter.sendAnswer(presenter.getTargetUser().getUid(), yuanFensB.getQid());
                } else if (actionsB.isSend_question()) {//请TA回答我的问题
                    presenter.inviteQuestion(presenter.getTargetUser().getUid());
                }
            }
        });

        tv_check_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Packs the target user and this entry into one object, stored under the temp key
                // yf_answer for the screen that reads it next. The analytics event is sent only
                // when the current user is the answerer.
                presenter.hideLoading();
                Yf_AnswerData answerData = new Yf_AnswerData();
                answerData.setUser(presenter.getTargetUser());
                answerData.setYuanFensB(yuanFensB);
                presenter.getAppController().setTempData("yf_answer", answerData);

                if (yuanFensB.getAnswer_uid().equals(presenter.getUserDetail().getUid())) {
                    MobclickAgent.onEvent(context, "110006");
                }
            }
        });

        btn_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing without a target user. Otherwise a message-user copy of the
                // target's uid, nickname and avatar is stored as temp data under that uid before
                // the chat is opened, so it can be looked up by that key.
                if (presenter.getTargetUser() != null) {
                    final MessageUserB user = new MessageUserB();
                    user.setUid(presenter.getTargetUser().getUid());
                    user.setNickname(presenter.getTargetUser().getNickname());
                    user.setAvatar_url(presenter.getTargetUser().getAvatar_url());

                    presenter.getAppController().setTempData(user.getUid(), user);
                    presenter.openChat(user.getUid());
                }

            }
        });

        ImageView iv_heart = ViewFinder.find(convertView, R.id.iv_heart);
        // Attaching and starting the shared animation restarts it for every row already showing
        // it.
        iv_heart.setAnimation(heartAnim);
        heartAnim.start();
        return convertView;
    }

    /**
     * Cancels the single shared animation, which stops the heart on every row at once; the null
     * check covers a missing animation.
     */
    public void stopAnimation() {
        if (heartAnim != null) {
            heartAnim.cancel();
        }
    }


}
