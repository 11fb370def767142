/*
 * Snippet content item that the editor shows with the snippet-video view type. Post.SnippetContent
 * handles the parcel form, and CREATOR rebuilds this subclass from a parcel through the parcel
 * constructor.
 */
package com.peldatia.android.moot.entity.board.create;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.entity.DragDropItemViewType;
import com.peldatia.android.api.service.bang.entity.board.Post;

public class SnippetVideoContent extends Post.SnippetContent {

    public static final Parcelable.Creator<SnippetVideoContent> CREATOR = new Parcelable.Creator<SnippetVideoContent>() {
        @Override
        public SnippetVideoContent createFromParcel(Parcel source) {
            return new SnippetVideoContent(source);
        }

        @Override
        public SnippetVideoContent[] newArray(int size) {
            return new SnippetVideoContent[size];
        }
    };

    public SnippetVideoContent(Post.Content.Snippet content) {
        super(content);
    }

    /**
     * Returns this subclass's fully qualified name to Post.SnippetContent, rather than a name
     * supplied by the parent.
     */
    @Override
    protected String getClassName() {
        return SnippetVideoContent.class.getName();
    }

    public SnippetVideoContent(Parcel in) {
        super(in);
    }

    @Override
    public DragDropItemViewType getEditViewType() {
        return DragDropItemViewType.POST_SNIPPET_VIDEO;
    }

}
