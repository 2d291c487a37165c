/*
 * Binds the presenter's search result to a ListView that shows two kinds of rows, advertisement
 * rows and user rows. getView picks a row builder by each item's infoType. User rows cache their
 * child views in a holder kept as the tag of the clickable touch area. The greet and follow
 * buttons carry the uid or the user object in their tags, and the shared onClick reads those tags
 * to call the presenter's follow, greet or openProfile. Refresh and load-more events go straight
 * to the presenter.
 */
package com.app.yuanfen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.base.ImageLoader;
import com.app.model.ViewFinder;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.resource2.AppResources.ColorResources;
import com.app.resource2.AppResources.DrawableResources;
import com.app.resource2.AppResources.IdResources;
import com.app.resource2.AppResources.LayoutResources;
import com.app.resource2.AppResources.StringResources;
import com.app.ui.BaseListAdapter;
import com.app.widget.CircleImageView;

/**
 * 搜索结果适配器
 */
public class YuanfenAdapter extends BaseListAdapter<UserSimpleB> implements
        OnClickListener {

    private YuanfenPresenter presenter = null;// 主控制器
    private ImageLoader imageLoader = null;// 图片加载类
    private Context context = null;// 上下文
    private LayoutInflater inflater = null;// 布局文件加载类
    private StringBuffer stringBuffer = new StringBuffer();

    /**
     * 按资源id获取图片
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            int rId = Integer.parseInt(source);
            Drawable drawable = context.getResources().getDrawable(rId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    /**
     * The ImageLoader shows the default avatar as its placeholder. The context is kept because
     * later steps read colors and drawables from its resources.
     */
    public YuanfenAdapter(Context context, YuanfenPresenter p, ListView list) {
        super(list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(DrawableResources.avatar_default);
        imageLoader.bindListView(list);
        this.presenter = p;

    }

    /**
     * Requires the presenter to already hold a search result with a non-null list. The second
     * argument is twice the page size, for example per_page 20 passes 40. An empty result clears
     * the rows and refreshes the list.
     */
    public void reloadData() {
        if (presenter.getSearchResult().getList().size() > 0) {
            setData(presenter.getSearchResult().getList(), presenter
                    .getSearchResult().getPer_page() * 2);
        } else {
            clearData();
            this.notifyDataSetChanged();
        }

    }

    /**
     * Must match the range returned by getItemViewType (0 and 1), so the ListView only recycles a
     * convertView into a row of the same layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Advertisements map to type 0 and every other info type maps to type 1.
     */
    @Override
    public int getItemViewType(int position) {
        UserSimpleB item = getItemAt(position);
        if (item.infoType == UserSimpleB.SearchInfoType.ADV) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserSimpleB item = getItemAt(position);

        if (item.infoType == UserSimpleB.SearchInfoType.ADV) {
            return getAdvView(position, convertView, parent);
        } else {
            return getItemView(position, convertView, parent);
        }
    }

    /**
     * The convertView can be reused without checking its layout because type separation only hands
     * back advertisement rows here.
     */
    private View getAdvView(int position, View convertView, ViewGroup parent) {
        final UserSimpleB simpleB = getItemAt(position);
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResources.yf_item_adv, parent,
                    false);

        }
        ImageView iv_ad = ViewFinder.find(convertView, IdResources.img_ad);
        // The background is reset first so a recycled row does not keep showing the previous ad's
        // image while the new one loads.
        iv_ad.setImageResource(DrawableResources.item_adv_bg);
        // With no image URL, only the placeholder is shown and a recycled row's listener is removed.
        if (!TextUtils.isEmpty(simpleB.getImage_url())) {
            imageLoader.displayImage(simpleB.getImage_url(), iv_ad);
            iv_ad.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // simpleB is captured per bind, so the click reports the ad currently shown in
                    // this row.
                    presenter.onAdClick(simpleB);
                }
            });
        } else {
            iv_ad.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * The holder is stored on the touch area rather than on convertView, so a recycled row gets
     * its holder back by finding that child view and reading its tag.
     */
    public synchronized View getItemView(int position, View convertView,
            ViewGroup parent) {
        ItemViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResources.yuanfen_item,
                    parent, false);
            holder = new ItemViewHolder();
            holder.ageText = (TextView) convertView
                    .findViewById(IdResources.txt_age);// 年龄
            holder.constellationText = (TextView) convertView
                    .findViewById(IdResources.txt_Constellation);// 星座
            holder.mobileAuthText = (TextView) convertView
                    .findViewById(IdResources.txt_mobile_auth_status);// 手机认证
            holder.idCardAuthText = (TextView) convertView
                    .findViewById(IdResources.txt_idcard_auth_status);// 身份证认证
            holder.photoText = (TextView) convertView
                    .findViewById(IdResources.txt_photo);// 照片
            holder.username = (TextView) convertView
                    .findViewById(IdResources.txt_username);
            holder.avatar = (CircleImageView) convertView
                    .findViewById(IdResources.img_souyuan_avatar);
            holder.vipIcon = (ImageView) convertView
                    .findViewById(IdResources.img_souyuan_vip);

            holder.greetButton = (RelativeLayout) convertView
                    .findViewById(IdResources.btn_greet);
            holder.followButton = (RelativeLayout) convertView
                    .findViewById(IdResources.btn_fource);
            holder.monologueText = (TextView) convertView
                    .findViewById(IdResources.txt_molog);

            holder.touchLayout = convertView
                    .findViewById(IdResources.layout_souyuan_item_touch);
            // The holder is the touch area's tag, so onClick can reach the greet button's uid tag
            // from a row click.
            holder.touchLayout.setOnClickListener(this);
            holder.touchLayout.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView
                    .findViewById(IdResources.layout_souyuan_item_touch)
                    .getTag();
        }

        holder.avatar.setBorder(10, 10);

        UserSimpleB user = getItemAt(position);
        holder.username.setText(user.getNickname());
        // 处理内心独白
        StringBuffer stringBuffer = new StringBuffer();
        // The label color is the resource color value concatenated into the font tag as a string.
        stringBuffer.append("<font color='"
                + context.getResources().getColor(ColorResources.mainColor)
                + "'>");
        stringBuffer.append("\u5185\u5fc3\u72ec\u767d:");
        stringBuffer.append("</font>");
        // The monologue is HTML-escaped so user text cannot add markup to the span; none shows
        // nothing.
        stringBuffer.append(TextUtils.htmlEncode(user.getMonologue() == null ? "" : user
                .getMonologue()));
        Spanned span = Html.fromHtml(stringBuffer.toString());
        holder.monologueText.setText(span);
        // 载入头像
        holder.avatar.setImageResource(DrawableResources.avatar_default);
        imageLoader.displayImage(user.getSmall_avatar(), holder.avatar);

        // Both visibility branches are always set because recycled rows keep the state of the user
        // they showed before.
        if (user.isVip()) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }
        // 年龄
        holder.ageText.setText(user.getAge() + "\u5c81");

        if (user.getConstellation() == null) {
            holder.constellationText.setVisibility(View.GONE);
        } else {
            holder.constellationText.setVisibility(View.VISIBLE);
            holder.constellationText.setText(user.getConstellation());
        }

        if (user.isIdcard_auth_status() == true) {
            holder.idCardAuthText.setVisibility(View.VISIBLE);
        } else {
            holder.idCardAuthText.setVisibility(View.GONE);
        }
        if (user.getMobile_auth_status() == true) {
            holder.mobileAuthText.setVisibility(View.VISIBLE);
        } else {
            holder.mobileAuthText.setVisibility(View.GONE);
        }
        if (user.getTotal_albums() > 0) {
            holder.photoText.setVisibility(View.VISIBLE);
            holder.photoText.setText(user.getTotal_albums()
                    + "\u5f20");
        } else {
            holder.photoText.setVisibility(View.GONE);
        }

        // The greet state comes from the presenter's greeted lookup and the follow state from the
        // user's own flag. Both calls also re-register this adapter as the button's click
        // listener.
        setGreetState(presenter.isGreeted(user.getUid()), holder.greetButton);
        setFollowState(user.isFollowed(), holder.followButton);

        // onClick depends on these tag types: the greet button holds the uid, and the follow
        // button holds the whole UserSimpleB.
        holder.greetButton.setTag(user.getUid());
        holder.followButton.setTag(user);
        holder.avatar.setTag(position);
        return convertView;
    }

    /**
     * Dispatches by view id. Follow and greet switch the button to the done state right away,
     * before the server replies. A row click takes the uid from the greet button through the
     * holder.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == IdResources.btn_fource) {
            UserSimpleB us = (UserSimpleB) v.getTag();
            presenter.follow(us.getUid(), us);
            setFollowState(true, (RelativeLayout) v);
        } else if (v.getId() == IdResources.btn_greet) {
            String uid = v.getTag().toString();
            presenter.greet(uid, v);
            setGreetState(true, (RelativeLayout) v);
        } else if (v.getId() == IdResources.layout_souyuan_item_touch) {
            ItemViewHolder holder = (ItemViewHolder) v.getTag();
            String uid = holder.greetButton.getTag().toString();
            presenter.openProfile(uid);
        }
    }

    /**
     * 改变打招呼按钮的状态
     * 
     * @param isGreet
     * @param btn
     */
    public void setGreetState(boolean isGreet, RelativeLayout btn) {
        if (isGreet == true) {
            TextView text = (TextView) btn.getChildAt(0);
            ImageView img = (ImageView) btn.getChildAt(1);
            text.setText(StringResources.souyuan_greeted);
            text.setTextColor(context.getResources().getColor(
                    ColorResources.txt_press_color));
            img.setImageResource(DrawableResources.say_hello);
        } else {
            TextView text = (TextView) btn.getChildAt(0);
            ImageView img = (ImageView) btn.getChildAt(1);
            text.setText(StringResources.souyuan_greet);
            text.setTextColor(context.getResources().getColor(
                    ColorResources.txt_normal_color));
            img.setImageResource(DrawableResources.unsay_hello);
        }
        btn.setOnClickListener(this);
    }

    /**
     * 改变关注按钮的状态
     * 
     * @param isFollowed
     * @param btn
     */
    public void setFollowState(boolean isFollowed, RelativeLayout btn) {
        if (isFollowed == true) {
            TextView text = (TextView) btn.getChildAt(0);
            ImageView img = (ImageView) btn.getChildAt(1);
            text.setText(StringResources.souyuan_fourced);
            text.setTextColor(context.getResources().getColor(
                    ColorResources.txt_press_color));
            img.setImageResource(DrawableResources.fource_heart);
        } else {
            TextView text = (TextView) btn.getChildAt(0);
            ImageView img = (ImageView) btn.getChildAt(1);
            text.setText(StringResources.souyuan_fource);
            text.setTextColor(context.getResources().getColor(
                    ColorResources.txt_normal_color));
            img.setImageResource(DrawableResources.unfource_heart);
        }
        btn.setOnClickListener(this);
    }

    /**
     * Caches the row's child views so rebinding a recycled row skips the findViewById lookups.
     */
    private class ItemViewHolder {// 子项布局组
        View touchLayout;// 可点击的条目区域
        TextView username;// 用户名
        TextView ageText;// 年龄
        TextView constellationText;// 星座
        TextView mobileAuthText;// 手机认证
        TextView idCardAuthText;// 身份证认证
        TextView photoText;// 照片
        TextView monologueText;// 内心独白
        CircleImageView avatar;// 头像
        ImageView vipIcon;// VIP图标
        RelativeLayout greetButton;// 打招呼按钮
        RelativeLayout followButton;// 关注按钮
    }

    /**
     * Pull-to-refresh asks the presenter for a fresh first page.
     */
    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    /**
     * Load-more asks the presenter to fetch the next page, or to stop if the last page is already
     * loaded.
     */
    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }
}
