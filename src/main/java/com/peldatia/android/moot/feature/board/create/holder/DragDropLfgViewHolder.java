/*
 * Shows an attached LFG block as a WriteAttachView with a fixed icon and type label. The title
 * states how many slots are open or filled. bind pulls the Lfg out of a Post.Content, and
 * selection turns the view's outline on or off.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.view.View;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewRichpostWriteLfgItemBinding;
import com.peldatia.android.moot.customview.board.create.WriteAttachView;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;

public class DragDropLfgViewHolder extends DragDropViewHolder<ViewRichpostWriteLfgItemBinding, Post.Content.Lfg, DragDropPresenter> {

    public WriteAttachView attachView;

    public DragDropLfgViewHolder(ViewRichpostWriteLfgItemBinding binding) {
        super(binding);

        attachView = binding.attachView;
        attachView.setHeaderIcon(R.drawable.ico_lfg_26);
        attachView.setAttachTypeText(binding.getRoot().getContext().getResources().getString(R.string.lfg));

        // Clicks on the attach view go to this holder, while getClickableView reports
        // textAttachView.
        attachView.setOnClickListener(this);
        attachView.setEmptyText("");
    }

    @Override
    public View getClickableView() {
        return binding.textAttachView;
    }

    @Override
    public void bind(DragDropItem object) {
        // Only a Post.Content whose inner content is an Lfg updates the title; anything else
        // leaves the previous title in place.
        if (object instanceof Post.Content) {
            Post.Content item = (Post.Content) object;
            if (item.getContent() instanceof Post.Content.Lfg) {
                Post.Content.Lfg lfg = (Post.Content.Lfg) item.getContent();
                lfg.getStartAt();
                attachView.setTitleText(formatSlotText(lfg));
            }
        }
    }

    /**
     * The minimum is needed + 1 members. Example: needed 3 with 2 members gives a minimum of 4, so
     * slot_remains is used with (3, 2, 4). With 5 members the full string is used with (5,
     * maxMemberCount).
     */
    public String formatSlotText(Post.Content.Lfg lfg) {
        int currentMemberCount = lfg.getMemberList().size();
        int minMemberCount = lfg.getNeeded() + 1;
        if (currentMemberCount < minMemberCount) {
            return ResourceUtil.getString(R.string.lfg_slot_remains, lfg.getNeeded(), currentMemberCount, minMemberCount);
        } else {
            return ResourceUtil.getString(R.string.lfg_slot_full, currentMemberCount, lfg.getMaxMemberCount());
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        // This is the only holder here whose selection changes the view; it does so by showing the
        // outline.
        attachView.setOutlineVisible(isSelected);
    }

    @Override
    public int getVariableId() {
        return 306;
    }

    @Override
    public int getPresenterVariableId() {
        return 410;
    }


}
