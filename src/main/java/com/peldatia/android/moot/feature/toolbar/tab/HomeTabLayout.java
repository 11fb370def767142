/*
 * Tab strip tied to a ViewPager whose adapter can supply a TabItem per position through
 * HomeTabItemProvider. setupWithPager registers an adapter observer, so each data change rebuilds
 * every tab's data-bound card in refreshTabs, while addTab inserts a single card. Card sizes come
 * from configureTabSizes: home and games cards take specialTabWidth, the rest tabWidth, and all
 * take tabHeight; these fields start at 0, so configureTabSizes has to run before cards are built.
 * tabItems and tabViews follow tab order. draw paints an extra drawable over the selected tab
 * after the normal drawing.
 */
package com.peldatia.android.moot.feature.toolbar.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.HomeTabItemBinding;
import com.peldatia.android.moot.binding.TabIconsBinding;
import com.peldatia.android.moot.binding.TabLabelBindingBase;

import java.util.ArrayList;
import java.util.List;

public class HomeTabLayout extends CustomTabLayout {

    private static Logger LOG = Logger.forTag("NewsAwareTabLayout");

    /**
     * Lists that follow tab order: refreshTabs rebuilds both and addTab inserts into both at the
     * same index.
     */
    private ArrayList<TabItem> tabItems = new ArrayList<>();
    private ArrayList<HomeTabItemBinding> tabViews = new ArrayList<HomeTabItemBinding>();

    /**
     * Pixel sizes set by configureTabSizes and read each time a card is sized or padded.
     */
    int tabWidth;
    int tabHeight;
    int specialTabWidth;
    int gamesExtraPadding;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Kept so unregisterObserver can remove this exact observer from the same adapter.
     */
    DataSetObserver dataSetObserver;

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabRippleColorResource(R.color.TR);
    }

    public void configureTabSizes(int tabWidth, int screenHeight, int normalTabHeight, int normalTabTitleExtraHeight,
                                  int specialTabWidth, int gamesPadding) {
        // The card height adds the title's extra height to the normal height, e.g. 48 + 12 = 60;
        // the screen height argument is not stored.
        this.tabWidth = tabWidth;
        this.tabHeight = normalTabHeight + normalTabTitleExtraHeight;
        this.specialTabWidth = specialTabWidth;
        this.gamesExtraPadding = gamesPadding;
        setSelectedTabIndicator(R.drawable.mask_menu_select_small_shedow);
        setOverdrawSelectedTabIndicator(R.drawable.img_menu_select_outline_small);
        // The overdraw indicator takes the normal tab width, used for tabs without a card, and the
        // regular indicator does not span the full tab.
        setTabIndicatorWidth(this.tabWidth);
        setTabIndicatorFullWidth(false);

    }

    public void unregisterObserver() {
        // Needs a setupWithPager call that got past its guard; before that pagerAdapter is null.
        this.pagerAdapter.unregisterDataSetObserver(dataSetObserver);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The strip's height, including negative constants such as MATCH_PARENT, is copied as-is
        // onto each card root; cards without layout params are skipped, and refreshTabs later
        // resets the height to tabHeight.
        int itemHeight = params.height;

        for (HomeTabItemBinding homeTabItemBinding : tabViews) {
            ViewGroup.LayoutParams itemLp = homeTabItemBinding.getRoot().getLayoutParams();
            if (itemLp != null) {
                itemLp.height = itemHeight;
                homeTabItemBinding.getRoot().setLayoutParams(itemLp);
            }
        }
    }

    public void setupWithPager(ViewPager viewPager, boolean addOnPageChangeListener, final HomeTabState state) {
        // With no pager or no adapter nothing is set up and no observer is registered.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        this.viewPager = viewPager;
        this.pagerAdapter = viewPager.getAdapter();
        // Each adapter data change rebuilds every card with the HomeTabState captured here, so
        // rebuilt cards always get this call's state.
        this.dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshTabs(state);
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
            }
        };
        // The observer is registered before the tabs are linked, so any data change from here on
        // rebuilds the cards.
        pagerAdapter.registerDataSetObserver(dataSetObserver);

        super.setupWithViewPager(viewPager, addOnPageChangeListener);

        // The tabs made by setupWithViewPager need their cards, and refreshTabs looks them up by
        // index with getTabAt.
        refreshTabs(state);
    }


    public void refreshTabs(HomeTabState state) {
        // Rebuilds from scratch: old cards are dropped and every tab gets a new one.
        tabItems.clear();
        tabViews.clear();

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            final Tab tab = getTabAt(i);
            // A position with no tab is skipped, so list indexes then fall behind adapter
            // positions.
            if (null != tab) {
                final TabItem tabItem = getTabItem(i);
                // Inflated with no parent, so the card has no layout params until setCustomView
                // attaches it to the tab.
                HomeTabItemBinding homeTabItem = DataBindingUtil.inflate(LayoutInflater.from(viewPager.getContext()), R.layout.view_home_tab, null, false);
                homeTabItem.setTabItem(tabItem);
                homeTabItem.setTabListener(state);

                tab.setCustomView(homeTabItem.getRoot());
                tabItems.add(tabItem);
                tabViews.add(homeTabItem);
            }
        }
        // The first child is taken as the strip holding one view per tab, read for sizing and
        // padding.
        if (getChildAt(0) != null && getChildAt(0) instanceof ViewGroup) {
            final ViewGroup tabStrip = (ViewGroup) getChildAt(0);

            for (HomeTabItemBinding homeTabItem : tabViews) {
                // Sizes change in place on params read after attaching; with specialTabWidth 90,
                // tabWidth 72 and tabHeight 60, home and games cards become 90x60 and lounge cards
                // 72x60.
                if (homeTabItem.getTabItem().isHome()) {
                    ViewGroup.MarginLayoutParams homeLp = (ViewGroup.MarginLayoutParams) homeTabItem.getRoot().getLayoutParams();
                    homeLp.width = specialTabWidth;
                    homeLp.height = tabHeight;
                } else if (homeTabItem.getTabItem().isGames()) {
                    ViewGroup.MarginLayoutParams gamesLp = (ViewGroup.MarginLayoutParams) homeTabItem.getRoot().getLayoutParams();
                    gamesLp.width = specialTabWidth;
                    gamesLp.height = tabHeight;
                } else {
                    ViewGroup.MarginLayoutParams loungeLp = (ViewGroup.MarginLayoutParams) homeTabItem.getRoot().getLayoutParams();
                    loungeLp.width = tabWidth;
                    loungeLp.height = tabHeight;
                }
            }

            // Loops over the current tab count, not the adapter count, covering every child of the
            // strip.
            for (int i = 0; i < getTabCount(); i++) {
                final View tabView = tabStrip.getChildAt(i);
                if (null != tabView) {
                    tabView.getLayoutParams();
                    // Clearing the minimum width lets a tab shrink to its card plus padding.
                    tabView.setMinimumWidth(0);

                    if (getTabItem(i).getTabType() == HomeTabType.GAMES) {
                        // Games gets extra right padding: if dpToPx(6) gives 18 and
                        // gamesExtraPadding is 24, the padding is 18 left and 42 right.
                        tabView.setPadding(dpToPx(6), 0, dpToPx(6) + gamesExtraPadding, 0);
                    } else {
                        tabView.setPadding(dpToPx(6), 0, dpToPx(6), 0);
                    }
                    // Layout params were changed in place without setLayoutParams, so each tab
                    // asks for a new layout.
                    tabView.requestLayout();
                }
            }
        }
    }

    public HomeTabItemBinding createTabView(TabItem tabItem, HomeTabState state) {
        // Needs viewPager, since its context inflates the card; addTab checks for it first.
        HomeTabItemBinding homeTabItem = DataBindingUtil.inflate(LayoutInflater.from(viewPager.getContext()), R.layout.view_home_tab, null, false);
        homeTabItem.setTabItem(tabItem);
        homeTabItem.setTabListener(state);

        if (homeTabItem.getTabItem().isHome() || homeTabItem.getTabItem().isGames()) {
            ViewGroup.MarginLayoutParams homeLp = (ViewGroup.MarginLayoutParams) homeTabItem.getRoot().getLayoutParams();
            // A fresh card has no parent and may have no params yet, so they are made here at the
            // same sizes refreshTabs uses.
            if (null == homeLp) {
                homeLp = new ViewGroup.MarginLayoutParams(specialTabWidth, tabHeight);
                homeTabItem.getRoot().setLayoutParams(homeLp);
            } else {
                homeLp.width = specialTabWidth;
                homeLp.height = tabHeight;
            }
        } else {
            ViewGroup.MarginLayoutParams homeLp = (ViewGroup.MarginLayoutParams) homeTabItem.getRoot().getLayoutParams();
            if (null == homeLp) {
                homeLp = new ViewGroup.MarginLayoutParams(tabWidth, tabHeight);
                homeTabItem.getRoot().setLayoutParams(homeLp);
            } else {
                homeLp.width = tabWidth;
                homeLp.height = tabHeight;
            }
        }
        return homeTabItem;
    }

    public void addTab(int position, TabItem tabItem, final HomeTabState state) {
        // With no pager or adapter no tab is added and the lists stay as they are.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        // binding 생성, target 지정
        HomeTabItemBinding homeTabItem = createTabView(tabItem, state);
        Tab newTab = newTab().setCustomView(homeTabItem.getRoot());
        // Inserted at position; the lists below are updated at the same index.
        addTab(newTab, position);

        if (getChildAt(0) != null && getChildAt(0) instanceof ViewGroup) {
            final ViewGroup tabStrip = (ViewGroup) getChildAt(0);

            // Padding is reapplied to all tabs, not only the new one, because inserting shifts the
            // later strip children.
            for (int i = 0; i < getTabCount(); i++) {
                final View tabView = tabStrip.getChildAt(i);
                if (null != tabView) {
                    tabView.setMinimumWidth(0);
                    // Resets every tab to the plain 6 dp padding; the games tab keeps its extra
                    // right padding as in refreshTabs.
                    final Tab existingTab = getTabAt(i);
                    final View card = existingTab != null ? existingTab.getCustomView() : null;
                    final HomeTabItemBinding binding = card != null ? DataBindingUtil.getBinding(card) : null;
                    if (binding != null && binding.getTabItem() != null && binding.getTabItem().isGames()) {
                        tabView.setPadding(dpToPx(6), 0, dpToPx(6) + gamesExtraPadding, 0);
                    } else {
                        tabView.setPadding(dpToPx(6), 0, dpToPx(6), 0);
                    }
                    tabView.requestLayout();
                }
            }
        }

        // home tab item 목록 변경
        tabItems.add(position, homeTabItem.getTabItem());
        tabViews.add(position, homeTabItem);
        requestLayout();
    }

    @Override
    public void setTabTextColors(ColorStateList textColor) {
        super.setTabTextColors(textColor);
    }

    /**
     * Implemented by a pager adapter that supplies the TabItem shown at each position.
     */
    public interface HomeTabItemProvider {
        TabItem getTabItem(int position);
    }

    public TabItem getTabItem(int position) {
        // Gives null when the adapter does not implement HomeTabItemProvider, and before
        // setupWithPager, when there is no adapter.
        if (pagerAdapter instanceof HomeTabItemProvider) {
            return ((HomeTabItemProvider) pagerAdapter).getTabItem(position);
        }
        return null;
    }

    /**
     * Observable description of one tab, bound into its card: home, games or a lounge, made by one
     * of the two constructors at the end.
     */
    public static class TabItem extends BaseObservable {
        int iconSize = 76;
        int labelSize = 82;
        HomeTabType tabType;
        // tab item 타입이 lounge일 때
        Lounge lounge;

        String title;
        String iconUrl;
        int notificationCount;
        boolean pinned;
        /**
         * Stays -1 for home and games tabs; setLoungeList matches on it.
         */
        long loungeNo = -1;
        int badgeCount;
        int unreadCount;
        String coverUrl;
        View view;
        int followingCount;

        List<Lounge> loungeList;
        String regionName;

        public List<Lounge> getLoungeList() {
            return loungeList;
        }

        // The region name is only taken when more than one lounge is listed
        public void setLoungeList(final List<Lounge> loungeList) {
            // Copies into a new list, so later changes to the caller's list do not change this
            // one; a null argument throws.
            this.loungeList = new ArrayList<>();
            this.loungeList.addAll(loungeList);

            // e.g. three lounges where one has this item's loungeNo take that lounge's region
            // name, and if several match the last one wins; with one lounge, or no match, the
            // earlier region name stays.
            if (loungeList.size() > 1) {
                for (final Lounge lounge : loungeList) {
                    if (lounge.getLoungeNo() == loungeNo) {
                        this.regionName = lounge.getRegionName();
                    }
                }
            }
            notifyPropertyChanged(181);
        }

        public String getRegionName() {
            return regionName;
        }

        public void setFollowingCount(int count) {
            this.followingCount = count;
            notifyPropertyChanged(324);
        }

        public int getBadgeCount() {
            return badgeCount;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public int getNotificationCount() {
            return notificationCount;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getIconSize() {
            return iconSize;
        }

        public int getLabelSize() {
            return labelSize;
        }

        public boolean isHome() {
            return tabType == HomeTabType.HOME;
        }

        public boolean isGames() {
            return tabType == HomeTabType.GAMES;
        }

        public boolean isLounge() {
            return tabType == HomeTabType.LOUNGE;
        }

        public HomeTabType getTabType() {
            return tabType;
        }

        public Lounge getLounge() {
            return lounge;
        }

        public boolean isPinned() {
            return pinned;
        }

        public void setPinned(boolean pinned) {
            // Only lounge tabs change pin state, on both the item and its lounge; other tab kinds
            // only raise the change and keep pinned false.
            if (isLounge()) {
                if (lounge != null) {
                    lounge.setPinned(pinned);
                }
                this.pinned = pinned;
            }
            notifyPropertyChanged(313);
        }

        public String getFollowingText() {
            // Uses the default locale, e.g. 3 gives "3 Following".
            return String.format("%d Following", followingCount);
        }

        public long getLoungeNo() {
            return loungeNo;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public View getView() {
            return view;
        }

        /**
         * For home or games tabs. LOUNGE given here leaves title and icon null; only the games tab
         * gets a view (its menu icons).
         */
        public TabItem(HomeTabType tabType, LayoutInflater inflater, final TabActionListener listener) {
            // The inflater and listener are used only for games; for home they go unused.
            this.tabType = tabType;
            this.loungeNo = -1;
            this.iconSize = 76;
            this.labelSize = 82;
            if (tabType == HomeTabType.HOME) {
                this.title = ResourceUtil.getString(R.string.main_nav_home);
                this.iconUrl = "drawable://2131231630";
            } else if (tabType == HomeTabType.GAMES) {
                this.title = ResourceUtil.getString(R.string.main_nav_game);
                this.iconUrl = "drawable://2131231614";
                // the games menu by the title: the calendar (onTabLongClick) and the rating list (onMenuClick)
                TabIconsBinding iconsBinding = DataBindingUtil.inflate(inflater, R.layout.menu_app_games, null, false);
                iconsBinding.setTabHandler(listener);
                iconsBinding.setTabItem(this);
                this.view = iconsBinding.getRoot();
            }
            // Home and games tabs have no cover, are never pinned and start with no region name.
            this.coverUrl = null;
            this.pinned = false;
            this.regionName = null;
        }

        /**
         * The lounge must not be null; its pin state is copied once here, and its cover URL serves
         * as both the cover and the icon.
         */
        public TabItem(com.peldatia.android.api.service.bang.entity.lounge.Lounge lounge, LayoutInflater inflater, final TabActionListener listener) {
            this.iconSize = 102;
            this.labelSize = 82;
            this.tabType = HomeTabType.LOUNGE;
            this.lounge = lounge;
            this.pinned = lounge.isPinned();
            this.loungeNo = lounge.getLoungeNo();
            this.title = lounge.getLoungeName();
            this.coverUrl = lounge.getCoverUrl();
            this.iconUrl = lounge.getCoverUrl();
            // Every lounge tab gets its own title view, bound to the listener and to this item.
            TabLabelBindingBase labelBinding = DataBindingUtil.inflate(inflater, R.layout.menu_app_lounge_title, null, false);
            labelBinding.setTabHandler(listener);
            labelBinding.setTabItem(this);
            this.view = labelBinding.getRoot();
            this.regionName = null;
        }
    }

    public enum HomeTabType {
        HOME, LOUNGE, GAMES
    }

    public interface TabActionListener {
        void onTabCreated(View v);

        void onTabBound(View v, TabItem tabItem);

        void onTabRecycled(View v);

        void onTabClick(View v, TabItem tabItem);

        void onTabLongClick(View v, TabItem tabItem);

        void onMenuClick(View v, TabItem tabItem);

        void onPinClick(View v, TabItem tabItem);

        void onUnpinClick(View v, TabItem tabItem);
    }

    /**
     * Observable selection flag; every card one refreshTabs call builds receives the same instance
     * as its listener.
     */
    public static class HomeTabState extends BaseObservable {
        boolean selected = false;

        public void setSelected(boolean selected) {
            this.selected = selected;
            notifyPropertyChanged(213);
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /** Drawn over the selected tab, after the tabs themselves; null draws nothing. */
    private Drawable overdrawIndicator;
    /**
     * Width of the overdraw indicator on a tab with no card (custom view), centred inside its padding; 0 takes
     * the tab's width. On a tab with a card it goes round the card, as the games card is narrower.
     */
    private int tabIndicatorWidth;

    public void setOverdrawSelectedTabIndicator(int drawableResId) {
        // Resource id 0 clears the drawable, so draw skips the overdraw.
        overdrawIndicator = drawableResId == 0 ? null : AppCompatResources.getDrawable(getContext(), drawableResId);
        invalidate();
    }

    public void setTabIndicatorWidth(int width) {
        tabIndicatorWidth = width;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn after super.draw, so the overdraw lies on top of the tabs and the regular
        // indicator.
        super.draw(canvas);
        ViewGroup strip = getChildCount() > 0 ? (ViewGroup) getChildAt(0) : null;
        int position = getSelectedTabPosition();
        // Nothing is drawn with no drawable, no strip, no selection (-1) or a position past the
        // strip's children.
        if (overdrawIndicator == null || strip == null || position < 0 || position >= strip.getChildCount()) {
            return;
        }
        View tab = strip.getChildAt(position);
        View card = getTabAt(position).getCustomView();
        // e.g. a tab 120 wide with 18 padding on each side and tabIndicatorWidth 60 gets left
        // offset (18 + 120 - 18 - 60) / 2 = 30, centred in its content area; a tab with a card
        // takes that card's width and its left, relative to the tab.
        int width = card != null ? card.getWidth() : tabIndicatorWidth > 0 ? tabIndicatorWidth : tab.getWidth();
        int left = strip.getLeft() + tab.getLeft() + (card != null ? card.getLeft() : (tab.getPaddingLeft() + tab.getWidth() - tab.getPaddingRight() - width) / 2);
        // Vertically the drawable always spans the whole selected tab, shifted by the strip's
        // offset inside this layout.
        overdrawIndicator.setBounds(left, strip.getTop() + tab.getTop(), left + width, strip.getTop() + tab.getBottom());
        overdrawIndicator.draw(canvas);
    }
}
