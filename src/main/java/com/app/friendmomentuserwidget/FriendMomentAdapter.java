/*
 * Lists friends' moments in a ListView: each row shows the author's avatar, nickname, formatted
 * time, optional text, a photo grid and a grid of users who liked the moment. Rows come from the
 * presenter's current page, copied in by addPage; pull-down and pull-up on the list reach the
 * presenter through onRefresh and onLoadMore. Taps inside a row go back to the presenter with the
 * moment's id, an image index or the row position, so the adapter sends no requests itself.
 */
package com.app.friendmomentuserwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageLoader;
import com.app.model.protocol.bean.MoMentDetalsB;
import com.app.ui.BaseListAdapter;
import com.app.util.DensityUtil;
import com.app.widget.CircleImageView;
import com.app.widget.NoScrollGridView;

public class FriendMomentAdapter extends BaseListAdapter<MoMentDetalsB> {

    /**
     * Holds the like adapter made by the latest getView call; each row that shows likes gets a new
     * one, so this field only ever refers to the last row bound.
     */
    private MomentLikeAdapter likeAdapter;
    private FMUserPresenter presenter;
    /**
     * One loader for every row's avatar, built with the default avatar drawable id.
     */
    private ImageLoader avatarLoader;
    /**
     * Like likeAdapter, this is replaced on each bind that shows images and only refers to the
     * last row's grid adapter.
     */
    private ImageGridAdapter imageAdapter;
    /**
     * Used to inflate rows and to build the per-row grid adapters.
     */
    Context context;

    public FriendMomentAdapter(Context context, FMUserPresenter presenter,
                               ListView listView) {
        super(listView);
        this.context = context;
        this.presenter = presenter;
        avatarLoader = new ImageLoader(
                ResourceIds.DrawableIds.avatar_default);
    }

    /**
     * Appends the presenter's current page only when it is non-empty; a first page replaces the
     * rows. The second argument is twice
     * per_page, for example 20 when per_page is 10.
     */
    public void addPage() {
        if (presenter.getMomentDetails().getList().size() > 0) {
            // Without this clear, a pull-down refresh would add page 1 after the rows already
            // shown.
            if (presenter.getMomentDetails().getCurrent_page() == 1) clearData();
            this.setData(
                    presenter.getMomentDetails().getList(),
                    ((presenter.getMomentDetails().getPer_page()) * 2));

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listeners below keep the moment bound in this call; a recycled row
        // gets fresh listeners on its next bind.
        final MoMentDetalsB moment = this.getItemAt(position);
        ViewHolder holder;
        // Views are found once when a row is inflated and kept in the tag, so recycled rows skip
        // the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context,
                    ResourceIds.LayoutIds.fmuser_item, null);
            holder.avatar = (CircleImageView) convertView
                    .findViewById(ResourceIds.ViewIds.iv_user_avatar);
            holder.deleteButton = (ImageView) convertView
                    .findViewById(ResourceIds.ViewIds.iv_user_del);
            holder.nameText = (TextView) convertView
                    .findViewById(ResourceIds.ViewIds.txt_username);
            holder.timeText = (TextView) convertView
                    .findViewById(ResourceIds.ViewIds.txt_user_strTimer);
            holder.contentText = (TextView) convertView
                    .findViewById(ResourceIds.ViewIds.txt_user_content);
            // gv_user_photo is the grid that receives the liked users (it gets the
            // MomentLikeAdapter below), while gv_pic receives the moment's images.
            holder.likeGrid = (NoScrollGridView) convertView
                    .findViewById(ResourceIds.ViewIds.gv_user_photo);
            holder.photoGrid = (NoScrollGridView) convertView
                    .findViewById(ResourceIds.ViewIds.gv_pic);
            holder.likesLayout = (LinearLayout) convertView
                    .findViewById(ResourceIds.ViewIds.layout_likes);
            holder.moreLikesButton = (ImageView) convertView
                    .findViewById(ResourceIds.ViewIds.txt_avatar_nums);
            holder.spaceLine = convertView
                    .findViewById(ResourceIds.ViewIds.view_space_line);

            convertView.setTag(holder);
        } else {
            holder = (FriendMomentAdapter.ViewHolder) convertView.getTag();
        }
        // Every field, visibility included, is set in both directions on each bind, because a
        // recycled row still carries the previous moment's state.
        avatarLoader.displayImage(moment.getAvatar_url(), holder.avatar);
        holder.nameText.setText(moment.getNickname());
        holder.timeText.setText(DensityUtil.formatTime(moment.getCreated_at()));
        // An empty string sets the text view to GONE, which also removes its space from the
        // layout.
        if (moment.getContent().equals("")) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(moment.getContent());
        }
        // Example with 5 images: not below 3, not 2 or 4, above 2, so the last branch sets three
        // columns.
        if (moment.getImages().size() > 0 && !moment.getImages().equals("")) {
            holder.photoGrid.setVisibility(View.VISIBLE);
            // One column for a single image, two for two or four images, otherwise three
            if (moment.getImages().size() < 3
                    && moment.getImages().size() != 2) {
                holder.photoGrid.setNumColumns(1);
            } else if (moment.getImages().size() == 2
                    || moment.getImages().size() == 4) {
                holder.photoGrid.setNumColumns(2);
            } else if (moment.getImages().size() > 2
                    && moment.getImages().size() != 4) {
                holder.photoGrid.setNumColumns(3);
            }
            // A new grid adapter is built on each bind, replacing whatever the recycled row held.
            imageAdapter = new ImageGridAdapter(
                    context, moment.getImages());

            holder.photoGrid.setAdapter(imageAdapter);
            holder.photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Here position is the index of the tapped image in the grid, not the row's
                    // position in the list.
                    presenter.showMomentImages(moment, position);

                }
            });

        } else {
            holder.photoGrid.setVisibility(View.GONE);
        }
        if (moment.getLike_users().size() > 0
                && !moment.getLike_users().equals("")) {
            holder.likesLayout.setVisibility(View.VISIBLE);
            holder.spaceLine.setVisibility(View.VISIBLE);
            // More than 9 likers shows the more-likes button, for example 10 shows it and 9 hides
            // it; the full list still goes to the grid adapter.
            if (moment.getLike_users().size() > 9) {
                holder.moreLikesButton.setVisibility(View.VISIBLE);
            } else {
                holder.moreLikesButton.setVisibility(View.GONE);
            }
            likeAdapter = new MomentLikeAdapter(context,
                    moment.getLike_users());

            holder.likeGrid.setAdapter(likeAdapter);
            holder.likeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Tapping a liker, like the more-likes button below, passes this moment's id
                    // to the presenter.
                    presenter.saveCurrentFeedId(moment.getId());

                }
            });

        } else {
            holder.likesLayout.setVisibility(View.GONE);
            holder.spaceLine.setVisibility(View.GONE);
        }
        // Set on every bind, even when the button is hidden.
        holder.moreLikesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.saveCurrentFeedId(moment.getId());

            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends both the moment id and this row's list position.
                presenter.requestDelete(moment.getId(), position);

            }
        });

        return convertView;
    }

    /**
     * The views of one row, stored as that row view's tag.
     */
    public class ViewHolder {
        private CircleImageView avatar;
        private ImageView deleteButton;
        private ImageView moreLikesButton;
        private TextView nameText;
        private TextView timeText;
        private TextView contentText;
        private NoScrollGridView likeGrid;
        private NoScrollGridView photoGrid;
        private LinearLayout likesLayout;
        private View spaceLine;
    }

    @Override
    protected void onRefresh() {
        // Both hooks only forward to the presenter; the rows change only when addPage copies its
        // page in.
        presenter.loadMoments();

    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();

    }

}
