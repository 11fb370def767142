/*
 * Builds and shows a user's bio tab as a board list in two independent regions. bindProfile fills
 * the prefix region with tags, bio text, join date, coins and URL rows from a UserProfile.
 * loadAccounts fills the content region and footer from a batched request for bookmarked calendars
 * and linked game, stat, streaming and other accounts. Both build their rows on the calling thread
 * and apply them through the adapter's worker as one clear-then-insert batch. The bookmark
 * callback stores calendars in a fragment field that the accounts callback reads. Clicks on rows
 * arrive at BioAdapter, which copies text, opens links or screens, and logs analytics events.
 */
package com.peldatia.android.moot.feature.lounge.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.CalendarService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.api.service.bang.entity.profile.account.EtcAccount;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccount;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccounts;
import com.peldatia.android.api.service.bang.entity.profile.account.StatAccount;
import com.peldatia.android.api.service.bang.entity.profile.account.StreamingAccount;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.span.ContentSpanFactory;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.utils.StickyHeaderDecoration;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.board.binders.common.BioBinder;
import com.peldatia.android.moot.feature.board.binders.common.BioCoinsBinder;
import com.peldatia.android.moot.feature.board.binders.common.BioItemBinder;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemClickHandler;
import com.peldatia.android.moot.feature.board.binders.common.BookmarkedGameBinder;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioBinder;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioBookmarkedBinder;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioHashTagBinder;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener;
import com.peldatia.android.moot.feature.calandar.GameCalendarActivity;
import com.peldatia.android.moot.feature.calandar.GameCalendarPopupActivity;
import com.peldatia.android.moot.feature.coin.CoinPaymentHistoryActivity;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabFragment;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabType;
import com.peldatia.android.moot.feature.profile.GameAccountVerifyActivity;
import com.peldatia.android.moot.feature.profile.ProfileEditActivity;
import com.peldatia.android.moot.feature.search.SearchHomeActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.util.ClipboardUtil;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UserBioFragment extends BoardTabFragment implements BoardCallback<BinderViewHolder> {
    private static final Logger LOGGER = Logger.forTag("PostCardBoardFragment");
    RecyclerView boardView;
    TextView noPostView;
    BoardComponent<BoardItem> boardController;
    BioAdapter bioAdapter;
    /**
     * One item list is shared by the board controller's setup and the BoardAdapter, so both work
     * on the same backing items.
     */
    BoardItemList viewPool = new BoardItemList();
    View rootView;
    UserBioHolderFactory holderFactory;
    /**
     * Written by the bookmarked-calendar callback in loadAccounts and read by the game-accounts
     * callback. If that callback has not run yet, the list is null or still holds the previous
     * load's entries, and the bookmark section shows that state.
     */
    ArrayList<GameCalendar> bookmarkedCalendars;
    BoardTabType boardTabType = BoardTabType.USER_BIO;

    /**
     * Creates the holder factory, then the controller, then the adapter, because each constructor
     * takes the previous object. The board is set up before the decoration listener is attached,
     * and the first account load starts before the view is returned.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_board_user, container, false);
        holderFactory = new UserBioHolderFactory(getActivity());
        boardController = new BoardComponent<>(holderFactory, this);
        // The adapter helper wraps a BoardAdapter built on the same controller and view pool, and
        // takes the factory so it can register its bio binders there.
        bioAdapter = new BioAdapter(new BoardAdapter<BoardItem>(boardController, viewPool),holderFactory);

        boardView = rootView.findViewById(R.id.board_view);
        noPostView = rootView.findViewById(R.id.no_post);

        rootView.setBackgroundColor(ResourceUtil.getColor(R.color.feed_Background));

        // Clears all four compound drawables so the empty-state view shows only the no-bio text.
        noPostView.setCompoundDrawables(null, null, null, null);
        noPostView.setText(R.string.no_bio);

        boardController.setup(boardView, viewPool);

        boardController.setDecorationListener(new StickyHeaderDecoration.StickyHeaderListener() {
            @Override
            public void layoutHeader(BoardTypes.SpacingProvider spacingProvider, int x, int y, int startDistance, int unit) {

            }

            // When a spacing row is laid out, its height is set so the list reaches the bottom of
            // the view, less the profile minimum height. For example, root height 1200, minimum
            // 200 and startDistance 700 give realHeight 1000 and remaining 300, so the row becomes
            // 300 px. If startDistance is 1000 or more, the row keeps its current height.
            @Override
            public void onHeaderLayout(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int startDistance) {
                // Stretch the spacing item so the list fills the remaining height of the view.
                if (holder instanceof BoardTypes.SpacingProvider
                        && ((BoardTypes.SpacingProvider) holder).getSpacingType() == BoardTypes.SpacingProvider.SpacingType.Spacing) {
                    final int minimumHeight = ResourceUtil.getDimensionPixelSize(R.dimen.profile_minimum_height);
                    final int realHeight = rootView.getHeight() - minimumHeight;
                    if (startDistance < realHeight) {
                        int remaining = realHeight - startDistance;

                        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                        // Layout params are reassigned only when the height actually changes,
                        // which avoids requesting a new layout on every pass.
                        if (remaining > 0 && layoutParams.height != remaining) {
                            layoutParams.height = remaining;
                            holder.itemView.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        });

        // The worker is started before loading, because both loadAccounts and bindProfile apply
        // their rows through executeOnWorker.
        bioAdapter.startWorker();
        bioAdapter.loadAccounts();

        return rootView;
    }

    /**
     * The empty-message view's visibility follows the flag directly, and only once both views have
     * been found in onCreateView.
     */
    @Override
    public void onRefreshingChanged(final boolean show) {
        if (noPostView != null && boardView != null) {
            noPostView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reload fetches only the account sections again. The profile section changes only when
     * bindProfile is called.
     */
    @Override
    public void onReload() {
        if (bioAdapter != null) {
            bioAdapter.loadAccounts();
        }
    }

    /**
     * Ignored before onCreateView has created the adapter and when no profile is given, so callers
     * may call it at any time.
     */
    public void bindProfile(UserProfile userProfile) {
        if (bioAdapter != null && userProfile != null) {
            bioAdapter.bindProfile(userProfile);
        }
    }

    @Override
    public void onLoadingChanged(final boolean show) {

    }

    @Override
    public void onBindItem(final int type, final Object data, final BinderViewHolder holder) {

    }

    @Override
    public View getScrollingView() {
        return null;
    }

    /**
     * Turns profile and account data into board items, and handles every click and bio-listener
     * callback from those rows. The profile stored by bindProfile is the one later used by the
     * coin-history and edit-profile actions.
     */
    public class BioAdapter extends BoardAdapterHelper<BoardItem> implements BinderCallback, BoardItemClickHandler,
        ProfileBioListener {

        UserProfile profile;
        /**
         * A 20.5 dp divider that is set again as the footer each time the account rows are
         * applied.
         */
        BoardItem footerBinder = new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER).setHeight(
            ScreenUtil.getInstance().dpToPxCeil(20.5f));

        /**
         * Registers this adapter with the holder factory before any rows are bound, so the binders
         * the factory creates can reach the click and bio listener methods below.
         */
        protected BioAdapter(BoardAdapter adapter, UserBioHolderFactory holderFactory) {
            super(adapter);
            holderFactory.registerBioBinders(this);
        }

        /**
         * Links inside the bio text open with no analytics. The streaming and other-account
         * listeners below also log their own click event.
         */
        SpanClickCallback bioLinkListener = new SpanClickCallback() {
            @Override
            public void onSpanClick(final ContentSpanFactory.ContentSpanType contentSpanType, final String text) {
                LinkNavigator.openUrl(getActivity(), text);
            }
        };
        SpanClickCallback streamingAccountListener = new SpanClickCallback() {
            @Override
            public void onSpanClick(final ContentSpanFactory.ContentSpanType contentSpanType, final String text) {
                LinkNavigator.openUrl(getActivity(), text);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_STREAMING_ACCOUNT);
            }
        };

        SpanClickCallback etcAccountListener = new SpanClickCallback() {
            @Override
            public void onSpanClick(final ContentSpanFactory.ContentSpanType contentSpanType, final String text) {
                LinkNavigator.openUrl(getActivity(), text);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_OTHER_ACCOUNT);
            }
        };

        /**
         * Builds the prefix rows in this order: tags, bio HTML, an add-bio prompt, a divider, the
         * join date, a divider, coins, then the URL row or a URL placeholder. A divider is then
         * inserted at the front. For example, the user's own profile with no bio, tags or URL
         * yields the divider, the add-bio prompt, divider, join date, divider, coins, URL category
         * and URL placeholder.
         */
        public void bindProfile(UserProfile userProfile) {
            this.profile = userProfile;
            final ArrayList<BoardItem> items = new ArrayList<BoardItem>();

            String bioContent = userProfile.getBio();
            String bioUrl = userProfile.getUrl();
            List<String> tagList = userProfile.getTagList();

            // Tags appear only when the list is non-null and has entries. A null list and an empty
            // list are treated the same.
            if (tagList != null && !tagList.isEmpty()) {
                ProfileBioHashTagBinder tagBinder = new ProfileBioHashTagBinder().setHashTags(tagList);
                items.add(tagBinder);
            }

            if (StringUtils.isNotEmpty(bioContent)) {
                items.add(new CardBinder.HtmlCardBinder(CommonBinderType.TYPE_PROFILE_BIO_CONTENT, null).setHtmlText(bioContent,
                    bioLinkListener));
            }

            // The add-bio prompt appears only on the viewer's own profile, and only when both bio
            // text and tags are missing.
            if (UserInfo.isCurrentUser(userProfile.getUserNo())) {
                if (StringUtils.isEmpty(bioContent) && (tagList == null || tagList.isEmpty())) {
                    items.add(new BioBinder().setBio(ResourceUtil.getString(R.string.profile_bio_add_bio), R.drawable.ico_pr_add));
                }
            }

            // signUpAt is used as epoch milliseconds for Date, then formatted as full month name,
            // day and four-digit year after a fixed English prefix.
            String joined = String.format("Joined Moot %s", DateUtils.format(new Date(userProfile.getSignUpAt()), "MMMM d, yyyy"));
            items.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, null).setHeight(ScreenUtil.getInstance().dpToPxCeil(20f)));
            items.add(new BioItemBinder().bind("JOIN_DATE", "", 0L, joined, "drawable://2131231434", false, false, false, null));
            items.add(new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, null).setHeight(ScreenUtil.getInstance().dpToPxCeil(18f)));
            // The coin row takes both the coin and ticket counts. Clicking it is routed to the
            // coin-history handler.
            items.add(new BioCoinsBinder().bind("COINS", userProfile.getCoin(), userProfile.getTicket()));

            if (StringUtils.isNotEmpty(bioUrl)) {
                items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_PROFILE_BIO_CATEGORY, null).setText(ResourceUtil.getString(
                    R.string.profile_edit_bio_title_url)));
                items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_PROFILE_BIO_URL).setText(bioUrl));
            }

            // Others see no URL section when the URL is empty. The viewer sees a category header
            // and a placeholder with the URL description instead.
            if (UserInfo.isCurrentUser(userProfile.getUserNo())) {
                if (StringUtils.isEmpty(bioUrl)) {
                    String content = ResourceUtil.getString(R.string.profile_edit_bio_title_url_desc);
                    items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_PROFILE_BIO_CATEGORY, null).setText(ResourceUtil.getString(
                        R.string.profile_edit_bio_title_url)));
                    items.add(new ProfileBioBinder().setTextAndCount(content, R.drawable.ico_pr_url_off));
                }
            }

            // The 20.5 dp top divider goes in at index 0, so it sits above the first built row.
            if (!items.isEmpty()) {
                items.add(0, new CardBinder.ImageCardBinder(CommonBinderType.TYPE_DIVIDER, null).setHeight(ScreenUtil.getInstance().dpToPxCeil(20.5f)));
            }

            // Applied as one batch on the adapter's worker. Undispatched operations are dropped
            // first, then only the prefix region is cleared and refilled, so the account rows in
            // the content region stay in place.
            adapter.executeOnWorker(new Runnable() {
                @Override
                public void run() {
                    adapter.resetPending();
                    adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_PREFIXES);
                    if (!items.isEmpty()) {
                        adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT_TO_PREFIX, items);
                    }
                    adapter.dispatchPending();
                }
            });
        }

        /**
         * Clears the current items, then sends one batched request. One callback caches bookmarked
         * calendars. The other builds every account section, plus placeholders for missing
         * sections, and applies them to the content region with the footer.
         */
        public void loadAccounts() {
            adapter.clearItems(false);
            UserService userService = (UserService) BangApiCaller.DirectService.USER.get();
            final CalendarService calendarService = BangApiCaller.getInstance().create(CalendarService.class);

            BatchRequest request = new BatchRequest();
            // Replaces the cached calendars in place rather than adding to them, so repeated
            // reloads do not pile up entries. The list is allocated on the first response.
            request.add(calendarService.getBookmarkedCalendars(userNo), new ToastApiCallback<List<GameCalendar>>() {
                @Override
                public void onComplete(final List<GameCalendar> response) {
                    super.onComplete(response);
                    if (bookmarkedCalendars == null) {
                        bookmarkedCalendars = new ArrayList<GameCalendar>();
                    } else {
                        bookmarkedCalendars.clear();
                    }
                    bookmarkedCalendars.addAll(response);
                }
            });

            // Rows are built in this order: stats, streaming, game, other accounts, and bookmarked
            // games. Placeholders follow for stats, streaming and game accounts when absent, then
            // a bookmark placeholder for the viewer's own profile.
            request.add(userService.getGameAccounts(userNo), new ToastApiCallback<GameAccounts>() {
                @Override
                public void onComplete(final GameAccounts response) {
                    super.onComplete(response);
                    final ArrayList<BoardItem> items = new ArrayList<BoardItem>();
                    // A stat row is the only kind built with the first boolean flag true. It also
                    // gets the lounge number and user number through bindCounts, which the
                    // stats-link click reads back.
                    if (response.hasStatAccountList()) {
                        items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_PROFILE_BIO_CATEGORY, null).setText(ResourceUtil.getString(
                            R.string.profile_edit_bio_title_stats)));
                        for (StatAccount statAccount : response.getStatAccountList()) {
                            final BioItemBinder binder = new BioItemBinder().bind(statAccount.getType().name(),
                                statAccount.getPlatform(),
                                statAccount.getRegionCode(),
                                statAccount.getId(),
                                statAccount.getIconUrl(), true, statAccount.isEnableApi(), false, null);
                            // The lounge number and userNo are stored on the binder, and
                            // onItemClick uses them to build the stats page address.
                            binder.bindCounts(statAccount.getLoungeNo(), userNo);
                            binder.bindLink(statAccount.getSeq(), statAccount.getVerifiedId(), statAccount.isSupportVerified(), statAccount.isVerified());
                            items.add(binder);
                        }
                    }

                    // Streaming rows take the streaming listener, so tapping their text opens the
                    // link and logs the streaming click event.
                    if (response.hasStreamingAccountList()) {
                        items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_PROFILE_BIO_CATEGORY, null).setText(ResourceUtil.getString(
                            R.string.profile_edit_bio_title_streaming_accounts)));
                        for (StreamingAccount streamingAccount : response.getStreamingAccountList()) {
                            items.add(new BioItemBinder().bind(streamingAccount.getType().name(),
                                streamingAccount.getStreamingAccountType(),
                                0L,
                                streamingAccount.getId(),
                                streamingAccount.getIconUrl(),
                                false, false, true,
                                streamingAccountListener));
                        }
                    }

                    // Game rows get -1 instead of a lounge number, plus the verification fields
                    // through bindLink, which onBioMenuClick relies on.
                    if (response.hasGameAccountList()) {
                        items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_PROFILE_BIO_CATEGORY, null).setText(ResourceUtil.getString(
                            R.string.profile_edit_bio_title_game_accounts)));
                        for (GameAccount gameAccount : response.getGameAccountList()) {
                            final BioItemBinder binder = new BioItemBinder().bind(gameAccount.getType().name(),
                                gameAccount.getGameAccountType(),
                                0L,
                                gameAccount.getId(),
                                gameAccount.getIconUrl(),
                                false,
                                false,
                                false, null);
                            binder.bindCounts(-1L, userNo);
                            binder.bindLink(gameAccount.getSeq(), gameAccount.getVerifiedId(), gameAccount.isSupportVerified(), gameAccount.isVerified());
                            items.add(binder);
                        }
                    }

                    // Other-account rows use the fixed subtitle ETC, a bundled drawable icon and
                    // the other-account link listener.
                    if (response.hasEtcAccountList()) {
                        items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_PROFILE_BIO_CATEGORY, null).setText(ResourceUtil.getString(
                            R.string.profile_edit_bio_title_other_accounts)));
                        for (EtcAccount etcAccount : response.getEtcAccountList()) {
                            items.add(new BioItemBinder().bind(etcAccount.getType().name(),
                                "ETC", 0L, etcAccount.getId(),
                                "drawable://2131231070",
                                false, false, true, etcAccountListener));
                        }
                    }

                    // Uses the calendars cached by the other callback in this batch. Other users'
                    // bookmarks are listed, but only the viewer's own profile gets a placeholder
                    // when none exist.
                    if (bookmarkedCalendars != null && !bookmarkedCalendars.isEmpty()) {
                        items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_PROFILE_BIO_BOOKMARKED_CATEGORY, null).setText(
                            ResourceUtil.getString(R.string.profile_edit_bio_title_bookmarked_games)));
                        for (GameCalendar calendar : bookmarkedCalendars) {
                            items.add(new BookmarkedGameBinder().bind("BOOKMARKED", calendar));
                        }
                    }

                    // Missing stats, streaming and game sections each get a category header and a
                    // placeholder for any profile. The placeholder text is chosen by whether the
                    // profile is the viewer's own.
                    if (!response.hasStatAccountList()) {
                        String content = ResourceUtil.getString(R.string.profile_edit_bio_title_stats_desc);
                        if (!UserInfo.isCurrentUser(userNo)) {
                            content = ResourceUtil.getString(R.string.profile_edit_bio_title_stats_desc_other);
                        }
                        items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_PROFILE_BIO_CATEGORY, null).setText(ResourceUtil.getString(
                            R.string.profile_edit_bio_title_stats)));
                        items.add(new ProfileBioBinder().setTextAndCount(content, R.drawable.ico_pr_stats));
                    }

                    if (!response.hasStreamingAccountList()) {
                        String content = ResourceUtil.getString(R.string.profile_edit_bio_title_streaming_accounts_desc);
                        if (!UserInfo.isCurrentUser(userNo)) {
                            content = ResourceUtil.getString(R.string.profile_edit_bio_title_streaming_accounts_desc_other);
                        }
                        items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_PROFILE_BIO_CATEGORY, null).setText(ResourceUtil.getString(
                            R.string.profile_edit_bio_title_streaming_accounts)));
                        items.add(new ProfileBioBinder().setTextAndCount(content, R.drawable.ico_pr_streaming));
                    }

                    if (!response.hasGameAccountList()) {
                        String content = ResourceUtil.getString(R.string.profile_edit_bio_title_game_accounts_desc);
                        if (!UserInfo.isCurrentUser(userNo)) {
                            content = ResourceUtil.getString(R.string.profile_edit_bio_title_game_accounts_desc_other);
                        }
                        items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_PROFILE_BIO_CATEGORY, null).setText(ResourceUtil.getString(
                            R.string.profile_edit_bio_title_game_accounts)));
                        items.add(new ProfileBioBinder().setTextAndCount(content, R.drawable.ico_pr_game));
                    }

                    // The bookmarked-games placeholder is limited to the viewer's own profile and
                    // uses its own binder type.
                    if (UserInfo.isCurrentUser(userNo) && (bookmarkedCalendars == null || bookmarkedCalendars.isEmpty())) {
                        String content = ResourceUtil.getString(R.string.profile_edit_bio_title_game_bookmarked_desc);
                        items.add(new CardBinder.TextCardBinder(CommonBinderType.TYPE_PROFILE_BIO_BOOKMARKED_CATEGORY, null).setText(
                            ResourceUtil.getString(R.string.profile_edit_bio_title_bookmarked_games)));
                        items.add(new ProfileBioBookmarkedBinder().setTextAndCount(content, R.drawable.ico_bio_bookmarked));
                    }

                    // Discards undispatched operations, clears only the content region, inserts
                    // the account rows and sets the footer, all in one dispatch, so the prefix
                    // rows from bindProfile survive.
                    adapter.executeOnWorker(new Runnable() {
                        @Override
                        public void run() {
                            adapter.resetPending();
                            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, items);
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerBinder);
                            adapter.dispatchPending();
                        }
                    });
                }
            });

            // Both callbacks registered above are only invoked once the batch is executed here.
            ApiCallExecutor.getInstance().execute(request, new SimpleApiCallback() {
                @Override
                public void onPostExecute(final boolean succeed) {
                    super.onPostExecute(succeed);
                }
            });
        }

        /**
         * Only a BioItemBinder opens the flow. The verification event is logged before the confirm
         * dialog, whatever the user then chooses. Confirming opens the verify screen with the
         * binder's expiry time and link URL, and cancelling does nothing.
         */
        @Override
        public void onBioMenuClick(final View v, final Object data) {
            if (data instanceof BioItemBinder) {
                final BioItemBinder item = (BioItemBinder)data;
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_VERIFICATION_ACCOUNT,
                                                new Pair[]{new Pair<String, Object>("account_type", "EPIC")});
                DialogHelper.showConfirm(getActivity(), R.string.account_verify_dlg_confirm, R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        GameAccountVerifyActivity.start(getActivity(), item.getExpireAt(), item.getLinkUrl());
                    }
                }, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                    }
                });
            }
        }

        /**
         * Opens the coin history only when the stored profile is the viewer's own. Otherwise the
         * long click is ignored.
         */
        @Override
        public void onBioItemLongClick(final View root, final BoardItem data) {
            if (UserInfo.isCurrentUserProfile(profile)) {
                CoinPaymentHistoryActivity.start(getActivity(), profile.getCoin(), profile.getTicket());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_COIN_HISTORY);
            }
        }

        /**
         * Runs two checks in sequence. The first handles BioItemBinder rows: gaming accounts are
         * copied, and highlighted rows with the icon flag open stats. The second chain then
         * dispatches on the other row types.
         */
        @Override
        public void onItemClick(final View root, final BoardItem data) {
            if (data instanceof BioItemBinder) {
                BioItemBinder itemBinder = ((BioItemBinder) data);
                // For gaming accounts the displayed text is copied to the clipboard under the app
                // name label, and the binder's count is logged.
                if (StringUtils.isEqual(itemBinder.getTitle(), GameAccounts.TYPE.GAMING.name())) {
                    ClipboardUtil.copyToClipboard(ResourceUtil.getString(R.string.app_name_generated), itemBinder.getDisplayText().toString());
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_GAME_ACCOUNT, itemBinder.getCount());
                } else if(itemBinder.hasIconFlag()) {
                    if (itemBinder.isHighlighted()) {
                        final Uri.Builder builder;
                        // The stats base address is chosen by build type, with DEV builds using
                        // the development host.
                        final boolean isDebugBuild = BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.DEV;
                        if (isDebugBuild) {
                            builder = Uri.parse("http://dev.community.example/stats").buildUpon();
                        } else {
                            builder = Uri.parse("http://community.example/stats").buildUpon();
                        }
                        // The address is filled from the binder's count as a path segment, and its
                        // total, upper-cased subtitle, display text and position as query values.
                        // For a stat row these carry the values given to bind and bindCounts.
                        builder.appendPath(String.valueOf(itemBinder.getCount()));
                        builder.appendQueryParameter("userNo", String.valueOf(itemBinder.getTotal()));
                        builder.appendQueryParameter("platform", String.valueOf(itemBinder.getSubtitle().toUpperCase()));
                        builder.appendQueryParameter("nickname", String.valueOf(itemBinder.getDisplayText()));
                        builder.appendQueryParameter("regionCode", String.valueOf(itemBinder.getPosition()));

                        LinkNavigator.openUrl(getActivity(), builder.build().toString());
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_STAT, itemBinder.getCount());
                    }
                }
            }

            if (data instanceof BookmarkedGameBinder) {
                onBookmarkedGameClick((BookmarkedGameBinder) data);
            } else if (data instanceof CardBinder.TextCardBinder) {
                // Any TextCardBinder that reaches this handler is treated as the URL row. The URL
                // prefix string is prepended before copying.
                String content = ResourceUtil.getString(R.string.profile_edit_bio_title_url_prefix) + ((CardBinder.TextCardBinder) data).getText();
                ClipboardUtil.copyToClipboard(ResourceUtil.getString(R.string.app_name_generated), content);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_MY_MOOT_URL);
            } else if (data instanceof BioBinder) {
                ProfileEditActivity.start(getActivity(), profile);
            } else if (data instanceof BioCoinsBinder) {
                onBioItemLongClick(root, data);
            }
        }

        /**
         * Opens search on the first tab with the tapped hashtag as the query, the user number, and
         * a flag to finish when going back.
         */
        @Override
        public void onBioLinkClick(final View root, final String query) {
            Intent intent = new Intent();
            intent.putExtra("tab_position", 0);
            intent.putExtra("band_search_query", query);
            intent.putExtra("band_search_back_to_finish", true);
            intent.putExtra("user_no", userNo);
            // CLEAR_TOP together with SINGLE_TOP brings an existing search screen forward, with
            // this intent, instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(getContext(), SearchHomeActivity.class);
            // Starts the activity only when it is attached and not finishing. The hashtag event
            // below is logged either way.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(intent);
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_HASH_TAG, new Pair[]{new Pair<String, Object>("hash_tag", query)});
        }

        /**
         * The primary and secondary bio clicks both open the game calendar screen and ignore the
         * passed data.
         */
        @Override
        public void onBioClick(final View root, final Object data) {
            GameCalendarActivity.start(getActivity());
        }

        @Override
        public void onBioSecondaryClick(final View root, final Object data) {
            GameCalendarActivity.start(getActivity());
        }

        /**
         * On the viewer's own profile the stored calendar opens at once. For other users the
         * calendar is fetched again by number, behind a progress callback, and opened when it
         * arrives. Both paths log the calendar number and whether it is the viewer's own.
         */
        public void onBookmarkedGameClick(final BookmarkedGameBinder data) {
            if (UserInfo.isCurrentUser(userNo)) {
                GameCalendarPopupActivity.startWithCalendar(getActivity(), data.getGame());
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("gameCalendarNo", data.getGame().getGameCalendarNo());
                params.put("isMine",  "true");
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_CLICK_BOOKMARKED_GAMES, params);
            } else {
                final CalendarService calendarService = BangApiCaller.getInstance().create(CalendarService.class);
                ApiCallExecutor.getInstance().enqueue(calendarService.getCalendar(data.getGame().getGameCalendarNo()), new ProgressApiCallback<GameCalendar>(getActivity()) {
                    @Override
                    public void onSuccess(final GameCalendar gameCalendar) {
                        openCalendar(gameCalendar);
                    }

                    // Runs the progress callback's own success handling before opening the popup
                    // with the fetched calendar and logging the click.
                    public void openCalendar(final GameCalendar gameCalendar) {
                        super.onSuccess(gameCalendar);
                        GameCalendarPopupActivity.startWithCalendar(getActivity(), gameCalendar);
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("gameCalendarNo", gameCalendar.getGameCalendarNo());
                        params.put("isMine",  "false");
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_CLICK_BOOKMARKED_GAMES, params);
                    }
                });
            }
        }
    }
}
