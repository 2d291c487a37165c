/*
 * Feeds a pull-to-refresh list with the search results held by the presenter and shows two kinds
 * of row: ad banners and user cards. updateData copies the presenter's current list into the base
 * adapter. getView then picks a layout for each item type, recycling user rows through a
 * ViewHolder. User names are built as small HTML strings in one shared buffer. Each greet button
 * carries its user's uid as a tag, so clicks go back to the presenter, which either sends a greet
 * or reports the row click.
 */
package com.app.souyuan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageLoader;
import com.app.model.ViewFinder;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseListAdapter;
import com.app.ui.CircleImageHelper;
import com.app.widget.CircleImageView;
import com.selvelin.main.R;

public class SouyuanAdapter extends BaseListAdapter<UserSimpleB> implements View.OnClickListener {

    private SouyuanPresenter presenter = null;
    private ImageLoader imageLoader = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Reused for every user row, and buildNicknameHtml clears it first. getView is synchronized,
     * so rows built through it never write this buffer at the same time.
     */
    private StringBuffer nicknameHtml = new StringBuffer();
    
    // Resolves <img> sources in the nickname HTML as drawable resource ids
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // The source must be a decimal resource id. Integer.parseInt throws
            // NumberFormatException for anything else, including an empty source.
            int rId =Integer.parseInt(source);
            Drawable drawable = context.getResources().getDrawable(rId);
            // A drawable's bounds start empty, so without this it would draw with zero size. Here
            // it keeps its own intrinsic size.
            drawable.setBounds(0, 0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            return drawable;
        }
    };
    
    public SouyuanAdapter(Context ctx, SouyuanPresenter presenter, ListView listView) {
        super(listView);
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        imageLoader = new ImageLoader(R.drawable.avatar_default);
        imageLoader.bindListView(listView);

        this.presenter = presenter;
    }

    /**
     * Precondition: the presenter has stored at least one successful response, because getUsers()
     * is used without a null check. A non-empty list is handed over with twice the page size as
     * the second argument. An empty list clears the rows and redraws.
     */
    public void updateData(){
    	if (this.presenter.getUsers().getList().size()>0) {
            setData(this.presenter.getUsers().getList(), this.presenter.getUsers().getPer_page() * 2);
		}else{
			clearData();
			notifyDataSetChanged();
		}
    }
    
    /**
     * Type 0 is an ad and type 1 is a user. Android requires every type to lie in
     * 0..getViewTypeCount()-1, so adding a row kind means changing both methods.
     */
    @Override
    public int getItemViewType(int position){
        UserSimpleB info = getItemAt(position);
        return info.infoType == UserSimpleB.SearchInfoType.ADV ? 0 : 1;
    }
    
    @Override
    public int getViewTypeCount(){
        return 2;
    }
    
    /**
     * Dispatches by the same test as getItemViewType. The list only hands back a convertView of
     * the same type, so the recycled view always matches the layout inflated here.
     */
    @Override
    public synchronized View getView(int position, View convertView, ViewGroup parent){
        UserSimpleB info = getItemAt(position);
        return info.infoType == UserSimpleB.SearchInfoType.ADV ? 
                getAdvView(position, convertView, parent) : getItemView(position, convertView, parent);
    }

    public View getAdvView(int position, View convertView, ViewGroup parent){
        final UserSimpleB adv = getItemAt(position);
        if(convertView == null){
            convertView = inflater.inflate(R.layout.souyuan_item_adv, parent, false);
        }
        ImageView ad = ViewFinder.find(convertView, R.id.img_ad);
        // Resets to the placeholder first, because a recycled view may still show another ad's
        // image. Clearing the listener in the else branch drops a click handler left from a
        // previous ad.
        ad.setImageResource(R.drawable.item_adv_bg);
        if (!TextUtils.isEmpty(adv.getImage_url())) {
            imageLoader.displayImage(adv.getImage_url(), ad);
            ad.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View arg0) {
                    presenter.onAdvClick(adv);
                }
            });
        } else {
            ad.setOnClickListener(null);
        }
        return convertView;
    }
    
    public View getItemView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;
        // Setup inside this branch runs once per inflated view. Everything after it is rebound on
        // every call, so any per-user state must be set there.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.souyuan_item, parent, false);
            holder = new ViewHolder();
            holder.infoText = (TextView) convertView.findViewById(R.id.txt_souyuan_info);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_souyuan_name);
            holder.personalitiesText = (TextView) convertView.findViewById(R.id.txt_souyuan_personalities);
            holder.photosText = (TextView) convertView.findViewById(R.id.txt_souyuan_photos);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_souyuan_avatar);
            holder.avatar.setRadius(5, 5);
            CircleImageHelper.applyClickEffect(holder.avatar);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.img_souyuan_vip);
            holder.greetButton = (TextView) convertView.findViewById(R.id.btn_souyuan_greet);
            holder.greetLayout = (LinearLayout) convertView.findViewById(R.id.linear_souyuan_greet);
            holder.itemTouch = convertView.findViewById(R.id.layout_souyuan_item_touch);
            // The click handler reads the ViewHolder from this view's tag: the touch area is the
            // row root (souyuan_item), which gets the holder as its tag below.
            holder.itemTouch.setOnClickListener(this);
            
            convertView.setTag(holder);
        } else {
             holder = (ViewHolder) convertView.getTag();
        }
        
        UserSimpleB user = getItemAt(position);
        buildNicknameHtml(user);
        // Must follow buildNicknameHtml directly, because the next row overwrites the shared
        // buffer.
        Spanned sp=Html.fromHtml(nicknameHtml.toString(), imageGetter, null); 
        holder.nameText.setText(sp);
        // Example: age 25 and height 170 give a line that starts with "25岁 | 170cm | " and ends
        // with the income value as text.
        holder.infoText.setText(""+user.getAge()+"岁 | "+user.getHeight()+"cm | "+user.getIncome());
        StringBuilder sb = new StringBuilder();
        String [] arry = null;
        // Only the first comma-separated personality and the first interest are shown, joined by
        // one space. For example, "calm,kind" and "music,books" give "calm music". split returns
        // an empty array for text made only of commas, which is why the length is checked.
        if(!TextUtils.isEmpty(user.getPersonalities())){
            arry = user.getPersonalities().split(",");
            if(arry.length == 0){
                sb.append("");
            }else{
                sb.append(arry[0]);
            }
        }
        
        sb.append(" ");
        if(!TextUtils.isEmpty(user.getInterests())){
            arry = user.getInterests().split(",");
            if(arry.length == 0){
                sb.append("");
            }else{
                sb.append(arry[0]);
            }
        }
        holder.personalitiesText.setText(sb);
        
        // A count of zero or less hides the line. A count of 3 shows "3张照片".
        if(user.getTotal_albums() <= 0){
            holder.photosText.setVisibility(View.GONE);
        }else{
            holder.photosText.setVisibility(View.VISIBLE);
            holder.photosText.setText(""+user.getTotal_albums()+"张照片");
        }
        holder.avatar.setImageResource(R.drawable.avatar_default);
        imageLoader.displayImage(user.getSmall_avatar(), holder.avatar);
        if(user.isVip()){
        	holder.vipIcon.setVisibility(View.VISIBLE);
        }else{
        	holder.vipIcon.setVisibility(View.GONE);
        }
        // The greeted state comes from the data manager, not from the row, so it survives
        // recycling. Both click paths read the uid tag set here.
        setGreetState(presenter.isGreeted(user.getUid()), holder.greetButton);
        holder.greetButton.setTag(user.getUid());
        return convertView;
    }
    
	/**
	 * Produces, for example, <font color='red'>Name</font> for a VIP user, and black otherwise.
	 */
	private void buildNicknameHtml(UserSimpleB user) {
		nicknameHtml.setLength(0);
    	nicknameHtml.append("<font color='");
        if (user.isVip()) {
        	nicknameHtml.append("red");
        } else {
        	nicknameHtml.append("black");
        }
        nicknameHtml.append("'>");
        // The nickname is HTML-escaped so its characters cannot change the markup; none shows
        // nothing.
        nicknameHtml.append(TextUtils.htmlEncode(user.getNickname() == null ? "" : user.getNickname()));
        nicknameHtml.append("</font>");
	}

    /**
     * Two click targets share this handler. The row area gets its holder from its tag, takes the
     * uid from the greet button's tag and reports a row click. The greet button sends a greet and
     * switches to the greeted look at once, before the server answers, while the presenter keeps
     * the view until the result arrives.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.layout_souyuan_item_touch){
        	ViewHolder holder = (ViewHolder) v.getTag();
        	String uid = holder.greetButton.getTag().toString();
        	presenter.onGreetClick(uid);
        } else if(v.getId() == R.id.btn_souyuan_greet){
            String uid = v.getTag().toString();
            TextView btn = (TextView) v;
            presenter.greet(uid, v);
            setGreetState(true, btn);
        }
    }
    
    /**
     * Changes the button's text and the background of its parent, so the button must sit inside a
     * View. It also reattaches this adapter as the click listener, and that is what makes greet
     * buttons respond at all.
     */
    public void setGreetState(boolean isGreeted, TextView btn){
        if(isGreeted){
            btn.setText(R.string.souyuan_greeted);
            ((View)btn.getParent()).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_selector_souyuan_item_press));
        }else{
            btn.setText(R.string.souyuan_greet);
            ((View)btn.getParent()).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_souyuan_item_default));
        }
        btn.setOnClickListener(this);
    }

    /**
     * Paging hooks of the base list adapter, passed straight to the presenter.
     */
    @Override
    protected void onRefresh() {
    	presenter.refresh();
    }

    @Override
    protected void onLoadMore() {
    	presenter.loadMore();
    }
    
    /**
     * Caches a user row's subviews so recycled rows skip findViewById. It is stored as the row
     * root's tag.
     */
    private class ViewHolder {
        TextView infoText;
        TextView nameText;
        TextView personalitiesText;
        TextView photosText;
        CircleImageView avatar;
        ImageView vipIcon;
        TextView greetButton;
        LinearLayout greetLayout;
        View itemTouch;
    }

}
