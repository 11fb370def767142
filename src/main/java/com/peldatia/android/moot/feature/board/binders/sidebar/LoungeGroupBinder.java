/*
 * Holds a keyed group of lounge entries that can serve as a board item and as a game list item,
 * and feeds them to a RecyclerView through a nested adapter. setItems builds the GroupAdapter on
 * its first call and copies the current selected flag and listener into it, so setListener must be
 * called before that to take effect. bindHolder tags each row's root view with its GroupItem. The
 * shared image click listener reads that tag back and then notifies the host, runs a drawable
 * item's own action, or opens MainActivity. Pin toggles go through PinnedLoungeHelper, and the
 * result is reported to the listener.
 */
package com.peldatia.android.moot.feature.board.binders.sidebar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemRecommendGamesBinding;
import com.peldatia.android.moot.binding.SidebarSummaryBinding;
import com.peldatia.android.moot.feature.lounge.LoginCallback;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LoungeGroupBinder implements BoardItem, GameListView.ListItem {

  /**
   * A value of 0 selects the item_recommend_games layout and 1 selects the wide layout. The value
   * becomes the adapter's single view type, and createHolder has a layout only for those two
   * values.
   */
  int                              variant         = 0;
  boolean                          expanded        = true;
  boolean                          selected        = false;
  Activity                         activity;
  /**
   * This is the same list reference passed to setItems, so clear() also empties the caller's list.
   */
  ArrayList<GroupItem>             items;
  GroupAdapter                     adapter;
  String                           key;
  GroupListener                    listener;
  /**
   * Parent of the RecyclerView that last received the adapter; attachRecyclerView compares against
   * it so it does not reset the adapter needlessly.
   */
  ViewParent                       parent;

  @Override
  public GameListView.GameLoungeAdapter.ViewType getViewType() {
    // Any variant other than 0 reports the wide view type.
    return variant==0?GameListView.GameLoungeAdapter.ViewType.VIEW_TYPE_RECOMMEND:GameListView.GameLoungeAdapter.ViewType.VIEW_TYPE_RECOMMEND_WIDE;
  }

  @Override
  public int getListItemId() {
    // Uses the RECOMMEND name whatever the variant, so both variants return the same id.
    return GameListView.GameLoungeAdapter.ViewType.VIEW_TYPE_RECOMMEND.name().hashCode();
  }


  public String getKey() {
    return key;
  }

  public boolean isSelected() {
    return selected;
  }
  /**
   * Empties the binder's list and the adapter's copy, then refreshes the view. Before setItems has
   * run, both may be null and are skipped.
   */
  public void clear(){
    if(items !=null) {
      items.clear();
    }

    if(adapter!=null) {
      adapter.clear();
      adapter.notifyDataSetChanged();
    }
  }
  public void setListener(GroupListener listener){
    this.listener = listener;
  }
  public LoungeGroupBinder(Activity activity, String key, int variant){
    this.activity = activity;
    this.key=key;
    this.variant = variant;
  }

  /**
   * Appends to whatever the adapter already holds rather than replacing it, so calling this twice
   * without clear() shows the items twice. The adapter copies the elements into its own list.
   */
  public void setItems(ArrayList<GroupItem> items){
    this.items = items;
    if(adapter==null){
      adapter = new GroupAdapter(activity, variant);
      adapter.setSelected(isSelected());
      adapter.setListener(listener);
    }
    adapter.addItems(items);
    adapter.notifyDataSetChanged();
  }

  @Override
  public ItemBinder getKind() {
    return SideBarBinderType.TYPE_GAME_LOUNGES;
  }
  /**
   * Sets the adapter only when the RecyclerView sits under a different parent than last time. For
   * example, a first call (stored parent still null, rv inside a layout) sets the adapter and
   * remembers that layout; a repeat call with the same rv only refreshes the rows.
   */
  public void attachRecyclerView(RecyclerView rv){
    if(parent!=rv.getParent()){
      rv.setAdapter(adapter);
      parent = rv.getParent();
    }else{
      adapter.notifyDataSetChanged();
    }
  }

  public String getTypeName() {
    return "RECOMMEND_GAME_LIST";
  }

  /**
   * Row entry backed by a Lounge; its number, cover image and new and plug flags come straight
   * from the lounge.
   */
  public static class LoungeItem implements GroupItem{

    @Override
    public long getLoungeNo() {
      return lounge.getLoungeNo();
    }
    Lounge lounge;
    public LoungeItem(Lounge lounge){
      this.lounge = lounge;
    }

    @Override
    public Lounge getLounge() {
      return lounge;
    }

    @Override
    public String getImageUrl() {
      return lounge.getCoverUrl();
    }

    @Override
    public void setPinned(boolean pinned) {
      lounge.setPinned(pinned);
    }

    /**
     * Reads pin state from PinnedLoungeHelper, not from the flag that setPinned writes on the
     * lounge.
     */
    @Override
    public boolean isPinned() {
      return PinnedLoungeHelper.isPinned(lounge);
    }

    @Override
    public boolean isNew() {
      return lounge.isNewLounge();
    }

    @Override
    public boolean isPlug() {
      return lounge.isPlugLounge();
    }
  }
  /**
   * Row entry with a local image and its own click action instead of a lounge. Its lounge number
   * is 0 and it never reports being pinned.
   */
  public static class DrawableItem implements GroupItem{
    @Override
    public long getLoungeNo() {
      return 0;
    }
    int resId;
    @Override
    public String getImageUrl() {
      return "drawable://"+resId;
    }
    public OnClickListener getClickListener(){
      return clickListener;
    }
    OnClickListener  clickListener;
    /**
     * Ignored, as there is no lounge to pin.
     */
    @Override
    public void setPinned(boolean pinned) {

    }

    @Override
    public boolean isPinned() {
      return false;
    }

    @Override
    public boolean isNew() {
      return false;
    }

    @Override
    public boolean isPlug() {
      return false;
    }

    @Override
    public Lounge getLounge() {
      return null;
    }

  }
  /**
   * Receives row clicks and the outcome of pin toggles.
   */
  public interface GroupListener{
    void onItemClick(View view, GroupItem item);
    void onPinClick(View view, GroupItem item);
  }
  public interface GroupItem{
    long getLoungeNo();
    String getImageUrl();
    boolean isPinned();
    boolean isNew();
    boolean isPlug();
    Lounge getLounge();
    void setPinned(boolean pinned);
  }

  /**
   * Adapter for one group's rows. It implements GroupListener itself so it can be passed to each
   * row binding as the handler, and it forwards events to the outer listener.
   */
  static class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements GroupListener{
    OnTouchListener touchListener;
    ArrayList<GroupItem> items = new ArrayList<>();
    GroupListener  listener;
    boolean selected = false;

    public int viewType=0;
    private Context context;
    OnClickListener clickListener;

    public GroupAdapter(Context context, int variant){
      this.context = context;
      this.viewType = variant;
      // One listener shared by the image view of every row.
      clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {

          // The image's direct parent is the row root that bindHolder tagged with its item; clicks
          // on untagged views do nothing.
          View target  = (View) view.getParent();
          if(target.getTag() instanceof GroupItem){

            GroupItem item = (GroupItem) target.getTag();
            // A LoginCallback host is told which lounge was chosen (with -1 as the second
            // argument) before the outer listener hears of the click. A DrawableItem runs its own
            // listener instead.
            if(GroupAdapter.this.context instanceof LoginCallback) {
              if(item instanceof LoungeItem){
                ((LoginCallback)GroupAdapter.this.context).onProfileUpdated(item.getLoungeNo(), -1L);
                onItemClick(view, item);
              }else if(item instanceof DrawableItem){
                OnClickListener listener = ((DrawableItem) item).getClickListener();
                if(listener!=null){
                  listener.onClick(view);
                }
              }
            }else if(item instanceof LoungeItem){
              // Without such a host, only lounge rows act: they open MainActivity on tab 6 with
              // the lounge number, and drawable rows are ignored here.
              Intent intent = new Intent(GroupAdapter.this.context, MainActivity.class);
              // Together with CLEAR_TOP, this reuses a MainActivity already in the task and
              // removes activities above it instead of stacking a new one.
              intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              intent.putExtra("main_tab", 6);
              intent.putExtra("lounge_no", item.getLoungeNo());
              GroupAdapter.this.context.startActivity(intent);
            }
          }
        }
      };
    }

    public void setListener(GroupListener listener){
      this.listener = listener;
    }

    public void setSelected(boolean selected){
      this.selected = selected;
    }

    @Override
    public void onItemClick(View v, GroupItem item) {
      if(listener!=null)listener.onItemClick(v, item);
    }

    @Override
    public void onPinClick(final View v, final GroupItem item) {
      // Pinning needs an Activity context; otherwise the tap does nothing.
      if(context instanceof Activity){
        // Requests the opposite of the current state; for example, an unpinned lounge asks to be
        // pinned.
        final boolean pin = !item.isPinned();
        PinnedLoungeHelper.setPinnedLounge(((Activity) context), pin, item.getLounge(), new PinnedLoungeHelper.PinnedLoungeCallback() {
          @Override
          public void onResult(boolean isPinned) {
            // The result may arrive while the screen is finishing, so such results are dropped.
            if(GroupAdapter.this.context instanceof Activity && ((Activity)GroupAdapter.this.context).isFinishing() == false) {
              // Quest credit is given only when a pin was requested and the result is pinned,
              // never on unpinning.
              if(isPinned && pin) {
                CoinPopupHelper.performQuest((Activity) GroupAdapter.this.context, QuestV2.QUEST_CODE.PIN_LOUNGE);
              }
              item.setPinned(isPinned);
              // Refreshes every row, since the changed item's position is not tracked.
              GroupAdapter.this.notifyDataSetChanged();
              if(GroupAdapter.this.listener!=null){
                GroupAdapter.this.listener.onPinClick(v, item);
              }
            }
          }
        });
      }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindHolder((BaseHolder)holder, position);
    }

    @Override
    public int getItemViewType(int position) {
      // Every row uses the variant as its type, so one adapter never mixes layouts.
      return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createHolder(parent,viewType);
    }

    public BaseHolder createHolder(ViewGroup parent, int viewType) {
      if(viewType==0){
        ItemRecommendGamesBinding binding = DataBindingUtil
            .inflate(LayoutInflater.from(context), R.layout.item_recommend_games, parent, false);
        RecommendHolder holder = new RecommendHolder(binding);
        binding.imageView.setOnTouchListener(touchListener);
        binding.imageView.setOnClickListener(clickListener);
        binding.setHandler(this);
        return holder;
      }else if(viewType==1){
        SidebarSummaryBinding binding = DataBindingUtil
            .inflate(LayoutInflater.from(context), R.layout.item_recommended_wide_games, parent, false);
        WideHolder holder = new WideHolder(binding);
        binding.imageView.setOnTouchListener(touchListener);
        binding.imageView.setOnClickListener(clickListener);
        binding.setHandler(this);
        return holder;
      }
      // Any other view type gets no holder.
      return null;
    }

    public void bindHolder(BaseHolder holder, int position) {
      // Null entries are left unbound.
      if(items.get(position) != null){
        if(holder instanceof RecommendHolder){
          RecommendHolder _holder = (RecommendHolder) holder;
          _holder.bind(items.get(position));

          // Clears the image a recycled holder showed before the new one is loaded.
          _holder.imageView.setImageResource(0);

          ImageLoader.load(context, _holder.imageView, items.get(position).getImageUrl(), ImageLoader.ImageSize.MEDIUM);
          // clickListener reads this tag back to find the item.
          _holder.itemView.setTag(items.get(position));
          _holder.newView.setVisibility(items.get(position).isNew()?View.VISIBLE:View.GONE);
          _holder.plugView.setVisibility(items.get(position).isPlug()?View.VISIBLE:View.GONE);

        }else if(holder instanceof WideHolder){
          // Wide rows show no new or plug badges.
          WideHolder _holder = (WideHolder) holder;
          _holder.bind(items.get(position));


          _holder.imageView.setImageResource(0);
          ImageLoader.load(context, _holder.imageView, items.get(position).getImageUrl(), ImageLoader.ImageSize.MEDIUM);
          _holder.itemView.setTag(items.get(position));
        }
      }


    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    public void addItems(List<GroupItem> items) {
      // Appends without refreshing, so callers must notify the adapter themselves.
      this.items.addAll(items);
    }

    /**
     * Empties the list without refreshing; LoungeGroupBinder.clear follows up with
     * notifyDataSetChanged.
     */
    public void clear(){
      items.clear();
    }
  }
  /**
   * Holder for the wide layout; it keeps the binding and the views that bindHolder uses.
   */
  public static class WideHolder extends BaseHolder{
    SidebarSummaryBinding binding;

    ImageView imageView;
    View statusText;
    public WideHolder(SidebarSummaryBinding itemView) {
      super(itemView.getRoot());
      binding = itemView;
      imageView = itemView.imageView;
      statusText = itemView.statusText;
    }

    public void bind(GroupItem item){
      binding.setItem(item);
      // Applies the item to the views immediately rather than on the next frame, before bindHolder
      // loads the image.
      binding.executePendingBindings();
    }
  }
  /**
   * Holder for the recommend layout; it caches the new and plug badge views that bindHolder shows
   * or hides.
   */
  public static class RecommendHolder extends BaseHolder{
    ItemRecommendGamesBinding binding;

    ImageView imageView;
    View nameText;
    View newView;
    View plugView;
    public RecommendHolder(ItemRecommendGamesBinding itemView) {
      super(itemView.getRoot());
      binding = itemView;
      imageView = itemView.imageView;
      nameText = itemView.nameText;
      newView = itemView.newView;
      plugView = itemView.plugView;
    }
    public void bind(GroupItem item){
      binding.setItem(item);
      binding.executePendingBindings();
    }
  }
  /**
   * Common type that lets createHolder and bindHolder handle both layouts.
   */
  public static class BaseHolder extends RecyclerView.ViewHolder{

    public BaseHolder(View itemView) {
      super(itemView);
    }
  }
}
