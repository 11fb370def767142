package com.peldatia.android.moot;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.peldatia.android.moot.databinding.ActActionSendBindingImpl;
import com.peldatia.android.moot.databinding.ActActiveMembersBindingImpl;
import com.peldatia.android.moot.databinding.ActBoardDetailBindingImpl;
import com.peldatia.android.moot.databinding.ActCoinAchievementsBindingImpl;
import com.peldatia.android.moot.databinding.ActCoinPaymentHistoryBindingImpl;
import com.peldatia.android.moot.databinding.ActCommentCreateBindingImpl;
import com.peldatia.android.moot.databinding.ActCommentThreadBindingImpl;
import com.peldatia.android.moot.databinding.ActContentShareBindingImpl;
import com.peldatia.android.moot.databinding.ActCropImageBindingImpl;
import com.peldatia.android.moot.databinding.ActDmBlockedListBindingImpl;
import com.peldatia.android.moot.databinding.ActDmChannelListBindingImpl;
import com.peldatia.android.moot.databinding.ActDmChannelRequestListBindingImpl;
import com.peldatia.android.moot.databinding.ActDmChannelSettingBindingImpl;
import com.peldatia.android.moot.databinding.ActDmCreateBindingImpl;
import com.peldatia.android.moot.databinding.ActDmGroupUserListBindingImpl;
import com.peldatia.android.moot.databinding.ActDmMessageListBindingImpl;
import com.peldatia.android.moot.databinding.ActDmReportBindingImpl;
import com.peldatia.android.moot.databinding.ActEditProfileBindingImpl;
import com.peldatia.android.moot.databinding.ActFeedsBoardBindingImpl;
import com.peldatia.android.moot.databinding.ActFollowingListBindingImpl;
import com.peldatia.android.moot.databinding.ActFragmentWrapperBindingImpl;
import com.peldatia.android.moot.databinding.ActGiphySearchBindingImpl;
import com.peldatia.android.moot.databinding.ActHashTagSearchBindingImpl;
import com.peldatia.android.moot.databinding.ActHomeLocalphotoselectBindingImpl;
import com.peldatia.android.moot.databinding.ActHomePreferencesBindingImpl;
import com.peldatia.android.moot.databinding.ActHomeSearchBindingImpl;
import com.peldatia.android.moot.databinding.ActLfgFilterBindingImpl;
import com.peldatia.android.moot.databinding.ActLfgNotificationBindingImpl;
import com.peldatia.android.moot.databinding.ActLfgRecommendInputBindingImpl;
import com.peldatia.android.moot.databinding.ActLfgWriteBindingImpl;
import com.peldatia.android.moot.databinding.ActLoungeHomeBindingImpl;
import com.peldatia.android.moot.databinding.ActLoungeListPinBindingImpl;
import com.peldatia.android.moot.databinding.ActMemeEditBindingImpl;
import com.peldatia.android.moot.databinding.ActMemeUploadBindingImpl;
import com.peldatia.android.moot.databinding.ActMultiDeleteBindingImpl;
import com.peldatia.android.moot.databinding.ActNewsBoardBindingImpl;
import com.peldatia.android.moot.databinding.ActPhotoCapturedBindingImpl;
import com.peldatia.android.moot.databinding.ActPhotoSelectViewBindingImpl;
import com.peldatia.android.moot.databinding.ActPhotoViewerBindingImpl;
import com.peldatia.android.moot.databinding.ActPhotoViewerDmBindingImpl;
import com.peldatia.android.moot.databinding.ActPostCreateBindingImpl;
import com.peldatia.android.moot.databinding.ActProfileDetailBindingImpl;
import com.peldatia.android.moot.databinding.ActProfileViewerBindingImpl;
import com.peldatia.android.moot.databinding.ActReportBaseBindingImpl;
import com.peldatia.android.moot.databinding.ActReportBindingImpl;
import com.peldatia.android.moot.databinding.ActSearchBindingImpl;
import com.peldatia.android.moot.databinding.ActSearchUserBindingImpl;
import com.peldatia.android.moot.databinding.ActSettingsAccountBindingImpl;
import com.peldatia.android.moot.databinding.ActSettingsAccountDeleteBindingImpl;
import com.peldatia.android.moot.databinding.ActSettingsBindingImpl;
import com.peldatia.android.moot.databinding.ActSettingsNotificationsBindingImpl;
import com.peldatia.android.moot.databinding.ActSettingsProfileInformationBindingImpl;
import com.peldatia.android.moot.databinding.ActShopDetailBindingImpl;
import com.peldatia.android.moot.databinding.ActShopHomeBindingImpl;
import com.peldatia.android.moot.databinding.ActShopTicketOpenBindingImpl;
import com.peldatia.android.moot.databinding.ActSigninBindingImpl;
import com.peldatia.android.moot.databinding.ActSigninPopupBindingImpl;
import com.peldatia.android.moot.databinding.ActUserBanBindingImpl;
import com.peldatia.android.moot.databinding.ActUserReportBindingImpl;
import com.peldatia.android.moot.databinding.ActVoteWriteBindingImpl;
import com.peldatia.android.moot.databinding.ActWelcomeBindingImpl;
import com.peldatia.android.moot.databinding.ActWelcomeSignupBindingImpl;
import com.peldatia.android.moot.databinding.DlgCustomContentGameIdInputBindingImpl;
import com.peldatia.android.moot.databinding.DlgCustomContentRequestInputBindingImpl;
import com.peldatia.android.moot.databinding.DlgEventPopupBonusBindingImpl;
import com.peldatia.android.moot.databinding.DlgEventPopupLevelupBindingImpl;
import com.peldatia.android.moot.databinding.DlgEventPopupNoticeBindingImpl;
import com.peldatia.android.moot.databinding.DlgPopupShopItemBindingImpl;
import com.peldatia.android.moot.databinding.DlgPopupShopPreviewBindingImpl;
import com.peldatia.android.moot.databinding.DlgPopupShopTangibleItemBindingImpl;
import com.peldatia.android.moot.databinding.DlgPopupTicketDetailBindingImpl;
import com.peldatia.android.moot.databinding.DlgPopupUserLfgHistoryBindingImpl;
import com.peldatia.android.moot.databinding.DlgProfilePhotoBindingImpl;
import com.peldatia.android.moot.databinding.DlgQuestPopupBindingImpl;
import com.peldatia.android.moot.databinding.DlgRatingPopupBindingImpl;
import com.peldatia.android.moot.databinding.FragBoardUserBindingImpl;
import com.peldatia.android.moot.databinding.FragEditProfileBioBindingImpl;
import com.peldatia.android.moot.databinding.FragEditProfileImageBindingImpl;
import com.peldatia.android.moot.databinding.FragEditProfileNameBindingImpl;
import com.peldatia.android.moot.databinding.FragEmailVerificationBindingImpl;
import com.peldatia.android.moot.databinding.FragFeedAndHomeBindingImpl;
import com.peldatia.android.moot.databinding.FragFeedsBoardBindingImpl;
import com.peldatia.android.moot.databinding.FragGameListBindingImpl;
import com.peldatia.android.moot.databinding.FragHomeBoardBindingImpl;
import com.peldatia.android.moot.databinding.FragLoungeHomeBindingImpl;
import com.peldatia.android.moot.databinding.FragLoungeProfileBindingImpl;
import com.peldatia.android.moot.databinding.FragLoungeSignupMenuBindingImpl;
import com.peldatia.android.moot.databinding.FragMainLoginBindingImpl;
import com.peldatia.android.moot.databinding.FragMajorUsersBoardBindingImpl;
import com.peldatia.android.moot.databinding.FragNotificationBoardBindingImpl;
import com.peldatia.android.moot.databinding.FragNotificationDrawerBindingImpl;
import com.peldatia.android.moot.databinding.FragPasswordResetBindingImpl;
import com.peldatia.android.moot.databinding.FragPasswordResetInputBindingImpl;
import com.peldatia.android.moot.databinding.FragPasswordResetUserVerificationBindingImpl;
import com.peldatia.android.moot.databinding.FragPickerItemBindingImpl;
import com.peldatia.android.moot.databinding.FragSearchResultBindingImpl;
import com.peldatia.android.moot.databinding.FragSearchResultBoardBindingImpl;
import com.peldatia.android.moot.databinding.FragShopAllItemsBindingImpl;
import com.peldatia.android.moot.databinding.FragShopHomeBindingImpl;
import com.peldatia.android.moot.databinding.FragShopWishItemsBindingImpl;
import com.peldatia.android.moot.databinding.FragSigninBindingImpl;
import com.peldatia.android.moot.databinding.FragSigninFailBindingImpl;
import com.peldatia.android.moot.databinding.FragSigninMenuBindingImpl;
import com.peldatia.android.moot.databinding.FragSignupAgreementBindingImpl;
import com.peldatia.android.moot.databinding.FragSignupBindingImpl;
import com.peldatia.android.moot.databinding.FragSignupEventPushAgreementBindingImpl;
import com.peldatia.android.moot.databinding.FragSignupMenuBindingImpl;
import com.peldatia.android.moot.databinding.FragSignupProfileBindingImpl;
import com.peldatia.android.moot.databinding.FragVerificationSmsBindingImpl;
import com.peldatia.android.moot.databinding.FragWelcomeFollowBindingImpl;
import com.peldatia.android.moot.databinding.FragWelcomePinBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardBookmarkCardTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardCardLfgBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardCommentCardDeleteTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardCommentCardTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardCommonButtonBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardCoverTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailABottomBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailBottomBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailCommentBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailCommentBlockedBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailCommentDeletionBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailFrameBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailFrameUnderspaceBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailGotoBoardBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailLfgBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailLfgBottomBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailLfgMemberBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailNextPostBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailPhotoBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailPrevCommentsBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailProfileBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailTextBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailTitleBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailTranslateBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteSubjectCloseBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteSubjectOpenBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDividerBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDummyTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDummyViewBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardEmptyPinnedLoungeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardFeedEditorsPickBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardFeedEditorsPickCardBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardFeedHeaderBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardFeedQuestRateBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardFeedRecommendUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardFeedRecommendUserCardBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardFeedUpdateProfileBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardFilterBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardFollowingUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardHomeLfgBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardHomeLfgCategoryBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardHomeLfgFooterBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardHomeLfgHeaderBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardHomeLfgRecommendUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardHomeLfgRecommendUserCardBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardHomeRecentTeammatesCardBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardHomeRecentTeammatesUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardLatestKeywordTagBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardLfgNotificationBannerBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardLoadingTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardNormalBodyBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardNormalFrameBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardNormalHiddenBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardNormalLatestCommentBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardNormalLfgBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardNormalPhotoBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardNormalPollBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardNormalProfileBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardNormalTitleBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardNoticeCardBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesAuthorBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesListBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesListPostBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesPostBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardPostCardTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioCategoryBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioContentBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioDescBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioHashBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioItemBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioItemWeblinkBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioUrlBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileCoverTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileLfgFavoriteCardBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileLfgHistoryCardBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileLfgTabBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardPullUpAttachBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardQAndATypeImpl;
import com.peldatia.android.moot.databinding.ItemBoardRankingBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardRecentHeaderBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardResultCountBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardResultCountForHomeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardSearchCardTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardSearchRecentListBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardSingleBannerBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardSnippetBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardSnippetHeightBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardSnippetSmallBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardSortingBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardTagsBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardTwitchPlayerBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardUserCardTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardVideoBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardYoutubeBindingImpl;
import com.peldatia.android.moot.databinding.ItemCoinAchievementBindingImpl;
import com.peldatia.android.moot.databinding.ItemCoinAchievementCouponBindingImpl;
import com.peldatia.android.moot.databinding.ItemCoinAchievementCouponStampBindingImpl;
import com.peldatia.android.moot.databinding.ItemCoinPaymentBindingImpl;
import com.peldatia.android.moot.databinding.ItemCommonProfileBindingImpl;
import com.peldatia.android.moot.databinding.ItemDlgLfgHistoryDetailBodyBindingImpl;
import com.peldatia.android.moot.databinding.ItemDlgLfgHistoryDetailHeaderBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmBlockedUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmChannelBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmChannelRequestBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmGroupAddUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmGroupLeaveUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmGroupUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmMessageBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmMessageMeBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmMessageMePhotoBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmMessagePhotoBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmMessageUnknownBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmSystemMessageBindingImpl;
import com.peldatia.android.moot.databinding.ItemEmptyViewBindingImpl;
import com.peldatia.android.moot.databinding.ItemGameCategoryDividerBindingImpl;
import com.peldatia.android.moot.databinding.ItemGameCategoryHeaderBindingImpl;
import com.peldatia.android.moot.databinding.ItemGameLabelBindingImpl;
import com.peldatia.android.moot.databinding.ItemGameRequestGuideBindingImpl;
import com.peldatia.android.moot.databinding.ItemGameTitlesBindingImpl;
import com.peldatia.android.moot.databinding.ItemGameTitlesLegacyBindingImpl;
import com.peldatia.android.moot.databinding.ItemGifSearchResultBindingImpl;
import com.peldatia.android.moot.databinding.ItemGifSearchResultSimpleBindingImpl;
import com.peldatia.android.moot.databinding.ItemGifSearchResultSimpleMoreBindingImpl;
import com.peldatia.android.moot.databinding.ItemHomePreferencesBindingImpl;
import com.peldatia.android.moot.databinding.ItemHomeSearchRecentListBindingImpl;
import com.peldatia.android.moot.databinding.ItemLeftSlideBannerBindingImpl;
import com.peldatia.android.moot.databinding.ItemLeftSlideGamesBindingImpl;
import com.peldatia.android.moot.databinding.ItemLfgWriteLfgBindingImpl;
import com.peldatia.android.moot.databinding.ItemMainMenuBindingImpl;
import com.peldatia.android.moot.databinding.ItemMajorUserCategoryBindingImpl;
import com.peldatia.android.moot.databinding.ItemMajorUserSpaceBindingImpl;
import com.peldatia.android.moot.databinding.ItemMostActiveUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemNotPinnedGamesBannerBindingImpl;
import com.peldatia.android.moot.databinding.ItemNotificationCommentBindingImpl;
import com.peldatia.android.moot.databinding.ItemNotificationEventBindingImpl;
import com.peldatia.android.moot.databinding.ItemNotificationFollowingBindingImpl;
import com.peldatia.android.moot.databinding.ItemNotificationLikesBindingImpl;
import com.peldatia.android.moot.databinding.ItemNotificationPostPickedBindingImpl;
import com.peldatia.android.moot.databinding.ItemNotificationUnknownBindingImpl;
import com.peldatia.android.moot.databinding.ItemPinnedGamesBindingImpl;
import com.peldatia.android.moot.databinding.ItemPinnedGamesListBindingImpl;
import com.peldatia.android.moot.databinding.ItemPopularPostBindingImpl;
import com.peldatia.android.moot.databinding.ItemProfileEditEtcAccountBindingImpl;
import com.peldatia.android.moot.databinding.ItemProfileEditGameAccountBindingImpl;
import com.peldatia.android.moot.databinding.ItemProfileEditStatAccountBindingImpl;
import com.peldatia.android.moot.databinding.ItemProfileEditStreamingAccountBindingImpl;
import com.peldatia.android.moot.databinding.ItemRecentLfgFilterBindingImpl;
import com.peldatia.android.moot.databinding.ItemRecommendGamesBindingImpl;
import com.peldatia.android.moot.databinding.ItemRecommendGamesListBindingImpl;
import com.peldatia.android.moot.databinding.ItemReportCommonHeaderBindingImpl;
import com.peldatia.android.moot.databinding.ItemReportCommonOptionBindingImpl;
import com.peldatia.android.moot.databinding.ItemReportCommonOtherBindingImpl;
import com.peldatia.android.moot.databinding.ItemReportOptionBindingImpl;
import com.peldatia.android.moot.databinding.ItemSearchCategoryHeaderBindingImpl;
import com.peldatia.android.moot.databinding.ItemSearchHomePostBindingImpl;
import com.peldatia.android.moot.databinding.ItemSearchUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemSearchUserSelectBindingImpl;
import com.peldatia.android.moot.databinding.ItemSelectLoungeBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsAlwaysBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsColorBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridAlwaysBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridBadgeBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridBadgeSmallBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsLoungeBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTagsColorBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTagsTitleBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTagsXpBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTitleBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsXpBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopCommonBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopDetailBadgeBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopDetailColorBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopDetailTitleBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopDetailXpBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopMainBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopRaffleBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopRaffleItemMainBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopWishItemsCommonBindingImpl;
import com.peldatia.android.moot.databinding.ItemSpecialUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemSpinnerAlbumDropdownBindingImpl;
import com.peldatia.android.moot.databinding.ItemSpinnerBoardDropdownBindingImpl;
import com.peldatia.android.moot.databinding.ItemSpinnerLoungeDropdownBindingImpl;
import com.peldatia.android.moot.databinding.ItemViewPickerBadgeBindingImpl;
import com.peldatia.android.moot.databinding.ItemViewPickerColorBindingImpl;
import com.peldatia.android.moot.databinding.ItemViewPickerShopBindingImpl;
import com.peldatia.android.moot.databinding.ItemViewPickerStringBindingImpl;
import com.peldatia.android.moot.databinding.ItemViewPickerTitleBindingImpl;
import com.peldatia.android.moot.databinding.ItemWelcomeFollowSomeoneBindingImpl;
import com.peldatia.android.moot.databinding.LayoutBoardProfileBindingImpl;
import com.peldatia.android.moot.databinding.ViewBoardExpiredVideoBindingImpl;
import com.peldatia.android.moot.databinding.ViewCommentCreateBindingImpl;
import com.peldatia.android.moot.databinding.ViewDmProfileBindingImpl;
import com.peldatia.android.moot.databinding.ViewDrawerMenuBindingImpl;
import com.peldatia.android.moot.databinding.ViewGameListGridBindingImpl;
import com.peldatia.android.moot.databinding.ViewGroupProfileBindingImpl;
import com.peldatia.android.moot.databinding.ViewGuideBindingImpl;
import com.peldatia.android.moot.databinding.ViewHomeLfgPlatformBindingImpl;
import com.peldatia.android.moot.databinding.ViewInputEmailBindingImpl;
import com.peldatia.android.moot.databinding.ViewInputNameBindingImpl;
import com.peldatia.android.moot.databinding.ViewInputPasswordBindingImpl;
import com.peldatia.android.moot.databinding.ViewInputPhoneNumberBindingImpl;
import com.peldatia.android.moot.databinding.ViewLatestKeywordTagItemBindingImpl;
import com.peldatia.android.moot.databinding.ViewLfgFilterLoungeTagBindingImpl;
import com.peldatia.android.moot.databinding.ViewLfgFilterTagBindingImpl;
import com.peldatia.android.moot.databinding.ViewLfgItemAddBindingImpl;
import com.peldatia.android.moot.databinding.ViewMenuOptionsImageBindingImpl;
import com.peldatia.android.moot.databinding.ViewMenuOptionsTextBindingImpl;
import com.peldatia.android.moot.databinding.ViewMenuOptionsWrapperBindingImpl;
import com.peldatia.android.moot.databinding.ViewMessageCreateBindingImpl;
import com.peldatia.android.moot.databinding.ViewNavigationBindingImpl;
import com.peldatia.android.moot.databinding.ViewNetworkErrorBindingImpl;
import com.peldatia.android.moot.databinding.ViewPhoneVerificationInputBindingImpl;
import com.peldatia.android.moot.databinding.ViewPickerColorBindingImpl;
import com.peldatia.android.moot.databinding.ViewPickerItemSelectableAlbumBindingImpl;
import com.peldatia.android.moot.databinding.ViewPickerItemSelectableImageBindingImpl;
import com.peldatia.android.moot.databinding.ViewPickerStringBindingImpl;
import com.peldatia.android.moot.databinding.ViewPostItemAddBindingImpl;
import com.peldatia.android.moot.databinding.ViewPostWriteSnippetBindingImpl;
import com.peldatia.android.moot.databinding.ViewProfileEditEtcBindingImpl;
import com.peldatia.android.moot.databinding.ViewProfileEditGameBindingImpl;
import com.peldatia.android.moot.databinding.ViewProfileEditMyInfoBindingImpl;
import com.peldatia.android.moot.databinding.ViewProfileEditStatBindingImpl;
import com.peldatia.android.moot.databinding.ViewProfileEditStreamingBindingImpl;
import com.peldatia.android.moot.databinding.ViewProfileEditUsertagBindingImpl;
import com.peldatia.android.moot.databinding.ViewRichWriteAttachBindingImpl;
import com.peldatia.android.moot.databinding.ViewRichpostDummyItemBindingImpl;
import com.peldatia.android.moot.databinding.ViewRichpostWriteContentEditItemBindingImpl;
import com.peldatia.android.moot.databinding.ViewRichpostWriteLfgItemBindingImpl;
import com.peldatia.android.moot.databinding.ViewRichpostWritePhotoItemBindingImpl;
import com.peldatia.android.moot.databinding.ViewRichpostWritePollItemBindingImpl;
import com.peldatia.android.moot.databinding.ViewRichpostWriteSnippetItemBindingImpl;
import com.peldatia.android.moot.databinding.ViewRichpostWriteTitleEditItemBindingImpl;
import com.peldatia.android.moot.databinding.ViewRichpostWriteUnknownItemBindingImpl;
import com.peldatia.android.moot.databinding.ViewRichpostWriteVideoItemBindingImpl;
import com.peldatia.android.moot.databinding.ViewSignupAgreeLayoutBindingImpl;
import com.peldatia.android.moot.databinding.ViewSingleVideoFrameBindingImpl;
import com.peldatia.android.moot.databinding.ViewSnackbarDmMessageBindingImpl;
import com.peldatia.android.moot.databinding.ViewSpinnerBoardWrapperBindingImpl;
import com.peldatia.android.moot.databinding.ViewTabBindingImpl;
import com.peldatia.android.moot.databinding.ViewToolbarAlbumBindingImpl;
import com.peldatia.android.moot.databinding.ViewToolbarBoardDetailBindingImpl;
import com.peldatia.android.moot.databinding.ViewToolbarCenterBindingImpl;
import com.peldatia.android.moot.databinding.ViewToolbarDmProfileBindingImpl;
import com.peldatia.android.moot.databinding.ViewToolbarLoungeBindingImpl;
import com.peldatia.android.moot.databinding.ViewToolbarLoungeProfileBindingImpl;
import com.peldatia.android.moot.databinding.ViewToolbarPhotoBindingImpl;
import com.peldatia.android.moot.databinding.ViewToolbarProfileBindingImpl;
import com.peldatia.android.moot.databinding.ViewToolbarTextNavigationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * This maps each R.layout id to a dense internal id from 1 to 603. The initial capacity of 603
     * equals the number of entries put in the static block.
     */
    private static final SparseIntArray layoutIdToIndex = new SparseIntArray(603);

    static {
        // Each value here must match a case label in the bindIds helper that covers its block of
        // 50. A value with no matching case makes getDataBinder return null for that layout
        // instead of throwing.
        layoutIdToIndex.put(R.layout.act_action_send, 1);
        layoutIdToIndex.put(R.layout.act_active_members, 2);
        layoutIdToIndex.put(R.layout.act_board_detail, 3);
        layoutIdToIndex.put(R.layout.act_coin_achievements, 4);
        layoutIdToIndex.put(R.layout.act_coin_payment_history, 5);
        layoutIdToIndex.put(R.layout.act_comment_create, 6);
        layoutIdToIndex.put(R.layout.act_comment_thread, 7);
        layoutIdToIndex.put(R.layout.act_content_share, 8);
        layoutIdToIndex.put(R.layout.act_crop_image, 9);
        layoutIdToIndex.put(R.layout.act_dm_blocked_list, 10);
        layoutIdToIndex.put(R.layout.act_dm_channel_list, 11);
        layoutIdToIndex.put(R.layout.act_dm_channel_request_list, 12);
        layoutIdToIndex.put(R.layout.act_dm_channel_setting, 13);
        layoutIdToIndex.put(R.layout.act_dm_create, 14);
        layoutIdToIndex.put(R.layout.act_dm_group_user_list, 15);
        layoutIdToIndex.put(R.layout.act_dm_message_list, 16);
        layoutIdToIndex.put(R.layout.act_dm_report, 17);
        layoutIdToIndex.put(R.layout.act_edit_profile, 18);
        layoutIdToIndex.put(R.layout.act_feeds_board, 19);
        layoutIdToIndex.put(R.layout.act_following_list, 20);
        layoutIdToIndex.put(R.layout.act_fragment_wrapper, 21);
        layoutIdToIndex.put(R.layout.act_giphy_search, 22);
        layoutIdToIndex.put(R.layout.act_hash_tag_search, 23);
        layoutIdToIndex.put(R.layout.act_home_localphotoselect, 24);
        layoutIdToIndex.put(R.layout.act_home_preferences, 25);
        layoutIdToIndex.put(R.layout.act_home_search, 26);
        layoutIdToIndex.put(R.layout.act_lfg_filter, 27);
        layoutIdToIndex.put(R.layout.act_lfg_notification, 28);
        layoutIdToIndex.put(R.layout.act_lfg_recommend_input, 29);
        layoutIdToIndex.put(R.layout.act_lfg_write, 30);
        layoutIdToIndex.put(R.layout.act_lounge_home, 31);
        layoutIdToIndex.put(R.layout.act_lounge_list_pin, 32);
        layoutIdToIndex.put(R.layout.act_meme_edit, 33);
        layoutIdToIndex.put(R.layout.act_meme_upload, 34);
        layoutIdToIndex.put(R.layout.act_multi_delete, 35);
        layoutIdToIndex.put(R.layout.act_news_board, 36);
        layoutIdToIndex.put(R.layout.act_photo_captured, 37);
        layoutIdToIndex.put(R.layout.act_photo_select_view, 38);
        layoutIdToIndex.put(R.layout.act_photo_viewer, 39);
        layoutIdToIndex.put(R.layout.act_photo_viewer_dm, 40);
        layoutIdToIndex.put(R.layout.act_post_create, 41);
        layoutIdToIndex.put(R.layout.act_profile_detail, 42);
        layoutIdToIndex.put(R.layout.act_profile_viewer, 43);
        layoutIdToIndex.put(R.layout.act_report, 44);
        layoutIdToIndex.put(R.layout.act_report_base, 45);
        layoutIdToIndex.put(R.layout.act_search, 46);
        layoutIdToIndex.put(R.layout.act_search_user, 47);
        layoutIdToIndex.put(R.layout.act_settings, 48);
        layoutIdToIndex.put(R.layout.act_settings_account, 49);
        layoutIdToIndex.put(R.layout.act_settings_account_delete, 50);
        layoutIdToIndex.put(R.layout.act_settings_notifications, 51);
        layoutIdToIndex.put(R.layout.act_settings_profile_information, 52);
        layoutIdToIndex.put(R.layout.act_shop_detail, 53);
        layoutIdToIndex.put(R.layout.act_shop_home, 54);
        layoutIdToIndex.put(R.layout.act_shop_ticket_open, 55);
        layoutIdToIndex.put(R.layout.act_signin, 56);
        layoutIdToIndex.put(R.layout.act_signin_popup, 57);
        layoutIdToIndex.put(R.layout.act_user_ban, 58);
        layoutIdToIndex.put(R.layout.act_user_report, 59);
        layoutIdToIndex.put(R.layout.act_vote_write, 60);
        layoutIdToIndex.put(R.layout.act_welcome, 61);
        layoutIdToIndex.put(R.layout.act_welcome_signup, 62);
        layoutIdToIndex.put(R.layout.dlg_custom_content_game_id_input, 63);
        layoutIdToIndex.put(R.layout.dlg_custom_content_request_input, 64);
        layoutIdToIndex.put(R.layout.dlg_event_popup_bonus, 65);
        layoutIdToIndex.put(R.layout.dlg_event_popup_levelup, 66);
        layoutIdToIndex.put(R.layout.dlg_event_popup_notice, 67);
        layoutIdToIndex.put(R.layout.dlg_popup_shop_item, 68);
        layoutIdToIndex.put(R.layout.dlg_popup_shop_preview, 69);
        layoutIdToIndex.put(R.layout.dlg_popup_shop_tangible_item, 70);
        layoutIdToIndex.put(R.layout.dlg_popup_ticket_detail, 71);
        layoutIdToIndex.put(R.layout.dlg_popup_user_lfg_history, 72);
        layoutIdToIndex.put(R.layout.dlg_profile_photo, 73);
        layoutIdToIndex.put(R.layout.dlg_quest_popup, 74);
        layoutIdToIndex.put(R.layout.dlg_rating_popup, 75);
        layoutIdToIndex.put(R.layout.frag_board_user, 76);
        layoutIdToIndex.put(R.layout.frag_edit_profile_bio, 77);
        layoutIdToIndex.put(R.layout.frag_edit_profile_image, 78);
        layoutIdToIndex.put(R.layout.frag_edit_profile_name, 79);
        layoutIdToIndex.put(R.layout.frag_email_verification, 80);
        layoutIdToIndex.put(R.layout.frag_feed_and_home, 81);
        layoutIdToIndex.put(R.layout.frag_feeds_board, 82);
        layoutIdToIndex.put(R.layout.frag_game_list, 83);
        layoutIdToIndex.put(R.layout.frag_home_board, 84);
        layoutIdToIndex.put(R.layout.frag_lounge_home, 85);
        layoutIdToIndex.put(R.layout.frag_lounge_profile, 86);
        layoutIdToIndex.put(R.layout.frag_lounge_signup_menu, 87);
        layoutIdToIndex.put(R.layout.frag_main_login, 88);
        layoutIdToIndex.put(R.layout.frag_major_users_board, 89);
        layoutIdToIndex.put(R.layout.frag_notification_board, 90);
        layoutIdToIndex.put(R.layout.frag_notification_drawer, 91);
        layoutIdToIndex.put(R.layout.frag_password_reset, 92);
        layoutIdToIndex.put(R.layout.frag_password_reset_input, 93);
        layoutIdToIndex.put(R.layout.frag_password_reset_user_verification, 94);
        layoutIdToIndex.put(R.layout.frag_picker_item, 95);
        layoutIdToIndex.put(R.layout.frag_search_result, 96);
        layoutIdToIndex.put(R.layout.frag_search_result_board, 97);
        layoutIdToIndex.put(R.layout.frag_shop_all_items, 98);
        layoutIdToIndex.put(R.layout.frag_shop_home, 99);
        layoutIdToIndex.put(R.layout.frag_shop_wish_items, 100);
        layoutIdToIndex.put(R.layout.frag_signin, 101);
        layoutIdToIndex.put(R.layout.frag_signin_fail, 102);
        layoutIdToIndex.put(R.layout.frag_signin_menu, 103);
        layoutIdToIndex.put(R.layout.frag_signup, 104);
        layoutIdToIndex.put(R.layout.frag_signup_agreement, 105);
        layoutIdToIndex.put(R.layout.frag_signup_event_push_agreement, 106);
        layoutIdToIndex.put(R.layout.frag_signup_menu, 107);
        layoutIdToIndex.put(R.layout.frag_signup_profile, 108);
        layoutIdToIndex.put(R.layout.frag_verification_sms, 109);
        layoutIdToIndex.put(R.layout.frag_welcome_follow, 110);
        layoutIdToIndex.put(R.layout.frag_welcome_pin, 111);
        layoutIdToIndex.put(R.layout.item_board_bookmark_card_type, 112);
        layoutIdToIndex.put(R.layout.item_board_card_lfg, 113);
        layoutIdToIndex.put(R.layout.item_board_comment_card_delete_type, 114);
        layoutIdToIndex.put(R.layout.item_board_comment_card_type, 115);
        layoutIdToIndex.put(R.layout.item_board_common_button, 116);
        layoutIdToIndex.put(R.layout.item_board_cover_type, 117);
        layoutIdToIndex.put(R.layout.item_board_detail_bottom, 118);
        layoutIdToIndex.put(R.layout.item_board_detail_comment, 119);
        layoutIdToIndex.put(R.layout.item_board_detail_comment_blocked, 120);
        layoutIdToIndex.put(R.layout.item_board_detail_comment_deletion, 121);
        layoutIdToIndex.put(R.layout.item_board_detail_frame, 122);
        layoutIdToIndex.put(R.layout.item_board_detail_frame_underspace, 123);
        layoutIdToIndex.put(R.layout.item_board_detail_goto_board, 124);
        layoutIdToIndex.put(R.layout.item_board_detail_lfg, 125);
        layoutIdToIndex.put(R.layout.item_board_detail_lfg_bottom, 126);
        layoutIdToIndex.put(R.layout.item_board_detail_lfg_member, 127);
        layoutIdToIndex.put(R.layout.item_board_detail_next_post, 128);
        layoutIdToIndex.put(R.layout.item_board_detail_photo, 129);
        layoutIdToIndex.put(R.layout.item_board_detail_prev_comments, 130);
        layoutIdToIndex.put(R.layout.item_board_detail_profile, 131);
        layoutIdToIndex.put(R.layout.item_board_detail_text, 132);
        layoutIdToIndex.put(R.layout.item_board_detail_title, 133);
        layoutIdToIndex.put(R.layout.item_board_detail_translate, 134);
        layoutIdToIndex.put(R.layout.item_board_detail_vote, 135);
        layoutIdToIndex.put(R.layout.item_board_detail_vote_subject_close, 136);
        layoutIdToIndex.put(R.layout.item_board_detail_vote_subject_open, 137);
        layoutIdToIndex.put(R.layout.item_board_divider, 138);
        layoutIdToIndex.put(R.layout.item_board_dummy_type, 139);
        layoutIdToIndex.put(R.layout.item_board_dummy_view, 140);
        layoutIdToIndex.put(R.layout.item_board_empty_pinned_lounge, 141);
        layoutIdToIndex.put(R.layout.item_board_feed_editors_pick, 142);
        layoutIdToIndex.put(R.layout.item_board_feed_editors_pick_card, 143);
        layoutIdToIndex.put(R.layout.item_board_feed_header, 144);
        layoutIdToIndex.put(R.layout.item_board_feed_quest_rate, 145);
        layoutIdToIndex.put(R.layout.item_board_feed_recommend_user, 146);
        layoutIdToIndex.put(R.layout.item_board_feed_recommend_user_card, 147);
        layoutIdToIndex.put(R.layout.item_board_feed_update_profile, 148);
        layoutIdToIndex.put(R.layout.item_board_filter, 149);
        layoutIdToIndex.put(R.layout.item_board_following_user, 150);
        layoutIdToIndex.put(R.layout.item_board_home_lfg, 151);
        layoutIdToIndex.put(R.layout.item_board_home_lfg_category, 152);
        layoutIdToIndex.put(R.layout.item_board_home_lfg_footer, 153);
        layoutIdToIndex.put(R.layout.item_board_home_lfg_header, 154);
        layoutIdToIndex.put(R.layout.item_board_home_lfg_recommend_user, 155);
        layoutIdToIndex.put(R.layout.item_board_home_lfg_recommend_user_card, 156);
        layoutIdToIndex.put(R.layout.item_board_home_recent_teammates_card, 157);
        layoutIdToIndex.put(R.layout.item_board_home_recent_teammates_user, 158);
        layoutIdToIndex.put(R.layout.item_board_latest_keyword_tag, 159);
        layoutIdToIndex.put(R.layout.item_board_lfg_notification_banner, 160);
        layoutIdToIndex.put(R.layout.item_board_loading_type, 161);
        layoutIdToIndex.put(R.layout.item_board_normal_body, 162);
        layoutIdToIndex.put(R.layout.item_board_normal_frame, 163);
        layoutIdToIndex.put(R.layout.item_board_normal_hidden, 164);
        layoutIdToIndex.put(R.layout.item_board_normal_latest_comment, 165);
        layoutIdToIndex.put(R.layout.item_board_normal_lfg, 166);
        layoutIdToIndex.put(R.layout.item_board_normal_photo, 167);
        layoutIdToIndex.put(R.layout.item_board_normal_poll, 168);
        layoutIdToIndex.put(R.layout.item_board_normal_profile, 169);
        layoutIdToIndex.put(R.layout.item_board_normal_title, 170);
        layoutIdToIndex.put(R.layout.item_board_notice_card, 171);
        layoutIdToIndex.put(R.layout.item_board_pick_member_series, 172);
        layoutIdToIndex.put(R.layout.item_board_pick_member_series_author, 173);
        layoutIdToIndex.put(R.layout.item_board_pick_member_series_list, 174);
        layoutIdToIndex.put(R.layout.item_board_pick_member_series_list_post, 175);
        layoutIdToIndex.put(R.layout.item_board_pick_member_series_post, 176);
        layoutIdToIndex.put(R.layout.item_board_post_card_type, 177);
        layoutIdToIndex.put(R.layout.item_board_profile_bio_category, 178);
        layoutIdToIndex.put(R.layout.item_board_profile_bio_content, 179);
        layoutIdToIndex.put(R.layout.item_board_profile_bio_desc, 180);
        layoutIdToIndex.put(R.layout.item_board_profile_bio_hash, 181);
        layoutIdToIndex.put(R.layout.item_board_profile_bio_item, 182);
        layoutIdToIndex.put(R.layout.item_board_profile_bio_item_weblink, 183);
        layoutIdToIndex.put(R.layout.item_board_profile_bio_url, 184);
        layoutIdToIndex.put(R.layout.item_board_profile_cover_type, 185);
        layoutIdToIndex.put(R.layout.item_board_profile_lfg_favorite_card, 186);
        layoutIdToIndex.put(R.layout.item_board_profile_lfg_history_card, 187);
        layoutIdToIndex.put(R.layout.item_board_profile_lfg_tab, 188);
        layoutIdToIndex.put(R.layout.item_board_pull_up_attach, 189);
        layoutIdToIndex.put(R.layout.item_board_q_and_a_type, 190);
        layoutIdToIndex.put(R.layout.item_board_ranking, 191);
        layoutIdToIndex.put(R.layout.item_board_recent_header, 192);
        layoutIdToIndex.put(R.layout.item_board_result_count, 193);
        layoutIdToIndex.put(R.layout.item_board_result_count_for_home, 194);
        layoutIdToIndex.put(R.layout.item_board_search_card_type, 195);
        layoutIdToIndex.put(R.layout.item_board_search_recent_list, 196);
        layoutIdToIndex.put(R.layout.item_board_single_banner, 197);
        layoutIdToIndex.put(R.layout.item_board_snippet, 198);
        layoutIdToIndex.put(R.layout.item_board_snippet_height, 199);
        layoutIdToIndex.put(R.layout.item_board_snippet_small, 200);
        layoutIdToIndex.put(R.layout.item_board_sorting, 201);
        layoutIdToIndex.put(R.layout.item_board_tags, 202);
        layoutIdToIndex.put(R.layout.item_board_twitch_player, 203);
        layoutIdToIndex.put(R.layout.item_board_user_card_type, 204);
        layoutIdToIndex.put(R.layout.item_board_video, 205);
        layoutIdToIndex.put(R.layout.item_board_youtube, 206);
        layoutIdToIndex.put(R.layout.item_coin_achievement, 207);
        layoutIdToIndex.put(R.layout.item_coin_achievement_coupon, 208);
        layoutIdToIndex.put(R.layout.item_coin_achievement_coupon_stamp, 209);
        layoutIdToIndex.put(R.layout.item_coin_payment, 210);
        layoutIdToIndex.put(R.layout.item_common_profile, 211);
        layoutIdToIndex.put(R.layout.item_dlg_lfg_history_detail_body, 212);
        layoutIdToIndex.put(R.layout.item_dlg_lfg_history_detail_header, 213);
        layoutIdToIndex.put(R.layout.item_dm_blocked_user, 214);
        layoutIdToIndex.put(R.layout.item_dm_channel, 215);
        layoutIdToIndex.put(R.layout.item_dm_channel_request, 216);
        layoutIdToIndex.put(R.layout.item_dm_group_add_user, 217);
        layoutIdToIndex.put(R.layout.item_dm_group_leave_user, 218);
        layoutIdToIndex.put(R.layout.item_dm_group_user, 219);
        layoutIdToIndex.put(R.layout.item_dm_message, 220);
        layoutIdToIndex.put(R.layout.item_dm_message_me, 221);
        layoutIdToIndex.put(R.layout.item_dm_message_me_photo, 222);
        layoutIdToIndex.put(R.layout.item_dm_message_photo, 223);
        layoutIdToIndex.put(R.layout.item_dm_message_unknown, 224);
        layoutIdToIndex.put(R.layout.item_dm_system_message, 225);
        layoutIdToIndex.put(R.layout.item_empty_view, 226);
        layoutIdToIndex.put(R.layout.item_game_category_divider, 227);
        layoutIdToIndex.put(R.layout.item_game_category_header, 228);
        layoutIdToIndex.put(R.layout.item_game_label, 229);
        layoutIdToIndex.put(R.layout.item_game_request_guide, 230);
        layoutIdToIndex.put(R.layout.item_game_titles, 231);
        layoutIdToIndex.put(R.layout.item_game_titles_legacy, 232);
        layoutIdToIndex.put(R.layout.item_gif_search_result, 233);
        layoutIdToIndex.put(R.layout.item_gif_search_result_simple, 234);
        layoutIdToIndex.put(R.layout.item_gif_search_result_simple_more, 235);
        layoutIdToIndex.put(R.layout.item_home_preferences, 236);
        layoutIdToIndex.put(R.layout.item_home_search_recent_list, 237);
        layoutIdToIndex.put(R.layout.item_left_slide_banner, 238);
        layoutIdToIndex.put(R.layout.item_left_slide_games, 239);
        layoutIdToIndex.put(R.layout.item_lfg_write_lfg, 240);
        layoutIdToIndex.put(R.layout.item_main_menu, 241);
        layoutIdToIndex.put(R.layout.item_major_user_category, 242);
        layoutIdToIndex.put(R.layout.item_major_user_space, 243);
        layoutIdToIndex.put(R.layout.item_most_active_user, 244);
        layoutIdToIndex.put(R.layout.item_not_pinned_games_banner, 245);
        layoutIdToIndex.put(R.layout.item_notification_comment, 246);
        layoutIdToIndex.put(R.layout.item_notification_event, 247);
        layoutIdToIndex.put(R.layout.item_notification_following, 248);
        layoutIdToIndex.put(R.layout.item_notification_likes, 249);
        layoutIdToIndex.put(R.layout.item_notification_post_picked, 250);
        layoutIdToIndex.put(R.layout.item_notification_unknown, 251);
        layoutIdToIndex.put(R.layout.item_pinned_games, 252);
        layoutIdToIndex.put(R.layout.item_pinned_games_list, 253);
        layoutIdToIndex.put(R.layout.item_popular_post, 254);
        layoutIdToIndex.put(R.layout.item_profile_edit_etc_account, 255);
        layoutIdToIndex.put(R.layout.item_profile_edit_game_account, 256);
        layoutIdToIndex.put(R.layout.item_profile_edit_stat_account, 257);
        layoutIdToIndex.put(R.layout.item_profile_edit_streaming_account, 258);
        layoutIdToIndex.put(R.layout.item_recent_lfg_filter, 259);
        layoutIdToIndex.put(R.layout.item_recommend_games, 260);
        layoutIdToIndex.put(R.layout.item_recommend_games_list, 261);
        layoutIdToIndex.put(R.layout.item_report_common_header, 262);
        layoutIdToIndex.put(R.layout.item_report_common_option, 263);
        layoutIdToIndex.put(R.layout.item_report_common_other, 264);
        layoutIdToIndex.put(R.layout.item_report_option, 265);
        layoutIdToIndex.put(R.layout.item_search_category_header, 266);
        layoutIdToIndex.put(R.layout.item_search_home_post, 267);
        layoutIdToIndex.put(R.layout.item_search_user, 268);
        layoutIdToIndex.put(R.layout.item_search_user_select, 269);
        layoutIdToIndex.put(R.layout.item_select_lounge, 270);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_always, 271);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_color, 272);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_grid, 273);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_grid_always, 274);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_grid_badge, 275);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_grid_badge_small, 276);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_lounge, 277);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_tags_color, 278);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_tags_title, 279);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_tags_xp, 280);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_title, 281);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_xp, 282);
        layoutIdToIndex.put(R.layout.item_shop_common, 283);
        layoutIdToIndex.put(R.layout.item_shop_detail_badge, 284);
        layoutIdToIndex.put(R.layout.item_shop_detail_color, 285);
        layoutIdToIndex.put(R.layout.item_shop_detail_title, 286);
        layoutIdToIndex.put(R.layout.item_shop_detail_xp, 287);
        layoutIdToIndex.put(R.layout.item_shop_main, 288);
        layoutIdToIndex.put(R.layout.item_shop_raffle, 289);
        layoutIdToIndex.put(R.layout.item_shop_raffle_item_main, 290);
        layoutIdToIndex.put(R.layout.item_shop_wish_items_common, 291);
        layoutIdToIndex.put(R.layout.item_special_user, 292);
        layoutIdToIndex.put(R.layout.item_spinner_album_dropdown, 293);
        layoutIdToIndex.put(R.layout.item_spinner_board_dropdown, 294);
        layoutIdToIndex.put(R.layout.item_spinner_lounge_dropdown, 295);
        layoutIdToIndex.put(R.layout.item_view_picker_badge, 296);
        layoutIdToIndex.put(R.layout.item_view_picker_color, 297);
        layoutIdToIndex.put(R.layout.item_view_picker_shop, 298);
        layoutIdToIndex.put(R.layout.item_view_picker_string, 299);
        layoutIdToIndex.put(R.layout.item_view_picker_title, 300);
        layoutIdToIndex.put(R.layout.item_welcome_follow_someone, 301);
        layoutIdToIndex.put(R.layout.layout_board_profile, 302);
        layoutIdToIndex.put(R.layout.view_board_expired_video, 303);
        layoutIdToIndex.put(R.layout.view_comment_create, 304);
        layoutIdToIndex.put(R.layout.view_dm_profile, 305);
        layoutIdToIndex.put(R.layout.view_drawer_menu, 306);
        layoutIdToIndex.put(R.layout.view_game_list_grid, 307);
        layoutIdToIndex.put(R.layout.view_group_profile, 308);
        layoutIdToIndex.put(R.layout.view_guide, 309);
        layoutIdToIndex.put(R.layout.view_home_lfg_platform, 310);
        layoutIdToIndex.put(R.layout.view_input_email, 311);
        layoutIdToIndex.put(R.layout.view_input_name, 312);
        layoutIdToIndex.put(R.layout.view_input_password, 313);
        layoutIdToIndex.put(R.layout.view_input_phone_number, 314);
        layoutIdToIndex.put(R.layout.view_latest_keyword_tag_item, 315);
        layoutIdToIndex.put(R.layout.view_lfg_filter_lounge_tag, 316);
        layoutIdToIndex.put(R.layout.view_lfg_filter_tag, 317);
        layoutIdToIndex.put(R.layout.view_lfg_item_add, 318);
        layoutIdToIndex.put(R.layout.view_menu_options_image, 319);
        layoutIdToIndex.put(R.layout.view_menu_options_text, 320);
        layoutIdToIndex.put(R.layout.view_menu_options_wrapper, 321);
        layoutIdToIndex.put(R.layout.view_message_create, 322);
        layoutIdToIndex.put(R.layout.view_navigation, 323);
        layoutIdToIndex.put(R.layout.view_network_error, 324);
        layoutIdToIndex.put(R.layout.view_phone_verification_input, 325);
        layoutIdToIndex.put(R.layout.view_picker_color, 326);
        layoutIdToIndex.put(R.layout.view_picker_item_selectable_album, 327);
        layoutIdToIndex.put(R.layout.view_picker_item_selectable_image, 328);
        layoutIdToIndex.put(R.layout.view_picker_string, 329);
        layoutIdToIndex.put(R.layout.view_post_item_add, 330);
        layoutIdToIndex.put(R.layout.view_post_write_snippet, 331);
        layoutIdToIndex.put(R.layout.view_profile_edit_etc, 332);
        layoutIdToIndex.put(R.layout.view_profile_edit_game, 333);
        layoutIdToIndex.put(R.layout.view_profile_edit_my_info, 334);
        layoutIdToIndex.put(R.layout.view_profile_edit_stat, 335);
        layoutIdToIndex.put(R.layout.view_profile_edit_streaming, 336);
        layoutIdToIndex.put(R.layout.view_profile_edit_usertag, 337);
        layoutIdToIndex.put(R.layout.view_rich_write_attach, 338);
        layoutIdToIndex.put(R.layout.view_richpost_dummy_item, 339);
        layoutIdToIndex.put(R.layout.view_richpost_write_content_edit_item, 340);
        layoutIdToIndex.put(R.layout.view_richpost_write_lfg_item, 341);
        layoutIdToIndex.put(R.layout.view_richpost_write_photo_item, 342);
        layoutIdToIndex.put(R.layout.view_richpost_write_poll_item, 343);
        layoutIdToIndex.put(R.layout.view_richpost_write_snippet_item, 344);
        layoutIdToIndex.put(R.layout.view_richpost_write_title_edit_item, 345);
        layoutIdToIndex.put(R.layout.view_richpost_write_unknown_item, 346);
        layoutIdToIndex.put(R.layout.view_richpost_write_video_item, 347);
        layoutIdToIndex.put(R.layout.view_signup_agree_layout, 348);
        layoutIdToIndex.put(R.layout.view_single_video_frame, 349);
        layoutIdToIndex.put(R.layout.view_snackbar_dm_message, 350);
        layoutIdToIndex.put(R.layout.view_spinner_board_wrapper, 351);
        layoutIdToIndex.put(R.layout.view_tab, 352);
        layoutIdToIndex.put(R.layout.view_toolbar_album, 353);
        layoutIdToIndex.put(R.layout.view_toolbar_board_detail, 354);
        layoutIdToIndex.put(R.layout.view_toolbar_center, 355);
        layoutIdToIndex.put(R.layout.view_toolbar_dm_profile, 356);
        layoutIdToIndex.put(R.layout.view_toolbar_lounge, 357);
        layoutIdToIndex.put(R.layout.view_toolbar_lounge_profile, 358);
        layoutIdToIndex.put(R.layout.view_toolbar_photo, 359);
        layoutIdToIndex.put(R.layout.view_toolbar_profile, 360);
        layoutIdToIndex.put(R.layout.view_toolbar_text_navigation, 361);
        // Ids 362 and up: the layouts that only the MootDataBinderMapper table named.
        layoutIdToIndex.put(R.layout.act_apple_login_webview, 362);
        layoutIdToIndex.put(R.layout.act_board_detail_qna, 363);
        layoutIdToIndex.put(R.layout.act_calendar_popup, 364);
        layoutIdToIndex.put(R.layout.act_calendar_popup_item, 365);
        layoutIdToIndex.put(R.layout.act_coin_tipping_popup, 366);
        layoutIdToIndex.put(R.layout.act_dm_channel_member_manage, 367);
        layoutIdToIndex.put(R.layout.act_dm_share_selcect_channel, 368);
        layoutIdToIndex.put(R.layout.act_game_search, 369);
        layoutIdToIndex.put(R.layout.act_lfg_recommend, 370);
        layoutIdToIndex.put(R.layout.act_main, 371);
        layoutIdToIndex.put(R.layout.act_open_chat_create, 372);
        layoutIdToIndex.put(R.layout.act_photo_viewer_v3, 373);
        layoutIdToIndex.put(R.layout.act_qna_rankings, 374);
        layoutIdToIndex.put(R.layout.act_question_answer_create, 375);
        layoutIdToIndex.put(R.layout.act_question_create, 376);
        layoutIdToIndex.put(R.layout.act_rating_game_detail, 377);
        layoutIdToIndex.put(R.layout.act_rating_game_list, 378);
        layoutIdToIndex.put(R.layout.act_reaction, 379);
        layoutIdToIndex.put(R.layout.act_shop_guide_popup, 380);
        layoutIdToIndex.put(R.layout.act_shop_guide_scene_1, 381);
        layoutIdToIndex.put(R.layout.act_shop_guide_scene_2, 382);
        layoutIdToIndex.put(R.layout.act_shop_guide_scene_3, 383);
        layoutIdToIndex.put(R.layout.act_splash_moot_family, 384);
        layoutIdToIndex.put(R.layout.act_trading_filter, 385);
        layoutIdToIndex.put(R.layout.act_trading_write, 386);
        layoutIdToIndex.put(R.layout.act_tutorial, 387);
        layoutIdToIndex.put(R.layout.activity_app_home, 388);
        layoutIdToIndex.put(R.layout.dlg_custom_content_welcome_profile, 389);
        layoutIdToIndex.put(R.layout.dlg_popup_default_profile_sticker, 390);
        layoutIdToIndex.put(R.layout.dlg_popup_edit_profile_name, 391);
        layoutIdToIndex.put(R.layout.dlg_popup_lfg_lounges, 392);
        layoutIdToIndex.put(R.layout.dlg_popup_recommend_media, 393);
        layoutIdToIndex.put(R.layout.dlg_popup_shop_mix, 394);
        layoutIdToIndex.put(R.layout.dlg_popup_shop_mix_complete, 395);
        layoutIdToIndex.put(R.layout.dlg_popup_shop_mix_preview, 396);
        layoutIdToIndex.put(R.layout.dlg_popup_shop_mix_select, 397);
        layoutIdToIndex.put(R.layout.dlg_popup_shop_ticket_items, 398);
        layoutIdToIndex.put(R.layout.dlg_popup_sticker, 399);
        layoutIdToIndex.put(R.layout.dlg_popup_text_input, 400);
        layoutIdToIndex.put(R.layout.dlg_popup_trade_item, 401);
        layoutIdToIndex.put(R.layout.dlg_popup_trade_select_option, 402);
        layoutIdToIndex.put(R.layout.dlg_popup_user_name_history, 403);
        layoutIdToIndex.put(R.layout.frag_account_verify_step_01, 404);
        layoutIdToIndex.put(R.layout.frag_account_verify_step_02, 405);
        layoutIdToIndex.put(R.layout.frag_account_verify_step_03, 406);
        layoutIdToIndex.put(R.layout.frag_board_hots, 407);
        layoutIdToIndex.put(R.layout.frag_board_open_chat, 408);
        layoutIdToIndex.put(R.layout.frag_board_user_qna, 409);
        layoutIdToIndex.put(R.layout.frag_board_user_review, 410);
        layoutIdToIndex.put(R.layout.frag_discover, 411);
        layoutIdToIndex.put(R.layout.frag_games_no_lounge, 412);
        layoutIdToIndex.put(R.layout.frag_home_lfg_board, 413);
        layoutIdToIndex.put(R.layout.frag_inbox, 414);
        layoutIdToIndex.put(R.layout.frag_inbox_no_login, 415);
        layoutIdToIndex.put(R.layout.frag_lfg_home, 416);
        layoutIdToIndex.put(R.layout.frag_lounge_container, 417);
        layoutIdToIndex.put(R.layout.frag_lounge_list, 418);
        layoutIdToIndex.put(R.layout.frag_main_login_inbox, 419);
        layoutIdToIndex.put(R.layout.frag_main_login_v3, 420);
        layoutIdToIndex.put(R.layout.frag_qna_list, 421);
        layoutIdToIndex.put(R.layout.frag_reaction_detail, 422);
        layoutIdToIndex.put(R.layout.frag_search_prepare, 423);
        layoutIdToIndex.put(R.layout.frag_search_result_qna_board, 424);
        layoutIdToIndex.put(R.layout.item_account_delete_header, 425);
        layoutIdToIndex.put(R.layout.item_board_detail_a_frame, 426);
        layoutIdToIndex.put(R.layout.item_board_detail_a_head, 427);
        layoutIdToIndex.put(R.layout.item_board_detail_a_photo, 428);
        layoutIdToIndex.put(R.layout.item_board_detail_a_text, 429);
        layoutIdToIndex.put(R.layout.item_board_detail_comments_sorting, 430);
        layoutIdToIndex.put(R.layout.item_board_detail_empty_answer, 431);
        layoutIdToIndex.put(R.layout.item_board_detail_q_bottom, 432);
        layoutIdToIndex.put(R.layout.item_board_detail_q_frame, 433);
        layoutIdToIndex.put(R.layout.item_board_detail_q_photo, 434);
        layoutIdToIndex.put(R.layout.item_board_detail_q_tags, 435);
        layoutIdToIndex.put(R.layout.item_board_detail_q_text, 436);
        layoutIdToIndex.put(R.layout.item_board_detail_q_title, 437);
        layoutIdToIndex.put(R.layout.item_board_detail_reaction_profile, 438);
        layoutIdToIndex.put(R.layout.item_board_detail_reactions, 439);
        layoutIdToIndex.put(R.layout.item_board_detail_related_posts, 440);
        layoutIdToIndex.put(R.layout.item_board_detail_related_posts_card, 441);
        layoutIdToIndex.put(R.layout.item_board_detail_trading, 442);
        layoutIdToIndex.put(R.layout.item_board_detail_video, 443);
        layoutIdToIndex.put(R.layout.item_board_discover_notice, 444);
        layoutIdToIndex.put(R.layout.item_board_feed_category, 445);
        layoutIdToIndex.put(R.layout.item_board_feed_level_up_profile, 446);
        layoutIdToIndex.put(R.layout.item_board_feed_nodata, 447);
        layoutIdToIndex.put(R.layout.item_board_feed_nologin, 448);
        layoutIdToIndex.put(R.layout.item_board_feed_recent_review, 449);
        layoutIdToIndex.put(R.layout.item_board_feed_recent_review_list, 450);
        layoutIdToIndex.put(R.layout.item_board_feed_recommended_question_list, 451);
        layoutIdToIndex.put(R.layout.item_board_feed_recommended_questions, 452);
        layoutIdToIndex.put(R.layout.item_board_feed_upcoming_release, 453);
        layoutIdToIndex.put(R.layout.item_board_feed_user_game_review, 454);
        layoutIdToIndex.put(R.layout.item_board_flair_tag_item, 455);
        layoutIdToIndex.put(R.layout.item_board_flair_tags, 456);
        layoutIdToIndex.put(R.layout.item_board_home_light_post_card_type, 457);
        layoutIdToIndex.put(R.layout.item_board_home_notice_item, 458);
        layoutIdToIndex.put(R.layout.item_board_home_notices, 459);
        layoutIdToIndex.put(R.layout.item_board_home_search_bar, 460);
        layoutIdToIndex.put(R.layout.item_board_list_qna_card, 461);
        layoutIdToIndex.put(R.layout.item_board_list_search_qna_card, 462);
        layoutIdToIndex.put(R.layout.item_board_loading_with_progress_type, 463);
        layoutIdToIndex.put(R.layout.item_board_message_nodata, 464);
        layoutIdToIndex.put(R.layout.item_board_message_nologin, 465);
        layoutIdToIndex.put(R.layout.item_board_news_nologin, 466);
        layoutIdToIndex.put(R.layout.item_board_normal_full_frame, 467);
        layoutIdToIndex.put(R.layout.item_board_normal_q_tags, 468);
        layoutIdToIndex.put(R.layout.item_board_normal_qna_title, 469);
        layoutIdToIndex.put(R.layout.item_board_open_chat, 470);
        layoutIdToIndex.put(R.layout.item_board_open_chat_header, 471);
        layoutIdToIndex.put(R.layout.item_board_order_type, 472);
        layoutIdToIndex.put(R.layout.item_board_profile_bio_bookmarked_category, 473);
        layoutIdToIndex.put(R.layout.item_board_profile_bio_bookmarked_desc, 474);
        layoutIdToIndex.put(R.layout.item_board_profile_bio_coins, 475);
        layoutIdToIndex.put(R.layout.item_board_profile_bio_item_bookmarked, 476);
        layoutIdToIndex.put(R.layout.item_board_profile_qna_category, 477);
        layoutIdToIndex.put(R.layout.item_board_profile_user_qna_header, 478);
        layoutIdToIndex.put(R.layout.item_board_profile_user_qna_sage, 479);
        layoutIdToIndex.put(R.layout.item_board_profile_user_qna_sage_card, 480);
        layoutIdToIndex.put(R.layout.item_board_profile_user_rating_card, 481);
        layoutIdToIndex.put(R.layout.item_board_qna_category, 482);
        layoutIdToIndex.put(R.layout.item_board_qna_tag, 483);
        layoutIdToIndex.put(R.layout.item_board_quick_link, 484);
        layoutIdToIndex.put(R.layout.item_board_quick_link_item, 485);
        layoutIdToIndex.put(R.layout.item_board_reaction_banner_tipping, 486);
        layoutIdToIndex.put(R.layout.item_board_reaction_banner_upvote, 487);
        layoutIdToIndex.put(R.layout.item_board_reaction_user_tipping, 488);
        layoutIdToIndex.put(R.layout.item_board_reaction_user_upvote, 489);
        layoutIdToIndex.put(R.layout.item_board_recommend_open_chat, 490);
        layoutIdToIndex.put(R.layout.item_board_trading_card, 491);
        layoutIdToIndex.put(R.layout.item_board_trading_filter, 492);
        layoutIdToIndex.put(R.layout.item_board_user_question_type, 493);
        layoutIdToIndex.put(R.layout.item_coin_achievement_category, 494);
        layoutIdToIndex.put(R.layout.item_coin_achievement_go_to_shop, 495);
        layoutIdToIndex.put(R.layout.item_coin_achievement_quest, 496);
        layoutIdToIndex.put(R.layout.item_coin_achievement_quest_folder, 497);
        layoutIdToIndex.put(R.layout.item_coin_achievement_quest_unlock, 498);
        layoutIdToIndex.put(R.layout.item_coin_achievement_transforming_titles, 499);
        layoutIdToIndex.put(R.layout.item_dlg_trade_select_option, 500);
        layoutIdToIndex.put(R.layout.item_dm_channel_header, 501);
        layoutIdToIndex.put(R.layout.item_dm_channel_select, 502);
        layoutIdToIndex.put(R.layout.item_dm_openchat_message, 503);
        layoutIdToIndex.put(R.layout.item_dm_openchat_message_me, 504);
        layoutIdToIndex.put(R.layout.item_dm_openchat_message_me_photo, 505);
        layoutIdToIndex.put(R.layout.item_dm_openchat_message_photo, 506);
        layoutIdToIndex.put(R.layout.item_dm_openchat_system_message, 507);
        layoutIdToIndex.put(R.layout.item_feed_board_pick_member_series, 508);
        layoutIdToIndex.put(R.layout.item_feed_board_pick_member_series_list, 509);
        layoutIdToIndex.put(R.layout.item_game_calendar_grid_date, 510);
        layoutIdToIndex.put(R.layout.item_game_calendar_grid_header, 511);
        layoutIdToIndex.put(R.layout.item_game_category_bottom_divider, 512);
        layoutIdToIndex.put(R.layout.item_game_wish_list_bookmarked, 513);
        layoutIdToIndex.put(R.layout.item_game_wish_list_label, 514);
        layoutIdToIndex.put(R.layout.item_game_wish_list_upcomming, 515);
        layoutIdToIndex.put(R.layout.item_lfg_home_filter, 516);
        layoutIdToIndex.put(R.layout.item_lfg_home_history_filter, 517);
        layoutIdToIndex.put(R.layout.item_lfg_home_lounge, 518);
        layoutIdToIndex.put(R.layout.item_lfg_home_nolounge_header, 519);
        layoutIdToIndex.put(R.layout.item_lfg_home_recent_event, 520);
        layoutIdToIndex.put(R.layout.item_lfg_home_recent_event_card, 521);
        layoutIdToIndex.put(R.layout.item_lfg_home_search_button, 522);
        layoutIdToIndex.put(R.layout.item_lfg_home_tab, 523);
        layoutIdToIndex.put(R.layout.item_lfg_write_other, 524);
        layoutIdToIndex.put(R.layout.item_lounge_home_common_items_card, 525);
        layoutIdToIndex.put(R.layout.item_lounge_home_common_items_empty, 526);
        layoutIdToIndex.put(R.layout.item_lounge_home_leaderboard_tab, 527);
        layoutIdToIndex.put(R.layout.item_lounge_home_openchat, 528);
        layoutIdToIndex.put(R.layout.item_lounge_home_popular_card, 529);
        layoutIdToIndex.put(R.layout.item_lounge_home_popular_list, 530);
        layoutIdToIndex.put(R.layout.item_lounge_home_popular_tab, 531);
        layoutIdToIndex.put(R.layout.item_lounge_home_qna_card, 532);
        layoutIdToIndex.put(R.layout.item_lounge_home_ranking_card, 533);
        layoutIdToIndex.put(R.layout.item_lounge_home_ranking_item, 534);
        layoutIdToIndex.put(R.layout.item_lounge_home_recent_media_card, 535);
        layoutIdToIndex.put(R.layout.item_lounge_home_recent_qna_items, 536);
        layoutIdToIndex.put(R.layout.item_lounge_home_recent_reviews_card, 537);
        layoutIdToIndex.put(R.layout.item_lounge_home_wiki_history, 538);
        layoutIdToIndex.put(R.layout.item_nested_upcoming_release_item, 539);
        layoutIdToIndex.put(R.layout.item_notification_answer, 540);
        layoutIdToIndex.put(R.layout.item_qna_ranking_me, 541);
        layoutIdToIndex.put(R.layout.item_qna_ranking_other, 542);
        layoutIdToIndex.put(R.layout.item_ranking_user, 543);
        layoutIdToIndex.put(R.layout.item_rating_detail_rating_card, 544);
        layoutIdToIndex.put(R.layout.item_rating_detail_rating_card_deleted, 545);
        layoutIdToIndex.put(R.layout.item_rating_games_banner, 546);
        layoutIdToIndex.put(R.layout.item_rating_list_game_card, 547);
        layoutIdToIndex.put(R.layout.item_recent_media, 548);
        layoutIdToIndex.put(R.layout.item_recent_media_footer, 549);
        layoutIdToIndex.put(R.layout.item_recommended_wide_games, 550);
        layoutIdToIndex.put(R.layout.item_search_category_header2, 551);
        layoutIdToIndex.put(R.layout.item_search_qna_card, 552);
        layoutIdToIndex.put(R.layout.item_select_profile_sticker, 553);
        layoutIdToIndex.put(R.layout.item_select_sticker, 554);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_grid_sticker, 555);
        layoutIdToIndex.put(R.layout.item_shop_all_tiems_sticker, 556);
        layoutIdToIndex.put(R.layout.item_shop_detail_sticker, 557);
        layoutIdToIndex.put(R.layout.item_shop_popup_ticket_normal, 558);
        layoutIdToIndex.put(R.layout.item_shop_popup_ticket_wide, 559);
        layoutIdToIndex.put(R.layout.item_shop_raffle_banner, 560);
        layoutIdToIndex.put(R.layout.item_trade_search, 561);
        layoutIdToIndex.put(R.layout.item_trading_write_poketmon, 562);
        layoutIdToIndex.put(R.layout.item_trading_write_poketmon_property_group, 563);
        layoutIdToIndex.put(R.layout.item_trading_write_poketmon_property_no_group, 564);
        layoutIdToIndex.put(R.layout.item_tutorial_page_1, 565);
        layoutIdToIndex.put(R.layout.item_tutorial_page_2, 566);
        layoutIdToIndex.put(R.layout.item_tutorial_page_3, 567);
        layoutIdToIndex.put(R.layout.item_user_name_history, 568);
        layoutIdToIndex.put(R.layout.layout_detail_trading_option, 569);
        layoutIdToIndex.put(R.layout.layout_tag_trading_option, 570);
        layoutIdToIndex.put(R.layout.layout_verify_step, 571);
        layoutIdToIndex.put(R.layout.menu_app_games, 572);
        layoutIdToIndex.put(R.layout.menu_app_home, 573);
        layoutIdToIndex.put(R.layout.menu_app_lounge, 574);
        layoutIdToIndex.put(R.layout.menu_app_lounge_title, 575);
        layoutIdToIndex.put(R.layout.reaction_tab_view, 576);
        layoutIdToIndex.put(R.layout.view_data_create, 577);
        layoutIdToIndex.put(R.layout.view_dlg_custom_icon_selector_item, 578);
        layoutIdToIndex.put(R.layout.view_expandable_linearlayout, 579);
        layoutIdToIndex.put(R.layout.view_game_calendar_grid, 580);
        layoutIdToIndex.put(R.layout.view_guide_check_it_out, 581);
        layoutIdToIndex.put(R.layout.view_home_bg_image, 582);
        layoutIdToIndex.put(R.layout.view_home_tab, 583);
        layoutIdToIndex.put(R.layout.view_lfg_filter_board_tag, 584);
        layoutIdToIndex.put(R.layout.view_lfg_toolbar_auto_size, 585);
        layoutIdToIndex.put(R.layout.view_question_answer_write_content_edit_item, 586);
        layoutIdToIndex.put(R.layout.view_question_hash_tag, 587);
        layoutIdToIndex.put(R.layout.view_question_recommend_hashtag, 588);
        layoutIdToIndex.put(R.layout.view_recycler_flair_tab, 589);
        layoutIdToIndex.put(R.layout.view_recycler_tab, 590);
        layoutIdToIndex.put(R.layout.view_richpost_board_tag, 591);
        layoutIdToIndex.put(R.layout.view_richpost_empty_item, 592);
        layoutIdToIndex.put(R.layout.view_richpost_write_board_list, 593);
        layoutIdToIndex.put(R.layout.view_richpost_write_trade_item, 594);
        layoutIdToIndex.put(R.layout.view_toolbar_center_auto_size, 595);
        layoutIdToIndex.put(R.layout.view_trading_filter_select_checkbox, 596);
        layoutIdToIndex.put(R.layout.view_trading_filter_select_list, 597);
        layoutIdToIndex.put(R.layout.view_trading_filter_tag, 598);
        layoutIdToIndex.put(R.layout.view_question_write_content_edit_item, 599);
        layoutIdToIndex.put(R.layout.view_question_write_question_item, 600);
        layoutIdToIndex.put(R.layout.view_question_write_title_edit_item, 601);
        layoutIdToIndex.put(R.layout.view_shop_mix_color_item, 602);
        layoutIdToIndex.put(R.layout.item_board_detail_a_bottom, 603);
    }

    /**
     * This helper builds bindings for internal ids 1 to 50. Each case accepts only the tag
     * "layout/<name>_0" for its layout and otherwise throws IllegalArgumentException naming the
     * layout and the tag it received. An id with no case here falls through and returns null.
     */
    private final ViewDataBinding bindIds1To50(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  1:{

                if (!"layout/act_action_send_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_action_send is invalid. Received: " + tag);
                }
                return new ActActionSendBindingImpl(component, view);
            }
            case  2:{

                if (!"layout/act_active_members_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_active_members is invalid. Received: " + tag);
                }
                return new ActActiveMembersBindingImpl(component, view);
            }
            case  3:{

                if (!"layout/act_board_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_board_detail is invalid. Received: " + tag);
                }
                return new ActBoardDetailBindingImpl(component, view);
            }
            case  4:{

                if (!"layout/act_coin_achievements_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_coin_achievements is invalid. Received: " + tag);
                }
                return new ActCoinAchievementsBindingImpl(component, view);
            }
            case  5:{

                if (!"layout/act_coin_payment_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_coin_payment_history is invalid. Received: " + tag);
                }
                return new ActCoinPaymentHistoryBindingImpl(component, view);
            }
            case  6:{

                if (!"layout/act_comment_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_comment_create is invalid. Received: " + tag);
                }
                return new ActCommentCreateBindingImpl(component, view);
            }
            case  7:{

                if (!"layout/act_comment_thread_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_comment_thread is invalid. Received: " + tag);
                }
                return new ActCommentThreadBindingImpl(component, view);
            }
            case  8:{

                if (!"layout/act_content_share_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_content_share is invalid. Received: " + tag);
                }
                return new ActContentShareBindingImpl(component, view);
            }
            case  9:{

                if (!"layout/act_crop_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_crop_image is invalid. Received: " + tag);
                }
                return new ActCropImageBindingImpl(component, view);
            }
            case  10:{

                if (!"layout/act_dm_blocked_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_blocked_list is invalid. Received: " + tag);
                }
                return new ActDmBlockedListBindingImpl(component, view);
            }
            case  11:{

                if (!"layout/act_dm_channel_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_channel_list is invalid. Received: " + tag);
                }
                return new ActDmChannelListBindingImpl(component, view);
            }
            case  12:{

                if (!"layout/act_dm_channel_request_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_channel_request_list is invalid. Received: " + tag);
                }
                return new ActDmChannelRequestListBindingImpl(component, view);
            }
            case  13:{

                if (!"layout/act_dm_channel_setting_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_channel_setting is invalid. Received: " + tag);
                }
                return new ActDmChannelSettingBindingImpl(component, view);
            }
            case  14:{

                if (!"layout/act_dm_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_create is invalid. Received: " + tag);
                }
                return new ActDmCreateBindingImpl(component, view);
            }
            case  15:{

                if (!"layout/act_dm_group_user_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_group_user_list is invalid. Received: " + tag);
                }
                return new ActDmGroupUserListBindingImpl(component, view);
            }
            case  16:{

                if (!"layout/act_dm_message_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_message_list is invalid. Received: " + tag);
                }
                return new ActDmMessageListBindingImpl(component, view);
            }
            case  17:{

                if (!"layout/act_dm_report_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_report is invalid. Received: " + tag);
                }
                return new ActDmReportBindingImpl(component, view);
            }
            case  18:{

                if (!"layout/act_edit_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_edit_profile is invalid. Received: " + tag);
                }
                return new ActEditProfileBindingImpl(component, view);
            }
            case  19:{

                if (!"layout/act_feeds_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_feeds_board is invalid. Received: " + tag);
                }
                return new ActFeedsBoardBindingImpl(component, view);
            }
            case  20:{

                if (!"layout/act_following_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_following_list is invalid. Received: " + tag);
                }
                return new ActFollowingListBindingImpl(component, view);
            }
            case  21:{

                if (!"layout/act_fragment_wrapper_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_fragment_wrapper is invalid. Received: " + tag);
                }
                return new ActFragmentWrapperBindingImpl(component, view);
            }
            case  22:{

                if (!"layout/act_giphy_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_giphy_search is invalid. Received: " + tag);
                }
                return new ActGiphySearchBindingImpl(component, view);
            }
            case  23:{

                if (!"layout/act_hash_tag_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_hash_tag_search is invalid. Received: " + tag);
                }
                return new ActHashTagSearchBindingImpl(component, view);
            }
            case  24:{

                if (!"layout/act_home_localphotoselect_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_home_localphotoselect is invalid. Received: " + tag);
                }
                return new ActHomeLocalphotoselectBindingImpl(component, view);
            }
            case  25:{

                if (!"layout/act_home_preferences_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_home_preferences is invalid. Received: " + tag);
                }
                return new ActHomePreferencesBindingImpl(component, view);
            }
            case  26:{

                if (!"layout/act_home_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_home_search is invalid. Received: " + tag);
                }
                return new ActHomeSearchBindingImpl(component, view);
            }
            case  27:{

                if (!"layout/act_lfg_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_lfg_filter is invalid. Received: " + tag);
                }
                return new ActLfgFilterBindingImpl(component, view);
            }
            case  28:{

                if (!"layout/act_lfg_notification_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_lfg_notification is invalid. Received: " + tag);
                }
                return new ActLfgNotificationBindingImpl(component, view);
            }
            case  29:{

                if (!"layout/act_lfg_recommend_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_lfg_recommend_input is invalid. Received: " + tag);
                }
                return new ActLfgRecommendInputBindingImpl(component, view);
            }
            case  30:{

                if (!"layout/act_lfg_write_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_lfg_write is invalid. Received: " + tag);
                }
                return new ActLfgWriteBindingImpl(component, view);
            }
            case  31:{

                if (!"layout/act_lounge_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_lounge_home is invalid. Received: " + tag);
                }
                return new ActLoungeHomeBindingImpl(component, view);
            }
            case  32:{

                if (!"layout/act_lounge_list_pin_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_lounge_list_pin is invalid. Received: " + tag);
                }
                return new ActLoungeListPinBindingImpl(component, view);
            }
            case  33:{

                if (!"layout/act_meme_edit_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_meme_edit is invalid. Received: " + tag);
                }
                return new ActMemeEditBindingImpl(component, view);
            }
            case  34:{

                if (!"layout/act_meme_upload_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_meme_upload is invalid. Received: " + tag);
                }
                return new ActMemeUploadBindingImpl(component, view);
            }
            case  35:{

                if (!"layout/act_multi_delete_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_multi_delete is invalid. Received: " + tag);
                }
                return new ActMultiDeleteBindingImpl(component, view);
            }
            case  36:{

                if (!"layout/act_news_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_news_board is invalid. Received: " + tag);
                }
                return new ActNewsBoardBindingImpl(component, view);
            }
            case  37:{

                if (!"layout/act_photo_captured_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_captured is invalid. Received: " + tag);
                }
                return new ActPhotoCapturedBindingImpl(component, view);
            }
            case  38:{

                if (!"layout/act_photo_select_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_select_view is invalid. Received: " + tag);
                }
                return new ActPhotoSelectViewBindingImpl(component, view);
            }
            case  39:{

                if (!"layout/act_photo_viewer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_viewer is invalid. Received: " + tag);
                }
                return new ActPhotoViewerBindingImpl(component, view);
            }
            case  40:{

                if (!"layout/act_photo_viewer_dm_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_viewer_dm is invalid. Received: " + tag);
                }
                return new ActPhotoViewerDmBindingImpl(component, view);
            }
            case  41:{

                if (!"layout/act_post_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_post_create is invalid. Received: " + tag);
                }
                return new ActPostCreateBindingImpl(component, view);
            }
            case  42:{

                if (!"layout/act_profile_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_profile_detail is invalid. Received: " + tag);
                }
                return new ActProfileDetailBindingImpl(component, view);
            }
            case  43:{

                if (!"layout/act_profile_viewer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_profile_viewer is invalid. Received: " + tag);
                }
                return new ActProfileViewerBindingImpl(component, view);
            }
            case  44:{

                if (!"layout/act_report_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_report is invalid. Received: " + tag);
                }
                return new ActReportBindingImpl(component, view);
            }
            case  45:{

                if (!"layout/act_report_base_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_report_base is invalid. Received: " + tag);
                }
                return new ActReportBaseBindingImpl(component, view);
            }
            case  46:{

                if (!"layout/act_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_search is invalid. Received: " + tag);
                }
                return new ActSearchBindingImpl(component, view);
            }
            case  47:{

                if (!"layout/act_search_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_search_user is invalid. Received: " + tag);
                }
                return new ActSearchUserBindingImpl(component, view);
            }
            case  48:{

                if (!"layout/act_settings_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings is invalid. Received: " + tag);
                }
                return new ActSettingsBindingImpl(component, view);
            }
            case  49:{

                if (!"layout/act_settings_account_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings_account is invalid. Received: " + tag);
                }
                return new ActSettingsAccountBindingImpl(component, view);
            }
            case  50:{

                if (!"layout/act_settings_account_delete_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings_account_delete is invalid. Received: " + tag);
                }
                return new ActSettingsAccountDeleteBindingImpl(component, view);
            }
        }
        // This is reached only when the id has no case in this block. With the current table and
        // the dispatch in getDataBinder, that never happens.
        return null;
    }

    /**
     * This helper builds bindings for internal ids 51 to 100, using the same tag check and the
     * same null fall-through as bindIds1To50.
     */
    private final ViewDataBinding bindIds51To100(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  51:{

                if (!"layout/act_settings_notifications_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings_notifications is invalid. Received: " + tag);
                }
                return new ActSettingsNotificationsBindingImpl(component, view);
            }
            case  52:{

                if (!"layout/act_settings_profile_information_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings_profile_information is invalid. Received: " + tag);
                }
                return new ActSettingsProfileInformationBindingImpl(component, view);
            }
            case  53:{

                if (!"layout/act_shop_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_detail is invalid. Received: " + tag);
                }
                return new ActShopDetailBindingImpl(component, view);
            }
            case  54:{

                if (!"layout/act_shop_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_home is invalid. Received: " + tag);
                }
                return new ActShopHomeBindingImpl(component, view);
            }
            case  55:{

                if (!"layout/act_shop_ticket_open_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_ticket_open is invalid. Received: " + tag);
                }
                return new ActShopTicketOpenBindingImpl(component, view);
            }
            case  56:{

                if (!"layout/act_signin_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_signin is invalid. Received: " + tag);
                }
                return new ActSigninBindingImpl(component, view);
            }
            case  57:{

                if (!"layout/act_signin_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_signin_popup is invalid. Received: " + tag);
                }
                return new ActSigninPopupBindingImpl(component, view);
            }
            case  58:{

                if (!"layout/act_user_ban_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_user_ban is invalid. Received: " + tag);
                }
                return new ActUserBanBindingImpl(component, view);
            }
            case  59:{

                if (!"layout/act_user_report_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_user_report is invalid. Received: " + tag);
                }
                return new ActUserReportBindingImpl(component, view);
            }
            case  60:{

                if (!"layout/act_vote_write_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_vote_write is invalid. Received: " + tag);
                }
                return new ActVoteWriteBindingImpl(component, view);
            }
            case  61:{

                if (!"layout/act_welcome_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_welcome is invalid. Received: " + tag);
                }
                return new ActWelcomeBindingImpl(component, view);
            }
            case  62:{

                if (!"layout/act_welcome_signup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_welcome_signup is invalid. Received: " + tag);
                }
                return new ActWelcomeSignupBindingImpl(component, view);
            }
            case  63:{

                if (!"layout/dlg_custom_content_game_id_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_custom_content_game_id_input is invalid. Received: " + tag);
                }
                return new DlgCustomContentGameIdInputBindingImpl(component, view);
            }
            case  64:{

                if (!"layout/dlg_custom_content_request_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_custom_content_request_input is invalid. Received: " + tag);
                }
                return new DlgCustomContentRequestInputBindingImpl(component, view);
            }
            case  65:{

                if (!"layout/dlg_event_popup_bonus_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_event_popup_bonus is invalid. Received: " + tag);
                }
                return new DlgEventPopupBonusBindingImpl(component, view);
            }
            case  66:{

                if (!"layout/dlg_event_popup_levelup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_event_popup_levelup is invalid. Received: " + tag);
                }
                return new DlgEventPopupLevelupBindingImpl(component, view);
            }
            case  67:{

                if (!"layout/dlg_event_popup_notice_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_event_popup_notice is invalid. Received: " + tag);
                }
                return new DlgEventPopupNoticeBindingImpl(component, view);
            }
            case  68:{

                if (!"layout/dlg_popup_shop_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_shop_item is invalid. Received: " + tag);
                }
                return new DlgPopupShopItemBindingImpl(component, view);
            }
            case  69:{

                if (!"layout/dlg_popup_shop_preview_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_shop_preview is invalid. Received: " + tag);
                }
                return new DlgPopupShopPreviewBindingImpl(component, view);
            }
            case  70:{

                if (!"layout/dlg_popup_shop_tangible_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_shop_tangible_item is invalid. Received: " + tag);
                }
                return new DlgPopupShopTangibleItemBindingImpl(component, view);
            }
            case  71:{

                if (!"layout/dlg_popup_ticket_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_ticket_detail is invalid. Received: " + tag);
                }
                return new DlgPopupTicketDetailBindingImpl(component, view);
            }
            case  72:{

                if (!"layout/dlg_popup_user_lfg_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_user_lfg_history is invalid. Received: " + tag);
                }
                return new DlgPopupUserLfgHistoryBindingImpl(component, view);
            }
            case  73:{

                if (!"layout/dlg_profile_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_profile_photo is invalid. Received: " + tag);
                }
                return new DlgProfilePhotoBindingImpl(component, view);
            }
            case  74:{

                if (!"layout/dlg_quest_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_quest_popup is invalid. Received: " + tag);
                }
                return new DlgQuestPopupBindingImpl(component, view);
            }
            case  75:{

                if (!"layout/dlg_rating_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_rating_popup is invalid. Received: " + tag);
                }
                return new DlgRatingPopupBindingImpl(component, view);
            }
            case  76:{

                if (!"layout/frag_board_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_board_user is invalid. Received: " + tag);
                }
                return new FragBoardUserBindingImpl(component, view);
            }
            case  77:{

                if (!"layout/frag_edit_profile_bio_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_edit_profile_bio is invalid. Received: " + tag);
                }
                return new FragEditProfileBioBindingImpl(component, view);
            }
            case  78:{

                if (!"layout/frag_edit_profile_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_edit_profile_image is invalid. Received: " + tag);
                }
                return new FragEditProfileImageBindingImpl(component, view);
            }
            case  79:{

                if (!"layout/frag_edit_profile_name_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_edit_profile_name is invalid. Received: " + tag);
                }
                return new FragEditProfileNameBindingImpl(component, view);
            }
            case  80:{

                if (!"layout/frag_email_verification_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_email_verification is invalid. Received: " + tag);
                }
                return new FragEmailVerificationBindingImpl(component, view);
            }
            case  81:{

                if (!"layout/frag_feed_and_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_feed_and_home is invalid. Received: " + tag);
                }
                return new FragFeedAndHomeBindingImpl(component, view);
            }
            case  82:{

                if (!"layout/frag_feeds_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_feeds_board is invalid. Received: " + tag);
                }
                return new FragFeedsBoardBindingImpl(component, view);
            }
            case  83:{

                if (!"layout/frag_game_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_game_list is invalid. Received: " + tag);
                }
                return new FragGameListBindingImpl(component, view);
            }
            case  84:{

                if (!"layout/frag_home_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_home_board is invalid. Received: " + tag);
                }
                return new FragHomeBoardBindingImpl(component, view);
            }
            case  85:{

                if (!"layout/frag_lounge_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_lounge_home is invalid. Received: " + tag);
                }
                return new FragLoungeHomeBindingImpl(component, view);
            }
            case  86:{

                if (!"layout/frag_lounge_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_lounge_profile is invalid. Received: " + tag);
                }
                return new FragLoungeProfileBindingImpl(component, view);
            }
            case  87:{

                if (!"layout/frag_lounge_signup_menu_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_lounge_signup_menu is invalid. Received: " + tag);
                }
                return new FragLoungeSignupMenuBindingImpl(component, view);
            }
            case  88:{

                if (!"layout/frag_main_login_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_main_login is invalid. Received: " + tag);
                }
                return new FragMainLoginBindingImpl(component, view);
            }
            case  89:{

                if (!"layout/frag_major_users_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_major_users_board is invalid. Received: " + tag);
                }
                return new FragMajorUsersBoardBindingImpl(component, view);
            }
            case  90:{

                if (!"layout/frag_notification_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_notification_board is invalid. Received: " + tag);
                }
                return new FragNotificationBoardBindingImpl(component, view);
            }
            case  91:{

                if (!"layout/frag_notification_drawer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_notification_drawer is invalid. Received: " + tag);
                }
                return new FragNotificationDrawerBindingImpl(component, view);
            }
            case  92:{

                if (!"layout/frag_password_reset_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_password_reset is invalid. Received: " + tag);
                }
                return new FragPasswordResetBindingImpl(component, view);
            }
            case  93:{

                if (!"layout/frag_password_reset_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_password_reset_input is invalid. Received: " + tag);
                }
                return new FragPasswordResetInputBindingImpl(component, view);
            }
            case  94:{

                if (!"layout/frag_password_reset_user_verification_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_password_reset_user_verification is invalid. Received: " + tag);
                }
                return new FragPasswordResetUserVerificationBindingImpl(component, view);
            }
            case  95:{

                if (!"layout/frag_picker_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_picker_item is invalid. Received: " + tag);
                }
                return new FragPickerItemBindingImpl(component, view);
            }
            case  96:{

                if (!"layout/frag_search_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_search_result is invalid. Received: " + tag);
                }
                return new FragSearchResultBindingImpl(component, view);
            }
            case  97:{

                if (!"layout/frag_search_result_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_search_result_board is invalid. Received: " + tag);
                }
                return new FragSearchResultBoardBindingImpl(component, view);
            }
            case  98:{

                if (!"layout/frag_shop_all_items_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_shop_all_items is invalid. Received: " + tag);
                }
                return new FragShopAllItemsBindingImpl(component, view);
            }
            case  99:{

                if (!"layout/frag_shop_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_shop_home is invalid. Received: " + tag);
                }
                return new FragShopHomeBindingImpl(component, view);
            }
            case  100:{

                if (!"layout/frag_shop_wish_items_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_shop_wish_items is invalid. Received: " + tag);
                }
                return new FragShopWishItemsBindingImpl(component, view);
            }
        }
        return null;
    }

    /**
     * This helper builds bindings for internal ids 101 to 150, using the same tag check and null
     * fall-through as the other blocks.
     */
    private final ViewDataBinding bindIds101To150(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  101:{

                if (!"layout/frag_signin_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signin is invalid. Received: " + tag);
                }
                return new FragSigninBindingImpl(component, view);
            }
            case  102:{

                if (!"layout/frag_signin_fail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signin_fail is invalid. Received: " + tag);
                }
                return new FragSigninFailBindingImpl(component, view);
            }
            case  103:{

                if (!"layout/frag_signin_menu_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signin_menu is invalid. Received: " + tag);
                }
                return new FragSigninMenuBindingImpl(component, view);
            }
            case  104:{

                if (!"layout/frag_signup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signup is invalid. Received: " + tag);
                }
                return new FragSignupBindingImpl(component, view);
            }
            case  105:{

                if (!"layout/frag_signup_agreement_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signup_agreement is invalid. Received: " + tag);
                }
                return new FragSignupAgreementBindingImpl(component, view);
            }
            case  106:{

                if (!"layout/frag_signup_event_push_agreement_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signup_event_push_agreement is invalid. Received: " + tag);
                }
                return new FragSignupEventPushAgreementBindingImpl(component, view);
            }
            case  107:{

                if (!"layout/frag_signup_menu_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signup_menu is invalid. Received: " + tag);
                }
                return new FragSignupMenuBindingImpl(component, view);
            }
            case  108:{

                if (!"layout/frag_signup_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signup_profile is invalid. Received: " + tag);
                }
                return new FragSignupProfileBindingImpl(component, view);
            }
            case  109:{

                if (!"layout/frag_verification_sms_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_verification_sms is invalid. Received: " + tag);
                }
                return new FragVerificationSmsBindingImpl(component, view);
            }
            case  110:{

                if (!"layout/frag_welcome_follow_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_welcome_follow is invalid. Received: " + tag);
                }
                return new FragWelcomeFollowBindingImpl(component, view);
            }
            case  111:{

                if (!"layout/frag_welcome_pin_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_welcome_pin is invalid. Received: " + tag);
                }
                return new FragWelcomePinBindingImpl(component, view);
            }
            case  112:{

                if (!"layout/item_board_bookmark_card_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_bookmark_card_type is invalid. Received: " + tag);
                }
                return new ItemBoardBookmarkCardTypeBindingImpl(component, view);
            }
            case  113:{

                if (!"layout/item_board_card_lfg_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_card_lfg is invalid. Received: " + tag);
                }
                return new ItemBoardCardLfgBindingImpl(component, view);
            }
            case  114:{

                if (!"layout/item_board_comment_card_delete_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_comment_card_delete_type is invalid. Received: " + tag);
                }
                return new ItemBoardCommentCardDeleteTypeBindingImpl(component, view);
            }
            case  115:{

                if (!"layout/item_board_comment_card_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_comment_card_type is invalid. Received: " + tag);
                }
                return new ItemBoardCommentCardTypeBindingImpl(component, view);
            }
            case  116:{

                if (!"layout/item_board_common_button_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_common_button is invalid. Received: " + tag);
                }
                return new ItemBoardCommonButtonBindingImpl(component, view);
            }
            case  117:{

                if (!"layout/item_board_cover_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_cover_type is invalid. Received: " + tag);
                }
                return new ItemBoardCoverTypeBindingImpl(component, view);
            }
            case  118:{

                if (!"layout/item_board_detail_bottom_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_bottom is invalid. Received: " + tag);
                }
                return new ItemBoardDetailBottomBindingImpl(component, view);
            }
            case  119:{

                if (!"layout/item_board_detail_comment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_comment is invalid. Received: " + tag);
                }
                return new ItemBoardDetailCommentBindingImpl(component, view);
            }
            case  120:{

                if (!"layout/item_board_detail_comment_blocked_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_comment_blocked is invalid. Received: " + tag);
                }
                return new ItemBoardDetailCommentBlockedBindingImpl(component, view);
            }
            case  121:{

                if (!"layout/item_board_detail_comment_deletion_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_comment_deletion is invalid. Received: " + tag);
                }
                return new ItemBoardDetailCommentDeletionBindingImpl(component, view);
            }
            case  122:{

                if (!"layout/item_board_detail_frame_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_frame is invalid. Received: " + tag);
                }
                return new ItemBoardDetailFrameBindingImpl(component, view);
            }
            case  123:{

                if (!"layout/item_board_detail_frame_underspace_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_frame_underspace is invalid. Received: " + tag);
                }
                return new ItemBoardDetailFrameUnderspaceBindingImpl(component, view);
            }
            case  124:{

                if (!"layout/item_board_detail_goto_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_goto_board is invalid. Received: " + tag);
                }
                return new ItemBoardDetailGotoBoardBindingImpl(component, view);
            }
            case  125:{

                if (!"layout/item_board_detail_lfg_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_lfg is invalid. Received: " + tag);
                }
                return new ItemBoardDetailLfgBindingImpl(component, view);
            }
            case  126:{

                if (!"layout/item_board_detail_lfg_bottom_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_lfg_bottom is invalid. Received: " + tag);
                }
                return new ItemBoardDetailLfgBottomBindingImpl(component, view);
            }
            case  127:{

                if (!"layout/item_board_detail_lfg_member_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_lfg_member is invalid. Received: " + tag);
                }
                return new ItemBoardDetailLfgMemberBindingImpl(component, view);
            }
            case  128:{

                if (!"layout/item_board_detail_next_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_next_post is invalid. Received: " + tag);
                }
                return new ItemBoardDetailNextPostBindingImpl(component, view);
            }
            case  129:{

                if (!"layout/item_board_detail_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_photo is invalid. Received: " + tag);
                }
                return new ItemBoardDetailPhotoBindingImpl(component, view);
            }
            case  130:{

                if (!"layout/item_board_detail_prev_comments_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_prev_comments is invalid. Received: " + tag);
                }
                return new ItemBoardDetailPrevCommentsBindingImpl(component, view);
            }
            case  131:{

                if (!"layout/item_board_detail_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_profile is invalid. Received: " + tag);
                }
                return new ItemBoardDetailProfileBindingImpl(component, view);
            }
            case  132:{

                if (!"layout/item_board_detail_text_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_text is invalid. Received: " + tag);
                }
                return new ItemBoardDetailTextBindingImpl(component, view);
            }
            case  133:{

                if (!"layout/item_board_detail_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_title is invalid. Received: " + tag);
                }
                return new ItemBoardDetailTitleBindingImpl(component, view);
            }
            case  134:{

                if (!"layout/item_board_detail_translate_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_translate is invalid. Received: " + tag);
                }
                return new ItemBoardDetailTranslateBindingImpl(component, view);
            }
            case  135:{

                if (!"layout/item_board_detail_vote_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_vote is invalid. Received: " + tag);
                }
                return new ItemBoardDetailVoteBindingImpl(component, view);
            }
            case  136:{

                if (!"layout/item_board_detail_vote_subject_close_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_vote_subject_close is invalid. Received: " + tag);
                }
                return new ItemBoardDetailVoteSubjectCloseBindingImpl(component, view);
            }
            case  137:{

                if (!"layout/item_board_detail_vote_subject_open_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_vote_subject_open is invalid. Received: " + tag);
                }
                return new ItemBoardDetailVoteSubjectOpenBindingImpl(component, view);
            }
            case  138:{

                if (!"layout/item_board_divider_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_divider is invalid. Received: " + tag);
                }
                return new ItemBoardDividerBindingImpl(component, view);
            }
            case  139:{

                if (!"layout/item_board_dummy_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_dummy_type is invalid. Received: " + tag);
                }
                return new ItemBoardDummyTypeBindingImpl(component, view);
            }
            case  140:{

                if (!"layout/item_board_dummy_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_dummy_view is invalid. Received: " + tag);
                }
                return new ItemBoardDummyViewBindingImpl(component, view);
            }
            case  141:{

                if (!"layout/item_board_empty_pinned_lounge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_empty_pinned_lounge is invalid. Received: " + tag);
                }
                return new ItemBoardEmptyPinnedLoungeBindingImpl(component, view);
            }
            case  142:{

                if (!"layout/item_board_feed_editors_pick_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_editors_pick is invalid. Received: " + tag);
                }
                return new ItemBoardFeedEditorsPickBindingImpl(component, view);
            }
            case  143:{

                if (!"layout/item_board_feed_editors_pick_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_editors_pick_card is invalid. Received: " + tag);
                }
                return new ItemBoardFeedEditorsPickCardBindingImpl(component, view);
            }
            case  144:{

                if (!"layout/item_board_feed_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_header is invalid. Received: " + tag);
                }
                return new ItemBoardFeedHeaderBindingImpl(component, view);
            }
            case  145:{

                if (!"layout/item_board_feed_quest_rate_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_quest_rate is invalid. Received: " + tag);
                }
                return new ItemBoardFeedQuestRateBindingImpl(component, view);
            }
            case  146:{

                if (!"layout/item_board_feed_recommend_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_recommend_user is invalid. Received: " + tag);
                }
                return new ItemBoardFeedRecommendUserBindingImpl(component, view);
            }
            case  147:{

                if (!"layout/item_board_feed_recommend_user_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_recommend_user_card is invalid. Received: " + tag);
                }
                return new ItemBoardFeedRecommendUserCardBindingImpl(component, view);
            }
            case  148:{

                if (!"layout/item_board_feed_update_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_update_profile is invalid. Received: " + tag);
                }
                return new ItemBoardFeedUpdateProfileBindingImpl(component, view);
            }
            case  149:{

                if (!"layout/item_board_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_filter is invalid. Received: " + tag);
                }
                return new ItemBoardFilterBindingImpl(component, view);
            }
            case  150:{

                if (!"layout/item_board_following_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_following_user is invalid. Received: " + tag);
                }
                return new ItemBoardFollowingUserBindingImpl(component, view);
            }
        }
        return null;
    }

    /**
     * This helper builds bindings for internal ids 151 to 200, using the same tag check and null
     * fall-through as the other blocks.
     */
    private final ViewDataBinding bindIds151To200(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  151:{

                if (!"layout/item_board_home_lfg_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_lfg is invalid. Received: " + tag);
                }
                return new ItemBoardHomeLfgBindingImpl(component, view);
            }
            case  152:{

                if (!"layout/item_board_home_lfg_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_lfg_category is invalid. Received: " + tag);
                }
                return new ItemBoardHomeLfgCategoryBindingImpl(component, view);
            }
            case  153:{

                if (!"layout/item_board_home_lfg_footer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_lfg_footer is invalid. Received: " + tag);
                }
                return new ItemBoardHomeLfgFooterBindingImpl(component, view);
            }
            case  154:{

                if (!"layout/item_board_home_lfg_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_lfg_header is invalid. Received: " + tag);
                }
                return new ItemBoardHomeLfgHeaderBindingImpl(component, view);
            }
            case  155:{

                if (!"layout/item_board_home_lfg_recommend_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_lfg_recommend_user is invalid. Received: " + tag);
                }
                return new ItemBoardHomeLfgRecommendUserBindingImpl(component, view);
            }
            case  156:{

                if (!"layout/item_board_home_lfg_recommend_user_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_lfg_recommend_user_card is invalid. Received: " + tag);
                }
                return new ItemBoardHomeLfgRecommendUserCardBindingImpl(component, view);
            }
            case  157:{

                if (!"layout/item_board_home_recent_teammates_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_recent_teammates_card is invalid. Received: " + tag);
                }
                return new ItemBoardHomeRecentTeammatesCardBindingImpl(component, view);
            }
            case  158:{

                if (!"layout/item_board_home_recent_teammates_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_recent_teammates_user is invalid. Received: " + tag);
                }
                return new ItemBoardHomeRecentTeammatesUserBindingImpl(component, view);
            }
            case  159:{

                if (!"layout/item_board_latest_keyword_tag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_latest_keyword_tag is invalid. Received: " + tag);
                }
                return new ItemBoardLatestKeywordTagBindingImpl(component, view);
            }
            case  160:{

                if (!"layout/item_board_lfg_notification_banner_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_lfg_notification_banner is invalid. Received: " + tag);
                }
                return new ItemBoardLfgNotificationBannerBindingImpl(component, view);
            }
            case  161:{

                if (!"layout/item_board_loading_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_loading_type is invalid. Received: " + tag);
                }
                return new ItemBoardLoadingTypeBindingImpl(component, view);
            }
            case  162:{

                if (!"layout/item_board_normal_body_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_body is invalid. Received: " + tag);
                }
                return new ItemBoardNormalBodyBindingImpl(component, view);
            }
            case  163:{

                if (!"layout/item_board_normal_frame_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_frame is invalid. Received: " + tag);
                }
                return new ItemBoardNormalFrameBindingImpl(component, view);
            }
            case  164:{

                if (!"layout/item_board_normal_hidden_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_hidden is invalid. Received: " + tag);
                }
                return new ItemBoardNormalHiddenBindingImpl(component, view);
            }
            case  165:{

                if (!"layout/item_board_normal_latest_comment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_latest_comment is invalid. Received: " + tag);
                }
                return new ItemBoardNormalLatestCommentBindingImpl(component, view);
            }
            case  166:{

                if (!"layout/item_board_normal_lfg_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_lfg is invalid. Received: " + tag);
                }
                return new ItemBoardNormalLfgBindingImpl(component, view);
            }
            case  167:{

                if (!"layout/item_board_normal_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_photo is invalid. Received: " + tag);
                }
                return new ItemBoardNormalPhotoBindingImpl(component, view);
            }
            case  168:{

                if (!"layout/item_board_normal_poll_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_poll is invalid. Received: " + tag);
                }
                return new ItemBoardNormalPollBindingImpl(component, view);
            }
            case  169:{

                if (!"layout/item_board_normal_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_profile is invalid. Received: " + tag);
                }
                return new ItemBoardNormalProfileBindingImpl(component, view);
            }
            case  170:{

                if (!"layout/item_board_normal_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_title is invalid. Received: " + tag);
                }
                return new ItemBoardNormalTitleBindingImpl(component, view);
            }
            case  171:{

                if (!"layout/item_board_notice_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_notice_card is invalid. Received: " + tag);
                }
                return new ItemBoardNoticeCardBindingImpl(component, view);
            }
            case  172:{

                if (!"layout/item_board_pick_member_series_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_pick_member_series is invalid. Received: " + tag);
                }
                return new ItemBoardPickMemberSeriesBindingImpl(component, view);
            }
            case  173:{

                if (!"layout/item_board_pick_member_series_author_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_pick_member_series_author is invalid. Received: " + tag);
                }
                return new ItemBoardPickMemberSeriesAuthorBindingImpl(component, view);
            }
            case  174:{

                if (!"layout/item_board_pick_member_series_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_pick_member_series_list is invalid. Received: " + tag);
                }
                return new ItemBoardPickMemberSeriesListBindingImpl(component, view);
            }
            case  175:{

                if (!"layout/item_board_pick_member_series_list_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_pick_member_series_list_post is invalid. Received: " + tag);
                }
                return new ItemBoardPickMemberSeriesListPostBindingImpl(component, view);
            }
            case  176:{

                if (!"layout/item_board_pick_member_series_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_pick_member_series_post is invalid. Received: " + tag);
                }
                return new ItemBoardPickMemberSeriesPostBindingImpl(component, view);
            }
            case  177:{

                if (!"layout/item_board_post_card_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_post_card_type is invalid. Received: " + tag);
                }
                return new ItemBoardPostCardTypeBindingImpl(component, view);
            }
            case  178:{

                if (!"layout/item_board_profile_bio_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_category is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioCategoryBindingImpl(component, view);
            }
            case  179:{

                if (!"layout/item_board_profile_bio_content_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_content is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioContentBindingImpl(component, view);
            }
            case  180:{

                if (!"layout/item_board_profile_bio_desc_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_desc is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioDescBindingImpl(component, view);
            }
            case  181:{

                if (!"layout/item_board_profile_bio_hash_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_hash is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioHashBindingImpl(component, view);
            }
            case  182:{

                if (!"layout/item_board_profile_bio_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_item is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioItemBindingImpl(component, view);
            }
            case  183:{

                if (!"layout/item_board_profile_bio_item_weblink_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_item_weblink is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioItemWeblinkBindingImpl(component, view);
            }
            case  184:{

                if (!"layout/item_board_profile_bio_url_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_url is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioUrlBindingImpl(component, view);
            }
            case  185:{

                if (!"layout/item_board_profile_cover_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_cover_type is invalid. Received: " + tag);
                }
                return new ItemBoardProfileCoverTypeBindingImpl(component, view);
            }
            case  186:{

                if (!"layout/item_board_profile_lfg_favorite_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_lfg_favorite_card is invalid. Received: " + tag);
                }
                return new ItemBoardProfileLfgFavoriteCardBindingImpl(component, view);
            }
            case  187:{

                if (!"layout/item_board_profile_lfg_history_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_lfg_history_card is invalid. Received: " + tag);
                }
                return new ItemBoardProfileLfgHistoryCardBindingImpl(component, view);
            }
            case  188:{

                if (!"layout/item_board_profile_lfg_tab_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_lfg_tab is invalid. Received: " + tag);
                }
                return new ItemBoardProfileLfgTabBindingImpl(component, view);
            }
            case  189:{

                if (!"layout/item_board_pull_up_attach_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_pull_up_attach is invalid. Received: " + tag);
                }
                return new ItemBoardPullUpAttachBindingImpl(component, view);
            }
            case  190:{

                if (!"layout/item_board_q_and_a_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_q_and_a_type is invalid. Received: " + tag);
                }
                return new ItemBoardQAndATypeImpl(component, view);
            }
            case  191:{

                if (!"layout/item_board_ranking_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_ranking is invalid. Received: " + tag);
                }
                return new ItemBoardRankingBindingImpl(component, view);
            }
            case  192:{

                if (!"layout/item_board_recent_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_recent_header is invalid. Received: " + tag);
                }
                return new ItemBoardRecentHeaderBindingImpl(component, view);
            }
            case  193:{

                if (!"layout/item_board_result_count_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_result_count is invalid. Received: " + tag);
                }
                return new ItemBoardResultCountBindingImpl(component, view);
            }
            case  194:{

                if (!"layout/item_board_result_count_for_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_result_count_for_home is invalid. Received: " + tag);
                }
                return new ItemBoardResultCountForHomeBindingImpl(component, view);
            }
            case  195:{

                if (!"layout/item_board_search_card_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_search_card_type is invalid. Received: " + tag);
                }
                return new ItemBoardSearchCardTypeBindingImpl(component, view);
            }
            case  196:{

                if (!"layout/item_board_search_recent_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_search_recent_list is invalid. Received: " + tag);
                }
                return new ItemBoardSearchRecentListBindingImpl(component, view);
            }
            case  197:{

                if (!"layout/item_board_single_banner_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_single_banner is invalid. Received: " + tag);
                }
                return new ItemBoardSingleBannerBindingImpl(component, view);
            }
            case  198:{

                if (!"layout/item_board_snippet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_snippet is invalid. Received: " + tag);
                }
                return new ItemBoardSnippetBindingImpl(component, view);
            }
            case  199:{

                if (!"layout/item_board_snippet_height_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_snippet_height is invalid. Received: " + tag);
                }
                return new ItemBoardSnippetHeightBindingImpl(component, view);
            }
            case  200:{

                if (!"layout/item_board_snippet_small_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_snippet_small is invalid. Received: " + tag);
                }
                return new ItemBoardSnippetSmallBindingImpl(component, view);
            }
        }
        return null;
    }

    /**
     * This helper builds bindings for internal ids 201 to 250, using the same tag check and null
     * fall-through as the other blocks.
     */
    private final ViewDataBinding bindIds201To250(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  201:{

                if (!"layout/item_board_sorting_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_sorting is invalid. Received: " + tag);
                }
                return new ItemBoardSortingBindingImpl(component, view);
            }
            case  202:{

                if (!"layout/item_board_tags_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_tags is invalid. Received: " + tag);
                }
                return new ItemBoardTagsBindingImpl(component, view);
            }
            case  203:{

                if (!"layout/item_board_twitch_player_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_twitch_player is invalid. Received: " + tag);
                }
                return new ItemBoardTwitchPlayerBindingImpl(component, view);
            }
            case  204:{

                if (!"layout/item_board_user_card_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_user_card_type is invalid. Received: " + tag);
                }
                return new ItemBoardUserCardTypeBindingImpl(component, view);
            }
            case  205:{

                if (!"layout/item_board_video_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_video is invalid. Received: " + tag);
                }
                return new ItemBoardVideoBindingImpl(component, view);
            }
            case  206:{

                if (!"layout/item_board_youtube_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_youtube is invalid. Received: " + tag);
                }
                return new ItemBoardYoutubeBindingImpl(component, view);
            }
            case  207:{

                if (!"layout/item_coin_achievement_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_achievement is invalid. Received: " + tag);
                }
                return new ItemCoinAchievementBindingImpl(component, view);
            }
            case  208:{

                if (!"layout/item_coin_achievement_coupon_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_achievement_coupon is invalid. Received: " + tag);
                }
                return new ItemCoinAchievementCouponBindingImpl(component, view);
            }
            case  209:{

                if (!"layout/item_coin_achievement_coupon_stamp_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_achievement_coupon_stamp is invalid. Received: " + tag);
                }
                return new ItemCoinAchievementCouponStampBindingImpl(component, view);
            }
            case  210:{

                if (!"layout/item_coin_payment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_payment is invalid. Received: " + tag);
                }
                return new ItemCoinPaymentBindingImpl(component, view);
            }
            case  211:{

                if (!"layout/item_common_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_common_profile is invalid. Received: " + tag);
                }
                return new ItemCommonProfileBindingImpl(component, view);
            }
            case  212:{

                if (!"layout/item_dlg_lfg_history_detail_body_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dlg_lfg_history_detail_body is invalid. Received: " + tag);
                }
                return new ItemDlgLfgHistoryDetailBodyBindingImpl(component, view);
            }
            case  213:{

                if (!"layout/item_dlg_lfg_history_detail_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dlg_lfg_history_detail_header is invalid. Received: " + tag);
                }
                return new ItemDlgLfgHistoryDetailHeaderBindingImpl(component, view);
            }
            case  214:{

                if (!"layout/item_dm_blocked_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_blocked_user is invalid. Received: " + tag);
                }
                return new ItemDmBlockedUserBindingImpl(component, view);
            }
            case  215:{

                if (!"layout/item_dm_channel_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_channel is invalid. Received: " + tag);
                }
                return new ItemDmChannelBindingImpl(component, view);
            }
            case  216:{

                if (!"layout/item_dm_channel_request_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_channel_request is invalid. Received: " + tag);
                }
                return new ItemDmChannelRequestBindingImpl(component, view);
            }
            case  217:{

                if (!"layout/item_dm_group_add_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_group_add_user is invalid. Received: " + tag);
                }
                return new ItemDmGroupAddUserBindingImpl(component, view);
            }
            case  218:{

                if (!"layout/item_dm_group_leave_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_group_leave_user is invalid. Received: " + tag);
                }
                return new ItemDmGroupLeaveUserBindingImpl(component, view);
            }
            case  219:{

                if (!"layout/item_dm_group_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_group_user is invalid. Received: " + tag);
                }
                return new ItemDmGroupUserBindingImpl(component, view);
            }
            case  220:{

                if (!"layout/item_dm_message_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_message is invalid. Received: " + tag);
                }
                return new ItemDmMessageBindingImpl(component, view);
            }
            case  221:{

                if (!"layout/item_dm_message_me_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_message_me is invalid. Received: " + tag);
                }
                return new ItemDmMessageMeBindingImpl(component, view);
            }
            case  222:{

                if (!"layout/item_dm_message_me_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_message_me_photo is invalid. Received: " + tag);
                }
                return new ItemDmMessageMePhotoBindingImpl(component, view);
            }
            case  223:{

                if (!"layout/item_dm_message_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_message_photo is invalid. Received: " + tag);
                }
                return new ItemDmMessagePhotoBindingImpl(component, view);
            }
            case  224:{

                if (!"layout/item_dm_message_unknown_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_message_unknown is invalid. Received: " + tag);
                }
                return new ItemDmMessageUnknownBindingImpl(component, view);
            }
            case  225:{

                if (!"layout/item_dm_system_message_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_system_message is invalid. Received: " + tag);
                }
                return new ItemDmSystemMessageBindingImpl(component, view);
            }
            case  226:{

                if (!"layout/item_empty_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_empty_view is invalid. Received: " + tag);
                }
                return new ItemEmptyViewBindingImpl(component, view);
            }
            case  227:{

                if (!"layout/item_game_category_divider_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_category_divider is invalid. Received: " + tag);
                }
                return new ItemGameCategoryDividerBindingImpl(component, view);
            }
            case  228:{

                if (!"layout/item_game_category_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_category_header is invalid. Received: " + tag);
                }
                return new ItemGameCategoryHeaderBindingImpl(component, view);
            }
            case  229:{

                if (!"layout/item_game_label_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_label is invalid. Received: " + tag);
                }
                return new ItemGameLabelBindingImpl(component, view);
            }
            case  230:{

                if (!"layout/item_game_request_guide_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_request_guide is invalid. Received: " + tag);
                }
                return new ItemGameRequestGuideBindingImpl(component, view);
            }
            case  231:{

                if (!"layout/item_game_titles_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_titles is invalid. Received: " + tag);
                }
                return new ItemGameTitlesBindingImpl(component, view);
            }
            case  232:{

                if (!"layout/item_game_titles_legacy_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_titles_legacy is invalid. Received: " + tag);
                }
                return new ItemGameTitlesLegacyBindingImpl(component, view);
            }
            case  233:{

                if (!"layout/item_gif_search_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_gif_search_result is invalid. Received: " + tag);
                }
                return new ItemGifSearchResultBindingImpl(component, view);
            }
            case  234:{

                if (!"layout/item_gif_search_result_simple_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_gif_search_result_simple is invalid. Received: " + tag);
                }
                return new ItemGifSearchResultSimpleBindingImpl(component, view);
            }
            case  235:{

                if (!"layout/item_gif_search_result_simple_more_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_gif_search_result_simple_more is invalid. Received: " + tag);
                }
                return new ItemGifSearchResultSimpleMoreBindingImpl(component, view);
            }
            case  236:{

                if (!"layout/item_home_preferences_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_home_preferences is invalid. Received: " + tag);
                }
                return new ItemHomePreferencesBindingImpl(component, view);
            }
            case  237:{

                if (!"layout/item_home_search_recent_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_home_search_recent_list is invalid. Received: " + tag);
                }
                return new ItemHomeSearchRecentListBindingImpl(component, view);
            }
            case  238:{

                if (!"layout/item_left_slide_banner_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_left_slide_banner is invalid. Received: " + tag);
                }
                return new ItemLeftSlideBannerBindingImpl(component, view);
            }
            case  239:{

                if (!"layout/item_left_slide_games_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_left_slide_games is invalid. Received: " + tag);
                }
                return new ItemLeftSlideGamesBindingImpl(component, view);
            }
            case  240:{

                if (!"layout/item_lfg_write_lfg_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lfg_write_lfg is invalid. Received: " + tag);
                }
                return new ItemLfgWriteLfgBindingImpl(component, view);
            }
            case  241:{

                if (!"layout/item_main_menu_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_main_menu is invalid. Received: " + tag);
                }
                return new ItemMainMenuBindingImpl(component, view);
            }
            case  242:{

                if (!"layout/item_major_user_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_major_user_category is invalid. Received: " + tag);
                }
                return new ItemMajorUserCategoryBindingImpl(component, view);
            }
            case  243:{

                if (!"layout/item_major_user_space_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_major_user_space is invalid. Received: " + tag);
                }
                return new ItemMajorUserSpaceBindingImpl(component, view);
            }
            case  244:{

                if (!"layout/item_most_active_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_most_active_user is invalid. Received: " + tag);
                }
                return new ItemMostActiveUserBindingImpl(component, view);
            }
            case  245:{

                if (!"layout/item_not_pinned_games_banner_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_not_pinned_games_banner is invalid. Received: " + tag);
                }
                return new ItemNotPinnedGamesBannerBindingImpl(component, view);
            }
            case  246:{

                if (!"layout/item_notification_comment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_notification_comment is invalid. Received: " + tag);
                }
                return new ItemNotificationCommentBindingImpl(component, view);
            }
            case  247:{

                if (!"layout/item_notification_event_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_notification_event is invalid. Received: " + tag);
                }
                return new ItemNotificationEventBindingImpl(component, view);
            }
            case  248:{

                if (!"layout/item_notification_following_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_notification_following is invalid. Received: " + tag);
                }
                return new ItemNotificationFollowingBindingImpl(component, view);
            }
            case  249:{

                if (!"layout/item_notification_likes_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_notification_likes is invalid. Received: " + tag);
                }
                return new ItemNotificationLikesBindingImpl(component, view);
            }
            case  250:{

                if (!"layout/item_notification_post_picked_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_notification_post_picked is invalid. Received: " + tag);
                }
                return new ItemNotificationPostPickedBindingImpl(component, view);
            }
        }
        return null;
    }

    /**
     * This helper builds bindings for internal ids 251 to 300, using the same tag check and null
     * fall-through as the other blocks.
     */
    private final ViewDataBinding bindIds251To300(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  251:{

                if (!"layout/item_notification_unknown_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_notification_unknown is invalid. Received: " + tag);
                }
                return new ItemNotificationUnknownBindingImpl(component, view);
            }
            case  252:{

                if (!"layout/item_pinned_games_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_pinned_games is invalid. Received: " + tag);
                }
                return new ItemPinnedGamesBindingImpl(component, view);
            }
            case  253:{

                if (!"layout/item_pinned_games_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_pinned_games_list is invalid. Received: " + tag);
                }
                return new ItemPinnedGamesListBindingImpl(component, view);
            }
            case  254:{

                if (!"layout/item_popular_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_popular_post is invalid. Received: " + tag);
                }
                return new ItemPopularPostBindingImpl(component, view);
            }
            case  255:{

                if (!"layout/item_profile_edit_etc_account_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_profile_edit_etc_account is invalid. Received: " + tag);
                }
                return new ItemProfileEditEtcAccountBindingImpl(component, view);
            }
            case  256:{

                if (!"layout/item_profile_edit_game_account_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_profile_edit_game_account is invalid. Received: " + tag);
                }
                return new ItemProfileEditGameAccountBindingImpl(component, view);
            }
            case  257:{

                if (!"layout/item_profile_edit_stat_account_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_profile_edit_stat_account is invalid. Received: " + tag);
                }
                return new ItemProfileEditStatAccountBindingImpl(component, view);
            }
            case  258:{

                if (!"layout/item_profile_edit_streaming_account_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_profile_edit_streaming_account is invalid. Received: " + tag);
                }
                return new ItemProfileEditStreamingAccountBindingImpl(component, view);
            }
            case  259:{

                if (!"layout/item_recent_lfg_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_recent_lfg_filter is invalid. Received: " + tag);
                }
                return new ItemRecentLfgFilterBindingImpl(component, view);
            }
            case  260:{

                if (!"layout/item_recommend_games_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_recommend_games is invalid. Received: " + tag);
                }
                return new ItemRecommendGamesBindingImpl(component, view);
            }
            case  261:{

                if (!"layout/item_recommend_games_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_recommend_games_list is invalid. Received: " + tag);
                }
                return new ItemRecommendGamesListBindingImpl(component, view);
            }
            case  262:{

                if (!"layout/item_report_common_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_report_common_header is invalid. Received: " + tag);
                }
                return new ItemReportCommonHeaderBindingImpl(component, view);
            }
            case  263:{

                if (!"layout/item_report_common_option_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_report_common_option is invalid. Received: " + tag);
                }
                return new ItemReportCommonOptionBindingImpl(component, view);
            }
            case  264:{

                if (!"layout/item_report_common_other_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_report_common_other is invalid. Received: " + tag);
                }
                return new ItemReportCommonOtherBindingImpl(component, view);
            }
            case  265:{

                if (!"layout/item_report_option_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_report_option is invalid. Received: " + tag);
                }
                return new ItemReportOptionBindingImpl(component, view);
            }
            case  266:{

                if (!"layout/item_search_category_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_search_category_header is invalid. Received: " + tag);
                }
                return new ItemSearchCategoryHeaderBindingImpl(component, view);
            }
            case  267:{

                if (!"layout/item_search_home_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_search_home_post is invalid. Received: " + tag);
                }
                return new ItemSearchHomePostBindingImpl(component, view);
            }
            case  268:{

                if (!"layout/item_search_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
                }
                return new ItemSearchUserBindingImpl(component, view);
            }
            case  269:{

                if (!"layout/item_search_user_select_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_search_user_select is invalid. Received: " + tag);
                }
                return new ItemSearchUserSelectBindingImpl(component, view);
            }
            case  270:{

                if (!"layout/item_select_lounge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_select_lounge is invalid. Received: " + tag);
                }
                return new ItemSelectLoungeBindingImpl(component, view);
            }
            case  271:{

                if (!"layout/item_shop_all_tiems_always_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_always is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsAlwaysBindingImpl(component, view);
            }
            case  272:{

                if (!"layout/item_shop_all_tiems_color_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_color is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsColorBindingImpl(component, view);
            }
            case  273:{

                if (!"layout/item_shop_all_tiems_grid_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsGridBindingImpl(component, view);
            }
            case  274:{

                if (!"layout/item_shop_all_tiems_grid_always_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid_always is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsGridAlwaysBindingImpl(component, view);
            }
            case  275:{

                if (!"layout/item_shop_all_tiems_grid_badge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid_badge is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsGridBadgeBindingImpl(component, view);
            }
            case  276:{

                if (!"layout/item_shop_all_tiems_grid_badge_small_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid_badge_small is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsGridBadgeSmallBindingImpl(component, view);
            }
            case  277:{

                if (!"layout/item_shop_all_tiems_lounge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_lounge is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsLoungeBindingImpl(component, view);
            }
            case  278:{

                if (!"layout/item_shop_all_tiems_tags_color_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_tags_color is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsTagsColorBindingImpl(component, view);
            }
            case  279:{

                if (!"layout/item_shop_all_tiems_tags_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_tags_title is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsTagsTitleBindingImpl(component, view);
            }
            case  280:{

                if (!"layout/item_shop_all_tiems_tags_xp_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_tags_xp is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsTagsXpBindingImpl(component, view);
            }
            case  281:{

                if (!"layout/item_shop_all_tiems_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_title is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsTitleBindingImpl(component, view);
            }
            case  282:{

                if (!"layout/item_shop_all_tiems_xp_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_xp is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsXpBindingImpl(component, view);
            }
            case  283:{

                if (!"layout/item_shop_common_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_common is invalid. Received: " + tag);
                }
                return new ItemShopCommonBindingImpl(component, view);
            }
            case  284:{

                if (!"layout/item_shop_detail_badge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_detail_badge is invalid. Received: " + tag);
                }
                return new ItemShopDetailBadgeBindingImpl(component, view);
            }
            case  285:{

                if (!"layout/item_shop_detail_color_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_detail_color is invalid. Received: " + tag);
                }
                return new ItemShopDetailColorBindingImpl(component, view);
            }
            case  286:{

                if (!"layout/item_shop_detail_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_detail_title is invalid. Received: " + tag);
                }
                return new ItemShopDetailTitleBindingImpl(component, view);
            }
            case  287:{

                if (!"layout/item_shop_detail_xp_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_detail_xp is invalid. Received: " + tag);
                }
                return new ItemShopDetailXpBindingImpl(component, view);
            }
            case  288:{

                if (!"layout/item_shop_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_main is invalid. Received: " + tag);
                }
                return new ItemShopMainBindingImpl(component, view);
            }
            case  289:{

                if (!"layout/item_shop_raffle_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_raffle is invalid. Received: " + tag);
                }
                return new ItemShopRaffleBindingImpl(component, view);
            }
            case  290:{

                if (!"layout/item_shop_raffle_item_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_raffle_item_main is invalid. Received: " + tag);
                }
                return new ItemShopRaffleItemMainBindingImpl(component, view);
            }
            case  291:{

                if (!"layout/item_shop_wish_items_common_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_wish_items_common is invalid. Received: " + tag);
                }
                return new ItemShopWishItemsCommonBindingImpl(component, view);
            }
            case  292:{

                if (!"layout/item_special_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_special_user is invalid. Received: " + tag);
                }
                return new ItemSpecialUserBindingImpl(component, view);
            }
            case  293:{

                if (!"layout/item_spinner_album_dropdown_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_spinner_album_dropdown is invalid. Received: " + tag);
                }
                return new ItemSpinnerAlbumDropdownBindingImpl(component, view);
            }
            case  294:{

                if (!"layout/item_spinner_board_dropdown_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_spinner_board_dropdown is invalid. Received: " + tag);
                }
                return new ItemSpinnerBoardDropdownBindingImpl(component, view);
            }
            case  295:{

                if (!"layout/item_spinner_lounge_dropdown_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_spinner_lounge_dropdown is invalid. Received: " + tag);
                }
                return new ItemSpinnerLoungeDropdownBindingImpl(component, view);
            }
            case  296:{

                if (!"layout/item_view_picker_badge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_view_picker_badge is invalid. Received: " + tag);
                }
                return new ItemViewPickerBadgeBindingImpl(component, view);
            }
            case  297:{

                if (!"layout/item_view_picker_color_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_view_picker_color is invalid. Received: " + tag);
                }
                return new ItemViewPickerColorBindingImpl(component, view);
            }
            case  298:{

                if (!"layout/item_view_picker_shop_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_view_picker_shop is invalid. Received: " + tag);
                }
                return new ItemViewPickerShopBindingImpl(component, view);
            }
            case  299:{

                if (!"layout/item_view_picker_string_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_view_picker_string is invalid. Received: " + tag);
                }
                return new ItemViewPickerStringBindingImpl(component, view);
            }
            case  300:{

                if (!"layout/item_view_picker_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_view_picker_title is invalid. Received: " + tag);
                }
                return new ItemViewPickerTitleBindingImpl(component, view);
            }
        }
        return null;
    }

    /**
     * This helper builds bindings for internal ids 301 to 350. Four of these layouts (311, 312,
     * 313 and 325) and layout 348 have binding constructors that take a View array. For those, the
     * single view is wrapped in a one-element array here.
     */
    private final ViewDataBinding bindIds301To350(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  301:{

                if (!"layout/item_welcome_follow_someone_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_welcome_follow_someone is invalid. Received: " + tag);
                }
                return new ItemWelcomeFollowSomeoneBindingImpl(component, view);
            }
            case  302:{

                if (!"layout/layout_board_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_board_profile is invalid. Received: " + tag);
                }
                return new LayoutBoardProfileBindingImpl(component, view);
            }
            case  303:{

                if (!"layout/view_board_expired_video_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_board_expired_video is invalid. Received: " + tag);
                }
                return new ViewBoardExpiredVideoBindingImpl(component, view);
            }
            case  304:{

                if (!"layout/view_comment_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_comment_create is invalid. Received: " + tag);
                }
                return new ViewCommentCreateBindingImpl(component, view);
            }
            case  305:{

                if (!"layout/view_dm_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_dm_profile is invalid. Received: " + tag);
                }
                return new ViewDmProfileBindingImpl(component, view);
            }
            case  306:{

                if (!"layout/view_drawer_menu_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_drawer_menu is invalid. Received: " + tag);
                }
                return new ViewDrawerMenuBindingImpl(component, view);
            }
            case  307:{

                if (!"layout/view_game_list_grid_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_game_list_grid is invalid. Received: " + tag);
                }
                return new ViewGameListGridBindingImpl(component, view);
            }
            case  308:{

                if (!"layout/view_group_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_group_profile is invalid. Received: " + tag);
                }
                return new ViewGroupProfileBindingImpl(component, view);
            }
            case  309:{

                if (!"layout/view_guide_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_guide is invalid. Received: " + tag);
                }
                return new ViewGuideBindingImpl(component, view);
            }
            case  310:{

                if (!"layout/view_home_lfg_platform_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_home_lfg_platform is invalid. Received: " + tag);
                }
                return new ViewHomeLfgPlatformBindingImpl(component, view);
            }
            case  311:{

                if (!"layout/view_input_email_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_input_email is invalid. Received: " + tag);
                }
                // This constructor takes a View array, so the single root view is passed as a
                // one-element array. The array overload of getDataBinder builds the same class
                // from the full array.
                return new ViewInputEmailBindingImpl(component, new View[]{view});
            }
            case  312:{

                if (!"layout/view_input_name_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_input_name is invalid. Received: " + tag);
                }
                // This binding, like view_input_email, is built from a View array, so the single
                // view is wrapped in a one-element array.
                return new ViewInputNameBindingImpl(component, new View[]{view});
            }
            case  313:{

                if (!"layout/view_input_password_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_input_password is invalid. Received: " + tag);
                }
                // This binding is also built from a View array, so the single view is wrapped in a
                // one-element array.
                return new ViewInputPasswordBindingImpl(component, new View[]{view});
            }
            case  314:{

                if (!"layout/view_input_phone_number_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_input_phone_number is invalid. Received: " + tag);
                }
                return new ViewInputPhoneNumberBindingImpl(component, view);
            }
            case  315:{

                if (!"layout/view_latest_keyword_tag_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_latest_keyword_tag_item is invalid. Received: " + tag);
                }
                return new ViewLatestKeywordTagItemBindingImpl(component, view);
            }
            case  316:{

                if (!"layout/view_lfg_filter_lounge_tag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_lfg_filter_lounge_tag is invalid. Received: " + tag);
                }
                return new ViewLfgFilterLoungeTagBindingImpl(component, view);
            }
            case  317:{

                if (!"layout/view_lfg_filter_tag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_lfg_filter_tag is invalid. Received: " + tag);
                }
                return new ViewLfgFilterTagBindingImpl(component, view);
            }
            case  318:{

                if (!"layout/view_lfg_item_add_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_lfg_item_add is invalid. Received: " + tag);
                }
                return new ViewLfgItemAddBindingImpl(component, view);
            }
            case  319:{

                if (!"layout/view_menu_options_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_menu_options_image is invalid. Received: " + tag);
                }
                return new ViewMenuOptionsImageBindingImpl(component, view);
            }
            case  320:{

                if (!"layout/view_menu_options_text_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_menu_options_text is invalid. Received: " + tag);
                }
                return new ViewMenuOptionsTextBindingImpl(component, view);
            }
            case  321:{

                if (!"layout/view_menu_options_wrapper_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_menu_options_wrapper is invalid. Received: " + tag);
                }
                return new ViewMenuOptionsWrapperBindingImpl(component, view);
            }
            case  322:{

                if (!"layout/view_message_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_message_create is invalid. Received: " + tag);
                }
                return new ViewMessageCreateBindingImpl(component, view);
            }
            case  323:{

                if (!"layout/view_navigation_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_navigation is invalid. Received: " + tag);
                }
                return new ViewNavigationBindingImpl(component, view);
            }
            case  324:{

                if (!"layout/view_network_error_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_network_error is invalid. Received: " + tag);
                }
                return new ViewNetworkErrorBindingImpl(component, view);
            }
            case  325:{

                if (!"layout/view_phone_verification_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_phone_verification_input is invalid. Received: " + tag);
                }
                // This binding is built from a View array, so the single view is wrapped in a
                // one-element array.
                return new ViewPhoneVerificationInputBindingImpl(component, new View[]{view});
            }
            case  326:{

                if (!"layout/view_picker_color_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_picker_color is invalid. Received: " + tag);
                }
                return new ViewPickerColorBindingImpl(component, view);
            }
            case  327:{

                if (!"layout/view_picker_item_selectable_album_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_picker_item_selectable_album is invalid. Received: " + tag);
                }
                return new ViewPickerItemSelectableAlbumBindingImpl(component, view);
            }
            case  328:{

                if (!"layout/view_picker_item_selectable_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_picker_item_selectable_image is invalid. Received: " + tag);
                }
                return new ViewPickerItemSelectableImageBindingImpl(component, view);
            }
            case  329:{

                if (!"layout/view_picker_string_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_picker_string is invalid. Received: " + tag);
                }
                return new ViewPickerStringBindingImpl(component, view);
            }
            case  330:{

                if (!"layout/view_post_item_add_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_post_item_add is invalid. Received: " + tag);
                }
                return new ViewPostItemAddBindingImpl(component, view);
            }
            case  331:{

                if (!"layout/view_post_write_snippet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_post_write_snippet is invalid. Received: " + tag);
                }
                return new ViewPostWriteSnippetBindingImpl(component, view);
            }
            case  332:{

                if (!"layout/view_profile_edit_etc_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_profile_edit_etc is invalid. Received: " + tag);
                }
                return new ViewProfileEditEtcBindingImpl(component, view);
            }
            case  333:{

                if (!"layout/view_profile_edit_game_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_profile_edit_game is invalid. Received: " + tag);
                }
                return new ViewProfileEditGameBindingImpl(component, view);
            }
            case  334:{

                if (!"layout/view_profile_edit_my_info_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_profile_edit_my_info is invalid. Received: " + tag);
                }
                return new ViewProfileEditMyInfoBindingImpl(component, view);
            }
            case  335:{

                if (!"layout/view_profile_edit_stat_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_profile_edit_stat is invalid. Received: " + tag);
                }
                return new ViewProfileEditStatBindingImpl(component, view);
            }
            case  336:{

                if (!"layout/view_profile_edit_streaming_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_profile_edit_streaming is invalid. Received: " + tag);
                }
                return new ViewProfileEditStreamingBindingImpl(component, view);
            }
            case  337:{

                if (!"layout/view_profile_edit_usertag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_profile_edit_usertag is invalid. Received: " + tag);
                }
                return new ViewProfileEditUsertagBindingImpl(component, view);
            }
            case  338:{

                if (!"layout/view_rich_write_attach_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_rich_write_attach is invalid. Received: " + tag);
                }
                return new ViewRichWriteAttachBindingImpl(component, view);
            }
            case  339:{

                if (!"layout/view_richpost_dummy_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_dummy_item is invalid. Received: " + tag);
                }
                return new ViewRichpostDummyItemBindingImpl(component, view);
            }
            case  340:{

                if (!"layout/view_richpost_write_content_edit_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_content_edit_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWriteContentEditItemBindingImpl(component, view);
            }
            case  341:{

                if (!"layout/view_richpost_write_lfg_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_lfg_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWriteLfgItemBindingImpl(component, view);
            }
            case  342:{

                if (!"layout/view_richpost_write_photo_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_photo_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWritePhotoItemBindingImpl(component, view);
            }
            case  343:{

                if (!"layout/view_richpost_write_poll_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_poll_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWritePollItemBindingImpl(component, view);
            }
            case  344:{

                if (!"layout/view_richpost_write_snippet_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_snippet_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWriteSnippetItemBindingImpl(component, view);
            }
            case  345:{

                if (!"layout/view_richpost_write_title_edit_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_title_edit_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWriteTitleEditItemBindingImpl(component, view);
            }
            case  346:{

                if (!"layout/view_richpost_write_unknown_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_unknown_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWriteUnknownItemBindingImpl(component, view);
            }
            case  347:{

                if (!"layout/view_richpost_write_video_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_video_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWriteVideoItemBindingImpl(component, view);
            }
            case  348:{

                if (!"layout/view_signup_agree_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_signup_agree_layout is invalid. Received: " + tag);
                }
                // This binding is built from a View array, so the single view is wrapped in a
                // one-element array.
                return new ViewSignupAgreeLayoutBindingImpl(component, new View[]{view});
            }
            case  349:{

                if (!"layout/view_single_video_frame_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_single_video_frame is invalid. Received: " + tag);
                }
                return new ViewSingleVideoFrameBindingImpl(component, view);
            }
            case  350:{

                if (!"layout/view_snackbar_dm_message_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_snackbar_dm_message is invalid. Received: " + tag);
                }
                return new ViewSnackbarDmMessageBindingImpl(component, view);
            }
        }
        return null;
    }

    /**
     * This block holds ids 351 to 400. It has the same tag check and null fall-through
     * as the other blocks.
     */
    private final ViewDataBinding bindIds351To400(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  351:{

                if (!"layout/view_spinner_board_wrapper_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_spinner_board_wrapper is invalid. Received: " + tag);
                }
                return new ViewSpinnerBoardWrapperBindingImpl(component, view);
            }
            case  352:{

                if (!"layout/view_tab_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_tab is invalid. Received: " + tag);
                }
                return new ViewTabBindingImpl(component, view);
            }
            case  353:{

                if (!"layout/view_toolbar_album_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_album is invalid. Received: " + tag);
                }
                return new ViewToolbarAlbumBindingImpl(component, view);
            }
            case  354:{

                if (!"layout/view_toolbar_board_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_board_detail is invalid. Received: " + tag);
                }
                return new ViewToolbarBoardDetailBindingImpl(component, view);
            }
            case  355:{

                if (!"layout/view_toolbar_center_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_center is invalid. Received: " + tag);
                }
                return new ViewToolbarCenterBindingImpl(component, view);
            }
            case  356:{

                if (!"layout/view_toolbar_dm_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_dm_profile is invalid. Received: " + tag);
                }
                return new ViewToolbarDmProfileBindingImpl(component, view);
            }
            case  357:{

                if (!"layout/view_toolbar_lounge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_lounge is invalid. Received: " + tag);
                }
                return new ViewToolbarLoungeBindingImpl(component, view);
            }
            case  358:{

                if (!"layout/view_toolbar_lounge_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_lounge_profile is invalid. Received: " + tag);
                }
                return new ViewToolbarLoungeProfileBindingImpl(component, view);
            }
            case  359:{

                if (!"layout/view_toolbar_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_photo is invalid. Received: " + tag);
                }
                return new ViewToolbarPhotoBindingImpl(component, view);
            }
            case  360:{

                if (!"layout/view_toolbar_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_profile is invalid. Received: " + tag);
                }
                return new ViewToolbarProfileBindingImpl(component, view);
            }
            case  361:{

                if (!"layout/view_toolbar_text_navigation_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_text_navigation is invalid. Received: " + tag);
                }
                return new ViewToolbarTextNavigationBindingImpl(component, view);
            }
            case  362:{

                if (!"layout/act_apple_login_webview_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_apple_login_webview is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.AppleLoginWebViewBinding(component, view);
            }
            case  363:{

                if (!"layout/act_board_detail_qna_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_board_detail_qna is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardDetailWriteBinding(component, view);
            }
            case  364:{

                if (!"layout/act_calendar_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_calendar_popup is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CalendarPopupBinding(component, view);
            }
            case  365:{

                if (!"layout/act_calendar_popup_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_calendar_popup_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.GameCalendarItemBindingImpl(component, view);
            }
            case  366:{

                if (!"layout/act_coin_tipping_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_coin_tipping_popup is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CoinTippingPopupBindingImpl(component, view);
            }
            case  367:{

                if (!"layout/act_dm_channel_member_manage_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_channel_member_manage is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.SearchUserBinding(component, view);
            }
            case  368:{

                if (!"layout/act_dm_share_selcect_channel_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_share_selcect_channel is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ActSelectLoungeBinding(component, view);
            }
            case  369:{

                if (!"layout/act_game_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_game_search is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.GameSearchBindingImpl(component, view);
            }
            case  370:{

                if (!"layout/act_lfg_recommend_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_lfg_recommend is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.LfgFilterToolbarBinding(component, view);
            }
            case  371:{

                if (!"layout/act_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.NavigationGuideBinding(component, view);
            }
            case  372:{

                if (!"layout/act_open_chat_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_open_chat_create is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.OpenChatCreateBinding(component, view);
            }
            case  373:{

                if (!"layout/act_photo_viewer_v3_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_viewer_v3 is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.PictureViewerBindingImpl(component, view);
            }
            case  374:{

                if (!"layout/act_qna_rankings_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_qna_rankings is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RatingGameDetailBindingImpl(component, view);
            }
            case  375:{

                if (!"layout/act_question_answer_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_question_answer_create is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.PostHeaderBinding(component, view);
            }
            case  376:{

                if (!"layout/act_question_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_question_create is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CategoryWriteBinding(component, view);
            }
            case  377:{

                if (!"layout/act_rating_game_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_rating_game_detail is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RatingDetailBindingImpl(component, view);
            }
            case  378:{

                if (!"layout/act_rating_game_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_rating_game_list is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RatingUserBindingImpl(component, view);
            }
            case  379:{

                if (!"layout/act_reaction_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_reaction is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ReactionTabPagerBindingImpl(component, view);
            }
            case  380:{

                if (!"layout/act_shop_guide_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_guide_popup is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.EmptyFrameBinding(component, view);
            }
            case  381:{

                if (!"layout/act_shop_guide_scene_1_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_guide_scene_1 is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ShopTutorialBinding(component, view);
            }
            case  382:{

                if (!"layout/act_shop_guide_scene_2_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_guide_scene_2 is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RaffleBinding(component, view);
            }
            case  383:{

                if (!"layout/act_shop_guide_scene_3_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_guide_scene_3 is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ShopBinding(component, view);
            }
            case  384:{

                if (!"layout/act_splash_moot_family_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_splash_moot_family is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ActSplashMootFamilyBinding(component, view);
            }
            case  385:{

                if (!"layout/act_trading_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_trading_filter is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ActTradingFilterBinding(component, view);
            }
            case  386:{

                if (!"layout/act_trading_write_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_trading_write is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ActTradingWriteBinding(component, view);
            }
            case  387:{

                if (!"layout/act_tutorial_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_tutorial is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ActTutorialBinding(component, view);
            }
            case  388:{

                if (!"layout/activity_app_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_app_home is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.AppHomeBindingImpl(component, view);
            }
            case  389:{

                if (!"layout/dlg_custom_content_welcome_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_custom_content_welcome_profile is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CoinTicketBindingImpl(component, view);
            }
            case  390:{

                if (!"layout/dlg_popup_default_profile_sticker_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_default_profile_sticker is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.StickerPopupBindingImpl(component, view);
            }
            case  391:{

                if (!"layout/dlg_popup_edit_profile_name_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_edit_profile_name is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.EditProfilePopupBindingImpl(component, view);
            }
            case  392:{

                if (!"layout/dlg_popup_lfg_lounges_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_lfg_lounges is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.LfgHistoryPopupBinding(component, view);
            }
            case  393:{

                if (!"layout/dlg_popup_recommend_media_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_recommend_media is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.SelectProfileStickerPopupBinding(component, view);
            }
            case  394:{

                if (!"layout/dlg_popup_shop_mix_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_shop_mix is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ShopMixNameColorBindingImpl(component, view);
            }
            case  395:{

                if (!"layout/dlg_popup_shop_mix_complete_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_shop_mix_complete is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ShopMixCompleteBindingImpl(component, view);
            }
            case  396:{

                if (!"layout/dlg_popup_shop_mix_preview_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_shop_mix_preview is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ShopMixNameColorPreviewBindingImpl(component, view);
            }
            case  397:{

                if (!"layout/dlg_popup_shop_mix_select_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_shop_mix_select is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ShopMixColorSelectDialogBinding(component, view);
            }
            case  398:{

                if (!"layout/dlg_popup_shop_ticket_items_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_shop_ticket_items is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ShopTicketItemsPopupDialogBinding(component, view);
            }
            case  399:{

                if (!"layout/dlg_popup_sticker_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_sticker is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.SelectProfileStickerPopupBindingImpl(component, view);
            }
            case  400:{

                if (!"layout/dlg_popup_text_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_text_input is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TradeItemPopupBindingImpl(component, view);
            }
        }
        return null;
    }

    private final ViewDataBinding bindIds401To450(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  401:{

                if (!"layout/dlg_popup_trade_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_trade_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DlgPopupTradeItemBindingImpl(component, view);
            }
            case  402:{

                if (!"layout/dlg_popup_trade_select_option_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_trade_select_option is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DlgPopupTradeSelectOptionBindingImpl(component, view);
            }
            case  403:{

                if (!"layout/dlg_popup_user_name_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_user_name_history is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.PopupShopItemBindingImpl(component, view);
            }
            case  404:{

                if (!"layout/frag_account_verify_step_01_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_account_verify_step_01 is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.VerifyStepTextBindingImpl(component, view);
            }
            case  405:{

                if (!"layout/frag_account_verify_step_02_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_account_verify_step_02 is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CountDownVerifyBindingImpl(component, view);
            }
            case  406:{

                if (!"layout/frag_account_verify_step_03_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_account_verify_step_03 is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RetryVerifyBindingImpl(component, view);
            }
            case  407:{

                if (!"layout/frag_board_hots_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_board_hots is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardBindingImpl(component, view);
            }
            case  408:{

                if (!"layout/frag_board_open_chat_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_board_open_chat is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ActListBindingImpl(component, view);
            }
            case  409:{

                if (!"layout/frag_board_user_qna_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_board_user_qna is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaBoardBinding(component, view);
            }
            case  410:{

                if (!"layout/frag_board_user_review_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_board_user_review is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ReviewBoardBinding(component, view);
            }
            case  411:{

                if (!"layout/frag_discover_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_discover is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.HomeFragmentBinding(component, view);
            }
            case  412:{

                if (!"layout/frag_games_no_lounge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_games_no_lounge is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.HomeToolbarBinding(component, view);
            }
            case  413:{

                if (!"layout/frag_home_lfg_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_home_lfg_board is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.HomeTitleBinding(component, view);
            }
            case  414:{

                if (!"layout/frag_inbox_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_inbox is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ActListChatsBinding(component, view);
            }
            case  415:{

                if (!"layout/frag_inbox_no_login_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_inbox_no_login is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ActListNoDataBinding(component, view);
            }
            case  416:{

                if (!"layout/frag_lfg_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_lfg_home is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.LfgListBinding(component, view);
            }
            case  417:{

                if (!"layout/frag_lounge_container_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_lounge_container is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardContentBindingImpl(component, view);
            }
            case  418:{

                if (!"layout/frag_lounge_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_lounge_list is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.GameListBindingImpl(component, view);
            }
            case  419:{

                if (!"layout/frag_main_login_inbox_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_main_login_inbox is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RecyclerBindingImpl(component, view);
            }
            case  420:{

                if (!"layout/frag_main_login_v3_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_main_login_v3 is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.SwipeRecyclerBinding(component, view);
            }
            case  421:{

                if (!"layout/frag_qna_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_qna_list is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaListHeaderBinding(component, view);
            }
            case  422:{

                if (!"layout/frag_reaction_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_reaction_detail is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.UserListBinding(component, view);
            }
            case  423:{

                if (!"layout/frag_search_prepare_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_search_prepare is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.FeedsBinding(component, view);
            }
            case  424:{

                if (!"layout/frag_search_result_qna_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_search_result_qna_board is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.SearchCollapsingBindingImpl(component, view);
            }
            case  425:{

                if (!"layout/item_account_delete_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_account_delete_header is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.AccountDeleteAgreeBinding(component, view);
            }
            case  426:{

                if (!"layout/item_board_detail_a_frame_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_a_frame is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.VisibilityBinding(component, view);
            }
            case  427:{

                if (!"layout/item_board_detail_a_head_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_a_head is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaAnswerHeadBinding(component, view);
            }
            case  428:{

                if (!"layout/item_board_detail_a_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_a_photo is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaImageItemBinding(component, view);
            }
            case  429:{

                if (!"layout/item_board_detail_a_text_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_a_text is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaTextItemBinding(component, view);
            }
            case  430:{

                if (!"layout/item_board_detail_comments_sorting_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_comments_sorting is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardButtonsBinding(component, view);
            }
            case  431:{

                if (!"layout/item_board_detail_empty_answer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_empty_answer is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaEmptyAnswerBinding(component, view);
            }
            case  432:{

                if (!"layout/item_board_detail_q_bottom_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_q_bottom is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaQuestionBottomBinding(component, view);
            }
            case  433:{

                if (!"layout/item_board_detail_q_frame_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_q_frame is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.FrameBinding(component, view);
            }
            case  434:{

                if (!"layout/item_board_detail_q_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_q_photo is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RoundImageItemBinding(component, view);
            }
            case  435:{

                if (!"layout/item_board_detail_q_tags_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_q_tags is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TagAreaBinding(component, view);
            }
            case  436:{

                if (!"layout/item_board_detail_q_text_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_q_text is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaTextBinding(component, view);
            }
            case  437:{

                if (!"layout/item_board_detail_q_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_q_title is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaQuestionTitleBinding(component, view);
            }
            case  438:{

                if (!"layout/item_board_detail_reaction_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_reaction_profile is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ReactionUserItemBinding(component, view);
            }
            case  439:{

                if (!"layout/item_board_detail_reactions_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_reactions is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.VoteButtonsBinding(component, view);
            }
            case  440:{

                if (!"layout/item_board_detail_related_posts_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_related_posts is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DescriptionRecyclerBinding(component, view);
            }
            case  441:{

                if (!"layout/item_board_detail_related_posts_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_related_posts_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RelatedPostItemBinding(component, view);
            }
            case  442:{

                if (!"layout/item_board_detail_trading_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_trading is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardDetailTradingBinding(component, view);
            }
            case  443:{

                if (!"layout/item_board_detail_video_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_video is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardImageCountBinding(component, view);
            }
            case  444:{

                if (!"layout/item_board_discover_notice_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_discover_notice is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.EditorPickBindingImpl(component, view);
            }
            case  445:{

                if (!"layout/item_board_feed_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_category is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.StyledTextBindingImpl(component, view);
            }
            case  446:{

                if (!"layout/item_board_feed_level_up_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_level_up_profile is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.LevelupProfileBinding(component, view);
            }
            case  447:{

                if (!"layout/item_board_feed_nodata_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_nodata is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ImageDescItemBinding(component, view);
            }
            case  448:{

                if (!"layout/item_board_feed_nologin_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_nologin is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ImageDescBinding(component, view);
            }
            case  449:{

                if (!"layout/item_board_feed_recent_review_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_recent_review is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RatingLabelBinding(component, view);
            }
            case  450:{

                if (!"layout/item_board_feed_recent_review_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_recent_review_list is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.GameReviewInPopularBinding(component, view);
            }
        }
        return null;
    }

    private final ViewDataBinding bindIds451To500(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  451:{

                if (!"layout/item_board_feed_recommended_question_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_recommended_question_list is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RecommendedQuestionItemBinding(component, view);
            }
            case  452:{

                if (!"layout/item_board_feed_recommended_questions_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_recommended_questions is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ContentAreaBinding(component, view);
            }
            case  453:{

                if (!"layout/item_board_feed_upcoming_release_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_upcoming_release is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ThumbnailItemBinding(component, view);
            }
            case  454:{

                if (!"layout/item_board_feed_user_game_review_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_user_game_review is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ItemGameReviewBinding(component, view);
            }
            case  455:{

                if (!"layout/item_board_flair_tag_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_flair_tag_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardTabBinding(component, view);
            }
            case  456:{

                if (!"layout/item_board_flair_tags_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_flair_tags is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.FlairTagAreaBinding(component, view);
            }
            case  457:{

                if (!"layout/item_board_home_light_post_card_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_light_post_card_type is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardHomeItemBinding(component, view);
            }
            case  458:{

                if (!"layout/item_board_home_notice_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_notice_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.EditorPickItemBinding(component, view);
            }
            case  459:{

                if (!"layout/item_board_home_notices_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_notices is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ItemBoardDiscoverNoticeBinding(component, view);
            }
            case  460:{

                if (!"layout/item_board_home_search_bar_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_search_bar is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.EditAreaBinding(component, view);
            }
            case  461:{

                if (!"layout/item_board_list_qna_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_list_qna_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaAnswerItemBindingImpl(component, view);
            }
            case  462:{

                if (!"layout/item_board_list_search_qna_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_list_search_qna_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaItemBindingImpl(component, view);
            }
            case  463:{

                if (!"layout/item_board_loading_with_progress_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_loading_with_progress_type is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ProgressFrameBinding(component, view);
            }
            case  464:{

                if (!"layout/item_board_message_nodata_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_message_nodata is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ImageTextMoreImplBinding(component, view);
            }
            case  465:{

                if (!"layout/item_board_message_nologin_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_message_nologin is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ImageTextLoginImplBinding(component, view);
            }
            case  466:{

                if (!"layout/item_board_news_nologin_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_news_nologin is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.NewsItemImplBinding(component, view);
            }
            case  467:{

                if (!"layout/item_board_normal_full_frame_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_full_frame is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ContainerImplBinding(component, view);
            }
            case  468:{

                if (!"layout/item_board_normal_q_tags_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_q_tags is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DragDropQuestionBinding(component, view);
            }
            case  469:{

                if (!"layout/item_board_normal_qna_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_qna_title is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DrawableTextItemBindingImpl(component, view);
            }
            case  470:{

                if (!"layout/item_board_open_chat_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_open_chat is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DmOpenChatItemBinding(component, view);
            }
            case  471:{

                if (!"layout/item_board_open_chat_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_open_chat_header is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.OpenChatSearchBinding(component, view);
            }
            case  472:{

                if (!"layout/item_board_order_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_order_type is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.NormalBoardItemBinding(component, view);
            }
            case  473:{

                if (!"layout/item_board_profile_bio_bookmarked_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_bookmarked_category is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.StyledTextBinding(component, view);
            }
            case  474:{

                if (!"layout/item_board_profile_bio_bookmarked_desc_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_bookmarked_desc is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TextViewBinding(component, view);
            }
            case  475:{

                if (!"layout/item_board_profile_bio_coins_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_coins is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardCountsBinding(component, view);
            }
            case  476:{

                if (!"layout/item_board_profile_bio_item_bookmarked_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_item_bookmarked is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.GameItemBinding(component, view);
            }
            case  477:{

                if (!"layout/item_board_profile_qna_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_qna_category is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ProfileQnaCategoryBinding(component, view);
            }
            case  478:{

                if (!"layout/item_board_profile_user_qna_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_user_qna_header is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaHeaderBinding(component, view);
            }
            case  479:{

                if (!"layout/item_board_profile_user_qna_sage_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_user_qna_sage is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaProgressBinding(component, view);
            }
            case  480:{

                if (!"layout/item_board_profile_user_qna_sage_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_user_qna_sage_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaSageBinding(component, view);
            }
            case  481:{

                if (!"layout/item_board_profile_user_rating_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_user_rating_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardRatingBinding(component, view);
            }
            case  482:{

                if (!"layout/item_board_qna_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_qna_category is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QuestionCategoryBinding(component, view);
            }
            case  483:{

                if (!"layout/item_board_qna_tag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_qna_tag is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TagListBinding(component, view);
            }
            case  484:{

                if (!"layout/item_board_quick_link_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_quick_link is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RecyclerViewContainerBinding(component, view);
            }
            case  485:{

                if (!"layout/item_board_quick_link_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_quick_link_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QuickLinkBinding(component, view);
            }
            case  486:{

                if (!"layout/item_board_reaction_banner_tipping_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_reaction_banner_tipping is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ReactionBinding(component, view);
            }
            case  487:{

                if (!"layout/item_board_reaction_banner_upvote_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_reaction_banner_upvote is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ReactionAnimationBinding(component, view);
            }
            case  488:{

                if (!"layout/item_board_reaction_user_tipping_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_reaction_user_tipping is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ReactionUserProfileBinding(component, view);
            }
            case  489:{

                if (!"layout/item_board_reaction_user_upvote_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_reaction_user_upvote is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ReactionUserTextBinding(component, view);
            }
            case  490:{

                if (!"layout/item_board_recommend_open_chat_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_recommend_open_chat is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RecommendedOpenChatBinding(component, view);
            }
            case  491:{

                if (!"layout/item_board_trading_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_trading_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.LfgSectionBinding(component, view);
            }
            case  492:{

                if (!"layout/item_board_trading_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_trading_filter is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ItemFilterBinding(component, view);
            }
            case  493:{

                if (!"layout/item_board_user_question_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_user_question_type is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardCommentItemBindingImpl(component, view);
            }
            case  494:{

                if (!"layout/item_coin_achievement_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_achievement_category is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CoinAchievementCategoryBinding(component, view);
            }
            case  495:{

                if (!"layout/item_coin_achievement_go_to_shop_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_achievement_go_to_shop is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.GoToShopBinding(component, view);
            }
            case  496:{

                if (!"layout/item_coin_achievement_quest_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_achievement_quest is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CoinAchievementBinding(component, view);
            }
            case  497:{

                if (!"layout/item_coin_achievement_quest_folder_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_achievement_quest_folder is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DropdownNaviBarBinding(component, view);
            }
            case  498:{

                if (!"layout/item_coin_achievement_quest_unlock_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_achievement_quest_unlock is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.GoToShopItemBinding(component, view);
            }
            case  499:{

                if (!"layout/item_coin_achievement_transforming_titles_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_achievement_transforming_titles is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CoinBoardItemBindingImpl(component, view);
            }
            case  500:{

                if (!"layout/item_dlg_trade_select_option_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dlg_trade_select_option is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardPopupBindingImpl(component, view);
            }
        }
        return null;
    }

    private final ViewDataBinding bindIds501To550(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  501:{

                if (!"layout/item_dm_channel_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_channel_header is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ChannelFilterBinding(component, view);
            }
            case  502:{

                if (!"layout/item_dm_channel_select_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_channel_select is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ShareToDmChannelItemBinding(component, view);
            }
            case  503:{

                if (!"layout/item_dm_openchat_message_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_openchat_message is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DMMessageItemProfileBinding(component, view);
            }
            case  504:{

                if (!"layout/item_dm_openchat_message_me_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_openchat_message_me is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DMMessageItemMeTextBinding(component, view);
            }
            case  505:{

                if (!"layout/item_dm_openchat_message_me_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_openchat_message_me_photo is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DmMessageItemTextBinding(component, view);
            }
            case  506:{

                if (!"layout/item_dm_openchat_message_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_openchat_message_photo is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DmMessageItemProfileBinding(component, view);
            }
            case  507:{

                if (!"layout/item_dm_openchat_system_message_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_openchat_system_message is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DmMessageItemTimeBinding(component, view);
            }
            case  508:{

                if (!"layout/item_feed_board_pick_member_series_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_feed_board_pick_member_series is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.UserProfileBinding(component, view);
            }
            case  509:{

                if (!"layout/item_feed_board_pick_member_series_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_feed_board_pick_member_series_list is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ProfileBoardBinding(component, view);
            }
            case  510:{

                if (!"layout/item_game_calendar_grid_date_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_calendar_grid_date is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.GameCalendarItemBinding(component, view);
            }
            case  511:{

                if (!"layout/item_game_calendar_grid_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_calendar_grid_header is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CalendarDividerBinding(component, view);
            }
            case  512:{

                if (!"layout/item_game_category_bottom_divider_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_category_bottom_divider is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.SingleViewBinding(component, view);
            }
            case  513:{

                if (!"layout/item_game_wish_list_bookmarked_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_wish_list_bookmarked is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.GameWishItemBindingImpl(component, view);
            }
            case  514:{

                if (!"layout/item_game_wish_list_label_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_wish_list_label is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.GameWishSheetBindingImpl(component, view);
            }
            case  515:{

                if (!"layout/item_game_wish_list_upcomming_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_wish_list_upcomming is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.GameWishCalendarItemBindingImpl(component, view);
            }
            case  516:{

                if (!"layout/item_lfg_home_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lfg_home_filter is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardFilterBinding(component, view);
            }
            case  517:{

                if (!"layout/item_lfg_home_history_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lfg_home_history_filter is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.FilterOptionBinding(component, view);
            }
            case  518:{

                if (!"layout/item_lfg_home_lounge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lfg_home_lounge is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.LfgLoungeBinding(component, view);
            }
            case  519:{

                if (!"layout/item_lfg_home_nolounge_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lfg_home_nolounge_header is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.LfgDescBinding(component, view);
            }
            case  520:{

                if (!"layout/item_lfg_home_recent_event_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lfg_home_recent_event is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.LfgPostItemBinding(component, view);
            }
            case  521:{

                if (!"layout/item_lfg_home_recent_event_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lfg_home_recent_event_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CategoryRecyclerBinding(component, view);
            }
            case  522:{

                if (!"layout/item_lfg_home_search_button_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lfg_home_search_button is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CommonBinderItemBinding(component, view);
            }
            case  523:{

                if (!"layout/item_lfg_home_tab_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lfg_home_tab is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.LfgTabBinding(component, view);
            }
            case  524:{

                if (!"layout/item_lfg_write_other_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lfg_write_other is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.LfgOtherBinding(component, view);
            }
            case  525:{

                if (!"layout/item_lounge_home_common_items_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_common_items_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardItemBinding(component, view);
            }
            case  526:{

                if (!"layout/item_lounge_home_common_items_empty_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_common_items_empty is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardTwoTextBinding(component, view);
            }
            case  527:{

                if (!"layout/item_lounge_home_leaderboard_tab_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_leaderboard_tab is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.PostItemBinding(component, view);
            }
            case  528:{

                if (!"layout/item_lounge_home_openchat_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_openchat is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ChannelListItemBinding(component, view);
            }
            case  529:{

                if (!"layout/item_lounge_home_popular_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_popular_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TabAreaBinding(component, view);
            }
            case  530:{

                if (!"layout/item_lounge_home_popular_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_popular_list is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.PopularPostItemBinding(component, view);
            }
            case  531:{

                if (!"layout/item_lounge_home_popular_tab_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_popular_tab is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TitleItemBinding(component, view);
            }
            case  532:{

                if (!"layout/item_lounge_home_qna_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_qna_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CardItemBinding(component, view);
            }
            case  533:{

                if (!"layout/item_lounge_home_ranking_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_ranking_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardTabsBindingImpl(component, view);
            }
            case  534:{

                if (!"layout/item_lounge_home_ranking_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_ranking_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RankingProfileItemBinding(component, view);
            }
            case  535:{

                if (!"layout/item_lounge_home_recent_media_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_recent_media_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ImageAreaBinding(component, view);
            }
            case  536:{

                if (!"layout/item_lounge_home_recent_qna_items_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_recent_qna_items is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RecommendedQuestionBinding(component, view);
            }
            case  537:{

                if (!"layout/item_lounge_home_recent_reviews_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_recent_reviews_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ReviewItemBinding(component, view);
            }
            case  538:{

                if (!"layout/item_lounge_home_wiki_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lounge_home_wiki_history is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.WikiHistoryItemBinding(component, view);
            }
            case  539:{

                if (!"layout/item_nested_upcoming_release_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_nested_upcoming_release_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.UpcomingReleaseItemBinding(component, view);
            }
            case  540:{

                if (!"layout/item_notification_answer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_notification_answer is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.NewsNotificationItemBinding(component, view);
            }
            case  541:{

                if (!"layout/item_qna_ranking_me_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_qna_ranking_me is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaRankingMyBindingImpl(component, view);
            }
            case  542:{

                if (!"layout/item_qna_ranking_other_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_qna_ranking_other is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaRankingItemBindingImpl(component, view);
            }
            case  543:{

                if (!"layout/item_ranking_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_ranking_user is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RankingMemberItemBinding(component, view);
            }
            case  544:{

                if (!"layout/item_rating_detail_rating_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_rating_detail_rating_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RatingDetailItemBinding(component, view);
            }
            case  545:{

                if (!"layout/item_rating_detail_rating_card_deleted_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_rating_detail_rating_card_deleted is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RatingBottomLineBinding(component, view);
            }
            case  546:{

                if (!"layout/item_rating_games_banner_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_rating_games_banner is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.GameBannerItemBinding(component, view);
            }
            case  547:{

                if (!"layout/item_rating_list_game_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_rating_list_game_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RatingGameItemBindingImpl(component, view);
            }
            case  548:{

                if (!"layout/item_recent_media_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_recent_media is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.RecentMediaItemBindingImpl(component, view);
            }
            case  549:{

                if (!"layout/item_recent_media_footer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_recent_media_footer is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.PopupBoardBinding(component, view);
            }
            case  550:{

                if (!"layout/item_recommended_wide_games_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_recommended_wide_games is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.SidebarSummaryItemBinding(component, view);
            }
        }
        return null;
    }

    private final ViewDataBinding bindIds551To600(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  551:{

                if (!"layout/item_search_category_header2_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_search_category_header2 is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardTextLabelBinding(component, view);
            }
            case  552:{

                if (!"layout/item_search_qna_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_search_qna_card is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.SearchQnaCardBinding(component, view);
            }
            case  553:{

                if (!"layout/item_select_profile_sticker_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_select_profile_sticker is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ProfileStickerItemBinding(component, view);
            }
            case  554:{

                if (!"layout/item_select_sticker_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_select_sticker is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.PopupItemBinding(component, view);
            }
            case  555:{

                if (!"layout/item_shop_all_tiems_grid_sticker_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid_sticker is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.StickerItemBinding(component, view);
            }
            case  556:{

                if (!"layout/item_shop_all_tiems_sticker_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_sticker is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.StickerItemsBinding(component, view);
            }
            case  557:{

                if (!"layout/item_shop_detail_sticker_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_detail_sticker is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ShopDetailStickerItemBinding(component, view);
            }
            case  558:{

                if (!"layout/item_shop_popup_ticket_normal_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_popup_ticket_normal is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ShopRaffleItemBindingImpl(component, view);
            }
            case  559:{

                if (!"layout/item_shop_popup_ticket_wide_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_popup_ticket_wide is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ShopTicketItemDialogBinding(component, view);
            }
            case  560:{

                if (!"layout/item_shop_raffle_banner_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_raffle_banner is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ShopTicketRaffleItemBinding(component, view);
            }
            case  561:{

                if (!"layout/item_trade_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_trade_search is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.PopupBoardItemBindingImpl(component, view);
            }
            case  562:{

                if (!"layout/item_trading_write_poketmon_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_trading_write_poketmon is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TradingWriteFormBindingImpl(component, view);
            }
            case  563:{

                if (!"layout/item_trading_write_poketmon_property_group_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_trading_write_poketmon_property_group is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TradeWriteSectionBindingImpl(component, view);
            }
            case  564:{

                if (!"layout/item_trading_write_poketmon_property_no_group_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_trading_write_poketmon_property_no_group is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TradeWriteOptionBinding(component, view);
            }
            case  565:{

                if (!"layout/item_tutorial_page_1_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_tutorial_page_1 is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CardOneBinding(component, view);
            }
            case  566:{

                if (!"layout/item_tutorial_page_2_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_tutorial_page_2 is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CardTwoBinding(component, view);
            }
            case  567:{

                if (!"layout/item_tutorial_page_3_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_tutorial_page_3 is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CardThreeBinding(component, view);
            }
            case  568:{

                if (!"layout/item_user_name_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_user_name_history is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.UserNameHistoryBinding(component, view);
            }
            case  569:{

                if (!"layout/layout_detail_trading_option_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_detail_trading_option is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TwoTextBinding(component, view);
            }
            case  570:{

                if (!"layout/layout_tag_trading_option_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_tag_trading_option is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.FlagTextBinding(component, view);
            }
            case  571:{

                if (!"layout/layout_verify_step_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_verify_step is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TabCountBinding(component, view);
            }
            case  572:{

                if (!"layout/menu_app_games_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for menu_app_games is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TabIconsBinding(component, view);
            }
            case  573:{

                if (!"layout/menu_app_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for menu_app_home is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TabBadgesBinding(component, view);
            }
            case  574:{

                if (!"layout/menu_app_lounge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for menu_app_lounge is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TabClickBinding(component, view);
            }
            case  575:{

                if (!"layout/menu_app_lounge_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for menu_app_lounge_title is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TabItemBinding(component, view);
            }
            case  576:{

                if (!"layout/reaction_tab_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for reaction_tab_view is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TabItemViewModelBinding(component, view);
            }
            case  577:{

                if (!"layout/view_data_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_data_create is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CommentReplyEditBinding(component, view);
            }
            case  578:{

                if (!"layout/view_dlg_custom_icon_selector_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_dlg_custom_icon_selector_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ImageTextItemBinding(component, view);
            }
            case  579:{

                if (!"layout/view_expandable_linearlayout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_expandable_linearlayout is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.LoungeShortcutBinding(component, view);
            }
            case  580:{

                if (!"layout/view_game_calendar_grid_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_game_calendar_grid is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.CalendarBinding(component, view);
            }
            case  581:{

                if (!"layout/view_guide_check_it_out_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_guide_check_it_out is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.databinding.ViewGuideCheckItOutBindingImpl(component, view);
            }
            case  582:{

                if (!"layout/view_home_bg_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_home_bg_image is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DimmedImageContentBinding(component, view);
            }
            case  583:{

                if (!"layout/view_home_tab_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_home_tab is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.HomeTabItemBindingImpl(component, view);
            }
            case  584:{

                if (!"layout/view_lfg_filter_board_tag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_lfg_filter_board_tag is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.LfgFilterBoardTagBindingImpl(component, view);
            }
            case  585:{

                if (!"layout/view_lfg_toolbar_auto_size_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_lfg_toolbar_auto_size is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ToolbarItemBinding(component, view);
            }
            case  586:{

                if (!"layout/view_question_answer_write_content_edit_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_question_answer_write_content_edit_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DragDropContentBinding(component, view);
            }
            case  587:{

                if (!"layout/view_question_hash_tag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_question_hash_tag is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QnaTagBinding(component, view);
            }
            case  588:{

                if (!"layout/view_question_recommend_hashtag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_question_recommend_hashtag is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.HashTagItemBinding(component, view);
            }
            case  589:{

                if (!"layout/view_recycler_flair_tab_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_recycler_flair_tab is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.NewsAwareItemBinding(component, view);
            }
            case  590:{

                if (!"layout/view_recycler_tab_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_recycler_tab is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.NewsAwareAttachItemBinding(component, view);
            }
            case  591:{

                if (!"layout/view_richpost_board_tag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_board_tag is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.databinding.ViewRichpostBoardTagBindingImpl(component, view);
            }
            case  592:{

                if (!"layout/view_richpost_empty_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_empty_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.LinearContainerBinding(component, view);
            }
            case  593:{

                if (!"layout/view_richpost_write_board_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_board_list is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.DragDropBoardListItemBinding(component, view);
            }
            case  594:{

                if (!"layout/view_richpost_write_trade_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_trade_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ImageAttachBinding(component, view);
            }
            case  595:{

                if (!"layout/view_toolbar_center_auto_size_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_center_auto_size is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.BoardToolbarItemBinding(component, view);
            }
            case  596:{

                if (!"layout/view_trading_filter_select_checkbox_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_trading_filter_select_checkbox is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TradingFilterCheckBinding(component, view);
            }
            case  597:{

                if (!"layout/view_trading_filter_select_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_trading_filter_select_list is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TradingFilterItemBinding(component, view);
            }
            case  598:{

                if (!"layout/view_trading_filter_tag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_trading_filter_tag is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TradingFilterTagBinding(component, view);
            }
            case  599:{

                if (!"layout/view_question_write_content_edit_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_question_write_content_edit_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.ContentItemBinding(component, view);
            }
            case  600:{

                if (!"layout/view_question_write_question_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_question_write_question_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.QuestionItemBinding(component, view);
            }
        }
        return null;
    }

    private final ViewDataBinding bindIds601To650(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  601:{

                if (!"layout/view_question_write_title_edit_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_question_write_title_edit_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.TitleEditItemBinding(component, view);
            }
            case  602:{

                if (!"layout/view_shop_mix_color_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_shop_mix_color_item is invalid. Received: " + tag);
                }
                return new com.peldatia.android.moot.binding.MixColorBinding(component, view);
            }
            case  603:{

                if (!"layout/item_board_detail_a_bottom_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_a_bottom is invalid. Received: " + tag);
                }
                return new ItemBoardDetailABottomBindingImpl(component, view);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold, so a layout id that was never
        // registered in the static block comes back as internal id 0.
        int internalId = layoutIdToIndex.get(layoutId);
        // Internal ids start at 1. A result of 0 means the layout does not belong to this mapper,
        // and the method returns null without reading the view's tag.
        if(internalId > 0) {
            Object tag = view.getTag();
            // A registered layout must carry its tag on the root view. A missing tag fails here
            // with a RuntimeException, before any helper or binding constructor runs.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each helper handles one block of 50 internal ids.
            switch((internalId - 1) / 50) {
                // Worked example of the block arithmetic: internal id 50 gives (50 - 1) / 50 = 0,
                // id 51 gives 1, and id 361 gives 360 / 50 = 7. Each case therefore has to call
                // the helper whose range contains that block.
                case 0:
                    return bindIds1To50(component, view, internalId, tag);
                case 1:
                    return bindIds51To100(component, view, internalId, tag);
                case 2:
                    return bindIds101To150(component, view, internalId, tag);
                case 3:
                    return bindIds151To200(component, view, internalId, tag);
                case 4:
                    return bindIds201To250(component, view, internalId, tag);
                case 5:
                    return bindIds251To300(component, view, internalId, tag);
                case 6:
                    return bindIds301To350(component, view, internalId, tag);
                // Block 7 covers ids 351 to 400; the blocks after it hold the layouts that the
                // MootDataBinderMapper table added.
                case 7:
                    return bindIds351To400(component, view, internalId, tag);
                case 8:
                    return bindIds401To450(component, view, internalId, tag);
                case 9:
                    return bindIds451To500(component, view, internalId, tag);
                case 10:
                    return bindIds501To550(component, view, internalId, tag);
                case 11:
                    return bindIds551To600(component, view, internalId, tag);
                case 12:
                    return bindIds601To650(component, view, internalId, tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int internalId = layoutIdToIndex.get(layoutId);
        if(internalId > 0) {
            // Only the first view's tag is checked. The other views in the array are passed to the
            // binding constructor as given.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only the five layouts whose bindings take a View array (311, 312, 313, 325 and 348)
            // are handled here. Any other registered layout falls through and returns null from
            // this overload.
            switch(internalId) {
                case  311: {
                    if ("layout/view_input_email_0".equals(tag)) {
                        return new ViewInputEmailBindingImpl(component, views);
                    }
                    // A tag mismatch throws instead of falling through, so a wrong tag on one of
                    // these five layouts never results in a null return.
                    throw new IllegalArgumentException("The tag for view_input_email is invalid. Received: " + tag);
                }
                case  312: {
                    if ("layout/view_input_name_0".equals(tag)) {
                        return new ViewInputNameBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_input_name is invalid. Received: " + tag);
                }
                case  313: {
                    if ("layout/view_input_password_0".equals(tag)) {
                        return new ViewInputPasswordBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_input_password is invalid. Received: " + tag);
                }
                case  325: {
                    if ("layout/view_phone_verification_input_0".equals(tag)) {
                        return new ViewPhoneVerificationInputBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_phone_verification_input is invalid. Received: " + tag);
                }
                case  348: {
                    if ("layout/view_signup_agree_layout_0".equals(tag)) {
                        return new ViewSignupAgreeLayoutBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_signup_agree_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added below. Entries appear in the list in the
        // order they are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // This adds the mapper for the base adapters library's layouts.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // This adds the mapper for the layouts in the com.peldatia.android.api package. Those
        // layouts have no entries in layoutIdToIndex here, so both getDataBinder overloads return
        // null for them.
        result.add(new com.peldatia.android.api.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(42);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.aosBigImage, "aosBigImage");
            sKeys.put(BR.aosSmallImage, "aosSmallImage");
            sKeys.put(BR.badge, "badge");
            sKeys.put(BR.bio, "bio");
            sKeys.put(BR.bookmark, "bookmark");
            sKeys.put(BR.bought, "bought");
            sKeys.put(BR.buy, "buy");
            sKeys.put(BR.channelCount, "channelCount");
            sKeys.put(BR.coin, "coin");
            sKeys.put(BR.contents, "contents");
            sKeys.put(BR.coverImageUrl, "coverImageUrl");
            sKeys.put(BR.createdAt, "createdAt");
            sKeys.put(BR.equipped, "equipped");
            sKeys.put(BR.feedCount, "feedCount");
            sKeys.put(BR.following, "following");
            sKeys.put(BR.gameCount, "gameCount");
            sKeys.put(BR.got, "got");
            sKeys.put(BR.hasNickname, "hasNickname");
            sKeys.put(BR.have, "have");
            sKeys.put(BR.myEntry, "myEntry");
            sKeys.put(BR.newAchievementCount, "newAchievementCount");
            sKeys.put(BR.newCalendarCount, "newCalendarCount");
            sKeys.put(BR.newDiscoverCount, "newDiscoverCount");
            sKeys.put(BR.newInboxCount, "newInboxCount");
            sKeys.put(BR.newMark, "newMark");
            sKeys.put(BR.newShopCount, "newShopCount");
            sKeys.put(BR.newsCount, "newsCount");
            sKeys.put(BR.profileCount, "profileCount");
            sKeys.put(BR.profileImageUrl, "profileImageUrl");
            sKeys.put(BR.profileNameColor, "profileNameColor");
            sKeys.put(BR.purchasable, "purchasable");
            sKeys.put(BR.soldOut, "soldOut");
            sKeys.put(BR.status, "status");
            sKeys.put(BR.stockCount, "stockCount");
            sKeys.put(BR.stockMessage, "stockMessage");
            sKeys.put(BR.title, "title");
            sKeys.put(BR.userName, "userName");
            sKeys.put(BR.userTitle, "userTitle");
            sKeys.put(BR.verified, "verified");
            sKeys.put(BR.visible, "visible");
            sKeys.put(BR.wish, "wish");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(603);

        static {
            sKeys.put("layout/act_action_send_0", R.layout.act_action_send);
            sKeys.put("layout/act_active_members_0", R.layout.act_active_members);
            sKeys.put("layout/act_board_detail_0", R.layout.act_board_detail);
            sKeys.put("layout/act_coin_achievements_0", R.layout.act_coin_achievements);
            sKeys.put("layout/act_coin_payment_history_0", R.layout.act_coin_payment_history);
            sKeys.put("layout/act_comment_create_0", R.layout.act_comment_create);
            sKeys.put("layout/act_comment_thread_0", R.layout.act_comment_thread);
            sKeys.put("layout/act_content_share_0", R.layout.act_content_share);
            sKeys.put("layout/act_crop_image_0", R.layout.act_crop_image);
            sKeys.put("layout/act_dm_blocked_list_0", R.layout.act_dm_blocked_list);
            sKeys.put("layout/act_dm_channel_list_0", R.layout.act_dm_channel_list);
            sKeys.put("layout/act_dm_channel_request_list_0", R.layout.act_dm_channel_request_list);
            sKeys.put("layout/act_dm_channel_setting_0", R.layout.act_dm_channel_setting);
            sKeys.put("layout/act_dm_create_0", R.layout.act_dm_create);
            sKeys.put("layout/act_dm_group_user_list_0", R.layout.act_dm_group_user_list);
            sKeys.put("layout/act_dm_message_list_0", R.layout.act_dm_message_list);
            sKeys.put("layout/act_dm_report_0", R.layout.act_dm_report);
            sKeys.put("layout/act_edit_profile_0", R.layout.act_edit_profile);
            sKeys.put("layout/act_feeds_board_0", R.layout.act_feeds_board);
            sKeys.put("layout/act_following_list_0", R.layout.act_following_list);
            sKeys.put("layout/act_fragment_wrapper_0", R.layout.act_fragment_wrapper);
            sKeys.put("layout/act_giphy_search_0", R.layout.act_giphy_search);
            sKeys.put("layout/act_hash_tag_search_0", R.layout.act_hash_tag_search);
            sKeys.put("layout/act_home_localphotoselect_0", R.layout.act_home_localphotoselect);
            sKeys.put("layout/act_home_preferences_0", R.layout.act_home_preferences);
            sKeys.put("layout/act_home_search_0", R.layout.act_home_search);
            sKeys.put("layout/act_lfg_filter_0", R.layout.act_lfg_filter);
            sKeys.put("layout/act_lfg_notification_0", R.layout.act_lfg_notification);
            sKeys.put("layout/act_lfg_recommend_input_0", R.layout.act_lfg_recommend_input);
            sKeys.put("layout/act_lfg_write_0", R.layout.act_lfg_write);
            sKeys.put("layout/act_lounge_home_0", R.layout.act_lounge_home);
            sKeys.put("layout/act_lounge_list_pin_0", R.layout.act_lounge_list_pin);
            sKeys.put("layout/act_meme_edit_0", R.layout.act_meme_edit);
            sKeys.put("layout/act_meme_upload_0", R.layout.act_meme_upload);
            sKeys.put("layout/act_multi_delete_0", R.layout.act_multi_delete);
            sKeys.put("layout/act_news_board_0", R.layout.act_news_board);
            sKeys.put("layout/act_photo_captured_0", R.layout.act_photo_captured);
            sKeys.put("layout/act_photo_select_view_0", R.layout.act_photo_select_view);
            sKeys.put("layout/act_photo_viewer_0", R.layout.act_photo_viewer);
            sKeys.put("layout/act_photo_viewer_dm_0", R.layout.act_photo_viewer_dm);
            sKeys.put("layout/act_post_create_0", R.layout.act_post_create);
            sKeys.put("layout/act_profile_detail_0", R.layout.act_profile_detail);
            sKeys.put("layout/act_profile_viewer_0", R.layout.act_profile_viewer);
            sKeys.put("layout/act_report_0", R.layout.act_report);
            sKeys.put("layout/act_report_base_0", R.layout.act_report_base);
            sKeys.put("layout/act_search_0", R.layout.act_search);
            sKeys.put("layout/act_search_user_0", R.layout.act_search_user);
            sKeys.put("layout/act_settings_0", R.layout.act_settings);
            sKeys.put("layout/act_settings_account_0", R.layout.act_settings_account);
            sKeys.put("layout/act_settings_account_delete_0", R.layout.act_settings_account_delete);
            sKeys.put("layout/act_settings_notifications_0", R.layout.act_settings_notifications);
            sKeys.put("layout/act_settings_profile_information_0", R.layout.act_settings_profile_information);
            sKeys.put("layout/act_shop_detail_0", R.layout.act_shop_detail);
            sKeys.put("layout/act_shop_home_0", R.layout.act_shop_home);
            sKeys.put("layout/act_shop_ticket_open_0", R.layout.act_shop_ticket_open);
            sKeys.put("layout/act_signin_0", R.layout.act_signin);
            sKeys.put("layout/act_signin_popup_0", R.layout.act_signin_popup);
            sKeys.put("layout/act_user_ban_0", R.layout.act_user_ban);
            sKeys.put("layout/act_user_report_0", R.layout.act_user_report);
            sKeys.put("layout/act_vote_write_0", R.layout.act_vote_write);
            sKeys.put("layout/act_welcome_0", R.layout.act_welcome);
            sKeys.put("layout/act_welcome_signup_0", R.layout.act_welcome_signup);
            sKeys.put("layout/dlg_custom_content_game_id_input_0", R.layout.dlg_custom_content_game_id_input);
            sKeys.put("layout/dlg_custom_content_request_input_0", R.layout.dlg_custom_content_request_input);
            sKeys.put("layout/dlg_event_popup_bonus_0", R.layout.dlg_event_popup_bonus);
            sKeys.put("layout/dlg_event_popup_levelup_0", R.layout.dlg_event_popup_levelup);
            sKeys.put("layout/dlg_event_popup_notice_0", R.layout.dlg_event_popup_notice);
            sKeys.put("layout/dlg_popup_shop_item_0", R.layout.dlg_popup_shop_item);
            sKeys.put("layout/dlg_popup_shop_preview_0", R.layout.dlg_popup_shop_preview);
            sKeys.put("layout/dlg_popup_shop_tangible_item_0", R.layout.dlg_popup_shop_tangible_item);
            sKeys.put("layout/dlg_popup_ticket_detail_0", R.layout.dlg_popup_ticket_detail);
            sKeys.put("layout/dlg_popup_user_lfg_history_0", R.layout.dlg_popup_user_lfg_history);
            sKeys.put("layout/dlg_profile_photo_0", R.layout.dlg_profile_photo);
            sKeys.put("layout/dlg_quest_popup_0", R.layout.dlg_quest_popup);
            sKeys.put("layout/dlg_rating_popup_0", R.layout.dlg_rating_popup);
            sKeys.put("layout/frag_board_user_0", R.layout.frag_board_user);
            sKeys.put("layout/frag_edit_profile_bio_0", R.layout.frag_edit_profile_bio);
            sKeys.put("layout/frag_edit_profile_image_0", R.layout.frag_edit_profile_image);
            sKeys.put("layout/frag_edit_profile_name_0", R.layout.frag_edit_profile_name);
            sKeys.put("layout/frag_email_verification_0", R.layout.frag_email_verification);
            sKeys.put("layout/frag_feed_and_home_0", R.layout.frag_feed_and_home);
            sKeys.put("layout/frag_feeds_board_0", R.layout.frag_feeds_board);
            sKeys.put("layout/frag_game_list_0", R.layout.frag_game_list);
            sKeys.put("layout/frag_home_board_0", R.layout.frag_home_board);
            sKeys.put("layout/frag_lounge_home_0", R.layout.frag_lounge_home);
            sKeys.put("layout/frag_lounge_profile_0", R.layout.frag_lounge_profile);
            sKeys.put("layout/frag_lounge_signup_menu_0", R.layout.frag_lounge_signup_menu);
            sKeys.put("layout/frag_main_login_0", R.layout.frag_main_login);
            sKeys.put("layout/frag_major_users_board_0", R.layout.frag_major_users_board);
            sKeys.put("layout/frag_notification_board_0", R.layout.frag_notification_board);
            sKeys.put("layout/frag_notification_drawer_0", R.layout.frag_notification_drawer);
            sKeys.put("layout/frag_password_reset_0", R.layout.frag_password_reset);
            sKeys.put("layout/frag_password_reset_input_0", R.layout.frag_password_reset_input);
            sKeys.put("layout/frag_password_reset_user_verification_0", R.layout.frag_password_reset_user_verification);
            sKeys.put("layout/frag_picker_item_0", R.layout.frag_picker_item);
            sKeys.put("layout/frag_search_result_0", R.layout.frag_search_result);
            sKeys.put("layout/frag_search_result_board_0", R.layout.frag_search_result_board);
            sKeys.put("layout/frag_shop_all_items_0", R.layout.frag_shop_all_items);
            sKeys.put("layout/frag_shop_home_0", R.layout.frag_shop_home);
            sKeys.put("layout/frag_shop_wish_items_0", R.layout.frag_shop_wish_items);
            sKeys.put("layout/frag_signin_0", R.layout.frag_signin);
            sKeys.put("layout/frag_signin_fail_0", R.layout.frag_signin_fail);
            sKeys.put("layout/frag_signin_menu_0", R.layout.frag_signin_menu);
            sKeys.put("layout/frag_signup_0", R.layout.frag_signup);
            sKeys.put("layout/frag_signup_agreement_0", R.layout.frag_signup_agreement);
            sKeys.put("layout/frag_signup_event_push_agreement_0", R.layout.frag_signup_event_push_agreement);
            sKeys.put("layout/frag_signup_menu_0", R.layout.frag_signup_menu);
            sKeys.put("layout/frag_signup_profile_0", R.layout.frag_signup_profile);
            sKeys.put("layout/frag_verification_sms_0", R.layout.frag_verification_sms);
            sKeys.put("layout/frag_welcome_follow_0", R.layout.frag_welcome_follow);
            sKeys.put("layout/frag_welcome_pin_0", R.layout.frag_welcome_pin);
            sKeys.put("layout/item_board_bookmark_card_type_0", R.layout.item_board_bookmark_card_type);
            sKeys.put("layout/item_board_card_lfg_0", R.layout.item_board_card_lfg);
            sKeys.put("layout/item_board_comment_card_delete_type_0", R.layout.item_board_comment_card_delete_type);
            sKeys.put("layout/item_board_comment_card_type_0", R.layout.item_board_comment_card_type);
            sKeys.put("layout/item_board_common_button_0", R.layout.item_board_common_button);
            sKeys.put("layout/item_board_cover_type_0", R.layout.item_board_cover_type);
            sKeys.put("layout/item_board_detail_bottom_0", R.layout.item_board_detail_bottom);
            sKeys.put("layout/item_board_detail_comment_0", R.layout.item_board_detail_comment);
            sKeys.put("layout/item_board_detail_comment_blocked_0", R.layout.item_board_detail_comment_blocked);
            sKeys.put("layout/item_board_detail_comment_deletion_0", R.layout.item_board_detail_comment_deletion);
            sKeys.put("layout/item_board_detail_frame_0", R.layout.item_board_detail_frame);
            sKeys.put("layout/item_board_detail_frame_underspace_0", R.layout.item_board_detail_frame_underspace);
            sKeys.put("layout/item_board_detail_goto_board_0", R.layout.item_board_detail_goto_board);
            sKeys.put("layout/item_board_detail_lfg_0", R.layout.item_board_detail_lfg);
            sKeys.put("layout/item_board_detail_lfg_bottom_0", R.layout.item_board_detail_lfg_bottom);
            sKeys.put("layout/item_board_detail_lfg_member_0", R.layout.item_board_detail_lfg_member);
            sKeys.put("layout/item_board_detail_next_post_0", R.layout.item_board_detail_next_post);
            sKeys.put("layout/item_board_detail_photo_0", R.layout.item_board_detail_photo);
            sKeys.put("layout/item_board_detail_prev_comments_0", R.layout.item_board_detail_prev_comments);
            sKeys.put("layout/item_board_detail_profile_0", R.layout.item_board_detail_profile);
            sKeys.put("layout/item_board_detail_text_0", R.layout.item_board_detail_text);
            sKeys.put("layout/item_board_detail_title_0", R.layout.item_board_detail_title);
            sKeys.put("layout/item_board_detail_translate_0", R.layout.item_board_detail_translate);
            sKeys.put("layout/item_board_detail_vote_0", R.layout.item_board_detail_vote);
            sKeys.put("layout/item_board_detail_vote_subject_close_0", R.layout.item_board_detail_vote_subject_close);
            sKeys.put("layout/item_board_detail_vote_subject_open_0", R.layout.item_board_detail_vote_subject_open);
            sKeys.put("layout/item_board_divider_0", R.layout.item_board_divider);
            sKeys.put("layout/item_board_dummy_type_0", R.layout.item_board_dummy_type);
            sKeys.put("layout/item_board_dummy_view_0", R.layout.item_board_dummy_view);
            sKeys.put("layout/item_board_empty_pinned_lounge_0", R.layout.item_board_empty_pinned_lounge);
            sKeys.put("layout/item_board_feed_editors_pick_0", R.layout.item_board_feed_editors_pick);
            sKeys.put("layout/item_board_feed_editors_pick_card_0", R.layout.item_board_feed_editors_pick_card);
            sKeys.put("layout/item_board_feed_header_0", R.layout.item_board_feed_header);
            sKeys.put("layout/item_board_feed_quest_rate_0", R.layout.item_board_feed_quest_rate);
            sKeys.put("layout/item_board_feed_recommend_user_0", R.layout.item_board_feed_recommend_user);
            sKeys.put("layout/item_board_feed_recommend_user_card_0", R.layout.item_board_feed_recommend_user_card);
            sKeys.put("layout/item_board_feed_update_profile_0", R.layout.item_board_feed_update_profile);
            sKeys.put("layout/item_board_filter_0", R.layout.item_board_filter);
            sKeys.put("layout/item_board_following_user_0", R.layout.item_board_following_user);
            sKeys.put("layout/item_board_home_lfg_0", R.layout.item_board_home_lfg);
            sKeys.put("layout/item_board_home_lfg_category_0", R.layout.item_board_home_lfg_category);
            sKeys.put("layout/item_board_home_lfg_footer_0", R.layout.item_board_home_lfg_footer);
            sKeys.put("layout/item_board_home_lfg_header_0", R.layout.item_board_home_lfg_header);
            sKeys.put("layout/item_board_home_lfg_recommend_user_0", R.layout.item_board_home_lfg_recommend_user);
            sKeys.put("layout/item_board_home_lfg_recommend_user_card_0", R.layout.item_board_home_lfg_recommend_user_card);
            sKeys.put("layout/item_board_home_recent_teammates_card_0", R.layout.item_board_home_recent_teammates_card);
            sKeys.put("layout/item_board_home_recent_teammates_user_0", R.layout.item_board_home_recent_teammates_user);
            sKeys.put("layout/item_board_latest_keyword_tag_0", R.layout.item_board_latest_keyword_tag);
            sKeys.put("layout/item_board_lfg_notification_banner_0", R.layout.item_board_lfg_notification_banner);
            sKeys.put("layout/item_board_loading_type_0", R.layout.item_board_loading_type);
            sKeys.put("layout/item_board_normal_body_0", R.layout.item_board_normal_body);
            sKeys.put("layout/item_board_normal_frame_0", R.layout.item_board_normal_frame);
            sKeys.put("layout/item_board_normal_hidden_0", R.layout.item_board_normal_hidden);
            sKeys.put("layout/item_board_normal_latest_comment_0", R.layout.item_board_normal_latest_comment);
            sKeys.put("layout/item_board_normal_lfg_0", R.layout.item_board_normal_lfg);
            sKeys.put("layout/item_board_normal_photo_0", R.layout.item_board_normal_photo);
            sKeys.put("layout/item_board_normal_poll_0", R.layout.item_board_normal_poll);
            sKeys.put("layout/item_board_normal_profile_0", R.layout.item_board_normal_profile);
            sKeys.put("layout/item_board_normal_title_0", R.layout.item_board_normal_title);
            sKeys.put("layout/item_board_notice_card_0", R.layout.item_board_notice_card);
            sKeys.put("layout/item_board_pick_member_series_0", R.layout.item_board_pick_member_series);
            sKeys.put("layout/item_board_pick_member_series_author_0", R.layout.item_board_pick_member_series_author);
            sKeys.put("layout/item_board_pick_member_series_list_0", R.layout.item_board_pick_member_series_list);
            sKeys.put("layout/item_board_pick_member_series_list_post_0", R.layout.item_board_pick_member_series_list_post);
            sKeys.put("layout/item_board_pick_member_series_post_0", R.layout.item_board_pick_member_series_post);
            sKeys.put("layout/item_board_post_card_type_0", R.layout.item_board_post_card_type);
            sKeys.put("layout/item_board_profile_bio_category_0", R.layout.item_board_profile_bio_category);
            sKeys.put("layout/item_board_profile_bio_content_0", R.layout.item_board_profile_bio_content);
            sKeys.put("layout/item_board_profile_bio_desc_0", R.layout.item_board_profile_bio_desc);
            sKeys.put("layout/item_board_profile_bio_hash_0", R.layout.item_board_profile_bio_hash);
            sKeys.put("layout/item_board_profile_bio_item_0", R.layout.item_board_profile_bio_item);
            sKeys.put("layout/item_board_profile_bio_item_weblink_0", R.layout.item_board_profile_bio_item_weblink);
            sKeys.put("layout/item_board_profile_bio_url_0", R.layout.item_board_profile_bio_url);
            sKeys.put("layout/item_board_profile_cover_type_0", R.layout.item_board_profile_cover_type);
            sKeys.put("layout/item_board_profile_lfg_favorite_card_0", R.layout.item_board_profile_lfg_favorite_card);
            sKeys.put("layout/item_board_profile_lfg_history_card_0", R.layout.item_board_profile_lfg_history_card);
            sKeys.put("layout/item_board_profile_lfg_tab_0", R.layout.item_board_profile_lfg_tab);
            sKeys.put("layout/item_board_pull_up_attach_0", R.layout.item_board_pull_up_attach);
            sKeys.put("layout/item_board_q_and_a_type_0", R.layout.item_board_q_and_a_type);
            sKeys.put("layout/item_board_ranking_0", R.layout.item_board_ranking);
            sKeys.put("layout/item_board_recent_header_0", R.layout.item_board_recent_header);
            sKeys.put("layout/item_board_result_count_0", R.layout.item_board_result_count);
            sKeys.put("layout/item_board_result_count_for_home_0", R.layout.item_board_result_count_for_home);
            sKeys.put("layout/item_board_search_card_type_0", R.layout.item_board_search_card_type);
            sKeys.put("layout/item_board_search_recent_list_0", R.layout.item_board_search_recent_list);
            sKeys.put("layout/item_board_single_banner_0", R.layout.item_board_single_banner);
            sKeys.put("layout/item_board_snippet_0", R.layout.item_board_snippet);
            sKeys.put("layout/item_board_snippet_height_0", R.layout.item_board_snippet_height);
            sKeys.put("layout/item_board_snippet_small_0", R.layout.item_board_snippet_small);
            sKeys.put("layout/item_board_sorting_0", R.layout.item_board_sorting);
            sKeys.put("layout/item_board_tags_0", R.layout.item_board_tags);
            sKeys.put("layout/item_board_twitch_player_0", R.layout.item_board_twitch_player);
            sKeys.put("layout/item_board_user_card_type_0", R.layout.item_board_user_card_type);
            sKeys.put("layout/item_board_video_0", R.layout.item_board_video);
            sKeys.put("layout/item_board_youtube_0", R.layout.item_board_youtube);
            sKeys.put("layout/item_coin_achievement_0", R.layout.item_coin_achievement);
            sKeys.put("layout/item_coin_achievement_coupon_0", R.layout.item_coin_achievement_coupon);
            sKeys.put("layout/item_coin_achievement_coupon_stamp_0", R.layout.item_coin_achievement_coupon_stamp);
            sKeys.put("layout/item_coin_payment_0", R.layout.item_coin_payment);
            sKeys.put("layout/item_common_profile_0", R.layout.item_common_profile);
            sKeys.put("layout/item_dlg_lfg_history_detail_body_0", R.layout.item_dlg_lfg_history_detail_body);
            sKeys.put("layout/item_dlg_lfg_history_detail_header_0", R.layout.item_dlg_lfg_history_detail_header);
            sKeys.put("layout/item_dm_blocked_user_0", R.layout.item_dm_blocked_user);
            sKeys.put("layout/item_dm_channel_0", R.layout.item_dm_channel);
            sKeys.put("layout/item_dm_channel_request_0", R.layout.item_dm_channel_request);
            sKeys.put("layout/item_dm_group_add_user_0", R.layout.item_dm_group_add_user);
            sKeys.put("layout/item_dm_group_leave_user_0", R.layout.item_dm_group_leave_user);
            sKeys.put("layout/item_dm_group_user_0", R.layout.item_dm_group_user);
            sKeys.put("layout/item_dm_message_0", R.layout.item_dm_message);
            sKeys.put("layout/item_dm_message_me_0", R.layout.item_dm_message_me);
            sKeys.put("layout/item_dm_message_me_photo_0", R.layout.item_dm_message_me_photo);
            sKeys.put("layout/item_dm_message_photo_0", R.layout.item_dm_message_photo);
            sKeys.put("layout/item_dm_message_unknown_0", R.layout.item_dm_message_unknown);
            sKeys.put("layout/item_dm_system_message_0", R.layout.item_dm_system_message);
            sKeys.put("layout/item_empty_view_0", R.layout.item_empty_view);
            sKeys.put("layout/item_game_category_divider_0", R.layout.item_game_category_divider);
            sKeys.put("layout/item_game_category_header_0", R.layout.item_game_category_header);
            sKeys.put("layout/item_game_label_0", R.layout.item_game_label);
            sKeys.put("layout/item_game_request_guide_0", R.layout.item_game_request_guide);
            sKeys.put("layout/item_game_titles_0", R.layout.item_game_titles);
            sKeys.put("layout/item_game_titles_legacy_0", R.layout.item_game_titles_legacy);
            sKeys.put("layout/item_gif_search_result_0", R.layout.item_gif_search_result);
            sKeys.put("layout/item_gif_search_result_simple_0", R.layout.item_gif_search_result_simple);
            sKeys.put("layout/item_gif_search_result_simple_more_0", R.layout.item_gif_search_result_simple_more);
            sKeys.put("layout/item_home_preferences_0", R.layout.item_home_preferences);
            sKeys.put("layout/item_home_search_recent_list_0", R.layout.item_home_search_recent_list);
            sKeys.put("layout/item_left_slide_banner_0", R.layout.item_left_slide_banner);
            sKeys.put("layout/item_left_slide_games_0", R.layout.item_left_slide_games);
            sKeys.put("layout/item_lfg_write_lfg_0", R.layout.item_lfg_write_lfg);
            sKeys.put("layout/item_main_menu_0", R.layout.item_main_menu);
            sKeys.put("layout/item_major_user_category_0", R.layout.item_major_user_category);
            sKeys.put("layout/item_major_user_space_0", R.layout.item_major_user_space);
            sKeys.put("layout/item_most_active_user_0", R.layout.item_most_active_user);
            sKeys.put("layout/item_not_pinned_games_banner_0", R.layout.item_not_pinned_games_banner);
            sKeys.put("layout/item_notification_comment_0", R.layout.item_notification_comment);
            sKeys.put("layout/item_notification_event_0", R.layout.item_notification_event);
            sKeys.put("layout/item_notification_following_0", R.layout.item_notification_following);
            sKeys.put("layout/item_notification_likes_0", R.layout.item_notification_likes);
            sKeys.put("layout/item_notification_post_picked_0", R.layout.item_notification_post_picked);
            sKeys.put("layout/item_notification_unknown_0", R.layout.item_notification_unknown);
            sKeys.put("layout/item_pinned_games_0", R.layout.item_pinned_games);
            sKeys.put("layout/item_pinned_games_list_0", R.layout.item_pinned_games_list);
            sKeys.put("layout/item_popular_post_0", R.layout.item_popular_post);
            sKeys.put("layout/item_profile_edit_etc_account_0", R.layout.item_profile_edit_etc_account);
            sKeys.put("layout/item_profile_edit_game_account_0", R.layout.item_profile_edit_game_account);
            sKeys.put("layout/item_profile_edit_stat_account_0", R.layout.item_profile_edit_stat_account);
            sKeys.put("layout/item_profile_edit_streaming_account_0", R.layout.item_profile_edit_streaming_account);
            sKeys.put("layout/item_recent_lfg_filter_0", R.layout.item_recent_lfg_filter);
            sKeys.put("layout/item_recommend_games_0", R.layout.item_recommend_games);
            sKeys.put("layout/item_recommend_games_list_0", R.layout.item_recommend_games_list);
            sKeys.put("layout/item_report_common_header_0", R.layout.item_report_common_header);
            sKeys.put("layout/item_report_common_option_0", R.layout.item_report_common_option);
            sKeys.put("layout/item_report_common_other_0", R.layout.item_report_common_other);
            sKeys.put("layout/item_report_option_0", R.layout.item_report_option);
            sKeys.put("layout/item_search_category_header_0", R.layout.item_search_category_header);
            sKeys.put("layout/item_search_home_post_0", R.layout.item_search_home_post);
            sKeys.put("layout/item_search_user_0", R.layout.item_search_user);
            sKeys.put("layout/item_search_user_select_0", R.layout.item_search_user_select);
            sKeys.put("layout/item_select_lounge_0", R.layout.item_select_lounge);
            sKeys.put("layout/item_shop_all_tiems_always_0", R.layout.item_shop_all_tiems_always);
            sKeys.put("layout/item_shop_all_tiems_color_0", R.layout.item_shop_all_tiems_color);
            sKeys.put("layout/item_shop_all_tiems_grid_0", R.layout.item_shop_all_tiems_grid);
            sKeys.put("layout/item_shop_all_tiems_grid_always_0", R.layout.item_shop_all_tiems_grid_always);
            sKeys.put("layout/item_shop_all_tiems_grid_badge_0", R.layout.item_shop_all_tiems_grid_badge);
            sKeys.put("layout/item_shop_all_tiems_grid_badge_small_0", R.layout.item_shop_all_tiems_grid_badge_small);
            sKeys.put("layout/item_shop_all_tiems_lounge_0", R.layout.item_shop_all_tiems_lounge);
            sKeys.put("layout/item_shop_all_tiems_tags_color_0", R.layout.item_shop_all_tiems_tags_color);
            sKeys.put("layout/item_shop_all_tiems_tags_title_0", R.layout.item_shop_all_tiems_tags_title);
            sKeys.put("layout/item_shop_all_tiems_tags_xp_0", R.layout.item_shop_all_tiems_tags_xp);
            sKeys.put("layout/item_shop_all_tiems_title_0", R.layout.item_shop_all_tiems_title);
            sKeys.put("layout/item_shop_all_tiems_xp_0", R.layout.item_shop_all_tiems_xp);
            sKeys.put("layout/item_shop_common_0", R.layout.item_shop_common);
            sKeys.put("layout/item_shop_detail_badge_0", R.layout.item_shop_detail_badge);
            sKeys.put("layout/item_shop_detail_color_0", R.layout.item_shop_detail_color);
            sKeys.put("layout/item_shop_detail_title_0", R.layout.item_shop_detail_title);
            sKeys.put("layout/item_shop_detail_xp_0", R.layout.item_shop_detail_xp);
            sKeys.put("layout/item_shop_main_0", R.layout.item_shop_main);
            sKeys.put("layout/item_shop_raffle_0", R.layout.item_shop_raffle);
            sKeys.put("layout/item_shop_raffle_item_main_0", R.layout.item_shop_raffle_item_main);
            sKeys.put("layout/item_shop_wish_items_common_0", R.layout.item_shop_wish_items_common);
            sKeys.put("layout/item_special_user_0", R.layout.item_special_user);
            sKeys.put("layout/item_spinner_album_dropdown_0", R.layout.item_spinner_album_dropdown);
            sKeys.put("layout/item_spinner_board_dropdown_0", R.layout.item_spinner_board_dropdown);
            sKeys.put("layout/item_spinner_lounge_dropdown_0", R.layout.item_spinner_lounge_dropdown);
            sKeys.put("layout/item_view_picker_badge_0", R.layout.item_view_picker_badge);
            sKeys.put("layout/item_view_picker_color_0", R.layout.item_view_picker_color);
            sKeys.put("layout/item_view_picker_shop_0", R.layout.item_view_picker_shop);
            sKeys.put("layout/item_view_picker_string_0", R.layout.item_view_picker_string);
            sKeys.put("layout/item_view_picker_title_0", R.layout.item_view_picker_title);
            sKeys.put("layout/item_welcome_follow_someone_0", R.layout.item_welcome_follow_someone);
            sKeys.put("layout/layout_board_profile_0", R.layout.layout_board_profile);
            sKeys.put("layout/view_board_expired_video_0", R.layout.view_board_expired_video);
            sKeys.put("layout/view_comment_create_0", R.layout.view_comment_create);
            sKeys.put("layout/view_dm_profile_0", R.layout.view_dm_profile);
            sKeys.put("layout/view_drawer_menu_0", R.layout.view_drawer_menu);
            sKeys.put("layout/view_game_list_grid_0", R.layout.view_game_list_grid);
            sKeys.put("layout/view_group_profile_0", R.layout.view_group_profile);
            sKeys.put("layout/view_guide_0", R.layout.view_guide);
            sKeys.put("layout/view_home_lfg_platform_0", R.layout.view_home_lfg_platform);
            sKeys.put("layout/view_input_email_0", R.layout.view_input_email);
            sKeys.put("layout/view_input_name_0", R.layout.view_input_name);
            sKeys.put("layout/view_input_password_0", R.layout.view_input_password);
            sKeys.put("layout/view_input_phone_number_0", R.layout.view_input_phone_number);
            sKeys.put("layout/view_latest_keyword_tag_item_0", R.layout.view_latest_keyword_tag_item);
            sKeys.put("layout/view_lfg_filter_lounge_tag_0", R.layout.view_lfg_filter_lounge_tag);
            sKeys.put("layout/view_lfg_filter_tag_0", R.layout.view_lfg_filter_tag);
            sKeys.put("layout/view_lfg_item_add_0", R.layout.view_lfg_item_add);
            sKeys.put("layout/view_menu_options_image_0", R.layout.view_menu_options_image);
            sKeys.put("layout/view_menu_options_text_0", R.layout.view_menu_options_text);
            sKeys.put("layout/view_menu_options_wrapper_0", R.layout.view_menu_options_wrapper);
            sKeys.put("layout/view_message_create_0", R.layout.view_message_create);
            sKeys.put("layout/view_navigation_0", R.layout.view_navigation);
            sKeys.put("layout/view_network_error_0", R.layout.view_network_error);
            sKeys.put("layout/view_phone_verification_input_0", R.layout.view_phone_verification_input);
            sKeys.put("layout/view_picker_color_0", R.layout.view_picker_color);
            sKeys.put("layout/view_picker_item_selectable_album_0", R.layout.view_picker_item_selectable_album);
            sKeys.put("layout/view_picker_item_selectable_image_0", R.layout.view_picker_item_selectable_image);
            sKeys.put("layout/view_picker_string_0", R.layout.view_picker_string);
            sKeys.put("layout/view_post_item_add_0", R.layout.view_post_item_add);
            sKeys.put("layout/view_post_write_snippet_0", R.layout.view_post_write_snippet);
            sKeys.put("layout/view_profile_edit_etc_0", R.layout.view_profile_edit_etc);
            sKeys.put("layout/view_profile_edit_game_0", R.layout.view_profile_edit_game);
            sKeys.put("layout/view_profile_edit_my_info_0", R.layout.view_profile_edit_my_info);
            sKeys.put("layout/view_profile_edit_stat_0", R.layout.view_profile_edit_stat);
            sKeys.put("layout/view_profile_edit_streaming_0", R.layout.view_profile_edit_streaming);
            sKeys.put("layout/view_profile_edit_usertag_0", R.layout.view_profile_edit_usertag);
            sKeys.put("layout/view_rich_write_attach_0", R.layout.view_rich_write_attach);
            sKeys.put("layout/view_richpost_dummy_item_0", R.layout.view_richpost_dummy_item);
            sKeys.put("layout/view_richpost_write_content_edit_item_0", R.layout.view_richpost_write_content_edit_item);
            sKeys.put("layout/view_richpost_write_lfg_item_0", R.layout.view_richpost_write_lfg_item);
            sKeys.put("layout/view_richpost_write_photo_item_0", R.layout.view_richpost_write_photo_item);
            sKeys.put("layout/view_richpost_write_poll_item_0", R.layout.view_richpost_write_poll_item);
            sKeys.put("layout/view_richpost_write_snippet_item_0", R.layout.view_richpost_write_snippet_item);
            sKeys.put("layout/view_richpost_write_title_edit_item_0", R.layout.view_richpost_write_title_edit_item);
            sKeys.put("layout/view_richpost_write_unknown_item_0", R.layout.view_richpost_write_unknown_item);
            sKeys.put("layout/view_richpost_write_video_item_0", R.layout.view_richpost_write_video_item);
            sKeys.put("layout/view_signup_agree_layout_0", R.layout.view_signup_agree_layout);
            sKeys.put("layout/view_single_video_frame_0", R.layout.view_single_video_frame);
            sKeys.put("layout/view_snackbar_dm_message_0", R.layout.view_snackbar_dm_message);
            sKeys.put("layout/view_spinner_board_wrapper_0", R.layout.view_spinner_board_wrapper);
            sKeys.put("layout/view_tab_0", R.layout.view_tab);
            sKeys.put("layout/view_toolbar_album_0", R.layout.view_toolbar_album);
            sKeys.put("layout/view_toolbar_board_detail_0", R.layout.view_toolbar_board_detail);
            sKeys.put("layout/view_toolbar_center_0", R.layout.view_toolbar_center);
            sKeys.put("layout/view_toolbar_dm_profile_0", R.layout.view_toolbar_dm_profile);
            sKeys.put("layout/view_toolbar_lounge_0", R.layout.view_toolbar_lounge);
            sKeys.put("layout/view_toolbar_lounge_profile_0", R.layout.view_toolbar_lounge_profile);
            sKeys.put("layout/view_toolbar_photo_0", R.layout.view_toolbar_photo);
            sKeys.put("layout/view_toolbar_profile_0", R.layout.view_toolbar_profile);
            sKeys.put("layout/view_toolbar_text_navigation_0", R.layout.view_toolbar_text_navigation);
            sKeys.put("layout/act_apple_login_webview_0", R.layout.act_apple_login_webview);
            sKeys.put("layout/act_board_detail_qna_0", R.layout.act_board_detail_qna);
            sKeys.put("layout/act_calendar_popup_0", R.layout.act_calendar_popup);
            sKeys.put("layout/act_calendar_popup_item_0", R.layout.act_calendar_popup_item);
            sKeys.put("layout/act_coin_tipping_popup_0", R.layout.act_coin_tipping_popup);
            sKeys.put("layout/act_dm_channel_member_manage_0", R.layout.act_dm_channel_member_manage);
            sKeys.put("layout/act_dm_share_selcect_channel_0", R.layout.act_dm_share_selcect_channel);
            sKeys.put("layout/act_game_search_0", R.layout.act_game_search);
            sKeys.put("layout/act_lfg_recommend_0", R.layout.act_lfg_recommend);
            sKeys.put("layout/act_main_0", R.layout.act_main);
            sKeys.put("layout/act_open_chat_create_0", R.layout.act_open_chat_create);
            sKeys.put("layout/act_photo_viewer_v3_0", R.layout.act_photo_viewer_v3);
            sKeys.put("layout/act_qna_rankings_0", R.layout.act_qna_rankings);
            sKeys.put("layout/act_question_answer_create_0", R.layout.act_question_answer_create);
            sKeys.put("layout/act_question_create_0", R.layout.act_question_create);
            sKeys.put("layout/act_rating_game_detail_0", R.layout.act_rating_game_detail);
            sKeys.put("layout/act_rating_game_list_0", R.layout.act_rating_game_list);
            sKeys.put("layout/act_reaction_0", R.layout.act_reaction);
            sKeys.put("layout/act_shop_guide_popup_0", R.layout.act_shop_guide_popup);
            sKeys.put("layout/act_shop_guide_scene_1_0", R.layout.act_shop_guide_scene_1);
            sKeys.put("layout/act_shop_guide_scene_2_0", R.layout.act_shop_guide_scene_2);
            sKeys.put("layout/act_shop_guide_scene_3_0", R.layout.act_shop_guide_scene_3);
            sKeys.put("layout/act_splash_moot_family_0", R.layout.act_splash_moot_family);
            sKeys.put("layout/act_trading_filter_0", R.layout.act_trading_filter);
            sKeys.put("layout/act_trading_write_0", R.layout.act_trading_write);
            sKeys.put("layout/act_tutorial_0", R.layout.act_tutorial);
            sKeys.put("layout/activity_app_home_0", R.layout.activity_app_home);
            sKeys.put("layout/dlg_custom_content_welcome_profile_0", R.layout.dlg_custom_content_welcome_profile);
            sKeys.put("layout/dlg_popup_default_profile_sticker_0", R.layout.dlg_popup_default_profile_sticker);
            sKeys.put("layout/dlg_popup_edit_profile_name_0", R.layout.dlg_popup_edit_profile_name);
            sKeys.put("layout/dlg_popup_lfg_lounges_0", R.layout.dlg_popup_lfg_lounges);
            sKeys.put("layout/dlg_popup_recommend_media_0", R.layout.dlg_popup_recommend_media);
            sKeys.put("layout/dlg_popup_shop_mix_0", R.layout.dlg_popup_shop_mix);
            sKeys.put("layout/dlg_popup_shop_mix_complete_0", R.layout.dlg_popup_shop_mix_complete);
            sKeys.put("layout/dlg_popup_shop_mix_preview_0", R.layout.dlg_popup_shop_mix_preview);
            sKeys.put("layout/dlg_popup_shop_mix_select_0", R.layout.dlg_popup_shop_mix_select);
            sKeys.put("layout/dlg_popup_shop_ticket_items_0", R.layout.dlg_popup_shop_ticket_items);
            sKeys.put("layout/dlg_popup_sticker_0", R.layout.dlg_popup_sticker);
            sKeys.put("layout/dlg_popup_text_input_0", R.layout.dlg_popup_text_input);
            sKeys.put("layout/dlg_popup_trade_item_0", R.layout.dlg_popup_trade_item);
            sKeys.put("layout/dlg_popup_trade_select_option_0", R.layout.dlg_popup_trade_select_option);
            sKeys.put("layout/dlg_popup_user_name_history_0", R.layout.dlg_popup_user_name_history);
            sKeys.put("layout/frag_account_verify_step_01_0", R.layout.frag_account_verify_step_01);
            sKeys.put("layout/frag_account_verify_step_02_0", R.layout.frag_account_verify_step_02);
            sKeys.put("layout/frag_account_verify_step_03_0", R.layout.frag_account_verify_step_03);
            sKeys.put("layout/frag_board_hots_0", R.layout.frag_board_hots);
            sKeys.put("layout/frag_board_open_chat_0", R.layout.frag_board_open_chat);
            sKeys.put("layout/frag_board_user_qna_0", R.layout.frag_board_user_qna);
            sKeys.put("layout/frag_board_user_review_0", R.layout.frag_board_user_review);
            sKeys.put("layout/frag_discover_0", R.layout.frag_discover);
            sKeys.put("layout/frag_games_no_lounge_0", R.layout.frag_games_no_lounge);
            sKeys.put("layout/frag_home_lfg_board_0", R.layout.frag_home_lfg_board);
            sKeys.put("layout/frag_inbox_0", R.layout.frag_inbox);
            sKeys.put("layout/frag_inbox_no_login_0", R.layout.frag_inbox_no_login);
            sKeys.put("layout/frag_lfg_home_0", R.layout.frag_lfg_home);
            sKeys.put("layout/frag_lounge_container_0", R.layout.frag_lounge_container);
            sKeys.put("layout/frag_lounge_list_0", R.layout.frag_lounge_list);
            sKeys.put("layout/frag_main_login_inbox_0", R.layout.frag_main_login_inbox);
            sKeys.put("layout/frag_main_login_v3_0", R.layout.frag_main_login_v3);
            sKeys.put("layout/frag_qna_list_0", R.layout.frag_qna_list);
            sKeys.put("layout/frag_reaction_detail_0", R.layout.frag_reaction_detail);
            sKeys.put("layout/frag_search_prepare_0", R.layout.frag_search_prepare);
            sKeys.put("layout/frag_search_result_qna_board_0", R.layout.frag_search_result_qna_board);
            sKeys.put("layout/item_account_delete_header_0", R.layout.item_account_delete_header);
            sKeys.put("layout/item_board_detail_a_frame_0", R.layout.item_board_detail_a_frame);
            sKeys.put("layout/item_board_detail_a_head_0", R.layout.item_board_detail_a_head);
            sKeys.put("layout/item_board_detail_a_photo_0", R.layout.item_board_detail_a_photo);
            sKeys.put("layout/item_board_detail_a_text_0", R.layout.item_board_detail_a_text);
            sKeys.put("layout/item_board_detail_comments_sorting_0", R.layout.item_board_detail_comments_sorting);
            sKeys.put("layout/item_board_detail_empty_answer_0", R.layout.item_board_detail_empty_answer);
            sKeys.put("layout/item_board_detail_q_bottom_0", R.layout.item_board_detail_q_bottom);
            sKeys.put("layout/item_board_detail_q_frame_0", R.layout.item_board_detail_q_frame);
            sKeys.put("layout/item_board_detail_q_photo_0", R.layout.item_board_detail_q_photo);
            sKeys.put("layout/item_board_detail_q_tags_0", R.layout.item_board_detail_q_tags);
            sKeys.put("layout/item_board_detail_q_text_0", R.layout.item_board_detail_q_text);
            sKeys.put("layout/item_board_detail_q_title_0", R.layout.item_board_detail_q_title);
            sKeys.put("layout/item_board_detail_reaction_profile_0", R.layout.item_board_detail_reaction_profile);
            sKeys.put("layout/item_board_detail_reactions_0", R.layout.item_board_detail_reactions);
            sKeys.put("layout/item_board_detail_related_posts_0", R.layout.item_board_detail_related_posts);
            sKeys.put("layout/item_board_detail_related_posts_card_0", R.layout.item_board_detail_related_posts_card);
            sKeys.put("layout/item_board_detail_trading_0", R.layout.item_board_detail_trading);
            sKeys.put("layout/item_board_detail_video_0", R.layout.item_board_detail_video);
            sKeys.put("layout/item_board_discover_notice_0", R.layout.item_board_discover_notice);
            sKeys.put("layout/item_board_feed_category_0", R.layout.item_board_feed_category);
            sKeys.put("layout/item_board_feed_level_up_profile_0", R.layout.item_board_feed_level_up_profile);
            sKeys.put("layout/item_board_feed_nodata_0", R.layout.item_board_feed_nodata);
            sKeys.put("layout/item_board_feed_nologin_0", R.layout.item_board_feed_nologin);
            sKeys.put("layout/item_board_feed_recent_review_0", R.layout.item_board_feed_recent_review);
            sKeys.put("layout/item_board_feed_recent_review_list_0", R.layout.item_board_feed_recent_review_list);
            sKeys.put("layout/item_board_feed_recommended_question_list_0", R.layout.item_board_feed_recommended_question_list);
            sKeys.put("layout/item_board_feed_recommended_questions_0", R.layout.item_board_feed_recommended_questions);
            sKeys.put("layout/item_board_feed_upcoming_release_0", R.layout.item_board_feed_upcoming_release);
            sKeys.put("layout/item_board_feed_user_game_review_0", R.layout.item_board_feed_user_game_review);
            sKeys.put("layout/item_board_flair_tag_item_0", R.layout.item_board_flair_tag_item);
            sKeys.put("layout/item_board_flair_tags_0", R.layout.item_board_flair_tags);
            sKeys.put("layout/item_board_home_light_post_card_type_0", R.layout.item_board_home_light_post_card_type);
            sKeys.put("layout/item_board_home_notice_item_0", R.layout.item_board_home_notice_item);
            sKeys.put("layout/item_board_home_notices_0", R.layout.item_board_home_notices);
            sKeys.put("layout/item_board_home_search_bar_0", R.layout.item_board_home_search_bar);
            sKeys.put("layout/item_board_list_qna_card_0", R.layout.item_board_list_qna_card);
            sKeys.put("layout/item_board_list_search_qna_card_0", R.layout.item_board_list_search_qna_card);
            sKeys.put("layout/item_board_loading_with_progress_type_0", R.layout.item_board_loading_with_progress_type);
            sKeys.put("layout/item_board_message_nodata_0", R.layout.item_board_message_nodata);
            sKeys.put("layout/item_board_message_nologin_0", R.layout.item_board_message_nologin);
            sKeys.put("layout/item_board_news_nologin_0", R.layout.item_board_news_nologin);
            sKeys.put("layout/item_board_normal_full_frame_0", R.layout.item_board_normal_full_frame);
            sKeys.put("layout/item_board_normal_q_tags_0", R.layout.item_board_normal_q_tags);
            sKeys.put("layout/item_board_normal_qna_title_0", R.layout.item_board_normal_qna_title);
            sKeys.put("layout/item_board_open_chat_0", R.layout.item_board_open_chat);
            sKeys.put("layout/item_board_open_chat_header_0", R.layout.item_board_open_chat_header);
            sKeys.put("layout/item_board_order_type_0", R.layout.item_board_order_type);
            sKeys.put("layout/item_board_profile_bio_bookmarked_category_0", R.layout.item_board_profile_bio_bookmarked_category);
            sKeys.put("layout/item_board_profile_bio_bookmarked_desc_0", R.layout.item_board_profile_bio_bookmarked_desc);
            sKeys.put("layout/item_board_profile_bio_coins_0", R.layout.item_board_profile_bio_coins);
            sKeys.put("layout/item_board_profile_bio_item_bookmarked_0", R.layout.item_board_profile_bio_item_bookmarked);
            sKeys.put("layout/item_board_profile_qna_category_0", R.layout.item_board_profile_qna_category);
            sKeys.put("layout/item_board_profile_user_qna_header_0", R.layout.item_board_profile_user_qna_header);
            sKeys.put("layout/item_board_profile_user_qna_sage_0", R.layout.item_board_profile_user_qna_sage);
            sKeys.put("layout/item_board_profile_user_qna_sage_card_0", R.layout.item_board_profile_user_qna_sage_card);
            sKeys.put("layout/item_board_profile_user_rating_card_0", R.layout.item_board_profile_user_rating_card);
            sKeys.put("layout/item_board_qna_category_0", R.layout.item_board_qna_category);
            sKeys.put("layout/item_board_qna_tag_0", R.layout.item_board_qna_tag);
            sKeys.put("layout/item_board_quick_link_0", R.layout.item_board_quick_link);
            sKeys.put("layout/item_board_quick_link_item_0", R.layout.item_board_quick_link_item);
            sKeys.put("layout/item_board_reaction_banner_tipping_0", R.layout.item_board_reaction_banner_tipping);
            sKeys.put("layout/item_board_reaction_banner_upvote_0", R.layout.item_board_reaction_banner_upvote);
            sKeys.put("layout/item_board_reaction_user_tipping_0", R.layout.item_board_reaction_user_tipping);
            sKeys.put("layout/item_board_reaction_user_upvote_0", R.layout.item_board_reaction_user_upvote);
            sKeys.put("layout/item_board_recommend_open_chat_0", R.layout.item_board_recommend_open_chat);
            sKeys.put("layout/item_board_trading_card_0", R.layout.item_board_trading_card);
            sKeys.put("layout/item_board_trading_filter_0", R.layout.item_board_trading_filter);
            sKeys.put("layout/item_board_user_question_type_0", R.layout.item_board_user_question_type);
            sKeys.put("layout/item_coin_achievement_category_0", R.layout.item_coin_achievement_category);
            sKeys.put("layout/item_coin_achievement_go_to_shop_0", R.layout.item_coin_achievement_go_to_shop);
            sKeys.put("layout/item_coin_achievement_quest_0", R.layout.item_coin_achievement_quest);
            sKeys.put("layout/item_coin_achievement_quest_folder_0", R.layout.item_coin_achievement_quest_folder);
            sKeys.put("layout/item_coin_achievement_quest_unlock_0", R.layout.item_coin_achievement_quest_unlock);
            sKeys.put("layout/item_coin_achievement_transforming_titles_0", R.layout.item_coin_achievement_transforming_titles);
            sKeys.put("layout/item_dlg_trade_select_option_0", R.layout.item_dlg_trade_select_option);
            sKeys.put("layout/item_dm_channel_header_0", R.layout.item_dm_channel_header);
            sKeys.put("layout/item_dm_channel_select_0", R.layout.item_dm_channel_select);
            sKeys.put("layout/item_dm_openchat_message_0", R.layout.item_dm_openchat_message);
            sKeys.put("layout/item_dm_openchat_message_me_0", R.layout.item_dm_openchat_message_me);
            sKeys.put("layout/item_dm_openchat_message_me_photo_0", R.layout.item_dm_openchat_message_me_photo);
            sKeys.put("layout/item_dm_openchat_message_photo_0", R.layout.item_dm_openchat_message_photo);
            sKeys.put("layout/item_dm_openchat_system_message_0", R.layout.item_dm_openchat_system_message);
            sKeys.put("layout/item_feed_board_pick_member_series_0", R.layout.item_feed_board_pick_member_series);
            sKeys.put("layout/item_feed_board_pick_member_series_list_0", R.layout.item_feed_board_pick_member_series_list);
            sKeys.put("layout/item_game_calendar_grid_date_0", R.layout.item_game_calendar_grid_date);
            sKeys.put("layout/item_game_calendar_grid_header_0", R.layout.item_game_calendar_grid_header);
            sKeys.put("layout/item_game_category_bottom_divider_0", R.layout.item_game_category_bottom_divider);
            sKeys.put("layout/item_game_wish_list_bookmarked_0", R.layout.item_game_wish_list_bookmarked);
            sKeys.put("layout/item_game_wish_list_label_0", R.layout.item_game_wish_list_label);
            sKeys.put("layout/item_game_wish_list_upcomming_0", R.layout.item_game_wish_list_upcomming);
            sKeys.put("layout/item_lfg_home_filter_0", R.layout.item_lfg_home_filter);
            sKeys.put("layout/item_lfg_home_history_filter_0", R.layout.item_lfg_home_history_filter);
            sKeys.put("layout/item_lfg_home_lounge_0", R.layout.item_lfg_home_lounge);
            sKeys.put("layout/item_lfg_home_nolounge_header_0", R.layout.item_lfg_home_nolounge_header);
            sKeys.put("layout/item_lfg_home_recent_event_0", R.layout.item_lfg_home_recent_event);
            sKeys.put("layout/item_lfg_home_recent_event_card_0", R.layout.item_lfg_home_recent_event_card);
            sKeys.put("layout/item_lfg_home_search_button_0", R.layout.item_lfg_home_search_button);
            sKeys.put("layout/item_lfg_home_tab_0", R.layout.item_lfg_home_tab);
            sKeys.put("layout/item_lfg_write_other_0", R.layout.item_lfg_write_other);
            sKeys.put("layout/item_lounge_home_common_items_card_0", R.layout.item_lounge_home_common_items_card);
            sKeys.put("layout/item_lounge_home_common_items_empty_0", R.layout.item_lounge_home_common_items_empty);
            sKeys.put("layout/item_lounge_home_leaderboard_tab_0", R.layout.item_lounge_home_leaderboard_tab);
            sKeys.put("layout/item_lounge_home_openchat_0", R.layout.item_lounge_home_openchat);
            sKeys.put("layout/item_lounge_home_popular_card_0", R.layout.item_lounge_home_popular_card);
            sKeys.put("layout/item_lounge_home_popular_list_0", R.layout.item_lounge_home_popular_list);
            sKeys.put("layout/item_lounge_home_popular_tab_0", R.layout.item_lounge_home_popular_tab);
            sKeys.put("layout/item_lounge_home_qna_card_0", R.layout.item_lounge_home_qna_card);
            sKeys.put("layout/item_lounge_home_ranking_card_0", R.layout.item_lounge_home_ranking_card);
            sKeys.put("layout/item_lounge_home_ranking_item_0", R.layout.item_lounge_home_ranking_item);
            sKeys.put("layout/item_lounge_home_recent_media_card_0", R.layout.item_lounge_home_recent_media_card);
            sKeys.put("layout/item_lounge_home_recent_qna_items_0", R.layout.item_lounge_home_recent_qna_items);
            sKeys.put("layout/item_lounge_home_recent_reviews_card_0", R.layout.item_lounge_home_recent_reviews_card);
            sKeys.put("layout/item_lounge_home_wiki_history_0", R.layout.item_lounge_home_wiki_history);
            sKeys.put("layout/item_nested_upcoming_release_item_0", R.layout.item_nested_upcoming_release_item);
            sKeys.put("layout/item_notification_answer_0", R.layout.item_notification_answer);
            sKeys.put("layout/item_qna_ranking_me_0", R.layout.item_qna_ranking_me);
            sKeys.put("layout/item_qna_ranking_other_0", R.layout.item_qna_ranking_other);
            sKeys.put("layout/item_ranking_user_0", R.layout.item_ranking_user);
            sKeys.put("layout/item_rating_detail_rating_card_0", R.layout.item_rating_detail_rating_card);
            sKeys.put("layout/item_rating_detail_rating_card_deleted_0", R.layout.item_rating_detail_rating_card_deleted);
            sKeys.put("layout/item_rating_games_banner_0", R.layout.item_rating_games_banner);
            sKeys.put("layout/item_rating_list_game_card_0", R.layout.item_rating_list_game_card);
            sKeys.put("layout/item_recent_media_0", R.layout.item_recent_media);
            sKeys.put("layout/item_recent_media_footer_0", R.layout.item_recent_media_footer);
            sKeys.put("layout/item_recommended_wide_games_0", R.layout.item_recommended_wide_games);
            sKeys.put("layout/item_search_category_header2_0", R.layout.item_search_category_header2);
            sKeys.put("layout/item_search_qna_card_0", R.layout.item_search_qna_card);
            sKeys.put("layout/item_select_profile_sticker_0", R.layout.item_select_profile_sticker);
            sKeys.put("layout/item_select_sticker_0", R.layout.item_select_sticker);
            sKeys.put("layout/item_shop_all_tiems_grid_sticker_0", R.layout.item_shop_all_tiems_grid_sticker);
            sKeys.put("layout/item_shop_all_tiems_sticker_0", R.layout.item_shop_all_tiems_sticker);
            sKeys.put("layout/item_shop_detail_sticker_0", R.layout.item_shop_detail_sticker);
            sKeys.put("layout/item_shop_popup_ticket_normal_0", R.layout.item_shop_popup_ticket_normal);
            sKeys.put("layout/item_shop_popup_ticket_wide_0", R.layout.item_shop_popup_ticket_wide);
            sKeys.put("layout/item_shop_raffle_banner_0", R.layout.item_shop_raffle_banner);
            sKeys.put("layout/item_trade_search_0", R.layout.item_trade_search);
            sKeys.put("layout/item_trading_write_poketmon_0", R.layout.item_trading_write_poketmon);
            sKeys.put("layout/item_trading_write_poketmon_property_group_0", R.layout.item_trading_write_poketmon_property_group);
            sKeys.put("layout/item_trading_write_poketmon_property_no_group_0", R.layout.item_trading_write_poketmon_property_no_group);
            sKeys.put("layout/item_tutorial_page_1_0", R.layout.item_tutorial_page_1);
            sKeys.put("layout/item_tutorial_page_2_0", R.layout.item_tutorial_page_2);
            sKeys.put("layout/item_tutorial_page_3_0", R.layout.item_tutorial_page_3);
            sKeys.put("layout/item_user_name_history_0", R.layout.item_user_name_history);
            sKeys.put("layout/layout_detail_trading_option_0", R.layout.layout_detail_trading_option);
            sKeys.put("layout/layout_tag_trading_option_0", R.layout.layout_tag_trading_option);
            sKeys.put("layout/layout_verify_step_0", R.layout.layout_verify_step);
            sKeys.put("layout/menu_app_games_0", R.layout.menu_app_games);
            sKeys.put("layout/menu_app_home_0", R.layout.menu_app_home);
            sKeys.put("layout/menu_app_lounge_0", R.layout.menu_app_lounge);
            sKeys.put("layout/menu_app_lounge_title_0", R.layout.menu_app_lounge_title);
            sKeys.put("layout/reaction_tab_view_0", R.layout.reaction_tab_view);
            sKeys.put("layout/view_data_create_0", R.layout.view_data_create);
            sKeys.put("layout/view_dlg_custom_icon_selector_item_0", R.layout.view_dlg_custom_icon_selector_item);
            sKeys.put("layout/view_expandable_linearlayout_0", R.layout.view_expandable_linearlayout);
            sKeys.put("layout/view_game_calendar_grid_0", R.layout.view_game_calendar_grid);
            sKeys.put("layout/view_guide_check_it_out_0", R.layout.view_guide_check_it_out);
            sKeys.put("layout/view_home_bg_image_0", R.layout.view_home_bg_image);
            sKeys.put("layout/view_home_tab_0", R.layout.view_home_tab);
            sKeys.put("layout/view_lfg_filter_board_tag_0", R.layout.view_lfg_filter_board_tag);
            sKeys.put("layout/view_lfg_toolbar_auto_size_0", R.layout.view_lfg_toolbar_auto_size);
            sKeys.put("layout/view_question_answer_write_content_edit_item_0", R.layout.view_question_answer_write_content_edit_item);
            sKeys.put("layout/view_question_hash_tag_0", R.layout.view_question_hash_tag);
            sKeys.put("layout/view_question_recommend_hashtag_0", R.layout.view_question_recommend_hashtag);
            sKeys.put("layout/view_recycler_flair_tab_0", R.layout.view_recycler_flair_tab);
            sKeys.put("layout/view_recycler_tab_0", R.layout.view_recycler_tab);
            sKeys.put("layout/view_richpost_board_tag_0", R.layout.view_richpost_board_tag);
            sKeys.put("layout/view_richpost_empty_item_0", R.layout.view_richpost_empty_item);
            sKeys.put("layout/view_richpost_write_board_list_0", R.layout.view_richpost_write_board_list);
            sKeys.put("layout/view_richpost_write_trade_item_0", R.layout.view_richpost_write_trade_item);
            sKeys.put("layout/view_toolbar_center_auto_size_0", R.layout.view_toolbar_center_auto_size);
            sKeys.put("layout/view_trading_filter_select_checkbox_0", R.layout.view_trading_filter_select_checkbox);
            sKeys.put("layout/view_trading_filter_select_list_0", R.layout.view_trading_filter_select_list);
            sKeys.put("layout/view_trading_filter_tag_0", R.layout.view_trading_filter_tag);
            sKeys.put("layout/view_question_write_content_edit_item_0", R.layout.view_question_write_content_edit_item);
            sKeys.put("layout/view_question_write_question_item_0", R.layout.view_question_write_question_item);
            sKeys.put("layout/view_question_write_title_edit_item_0", R.layout.view_question_write_title_edit_item);
            sKeys.put("layout/view_shop_mix_color_item_0", R.layout.view_shop_mix_color_item);
            sKeys.put("layout/item_board_detail_a_bottom_0", R.layout.item_board_detail_a_bottom);
        }
    }
}
