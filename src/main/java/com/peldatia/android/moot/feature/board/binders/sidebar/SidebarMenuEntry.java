/*
 * Adapts a popular post for a sidebar row by passing through its title, lounge name, image, video
 * and vote flags and image URL, and reports the popular-post binder kind.
 */
package com.peldatia.android.moot.feature.board.binders.sidebar;

import com.peldatia.android.api.service.bang.entity.board.PopularPost;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

public class SidebarMenuEntry implements BoardItem {

  PopularPost post;
  public String getTitle(){
    return post.getTitle();
  }
  public String getLoungeName(){
    return post.getLoungeName();
  }

  public boolean hasImage(){
    return post.isHasImage();
  }
  public boolean hasVideo(){
    return post.isHasVideo();
  }
  public boolean hasVote(){
    return post.isHasVote();
  }
  public String getImageUrl(){
    return post.getImageUrl();
  }


  @Override
  public String getKey() {
    // Entries carry no key.
    return null;
  }

  @Override
  public ItemBinder getKind() {
    return SideBarBinderType.TYPE_POPULAR_POST;
  }
}
