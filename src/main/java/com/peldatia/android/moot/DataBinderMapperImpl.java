package com.peldatia.android.moot;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.peldatia.android.moot.databinding.ActActionSendBinding;
import com.peldatia.android.moot.databinding.ActActiveMembersBinding;
import com.peldatia.android.moot.databinding.ActBoardDetailBinding;
import com.peldatia.android.moot.databinding.ActCoinAchievementsBinding;
import com.peldatia.android.moot.databinding.ActCoinPaymentHistoryBinding;
import com.peldatia.android.moot.databinding.ActCommentCreateBinding;
import com.peldatia.android.moot.databinding.ActCommentThreadBinding;
import com.peldatia.android.moot.databinding.ActContentShareBinding;
import com.peldatia.android.moot.databinding.ActCropImageBinding;
import com.peldatia.android.moot.databinding.ActDmBlockedListBinding;
import com.peldatia.android.moot.databinding.ActDmChannelListBinding;
import com.peldatia.android.moot.databinding.ActDmChannelRequestListBinding2;
import com.peldatia.android.moot.databinding.ActDmChannelSettingBinding2;
import com.peldatia.android.moot.databinding.ActDmCreateBinding;
import com.peldatia.android.moot.databinding.ActDmGroupUserListBinding2;
import com.peldatia.android.moot.databinding.ActDmMessageListBinding;
import com.peldatia.android.moot.databinding.ActDmReportBinding;
import com.peldatia.android.moot.databinding.ActEditProfileBinding;
import com.peldatia.android.moot.databinding.ActFeedsBoardBinding;
import com.peldatia.android.moot.databinding.ActFollowingListBinding;
import com.peldatia.android.moot.databinding.ActFragmentWrapperBinding;
import com.peldatia.android.moot.databinding.ActGiphySearchBinding;
import com.peldatia.android.moot.databinding.ActHashTagSearchBinding;
import com.peldatia.android.moot.databinding.ActHomeLocalphotoselectBinding;
import com.peldatia.android.moot.databinding.ActHomePreferencesBinding;
import com.peldatia.android.moot.databinding.ActHomeSearchBinding;
import com.peldatia.android.moot.databinding.ActLfgFilterBinding;
import com.peldatia.android.moot.databinding.ActLfgNotificationBinding;
import com.peldatia.android.moot.databinding.ActLfgRecommendInputBinding;
import com.peldatia.android.moot.databinding.ActLfgWriteBinding;
import com.peldatia.android.moot.databinding.ActLoungeHomeBinding;
import com.peldatia.android.moot.databinding.ActLoungeListPinBinding;
import com.peldatia.android.moot.databinding.ActMemeEditBinding;
import com.peldatia.android.moot.databinding.ActMemeUploadBinding;
import com.peldatia.android.moot.databinding.ActMultiDeleteBinding;
import com.peldatia.android.moot.databinding.ActNewsBoardBinding;
import com.peldatia.android.moot.databinding.ActPhotoCapturedBinding;
import com.peldatia.android.moot.databinding.ActPhotoSelectViewBinding;
import com.peldatia.android.moot.databinding.ActPhotoViewerBinding;
import com.peldatia.android.moot.databinding.ActPhotoViewerDmBinding;
import com.peldatia.android.moot.databinding.ActPostCreateBinding;
import com.peldatia.android.moot.databinding.ActProfileDetailBinding;
import com.peldatia.android.moot.databinding.ActProfileViewerBinding;
import com.peldatia.android.moot.databinding.ActReportBaseBinding;
import com.peldatia.android.moot.databinding.ActReportBinding;
import com.peldatia.android.moot.databinding.ActSearchBinding;
import com.peldatia.android.moot.databinding.ActSearchUserBinding;
import com.peldatia.android.moot.databinding.ActSettingsAccountBinding;
import com.peldatia.android.moot.databinding.ActSettingsAccountDeleteBinding;
import com.peldatia.android.moot.databinding.ActSettingsBinding;
import com.peldatia.android.moot.databinding.ActSettingsNotificationsBinding;
import com.peldatia.android.moot.databinding.ActSettingsProfileInformationBinding;
import com.peldatia.android.moot.databinding.ActShopDetailBinding;
import com.peldatia.android.moot.databinding.ActShopHomeBinding;
import com.peldatia.android.moot.databinding.ActShopTicketOpenBinding;
import com.peldatia.android.moot.databinding.ActSigninBinding;
import com.peldatia.android.moot.databinding.ActSigninPopupBinding;
import com.peldatia.android.moot.databinding.ActUserBanBinding;
import com.peldatia.android.moot.databinding.ActUserReportBinding;
import com.peldatia.android.moot.databinding.ActVoteWriteBinding;
import com.peldatia.android.moot.databinding.ActWelcomeBinding;
import com.peldatia.android.moot.databinding.ActWelcomeSignupBinding;
import com.peldatia.android.moot.databinding.DlgCustomContentGameIdInputBinding;
import com.peldatia.android.moot.databinding.DlgCustomContentRequestInputBinding;
import com.peldatia.android.moot.databinding.DlgEventPopupBonusBinding;
import com.peldatia.android.moot.databinding.DlgEventPopupLevelupBinding;
import com.peldatia.android.moot.databinding.DlgEventPopupNoticeBinding;
import com.peldatia.android.moot.databinding.DlgPopupShopItemBinding;
import com.peldatia.android.moot.databinding.DlgPopupShopPreviewBinding;
import com.peldatia.android.moot.databinding.DlgPopupShopTangibleItemBinding;
import com.peldatia.android.moot.databinding.DlgPopupTicketDetailBinding;
import com.peldatia.android.moot.databinding.DlgPopupUserLfgHistoryBinding;
import com.peldatia.android.moot.databinding.DlgProfilePhotoBinding;
import com.peldatia.android.moot.databinding.DlgQuestPopupBinding;
import com.peldatia.android.moot.databinding.DlgRatingPopupBinding;
import com.peldatia.android.moot.databinding.FragBoardUserBinding2;
import com.peldatia.android.moot.databinding.FragEditProfileBioBinding;
import com.peldatia.android.moot.databinding.FragEditProfileImageBinding;
import com.peldatia.android.moot.databinding.FragEditProfileNameBinding;
import com.peldatia.android.moot.databinding.FragEmailVerificationBinding2;
import com.peldatia.android.moot.databinding.FragFeedAndHomeBinding;
import com.peldatia.android.moot.databinding.FragFeedsBoardBinding;
import com.peldatia.android.moot.databinding.FragGameListBinding2;
import com.peldatia.android.moot.databinding.FragHomeBoardBinding;
import com.peldatia.android.moot.databinding.FragLoungeHomeBinding2;
import com.peldatia.android.moot.databinding.FragLoungeProfileBinding;
import com.peldatia.android.moot.databinding.FragLoungeSignupMenuBinding;
import com.peldatia.android.moot.databinding.FragMainLoginBinding;
import com.peldatia.android.moot.databinding.FragMajorUsersBoardBinding;
import com.peldatia.android.moot.databinding.FragNotificationBoardBinding;
import com.peldatia.android.moot.databinding.FragNotificationDrawerBinding;
import com.peldatia.android.moot.databinding.FragPasswordResetBinding;
import com.peldatia.android.moot.databinding.FragPasswordResetInputBinding;
import com.peldatia.android.moot.databinding.FragPasswordResetUserVerificationBinding;
import com.peldatia.android.moot.databinding.FragPickerItemBinding2;
import com.peldatia.android.moot.databinding.FragSearchResultBinding;
import com.peldatia.android.moot.databinding.FragSearchResultBoardBinding2;
import com.peldatia.android.moot.databinding.FragShopAllItemsBinding2;
import com.peldatia.android.moot.databinding.FragShopHomeBinding;
import com.peldatia.android.moot.databinding.FragShopWishItemsBinding2;
import com.peldatia.android.moot.databinding.FragSigninBinding;
import com.peldatia.android.moot.databinding.FragSigninFailBinding;
import com.peldatia.android.moot.databinding.FragSigninMenuBinding;
import com.peldatia.android.moot.databinding.FragSignupAgreementBinding2;
import com.peldatia.android.moot.databinding.FragSignupBinding;
import com.peldatia.android.moot.databinding.FragSignupEventPushAgreementBinding2;
import com.peldatia.android.moot.databinding.FragSignupMenuBinding;
import com.peldatia.android.moot.databinding.FragSignupProfileBinding;
import com.peldatia.android.moot.databinding.FragVerificationSmsBinding;
import com.peldatia.android.moot.databinding.FragWelcomeFollowBinding;
import com.peldatia.android.moot.databinding.FragWelcomePinBinding;
import com.peldatia.android.moot.databinding.ItemBoardBookmarkCardTypeBinding;
import com.peldatia.android.moot.databinding.ItemBoardCardLfgBinding;
import com.peldatia.android.moot.databinding.ItemBoardCommentCardDeleteTypeBinding;
import com.peldatia.android.moot.databinding.ItemBoardCommentCardTypeBinding;
import com.peldatia.android.moot.databinding.ItemBoardCommonButtonBinding;
import com.peldatia.android.moot.databinding.ItemBoardCoverTypeBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailBottomBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailCommentBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailCommentBlockedBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailCommentDeletionBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailFrameBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailFrameUnderspaceBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailGotoBoardBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailLfgBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailLfgBottomBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailLfgMemberBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailNextPostBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailPhotoBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailPrevCommentsBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailProfileBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailTextBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailTitleBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailTranslateBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteSubjectCloseBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteSubjectOpenBinding;
import com.peldatia.android.moot.databinding.ItemBoardDividerBinding;
import com.peldatia.android.moot.databinding.ItemBoardDummyTypeBinding;
import com.peldatia.android.moot.databinding.ItemBoardDummyViewBinding;
import com.peldatia.android.moot.databinding.ItemBoardEmptyPinnedLoungeBinding;
import com.peldatia.android.moot.databinding.ItemBoardFeedEditorsPickBinding;
import com.peldatia.android.moot.databinding.ItemBoardFeedEditorsPickCardBinding;
import com.peldatia.android.moot.databinding.ItemBoardFeedHeaderBinding;
import com.peldatia.android.moot.databinding.ItemBoardFeedQuestRateBinding;
import com.peldatia.android.moot.databinding.ItemBoardFeedRecommendUserBinding;
import com.peldatia.android.moot.databinding.ItemBoardFeedRecommendUserCardBinding;
import com.peldatia.android.moot.databinding.ItemBoardFeedUpdateProfileBinding;
import com.peldatia.android.moot.databinding.ItemBoardFilterBinding;
import com.peldatia.android.moot.databinding.ItemBoardFollowingUserBinding;
import com.peldatia.android.moot.databinding.ItemBoardHomeLfgBinding;
import com.peldatia.android.moot.databinding.ItemBoardHomeLfgCategoryBinding;
import com.peldatia.android.moot.databinding.ItemBoardHomeLfgFooterBinding;
import com.peldatia.android.moot.databinding.ItemBoardHomeLfgHeaderBinding;
import com.peldatia.android.moot.databinding.ItemBoardHomeLfgRecommendUserBinding;
import com.peldatia.android.moot.databinding.ItemBoardHomeLfgRecommendUserCardBinding;
import com.peldatia.android.moot.databinding.ItemBoardHomeRecentTeammatesCardBinding;
import com.peldatia.android.moot.databinding.ItemBoardHomeRecentTeammatesUserBinding;
import com.peldatia.android.moot.databinding.ItemBoardLatestKeywordTagBinding;
import com.peldatia.android.moot.databinding.ItemBoardLfgNotificationBannerBinding;
import com.peldatia.android.moot.databinding.ItemBoardLoadingTypeBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalBodyBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalFrameBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalHiddenBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalLatestCommentBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalLfgBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalPhotoBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalPollBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalProfileBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalTitleBinding;
import com.peldatia.android.moot.databinding.ItemBoardNoticeCardBinding;
import com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesAuthorBinding;
import com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesBinding;
import com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesListBinding;
import com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesListPostBinding;
import com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesPostBinding;
import com.peldatia.android.moot.databinding.ItemBoardPostCardTypeBinding;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioCategoryBinding;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioContentBinding;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioDescBinding;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioHashBinding;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioItemBinding;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioItemWeblinkBinding;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioUrlBinding;
import com.peldatia.android.moot.databinding.ItemBoardProfileCoverTypeBinding;
import com.peldatia.android.moot.databinding.ItemBoardProfileLfgFavoriteCardBinding;
import com.peldatia.android.moot.databinding.ItemBoardProfileLfgHistoryCardBinding;
import com.peldatia.android.moot.databinding.ItemBoardProfileLfgTabBinding;
import com.peldatia.android.moot.databinding.ItemBoardPullUpAttachBinding;
import com.peldatia.android.moot.databinding.ItemBoardQAndAType;
import com.peldatia.android.moot.databinding.ItemBoardRankingBinding;
import com.peldatia.android.moot.databinding.ItemBoardRecentHeaderBinding;
import com.peldatia.android.moot.databinding.ItemBoardResultCountBinding;
import com.peldatia.android.moot.databinding.ItemBoardResultCountForHomeBinding;
import com.peldatia.android.moot.databinding.ItemBoardSearchCardTypeBinding;
import com.peldatia.android.moot.databinding.ItemBoardSearchRecentListBinding;
import com.peldatia.android.moot.databinding.ItemBoardSingleBannerBinding;
import com.peldatia.android.moot.databinding.ItemBoardSnippetBinding;
import com.peldatia.android.moot.databinding.ItemBoardSnippetHeightBinding;
import com.peldatia.android.moot.databinding.ItemBoardSnippetSmallBinding;
import com.peldatia.android.moot.databinding.ItemBoardSortingBinding;
import com.peldatia.android.moot.databinding.ItemBoardTagsBinding;
import com.peldatia.android.moot.databinding.ItemBoardTwitchPlayerBinding;
import com.peldatia.android.moot.databinding.ItemBoardUserCardTypeBinding;
import com.peldatia.android.moot.databinding.ItemBoardVideoBinding;
import com.peldatia.android.moot.databinding.ItemBoardYoutubeBinding;
import com.peldatia.android.moot.databinding.ItemCoinAchievementBinding;
import com.peldatia.android.moot.databinding.ItemCoinAchievementCouponBinding;
import com.peldatia.android.moot.databinding.ItemCoinAchievementCouponStampBinding;
import com.peldatia.android.moot.databinding.ItemCoinPaymentBinding;
import com.peldatia.android.moot.databinding.ItemCommonProfileBinding2;
import com.peldatia.android.moot.databinding.ItemDlgLfgHistoryDetailBodyBinding;
import com.peldatia.android.moot.databinding.ItemDlgLfgHistoryDetailHeaderBinding;
import com.peldatia.android.moot.databinding.ItemDmBlockedUserBinding;
import com.peldatia.android.moot.databinding.ItemDmChannelBinding;
import com.peldatia.android.moot.databinding.ItemDmChannelRequestBinding2;
import com.peldatia.android.moot.databinding.ItemDmGroupAddUserBinding2;
import com.peldatia.android.moot.databinding.ItemDmGroupLeaveUserBinding2;
import com.peldatia.android.moot.databinding.ItemDmGroupUserBinding2;
import com.peldatia.android.moot.databinding.ItemDmMessageBinding;
import com.peldatia.android.moot.databinding.ItemDmMessageMeBinding;
import com.peldatia.android.moot.databinding.ItemDmMessageMePhotoBinding;
import com.peldatia.android.moot.databinding.ItemDmMessagePhotoBinding;
import com.peldatia.android.moot.databinding.ItemDmMessageUnknownBinding;
import com.peldatia.android.moot.databinding.ItemDmSystemMessageBinding;
import com.peldatia.android.moot.databinding.ItemEmptyViewBinding2;
import com.peldatia.android.moot.databinding.ItemGameCategoryDividerBinding;
import com.peldatia.android.moot.databinding.ItemGameCategoryHeaderBinding;
import com.peldatia.android.moot.databinding.ItemGameLabelBinding;
import com.peldatia.android.moot.databinding.ItemGameRequestGuideBinding;
import com.peldatia.android.moot.databinding.ItemGameTitlesBinding;
import com.peldatia.android.moot.databinding.ItemGameTitlesLegacyBinding;
import com.peldatia.android.moot.databinding.ItemGifSearchResultBinding;
import com.peldatia.android.moot.databinding.ItemGifSearchResultSimpleBinding;
import com.peldatia.android.moot.databinding.ItemGifSearchResultSimpleMoreBinding;
import com.peldatia.android.moot.databinding.ItemHomePreferencesBinding;
import com.peldatia.android.moot.databinding.ItemHomeSearchRecentListBinding;
import com.peldatia.android.moot.databinding.ItemLeftSlideBannerBinding;
import com.peldatia.android.moot.databinding.ItemLeftSlideGamesBinding;
import com.peldatia.android.moot.databinding.ItemLfgWriteLfgBinding;
import com.peldatia.android.moot.databinding.ItemMainMenuBinding;
import com.peldatia.android.moot.databinding.ItemMajorUserCategoryBinding2;
import com.peldatia.android.moot.databinding.ItemMajorUserSpaceBinding2;
import com.peldatia.android.moot.databinding.ItemMostActiveUserBinding;
import com.peldatia.android.moot.databinding.ItemNotPinnedGamesBannerBinding;
import com.peldatia.android.moot.databinding.ItemNotificationCommentBinding;
import com.peldatia.android.moot.databinding.ItemNotificationEventBinding;
import com.peldatia.android.moot.databinding.ItemNotificationFollowingBinding;
import com.peldatia.android.moot.databinding.ItemNotificationLikesBinding;
import com.peldatia.android.moot.databinding.ItemNotificationPostPickedBinding;
import com.peldatia.android.moot.databinding.ItemNotificationUnknownBinding;
import com.peldatia.android.moot.databinding.ItemPinnedGamesBinding;
import com.peldatia.android.moot.databinding.ItemPinnedGamesListBinding;
import com.peldatia.android.moot.databinding.ItemPopularPostBinding;
import com.peldatia.android.moot.databinding.ItemProfileEditEtcAccountBinding;
import com.peldatia.android.moot.databinding.ItemProfileEditGameAccountBinding;
import com.peldatia.android.moot.databinding.ItemProfileEditStatAccountBinding;
import com.peldatia.android.moot.databinding.ItemProfileEditStreamingAccountBinding;
import com.peldatia.android.moot.databinding.ItemRecentLfgFilterBinding;
import com.peldatia.android.moot.databinding.ItemRecommendGamesBinding;
import com.peldatia.android.moot.databinding.ItemRecommendGamesListBinding;
import com.peldatia.android.moot.databinding.ItemReportCommonHeaderBinding;
import com.peldatia.android.moot.databinding.ItemReportCommonOptionBinding;
import com.peldatia.android.moot.databinding.ItemReportCommonOtherBinding;
import com.peldatia.android.moot.databinding.ItemReportOptionBinding;
import com.peldatia.android.moot.databinding.ItemSearchCategoryHeaderBinding;
import com.peldatia.android.moot.databinding.ItemSearchHomePostBinding;
import com.peldatia.android.moot.databinding.ItemSearchUserBinding;
import com.peldatia.android.moot.databinding.ItemSearchUserSelectBinding;
import com.peldatia.android.moot.databinding.ItemSelectLoungeBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsAlwaysBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsColorBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridAlwaysBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridBadgeBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridBadgeSmallBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsLoungeBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTagsColorBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTagsTitleBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTagsXpBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTitleBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsXpBinding;
import com.peldatia.android.moot.databinding.ItemShopCommonBinding;
import com.peldatia.android.moot.databinding.ItemShopDetailBadgeBinding;
import com.peldatia.android.moot.databinding.ItemShopDetailColorBinding;
import com.peldatia.android.moot.databinding.ItemShopDetailTitleBinding;
import com.peldatia.android.moot.databinding.ItemShopDetailXpBinding;
import com.peldatia.android.moot.databinding.ItemShopMainBinding;
import com.peldatia.android.moot.databinding.ItemShopRaffleBinding;
import com.peldatia.android.moot.databinding.ItemShopRaffleItemMainBinding;
import com.peldatia.android.moot.databinding.ItemShopWishItemsCommonBinding;
import com.peldatia.android.moot.databinding.ItemSpecialUserBinding2;
import com.peldatia.android.moot.databinding.ItemSpinnerAlbumDropdownBinding;
import com.peldatia.android.moot.databinding.ItemSpinnerBoardDropdownBinding;
import com.peldatia.android.moot.databinding.ItemSpinnerLoungeDropdownBinding;
import com.peldatia.android.moot.databinding.ItemViewPickerBadgeBinding;
import com.peldatia.android.moot.databinding.ItemViewPickerColorBinding;
import com.peldatia.android.moot.databinding.ItemViewPickerShopBinding;
import com.peldatia.android.moot.databinding.ItemViewPickerStringBinding;
import com.peldatia.android.moot.databinding.ItemViewPickerTitleBinding;
import com.peldatia.android.moot.databinding.ItemWelcomeFollowSomeoneBinding;
import com.peldatia.android.moot.databinding.LayoutBoardProfileBinding;
import com.peldatia.android.moot.databinding.ViewBoardExpiredVideoBinding;
import com.peldatia.android.moot.databinding.ViewCommentCreateBinding;
import com.peldatia.android.moot.databinding.ViewDmProfileBinding;
import com.peldatia.android.moot.databinding.ViewDrawerMenuBinding;
import com.peldatia.android.moot.databinding.ViewGameListGridBinding;
import com.peldatia.android.moot.databinding.ViewGroupProfileBinding;
import com.peldatia.android.moot.databinding.ViewGuideBinding;
import com.peldatia.android.moot.databinding.ViewHomeLfgPlatformBinding;
import com.peldatia.android.moot.databinding.ViewInputEmailBinding;
import com.peldatia.android.moot.databinding.ViewInputNameBinding;
import com.peldatia.android.moot.databinding.ViewInputPasswordBinding;
import com.peldatia.android.moot.databinding.ViewInputPhoneNumberBinding;
import com.peldatia.android.moot.databinding.ViewLatestKeywordTagItemBinding;
import com.peldatia.android.moot.databinding.ViewLfgFilterLoungeTagBinding;
import com.peldatia.android.moot.databinding.ViewLfgFilterTagBinding;
import com.peldatia.android.moot.databinding.ViewLfgItemAddBinding;
import com.peldatia.android.moot.databinding.ViewMenuOptionsImageBinding;
import com.peldatia.android.moot.databinding.ViewMenuOptionsTextBinding;
import com.peldatia.android.moot.databinding.ViewMenuOptionsWrapperBinding;
import com.peldatia.android.moot.databinding.ViewMessageCreateBinding;
import com.peldatia.android.moot.databinding.ViewNavigationBinding;
import com.peldatia.android.moot.databinding.ViewNetworkErrorBinding;
import com.peldatia.android.moot.databinding.ViewPhoneVerificationInputBinding;
import com.peldatia.android.moot.databinding.ViewPickerColorBinding;
import com.peldatia.android.moot.databinding.ViewPickerItemSelectableAlbumBinding2;
import com.peldatia.android.moot.databinding.ViewPickerItemSelectableImageBinding;
import com.peldatia.android.moot.databinding.ViewPickerStringBinding;
import com.peldatia.android.moot.databinding.ViewPostItemAddBinding;
import com.peldatia.android.moot.databinding.ViewPostWriteSnippetBinding;
import com.peldatia.android.moot.databinding.ViewProfileEditEtcBinding;
import com.peldatia.android.moot.databinding.ViewProfileEditGameBinding;
import com.peldatia.android.moot.databinding.ViewProfileEditMyInfoBinding;
import com.peldatia.android.moot.databinding.ViewProfileEditStatBinding;
import com.peldatia.android.moot.databinding.ViewProfileEditStreamingBinding;
import com.peldatia.android.moot.databinding.ViewProfileEditUsertagBinding;
import com.peldatia.android.moot.databinding.ViewRichWriteAttachBinding;
import com.peldatia.android.moot.databinding.ViewRichpostDummyItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWriteContentEditItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWriteLfgItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWritePhotoItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWritePollItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWriteSnippetItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWriteTitleEditItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWriteUnknownItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWriteVideoItemBinding;
import com.peldatia.android.moot.databinding.ViewSignupAgreeLayoutBinding;
import com.peldatia.android.moot.databinding.ViewSingleVideoFrameBinding;
import com.peldatia.android.moot.databinding.ViewSnackbarDmMessageBinding;
import com.peldatia.android.moot.databinding.ViewSpinnerBoardWrapperBinding;
import com.peldatia.android.moot.databinding.ViewTabBinding;
import com.peldatia.android.moot.databinding.ViewToolbarAlbumBinding;
import com.peldatia.android.moot.databinding.ViewToolbarBoardDetailBinding;
import com.peldatia.android.moot.databinding.ViewToolbarCenterBinding;
import com.peldatia.android.moot.databinding.ViewToolbarDmProfileBinding;
import com.peldatia.android.moot.databinding.ViewToolbarLoungeBinding;
import com.peldatia.android.moot.databinding.ViewToolbarLoungeProfileBinding;
import com.peldatia.android.moot.databinding.ViewToolbarPhotoBinding;
import com.peldatia.android.moot.databinding.ViewToolbarProfileBinding;
import com.peldatia.android.moot.databinding.ViewToolbarTextNavigationBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * This maps each R.layout id to a dense internal id from 1 to 361. The initial capacity of 361
     * equals the number of entries put in the static block.
     */
    private static final SparseIntArray layoutIdToIndex = new SparseIntArray(361);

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
                return new ActActionSendBinding(component, view);
            }
            case  2:{

                if (!"layout/act_active_members_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_active_members is invalid. Received: " + tag);
                }
                return new ActActiveMembersBinding(component, view);
            }
            case  3:{

                if (!"layout/act_board_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_board_detail is invalid. Received: " + tag);
                }
                return new ActBoardDetailBinding(component, view);
            }
            case  4:{

                if (!"layout/act_coin_achievements_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_coin_achievements is invalid. Received: " + tag);
                }
                return new ActCoinAchievementsBinding(component, view);
            }
            case  5:{

                if (!"layout/act_coin_payment_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_coin_payment_history is invalid. Received: " + tag);
                }
                return new ActCoinPaymentHistoryBinding(component, view);
            }
            case  6:{

                if (!"layout/act_comment_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_comment_create is invalid. Received: " + tag);
                }
                return new ActCommentCreateBinding(component, view);
            }
            case  7:{

                if (!"layout/act_comment_thread_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_comment_thread is invalid. Received: " + tag);
                }
                return new ActCommentThreadBinding(component, view);
            }
            case  8:{

                if (!"layout/act_content_share_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_content_share is invalid. Received: " + tag);
                }
                return new ActContentShareBinding(component, view);
            }
            case  9:{

                if (!"layout/act_crop_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_crop_image is invalid. Received: " + tag);
                }
                return new ActCropImageBinding(component, view);
            }
            case  10:{

                if (!"layout/act_dm_blocked_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_blocked_list is invalid. Received: " + tag);
                }
                return new ActDmBlockedListBinding(component, view);
            }
            case  11:{

                if (!"layout/act_dm_channel_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_channel_list is invalid. Received: " + tag);
                }
                return new ActDmChannelListBinding(component, view);
            }
            case  12:{

                if (!"layout/act_dm_channel_request_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_channel_request_list is invalid. Received: " + tag);
                }
                return new ActDmChannelRequestListBinding2(component, view);
            }
            case  13:{

                if (!"layout/act_dm_channel_setting_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_channel_setting is invalid. Received: " + tag);
                }
                return new ActDmChannelSettingBinding2(component, view);
            }
            case  14:{

                if (!"layout/act_dm_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_create is invalid. Received: " + tag);
                }
                return new ActDmCreateBinding(component, view);
            }
            case  15:{

                if (!"layout/act_dm_group_user_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_group_user_list is invalid. Received: " + tag);
                }
                return new ActDmGroupUserListBinding2(component, view);
            }
            case  16:{

                if (!"layout/act_dm_message_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_message_list is invalid. Received: " + tag);
                }
                return new ActDmMessageListBinding(component, view);
            }
            case  17:{

                if (!"layout/act_dm_report_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_dm_report is invalid. Received: " + tag);
                }
                return new ActDmReportBinding(component, view);
            }
            case  18:{

                if (!"layout/act_edit_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_edit_profile is invalid. Received: " + tag);
                }
                return new ActEditProfileBinding(component, view);
            }
            case  19:{

                if (!"layout/act_feeds_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_feeds_board is invalid. Received: " + tag);
                }
                return new ActFeedsBoardBinding(component, view);
            }
            case  20:{

                if (!"layout/act_following_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_following_list is invalid. Received: " + tag);
                }
                return new ActFollowingListBinding(component, view);
            }
            case  21:{

                if (!"layout/act_fragment_wrapper_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_fragment_wrapper is invalid. Received: " + tag);
                }
                return new ActFragmentWrapperBinding(component, view);
            }
            case  22:{

                if (!"layout/act_giphy_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_giphy_search is invalid. Received: " + tag);
                }
                return new ActGiphySearchBinding(component, view);
            }
            case  23:{

                if (!"layout/act_hash_tag_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_hash_tag_search is invalid. Received: " + tag);
                }
                return new ActHashTagSearchBinding(component, view);
            }
            case  24:{

                if (!"layout/act_home_localphotoselect_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_home_localphotoselect is invalid. Received: " + tag);
                }
                return new ActHomeLocalphotoselectBinding(component, view);
            }
            case  25:{

                if (!"layout/act_home_preferences_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_home_preferences is invalid. Received: " + tag);
                }
                return new ActHomePreferencesBinding(component, view);
            }
            case  26:{

                if (!"layout/act_home_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_home_search is invalid. Received: " + tag);
                }
                return new ActHomeSearchBinding(component, view);
            }
            case  27:{

                if (!"layout/act_lfg_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_lfg_filter is invalid. Received: " + tag);
                }
                return new ActLfgFilterBinding(component, view);
            }
            case  28:{

                if (!"layout/act_lfg_notification_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_lfg_notification is invalid. Received: " + tag);
                }
                return new ActLfgNotificationBinding(component, view);
            }
            case  29:{

                if (!"layout/act_lfg_recommend_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_lfg_recommend_input is invalid. Received: " + tag);
                }
                return new ActLfgRecommendInputBinding(component, view);
            }
            case  30:{

                if (!"layout/act_lfg_write_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_lfg_write is invalid. Received: " + tag);
                }
                return new ActLfgWriteBinding(component, view);
            }
            case  31:{

                if (!"layout/act_lounge_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_lounge_home is invalid. Received: " + tag);
                }
                return new ActLoungeHomeBinding(component, view);
            }
            case  32:{

                if (!"layout/act_lounge_list_pin_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_lounge_list_pin is invalid. Received: " + tag);
                }
                return new ActLoungeListPinBinding(component, view);
            }
            case  33:{

                if (!"layout/act_meme_edit_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_meme_edit is invalid. Received: " + tag);
                }
                return new ActMemeEditBinding(component, view);
            }
            case  34:{

                if (!"layout/act_meme_upload_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_meme_upload is invalid. Received: " + tag);
                }
                return new ActMemeUploadBinding(component, view);
            }
            case  35:{

                if (!"layout/act_multi_delete_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_multi_delete is invalid. Received: " + tag);
                }
                return new ActMultiDeleteBinding(component, view);
            }
            case  36:{

                if (!"layout/act_news_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_news_board is invalid. Received: " + tag);
                }
                return new ActNewsBoardBinding(component, view);
            }
            case  37:{

                if (!"layout/act_photo_captured_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_captured is invalid. Received: " + tag);
                }
                return new ActPhotoCapturedBinding(component, view);
            }
            case  38:{

                if (!"layout/act_photo_select_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_select_view is invalid. Received: " + tag);
                }
                return new ActPhotoSelectViewBinding(component, view);
            }
            case  39:{

                if (!"layout/act_photo_viewer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_viewer is invalid. Received: " + tag);
                }
                return new ActPhotoViewerBinding(component, view);
            }
            case  40:{

                if (!"layout/act_photo_viewer_dm_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_viewer_dm is invalid. Received: " + tag);
                }
                return new ActPhotoViewerDmBinding(component, view);
            }
            case  41:{

                if (!"layout/act_post_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_post_create is invalid. Received: " + tag);
                }
                return new ActPostCreateBinding(component, view);
            }
            case  42:{

                if (!"layout/act_profile_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_profile_detail is invalid. Received: " + tag);
                }
                return new ActProfileDetailBinding(component, view);
            }
            case  43:{

                if (!"layout/act_profile_viewer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_profile_viewer is invalid. Received: " + tag);
                }
                return new ActProfileViewerBinding(component, view);
            }
            case  44:{

                if (!"layout/act_report_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_report is invalid. Received: " + tag);
                }
                return new ActReportBinding(component, view);
            }
            case  45:{

                if (!"layout/act_report_base_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_report_base is invalid. Received: " + tag);
                }
                return new ActReportBaseBinding(component, view);
            }
            case  46:{

                if (!"layout/act_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_search is invalid. Received: " + tag);
                }
                return new ActSearchBinding(component, view);
            }
            case  47:{

                if (!"layout/act_search_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_search_user is invalid. Received: " + tag);
                }
                return new ActSearchUserBinding(component, view);
            }
            case  48:{

                if (!"layout/act_settings_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings is invalid. Received: " + tag);
                }
                return new ActSettingsBinding(component, view);
            }
            case  49:{

                if (!"layout/act_settings_account_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings_account is invalid. Received: " + tag);
                }
                return new ActSettingsAccountBinding(component, view);
            }
            case  50:{

                if (!"layout/act_settings_account_delete_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings_account_delete is invalid. Received: " + tag);
                }
                return new ActSettingsAccountDeleteBinding(component, view);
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
                return new ActSettingsNotificationsBinding(component, view);
            }
            case  52:{

                if (!"layout/act_settings_profile_information_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings_profile_information is invalid. Received: " + tag);
                }
                return new ActSettingsProfileInformationBinding(component, view);
            }
            case  53:{

                if (!"layout/act_shop_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_detail is invalid. Received: " + tag);
                }
                return new ActShopDetailBinding(component, view);
            }
            case  54:{

                if (!"layout/act_shop_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_home is invalid. Received: " + tag);
                }
                return new ActShopHomeBinding(component, view);
            }
            case  55:{

                if (!"layout/act_shop_ticket_open_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_ticket_open is invalid. Received: " + tag);
                }
                return new ActShopTicketOpenBinding(component, view);
            }
            case  56:{

                if (!"layout/act_signin_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_signin is invalid. Received: " + tag);
                }
                return new ActSigninBinding(component, view);
            }
            case  57:{

                if (!"layout/act_signin_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_signin_popup is invalid. Received: " + tag);
                }
                return new ActSigninPopupBinding(component, view);
            }
            case  58:{

                if (!"layout/act_user_ban_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_user_ban is invalid. Received: " + tag);
                }
                return new ActUserBanBinding(component, view);
            }
            case  59:{

                if (!"layout/act_user_report_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_user_report is invalid. Received: " + tag);
                }
                return new ActUserReportBinding(component, view);
            }
            case  60:{

                if (!"layout/act_vote_write_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_vote_write is invalid. Received: " + tag);
                }
                return new ActVoteWriteBinding(component, view);
            }
            case  61:{

                if (!"layout/act_welcome_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_welcome is invalid. Received: " + tag);
                }
                return new ActWelcomeBinding(component, view);
            }
            case  62:{

                if (!"layout/act_welcome_signup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_welcome_signup is invalid. Received: " + tag);
                }
                return new ActWelcomeSignupBinding(component, view);
            }
            case  63:{

                if (!"layout/dlg_custom_content_game_id_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_custom_content_game_id_input is invalid. Received: " + tag);
                }
                return new DlgCustomContentGameIdInputBinding(component, view);
            }
            case  64:{

                if (!"layout/dlg_custom_content_request_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_custom_content_request_input is invalid. Received: " + tag);
                }
                return new DlgCustomContentRequestInputBinding(component, view);
            }
            case  65:{

                if (!"layout/dlg_event_popup_bonus_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_event_popup_bonus is invalid. Received: " + tag);
                }
                return new DlgEventPopupBonusBinding(component, view);
            }
            case  66:{

                if (!"layout/dlg_event_popup_levelup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_event_popup_levelup is invalid. Received: " + tag);
                }
                return new DlgEventPopupLevelupBinding(component, view);
            }
            case  67:{

                if (!"layout/dlg_event_popup_notice_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_event_popup_notice is invalid. Received: " + tag);
                }
                return new DlgEventPopupNoticeBinding(component, view);
            }
            case  68:{

                if (!"layout/dlg_popup_shop_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_shop_item is invalid. Received: " + tag);
                }
                return new DlgPopupShopItemBinding(component, view);
            }
            case  69:{

                if (!"layout/dlg_popup_shop_preview_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_shop_preview is invalid. Received: " + tag);
                }
                return new DlgPopupShopPreviewBinding(component, view);
            }
            case  70:{

                if (!"layout/dlg_popup_shop_tangible_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_shop_tangible_item is invalid. Received: " + tag);
                }
                return new DlgPopupShopTangibleItemBinding(component, view);
            }
            case  71:{

                if (!"layout/dlg_popup_ticket_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_ticket_detail is invalid. Received: " + tag);
                }
                return new DlgPopupTicketDetailBinding(component, view);
            }
            case  72:{

                if (!"layout/dlg_popup_user_lfg_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_popup_user_lfg_history is invalid. Received: " + tag);
                }
                return new DlgPopupUserLfgHistoryBinding(component, view);
            }
            case  73:{

                if (!"layout/dlg_profile_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_profile_photo is invalid. Received: " + tag);
                }
                return new DlgProfilePhotoBinding(component, view);
            }
            case  74:{

                if (!"layout/dlg_quest_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_quest_popup is invalid. Received: " + tag);
                }
                return new DlgQuestPopupBinding(component, view);
            }
            case  75:{

                if (!"layout/dlg_rating_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_rating_popup is invalid. Received: " + tag);
                }
                return new DlgRatingPopupBinding(component, view);
            }
            case  76:{

                if (!"layout/frag_board_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_board_user is invalid. Received: " + tag);
                }
                return new FragBoardUserBinding2(component, view);
            }
            case  77:{

                if (!"layout/frag_edit_profile_bio_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_edit_profile_bio is invalid. Received: " + tag);
                }
                return new FragEditProfileBioBinding(component, view);
            }
            case  78:{

                if (!"layout/frag_edit_profile_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_edit_profile_image is invalid. Received: " + tag);
                }
                return new FragEditProfileImageBinding(component, view);
            }
            case  79:{

                if (!"layout/frag_edit_profile_name_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_edit_profile_name is invalid. Received: " + tag);
                }
                return new FragEditProfileNameBinding(component, view);
            }
            case  80:{

                if (!"layout/frag_email_verification_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_email_verification is invalid. Received: " + tag);
                }
                return new FragEmailVerificationBinding2(component, view);
            }
            case  81:{

                if (!"layout/frag_feed_and_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_feed_and_home is invalid. Received: " + tag);
                }
                return new FragFeedAndHomeBinding(component, view);
            }
            case  82:{

                if (!"layout/frag_feeds_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_feeds_board is invalid. Received: " + tag);
                }
                return new FragFeedsBoardBinding(component, view);
            }
            case  83:{

                if (!"layout/frag_game_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_game_list is invalid. Received: " + tag);
                }
                return new FragGameListBinding2(component, view);
            }
            case  84:{

                if (!"layout/frag_home_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_home_board is invalid. Received: " + tag);
                }
                return new FragHomeBoardBinding(component, view);
            }
            case  85:{

                if (!"layout/frag_lounge_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_lounge_home is invalid. Received: " + tag);
                }
                return new FragLoungeHomeBinding2(component, view);
            }
            case  86:{

                if (!"layout/frag_lounge_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_lounge_profile is invalid. Received: " + tag);
                }
                return new FragLoungeProfileBinding(component, view);
            }
            case  87:{

                if (!"layout/frag_lounge_signup_menu_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_lounge_signup_menu is invalid. Received: " + tag);
                }
                return new FragLoungeSignupMenuBinding(component, view);
            }
            case  88:{

                if (!"layout/frag_main_login_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_main_login is invalid. Received: " + tag);
                }
                return new FragMainLoginBinding(component, view);
            }
            case  89:{

                if (!"layout/frag_major_users_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_major_users_board is invalid. Received: " + tag);
                }
                return new FragMajorUsersBoardBinding(component, view);
            }
            case  90:{

                if (!"layout/frag_notification_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_notification_board is invalid. Received: " + tag);
                }
                return new FragNotificationBoardBinding(component, view);
            }
            case  91:{

                if (!"layout/frag_notification_drawer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_notification_drawer is invalid. Received: " + tag);
                }
                return new FragNotificationDrawerBinding(component, view);
            }
            case  92:{

                if (!"layout/frag_password_reset_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_password_reset is invalid. Received: " + tag);
                }
                return new FragPasswordResetBinding(component, view);
            }
            case  93:{

                if (!"layout/frag_password_reset_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_password_reset_input is invalid. Received: " + tag);
                }
                return new FragPasswordResetInputBinding(component, view);
            }
            case  94:{

                if (!"layout/frag_password_reset_user_verification_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_password_reset_user_verification is invalid. Received: " + tag);
                }
                return new FragPasswordResetUserVerificationBinding(component, view);
            }
            case  95:{

                if (!"layout/frag_picker_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_picker_item is invalid. Received: " + tag);
                }
                return new FragPickerItemBinding2(component, view);
            }
            case  96:{

                if (!"layout/frag_search_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_search_result is invalid. Received: " + tag);
                }
                return new FragSearchResultBinding(component, view);
            }
            case  97:{

                if (!"layout/frag_search_result_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_search_result_board is invalid. Received: " + tag);
                }
                return new FragSearchResultBoardBinding2(component, view);
            }
            case  98:{

                if (!"layout/frag_shop_all_items_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_shop_all_items is invalid. Received: " + tag);
                }
                return new FragShopAllItemsBinding2(component, view);
            }
            case  99:{

                if (!"layout/frag_shop_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_shop_home is invalid. Received: " + tag);
                }
                return new FragShopHomeBinding(component, view);
            }
            case  100:{

                if (!"layout/frag_shop_wish_items_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_shop_wish_items is invalid. Received: " + tag);
                }
                return new FragShopWishItemsBinding2(component, view);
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
                return new FragSigninBinding(component, view);
            }
            case  102:{

                if (!"layout/frag_signin_fail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signin_fail is invalid. Received: " + tag);
                }
                return new FragSigninFailBinding(component, view);
            }
            case  103:{

                if (!"layout/frag_signin_menu_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signin_menu is invalid. Received: " + tag);
                }
                return new FragSigninMenuBinding(component, view);
            }
            case  104:{

                if (!"layout/frag_signup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signup is invalid. Received: " + tag);
                }
                return new FragSignupBinding(component, view);
            }
            case  105:{

                if (!"layout/frag_signup_agreement_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signup_agreement is invalid. Received: " + tag);
                }
                return new FragSignupAgreementBinding2(component, view);
            }
            case  106:{

                if (!"layout/frag_signup_event_push_agreement_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signup_event_push_agreement is invalid. Received: " + tag);
                }
                return new FragSignupEventPushAgreementBinding2(component, view);
            }
            case  107:{

                if (!"layout/frag_signup_menu_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signup_menu is invalid. Received: " + tag);
                }
                return new FragSignupMenuBinding(component, view);
            }
            case  108:{

                if (!"layout/frag_signup_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_signup_profile is invalid. Received: " + tag);
                }
                return new FragSignupProfileBinding(component, view);
            }
            case  109:{

                if (!"layout/frag_verification_sms_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_verification_sms is invalid. Received: " + tag);
                }
                return new FragVerificationSmsBinding(component, view);
            }
            case  110:{

                if (!"layout/frag_welcome_follow_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_welcome_follow is invalid. Received: " + tag);
                }
                return new FragWelcomeFollowBinding(component, view);
            }
            case  111:{

                if (!"layout/frag_welcome_pin_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frag_welcome_pin is invalid. Received: " + tag);
                }
                return new FragWelcomePinBinding(component, view);
            }
            case  112:{

                if (!"layout/item_board_bookmark_card_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_bookmark_card_type is invalid. Received: " + tag);
                }
                return new ItemBoardBookmarkCardTypeBinding(component, view);
            }
            case  113:{

                if (!"layout/item_board_card_lfg_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_card_lfg is invalid. Received: " + tag);
                }
                return new ItemBoardCardLfgBinding(component, view);
            }
            case  114:{

                if (!"layout/item_board_comment_card_delete_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_comment_card_delete_type is invalid. Received: " + tag);
                }
                return new ItemBoardCommentCardDeleteTypeBinding(component, view);
            }
            case  115:{

                if (!"layout/item_board_comment_card_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_comment_card_type is invalid. Received: " + tag);
                }
                return new ItemBoardCommentCardTypeBinding(component, view);
            }
            case  116:{

                if (!"layout/item_board_common_button_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_common_button is invalid. Received: " + tag);
                }
                return new ItemBoardCommonButtonBinding(component, view);
            }
            case  117:{

                if (!"layout/item_board_cover_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_cover_type is invalid. Received: " + tag);
                }
                return new ItemBoardCoverTypeBinding(component, view);
            }
            case  118:{

                if (!"layout/item_board_detail_bottom_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_bottom is invalid. Received: " + tag);
                }
                return new ItemBoardDetailBottomBinding(component, view);
            }
            case  119:{

                if (!"layout/item_board_detail_comment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_comment is invalid. Received: " + tag);
                }
                return new ItemBoardDetailCommentBinding(component, view);
            }
            case  120:{

                if (!"layout/item_board_detail_comment_blocked_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_comment_blocked is invalid. Received: " + tag);
                }
                return new ItemBoardDetailCommentBlockedBinding(component, view);
            }
            case  121:{

                if (!"layout/item_board_detail_comment_deletion_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_comment_deletion is invalid. Received: " + tag);
                }
                return new ItemBoardDetailCommentDeletionBinding(component, view);
            }
            case  122:{

                if (!"layout/item_board_detail_frame_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_frame is invalid. Received: " + tag);
                }
                return new ItemBoardDetailFrameBinding(component, view);
            }
            case  123:{

                if (!"layout/item_board_detail_frame_underspace_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_frame_underspace is invalid. Received: " + tag);
                }
                return new ItemBoardDetailFrameUnderspaceBinding(component, view);
            }
            case  124:{

                if (!"layout/item_board_detail_goto_board_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_goto_board is invalid. Received: " + tag);
                }
                return new ItemBoardDetailGotoBoardBinding(component, view);
            }
            case  125:{

                if (!"layout/item_board_detail_lfg_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_lfg is invalid. Received: " + tag);
                }
                return new ItemBoardDetailLfgBinding(component, view);
            }
            case  126:{

                if (!"layout/item_board_detail_lfg_bottom_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_lfg_bottom is invalid. Received: " + tag);
                }
                return new ItemBoardDetailLfgBottomBinding(component, view);
            }
            case  127:{

                if (!"layout/item_board_detail_lfg_member_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_lfg_member is invalid. Received: " + tag);
                }
                return new ItemBoardDetailLfgMemberBinding(component, view);
            }
            case  128:{

                if (!"layout/item_board_detail_next_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_next_post is invalid. Received: " + tag);
                }
                return new ItemBoardDetailNextPostBinding(component, view);
            }
            case  129:{

                if (!"layout/item_board_detail_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_photo is invalid. Received: " + tag);
                }
                return new ItemBoardDetailPhotoBinding(component, view);
            }
            case  130:{

                if (!"layout/item_board_detail_prev_comments_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_prev_comments is invalid. Received: " + tag);
                }
                return new ItemBoardDetailPrevCommentsBinding(component, view);
            }
            case  131:{

                if (!"layout/item_board_detail_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_profile is invalid. Received: " + tag);
                }
                return new ItemBoardDetailProfileBinding(component, view);
            }
            case  132:{

                if (!"layout/item_board_detail_text_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_text is invalid. Received: " + tag);
                }
                return new ItemBoardDetailTextBinding(component, view);
            }
            case  133:{

                if (!"layout/item_board_detail_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_title is invalid. Received: " + tag);
                }
                return new ItemBoardDetailTitleBinding(component, view);
            }
            case  134:{

                if (!"layout/item_board_detail_translate_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_translate is invalid. Received: " + tag);
                }
                return new ItemBoardDetailTranslateBinding(component, view);
            }
            case  135:{

                if (!"layout/item_board_detail_vote_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_vote is invalid. Received: " + tag);
                }
                return new ItemBoardDetailVoteBinding(component, view);
            }
            case  136:{

                if (!"layout/item_board_detail_vote_subject_close_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_vote_subject_close is invalid. Received: " + tag);
                }
                return new ItemBoardDetailVoteSubjectCloseBinding(component, view);
            }
            case  137:{

                if (!"layout/item_board_detail_vote_subject_open_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_detail_vote_subject_open is invalid. Received: " + tag);
                }
                return new ItemBoardDetailVoteSubjectOpenBinding(component, view);
            }
            case  138:{

                if (!"layout/item_board_divider_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_divider is invalid. Received: " + tag);
                }
                return new ItemBoardDividerBinding(component, view);
            }
            case  139:{

                if (!"layout/item_board_dummy_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_dummy_type is invalid. Received: " + tag);
                }
                return new ItemBoardDummyTypeBinding(component, view);
            }
            case  140:{

                if (!"layout/item_board_dummy_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_dummy_view is invalid. Received: " + tag);
                }
                return new ItemBoardDummyViewBinding(component, view);
            }
            case  141:{

                if (!"layout/item_board_empty_pinned_lounge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_empty_pinned_lounge is invalid. Received: " + tag);
                }
                return new ItemBoardEmptyPinnedLoungeBinding(component, view);
            }
            case  142:{

                if (!"layout/item_board_feed_editors_pick_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_editors_pick is invalid. Received: " + tag);
                }
                return new ItemBoardFeedEditorsPickBinding(component, view);
            }
            case  143:{

                if (!"layout/item_board_feed_editors_pick_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_editors_pick_card is invalid. Received: " + tag);
                }
                return new ItemBoardFeedEditorsPickCardBinding(component, view);
            }
            case  144:{

                if (!"layout/item_board_feed_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_header is invalid. Received: " + tag);
                }
                return new ItemBoardFeedHeaderBinding(component, view);
            }
            case  145:{

                if (!"layout/item_board_feed_quest_rate_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_quest_rate is invalid. Received: " + tag);
                }
                return new ItemBoardFeedQuestRateBinding(component, view);
            }
            case  146:{

                if (!"layout/item_board_feed_recommend_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_recommend_user is invalid. Received: " + tag);
                }
                return new ItemBoardFeedRecommendUserBinding(component, view);
            }
            case  147:{

                if (!"layout/item_board_feed_recommend_user_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_recommend_user_card is invalid. Received: " + tag);
                }
                return new ItemBoardFeedRecommendUserCardBinding(component, view);
            }
            case  148:{

                if (!"layout/item_board_feed_update_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_feed_update_profile is invalid. Received: " + tag);
                }
                return new ItemBoardFeedUpdateProfileBinding(component, view);
            }
            case  149:{

                if (!"layout/item_board_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_filter is invalid. Received: " + tag);
                }
                return new ItemBoardFilterBinding(component, view);
            }
            case  150:{

                if (!"layout/item_board_following_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_following_user is invalid. Received: " + tag);
                }
                return new ItemBoardFollowingUserBinding(component, view);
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
                return new ItemBoardHomeLfgBinding(component, view);
            }
            case  152:{

                if (!"layout/item_board_home_lfg_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_lfg_category is invalid. Received: " + tag);
                }
                return new ItemBoardHomeLfgCategoryBinding(component, view);
            }
            case  153:{

                if (!"layout/item_board_home_lfg_footer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_lfg_footer is invalid. Received: " + tag);
                }
                return new ItemBoardHomeLfgFooterBinding(component, view);
            }
            case  154:{

                if (!"layout/item_board_home_lfg_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_lfg_header is invalid. Received: " + tag);
                }
                return new ItemBoardHomeLfgHeaderBinding(component, view);
            }
            case  155:{

                if (!"layout/item_board_home_lfg_recommend_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_lfg_recommend_user is invalid. Received: " + tag);
                }
                return new ItemBoardHomeLfgRecommendUserBinding(component, view);
            }
            case  156:{

                if (!"layout/item_board_home_lfg_recommend_user_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_lfg_recommend_user_card is invalid. Received: " + tag);
                }
                return new ItemBoardHomeLfgRecommendUserCardBinding(component, view);
            }
            case  157:{

                if (!"layout/item_board_home_recent_teammates_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_recent_teammates_card is invalid. Received: " + tag);
                }
                return new ItemBoardHomeRecentTeammatesCardBinding(component, view);
            }
            case  158:{

                if (!"layout/item_board_home_recent_teammates_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_home_recent_teammates_user is invalid. Received: " + tag);
                }
                return new ItemBoardHomeRecentTeammatesUserBinding(component, view);
            }
            case  159:{

                if (!"layout/item_board_latest_keyword_tag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_latest_keyword_tag is invalid. Received: " + tag);
                }
                return new ItemBoardLatestKeywordTagBinding(component, view);
            }
            case  160:{

                if (!"layout/item_board_lfg_notification_banner_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_lfg_notification_banner is invalid. Received: " + tag);
                }
                return new ItemBoardLfgNotificationBannerBinding(component, view);
            }
            case  161:{

                if (!"layout/item_board_loading_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_loading_type is invalid. Received: " + tag);
                }
                return new ItemBoardLoadingTypeBinding(component, view);
            }
            case  162:{

                if (!"layout/item_board_normal_body_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_body is invalid. Received: " + tag);
                }
                return new ItemBoardNormalBodyBinding(component, view);
            }
            case  163:{

                if (!"layout/item_board_normal_frame_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_frame is invalid. Received: " + tag);
                }
                return new ItemBoardNormalFrameBinding(component, view);
            }
            case  164:{

                if (!"layout/item_board_normal_hidden_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_hidden is invalid. Received: " + tag);
                }
                return new ItemBoardNormalHiddenBinding(component, view);
            }
            case  165:{

                if (!"layout/item_board_normal_latest_comment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_latest_comment is invalid. Received: " + tag);
                }
                return new ItemBoardNormalLatestCommentBinding(component, view);
            }
            case  166:{

                if (!"layout/item_board_normal_lfg_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_lfg is invalid. Received: " + tag);
                }
                return new ItemBoardNormalLfgBinding(component, view);
            }
            case  167:{

                if (!"layout/item_board_normal_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_photo is invalid. Received: " + tag);
                }
                return new ItemBoardNormalPhotoBinding(component, view);
            }
            case  168:{

                if (!"layout/item_board_normal_poll_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_poll is invalid. Received: " + tag);
                }
                return new ItemBoardNormalPollBinding(component, view);
            }
            case  169:{

                if (!"layout/item_board_normal_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_profile is invalid. Received: " + tag);
                }
                return new ItemBoardNormalProfileBinding(component, view);
            }
            case  170:{

                if (!"layout/item_board_normal_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_normal_title is invalid. Received: " + tag);
                }
                return new ItemBoardNormalTitleBinding(component, view);
            }
            case  171:{

                if (!"layout/item_board_notice_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_notice_card is invalid. Received: " + tag);
                }
                return new ItemBoardNoticeCardBinding(component, view);
            }
            case  172:{

                if (!"layout/item_board_pick_member_series_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_pick_member_series is invalid. Received: " + tag);
                }
                return new ItemBoardPickMemberSeriesBinding(component, view);
            }
            case  173:{

                if (!"layout/item_board_pick_member_series_author_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_pick_member_series_author is invalid. Received: " + tag);
                }
                return new ItemBoardPickMemberSeriesAuthorBinding(component, view);
            }
            case  174:{

                if (!"layout/item_board_pick_member_series_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_pick_member_series_list is invalid. Received: " + tag);
                }
                return new ItemBoardPickMemberSeriesListBinding(component, view);
            }
            case  175:{

                if (!"layout/item_board_pick_member_series_list_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_pick_member_series_list_post is invalid. Received: " + tag);
                }
                return new ItemBoardPickMemberSeriesListPostBinding(component, view);
            }
            case  176:{

                if (!"layout/item_board_pick_member_series_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_pick_member_series_post is invalid. Received: " + tag);
                }
                return new ItemBoardPickMemberSeriesPostBinding(component, view);
            }
            case  177:{

                if (!"layout/item_board_post_card_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_post_card_type is invalid. Received: " + tag);
                }
                return new ItemBoardPostCardTypeBinding(component, view);
            }
            case  178:{

                if (!"layout/item_board_profile_bio_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_category is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioCategoryBinding(component, view);
            }
            case  179:{

                if (!"layout/item_board_profile_bio_content_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_content is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioContentBinding(component, view);
            }
            case  180:{

                if (!"layout/item_board_profile_bio_desc_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_desc is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioDescBinding(component, view);
            }
            case  181:{

                if (!"layout/item_board_profile_bio_hash_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_hash is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioHashBinding(component, view);
            }
            case  182:{

                if (!"layout/item_board_profile_bio_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_item is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioItemBinding(component, view);
            }
            case  183:{

                if (!"layout/item_board_profile_bio_item_weblink_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_item_weblink is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioItemWeblinkBinding(component, view);
            }
            case  184:{

                if (!"layout/item_board_profile_bio_url_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_bio_url is invalid. Received: " + tag);
                }
                return new ItemBoardProfileBioUrlBinding(component, view);
            }
            case  185:{

                if (!"layout/item_board_profile_cover_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_cover_type is invalid. Received: " + tag);
                }
                return new ItemBoardProfileCoverTypeBinding(component, view);
            }
            case  186:{

                if (!"layout/item_board_profile_lfg_favorite_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_lfg_favorite_card is invalid. Received: " + tag);
                }
                return new ItemBoardProfileLfgFavoriteCardBinding(component, view);
            }
            case  187:{

                if (!"layout/item_board_profile_lfg_history_card_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_lfg_history_card is invalid. Received: " + tag);
                }
                return new ItemBoardProfileLfgHistoryCardBinding(component, view);
            }
            case  188:{

                if (!"layout/item_board_profile_lfg_tab_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_profile_lfg_tab is invalid. Received: " + tag);
                }
                return new ItemBoardProfileLfgTabBinding(component, view);
            }
            case  189:{

                if (!"layout/item_board_pull_up_attach_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_pull_up_attach is invalid. Received: " + tag);
                }
                return new ItemBoardPullUpAttachBinding(component, view);
            }
            case  190:{

                if (!"layout/item_board_q_and_a_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_q_and_a_type is invalid. Received: " + tag);
                }
                return new ItemBoardQAndAType(component, view);
            }
            case  191:{

                if (!"layout/item_board_ranking_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_ranking is invalid. Received: " + tag);
                }
                return new ItemBoardRankingBinding(component, view);
            }
            case  192:{

                if (!"layout/item_board_recent_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_recent_header is invalid. Received: " + tag);
                }
                return new ItemBoardRecentHeaderBinding(component, view);
            }
            case  193:{

                if (!"layout/item_board_result_count_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_result_count is invalid. Received: " + tag);
                }
                return new ItemBoardResultCountBinding(component, view);
            }
            case  194:{

                if (!"layout/item_board_result_count_for_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_result_count_for_home is invalid. Received: " + tag);
                }
                return new ItemBoardResultCountForHomeBinding(component, view);
            }
            case  195:{

                if (!"layout/item_board_search_card_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_search_card_type is invalid. Received: " + tag);
                }
                return new ItemBoardSearchCardTypeBinding(component, view);
            }
            case  196:{

                if (!"layout/item_board_search_recent_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_search_recent_list is invalid. Received: " + tag);
                }
                return new ItemBoardSearchRecentListBinding(component, view);
            }
            case  197:{

                if (!"layout/item_board_single_banner_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_single_banner is invalid. Received: " + tag);
                }
                return new ItemBoardSingleBannerBinding(component, view);
            }
            case  198:{

                if (!"layout/item_board_snippet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_snippet is invalid. Received: " + tag);
                }
                return new ItemBoardSnippetBinding(component, view);
            }
            case  199:{

                if (!"layout/item_board_snippet_height_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_snippet_height is invalid. Received: " + tag);
                }
                return new ItemBoardSnippetHeightBinding(component, view);
            }
            case  200:{

                if (!"layout/item_board_snippet_small_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_snippet_small is invalid. Received: " + tag);
                }
                return new ItemBoardSnippetSmallBinding(component, view);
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
                return new ItemBoardSortingBinding(component, view);
            }
            case  202:{

                if (!"layout/item_board_tags_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_tags is invalid. Received: " + tag);
                }
                return new ItemBoardTagsBinding(component, view);
            }
            case  203:{

                if (!"layout/item_board_twitch_player_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_twitch_player is invalid. Received: " + tag);
                }
                return new ItemBoardTwitchPlayerBinding(component, view);
            }
            case  204:{

                if (!"layout/item_board_user_card_type_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_user_card_type is invalid. Received: " + tag);
                }
                return new ItemBoardUserCardTypeBinding(component, view);
            }
            case  205:{

                if (!"layout/item_board_video_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_video is invalid. Received: " + tag);
                }
                return new ItemBoardVideoBinding(component, view);
            }
            case  206:{

                if (!"layout/item_board_youtube_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_board_youtube is invalid. Received: " + tag);
                }
                return new ItemBoardYoutubeBinding(component, view);
            }
            case  207:{

                if (!"layout/item_coin_achievement_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_achievement is invalid. Received: " + tag);
                }
                return new ItemCoinAchievementBinding(component, view);
            }
            case  208:{

                if (!"layout/item_coin_achievement_coupon_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_achievement_coupon is invalid. Received: " + tag);
                }
                return new ItemCoinAchievementCouponBinding(component, view);
            }
            case  209:{

                if (!"layout/item_coin_achievement_coupon_stamp_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_achievement_coupon_stamp is invalid. Received: " + tag);
                }
                return new ItemCoinAchievementCouponStampBinding(component, view);
            }
            case  210:{

                if (!"layout/item_coin_payment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_coin_payment is invalid. Received: " + tag);
                }
                return new ItemCoinPaymentBinding(component, view);
            }
            case  211:{

                if (!"layout/item_common_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_common_profile is invalid. Received: " + tag);
                }
                return new ItemCommonProfileBinding2(component, view);
            }
            case  212:{

                if (!"layout/item_dlg_lfg_history_detail_body_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dlg_lfg_history_detail_body is invalid. Received: " + tag);
                }
                return new ItemDlgLfgHistoryDetailBodyBinding(component, view);
            }
            case  213:{

                if (!"layout/item_dlg_lfg_history_detail_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dlg_lfg_history_detail_header is invalid. Received: " + tag);
                }
                return new ItemDlgLfgHistoryDetailHeaderBinding(component, view);
            }
            case  214:{

                if (!"layout/item_dm_blocked_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_blocked_user is invalid. Received: " + tag);
                }
                return new ItemDmBlockedUserBinding(component, view);
            }
            case  215:{

                if (!"layout/item_dm_channel_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_channel is invalid. Received: " + tag);
                }
                return new ItemDmChannelBinding(component, view);
            }
            case  216:{

                if (!"layout/item_dm_channel_request_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_channel_request is invalid. Received: " + tag);
                }
                return new ItemDmChannelRequestBinding2(component, view);
            }
            case  217:{

                if (!"layout/item_dm_group_add_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_group_add_user is invalid. Received: " + tag);
                }
                return new ItemDmGroupAddUserBinding2(component, view);
            }
            case  218:{

                if (!"layout/item_dm_group_leave_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_group_leave_user is invalid. Received: " + tag);
                }
                return new ItemDmGroupLeaveUserBinding2(component, view);
            }
            case  219:{

                if (!"layout/item_dm_group_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_group_user is invalid. Received: " + tag);
                }
                return new ItemDmGroupUserBinding2(component, view);
            }
            case  220:{

                if (!"layout/item_dm_message_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_message is invalid. Received: " + tag);
                }
                return new ItemDmMessageBinding(component, view);
            }
            case  221:{

                if (!"layout/item_dm_message_me_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_message_me is invalid. Received: " + tag);
                }
                return new ItemDmMessageMeBinding(component, view);
            }
            case  222:{

                if (!"layout/item_dm_message_me_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_message_me_photo is invalid. Received: " + tag);
                }
                return new ItemDmMessageMePhotoBinding(component, view);
            }
            case  223:{

                if (!"layout/item_dm_message_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_message_photo is invalid. Received: " + tag);
                }
                return new ItemDmMessagePhotoBinding(component, view);
            }
            case  224:{

                if (!"layout/item_dm_message_unknown_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_message_unknown is invalid. Received: " + tag);
                }
                return new ItemDmMessageUnknownBinding(component, view);
            }
            case  225:{

                if (!"layout/item_dm_system_message_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_dm_system_message is invalid. Received: " + tag);
                }
                return new ItemDmSystemMessageBinding(component, view);
            }
            case  226:{

                if (!"layout/item_empty_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_empty_view is invalid. Received: " + tag);
                }
                return new ItemEmptyViewBinding2(component, view);
            }
            case  227:{

                if (!"layout/item_game_category_divider_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_category_divider is invalid. Received: " + tag);
                }
                return new ItemGameCategoryDividerBinding(component, view);
            }
            case  228:{

                if (!"layout/item_game_category_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_category_header is invalid. Received: " + tag);
                }
                return new ItemGameCategoryHeaderBinding(component, view);
            }
            case  229:{

                if (!"layout/item_game_label_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_label is invalid. Received: " + tag);
                }
                return new ItemGameLabelBinding(component, view);
            }
            case  230:{

                if (!"layout/item_game_request_guide_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_request_guide is invalid. Received: " + tag);
                }
                return new ItemGameRequestGuideBinding(component, view);
            }
            case  231:{

                if (!"layout/item_game_titles_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_titles is invalid. Received: " + tag);
                }
                return new ItemGameTitlesBinding(component, view);
            }
            case  232:{

                if (!"layout/item_game_titles_legacy_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_game_titles_legacy is invalid. Received: " + tag);
                }
                return new ItemGameTitlesLegacyBinding(component, view);
            }
            case  233:{

                if (!"layout/item_gif_search_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_gif_search_result is invalid. Received: " + tag);
                }
                return new ItemGifSearchResultBinding(component, view);
            }
            case  234:{

                if (!"layout/item_gif_search_result_simple_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_gif_search_result_simple is invalid. Received: " + tag);
                }
                return new ItemGifSearchResultSimpleBinding(component, view);
            }
            case  235:{

                if (!"layout/item_gif_search_result_simple_more_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_gif_search_result_simple_more is invalid. Received: " + tag);
                }
                return new ItemGifSearchResultSimpleMoreBinding(component, view);
            }
            case  236:{

                if (!"layout/item_home_preferences_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_home_preferences is invalid. Received: " + tag);
                }
                return new ItemHomePreferencesBinding(component, view);
            }
            case  237:{

                if (!"layout/item_home_search_recent_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_home_search_recent_list is invalid. Received: " + tag);
                }
                return new ItemHomeSearchRecentListBinding(component, view);
            }
            case  238:{

                if (!"layout/item_left_slide_banner_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_left_slide_banner is invalid. Received: " + tag);
                }
                return new ItemLeftSlideBannerBinding(component, view);
            }
            case  239:{

                if (!"layout/item_left_slide_games_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_left_slide_games is invalid. Received: " + tag);
                }
                return new ItemLeftSlideGamesBinding(component, view);
            }
            case  240:{

                if (!"layout/item_lfg_write_lfg_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_lfg_write_lfg is invalid. Received: " + tag);
                }
                return new ItemLfgWriteLfgBinding(component, view);
            }
            case  241:{

                if (!"layout/item_main_menu_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_main_menu is invalid. Received: " + tag);
                }
                return new ItemMainMenuBinding(component, view);
            }
            case  242:{

                if (!"layout/item_major_user_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_major_user_category is invalid. Received: " + tag);
                }
                return new ItemMajorUserCategoryBinding2(component, view);
            }
            case  243:{

                if (!"layout/item_major_user_space_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_major_user_space is invalid. Received: " + tag);
                }
                return new ItemMajorUserSpaceBinding2(component, view);
            }
            case  244:{

                if (!"layout/item_most_active_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_most_active_user is invalid. Received: " + tag);
                }
                return new ItemMostActiveUserBinding(component, view);
            }
            case  245:{

                if (!"layout/item_not_pinned_games_banner_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_not_pinned_games_banner is invalid. Received: " + tag);
                }
                return new ItemNotPinnedGamesBannerBinding(component, view);
            }
            case  246:{

                if (!"layout/item_notification_comment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_notification_comment is invalid. Received: " + tag);
                }
                return new ItemNotificationCommentBinding(component, view);
            }
            case  247:{

                if (!"layout/item_notification_event_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_notification_event is invalid. Received: " + tag);
                }
                return new ItemNotificationEventBinding(component, view);
            }
            case  248:{

                if (!"layout/item_notification_following_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_notification_following is invalid. Received: " + tag);
                }
                return new ItemNotificationFollowingBinding(component, view);
            }
            case  249:{

                if (!"layout/item_notification_likes_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_notification_likes is invalid. Received: " + tag);
                }
                return new ItemNotificationLikesBinding(component, view);
            }
            case  250:{

                if (!"layout/item_notification_post_picked_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_notification_post_picked is invalid. Received: " + tag);
                }
                return new ItemNotificationPostPickedBinding(component, view);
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
                return new ItemNotificationUnknownBinding(component, view);
            }
            case  252:{

                if (!"layout/item_pinned_games_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_pinned_games is invalid. Received: " + tag);
                }
                return new ItemPinnedGamesBinding(component, view);
            }
            case  253:{

                if (!"layout/item_pinned_games_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_pinned_games_list is invalid. Received: " + tag);
                }
                return new ItemPinnedGamesListBinding(component, view);
            }
            case  254:{

                if (!"layout/item_popular_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_popular_post is invalid. Received: " + tag);
                }
                return new ItemPopularPostBinding(component, view);
            }
            case  255:{

                if (!"layout/item_profile_edit_etc_account_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_profile_edit_etc_account is invalid. Received: " + tag);
                }
                return new ItemProfileEditEtcAccountBinding(component, view);
            }
            case  256:{

                if (!"layout/item_profile_edit_game_account_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_profile_edit_game_account is invalid. Received: " + tag);
                }
                return new ItemProfileEditGameAccountBinding(component, view);
            }
            case  257:{

                if (!"layout/item_profile_edit_stat_account_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_profile_edit_stat_account is invalid. Received: " + tag);
                }
                return new ItemProfileEditStatAccountBinding(component, view);
            }
            case  258:{

                if (!"layout/item_profile_edit_streaming_account_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_profile_edit_streaming_account is invalid. Received: " + tag);
                }
                return new ItemProfileEditStreamingAccountBinding(component, view);
            }
            case  259:{

                if (!"layout/item_recent_lfg_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_recent_lfg_filter is invalid. Received: " + tag);
                }
                return new ItemRecentLfgFilterBinding(component, view);
            }
            case  260:{

                if (!"layout/item_recommend_games_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_recommend_games is invalid. Received: " + tag);
                }
                return new ItemRecommendGamesBinding(component, view);
            }
            case  261:{

                if (!"layout/item_recommend_games_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_recommend_games_list is invalid. Received: " + tag);
                }
                return new ItemRecommendGamesListBinding(component, view);
            }
            case  262:{

                if (!"layout/item_report_common_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_report_common_header is invalid. Received: " + tag);
                }
                return new ItemReportCommonHeaderBinding(component, view);
            }
            case  263:{

                if (!"layout/item_report_common_option_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_report_common_option is invalid. Received: " + tag);
                }
                return new ItemReportCommonOptionBinding(component, view);
            }
            case  264:{

                if (!"layout/item_report_common_other_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_report_common_other is invalid. Received: " + tag);
                }
                return new ItemReportCommonOtherBinding(component, view);
            }
            case  265:{

                if (!"layout/item_report_option_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_report_option is invalid. Received: " + tag);
                }
                return new ItemReportOptionBinding(component, view);
            }
            case  266:{

                if (!"layout/item_search_category_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_search_category_header is invalid. Received: " + tag);
                }
                return new ItemSearchCategoryHeaderBinding(component, view);
            }
            case  267:{

                if (!"layout/item_search_home_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_search_home_post is invalid. Received: " + tag);
                }
                return new ItemSearchHomePostBinding(component, view);
            }
            case  268:{

                if (!"layout/item_search_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
                }
                return new ItemSearchUserBinding(component, view);
            }
            case  269:{

                if (!"layout/item_search_user_select_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_search_user_select is invalid. Received: " + tag);
                }
                return new ItemSearchUserSelectBinding(component, view);
            }
            case  270:{

                if (!"layout/item_select_lounge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_select_lounge is invalid. Received: " + tag);
                }
                return new ItemSelectLoungeBinding(component, view);
            }
            case  271:{

                if (!"layout/item_shop_all_tiems_always_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_always is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsAlwaysBinding(component, view);
            }
            case  272:{

                if (!"layout/item_shop_all_tiems_color_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_color is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsColorBinding(component, view);
            }
            case  273:{

                if (!"layout/item_shop_all_tiems_grid_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsGridBinding(component, view);
            }
            case  274:{

                if (!"layout/item_shop_all_tiems_grid_always_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid_always is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsGridAlwaysBinding(component, view);
            }
            case  275:{

                if (!"layout/item_shop_all_tiems_grid_badge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid_badge is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsGridBadgeBinding(component, view);
            }
            case  276:{

                if (!"layout/item_shop_all_tiems_grid_badge_small_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid_badge_small is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsGridBadgeSmallBinding(component, view);
            }
            case  277:{

                if (!"layout/item_shop_all_tiems_lounge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_lounge is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsLoungeBinding(component, view);
            }
            case  278:{

                if (!"layout/item_shop_all_tiems_tags_color_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_tags_color is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsTagsColorBinding(component, view);
            }
            case  279:{

                if (!"layout/item_shop_all_tiems_tags_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_tags_title is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsTagsTitleBinding(component, view);
            }
            case  280:{

                if (!"layout/item_shop_all_tiems_tags_xp_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_tags_xp is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsTagsXpBinding(component, view);
            }
            case  281:{

                if (!"layout/item_shop_all_tiems_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_title is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsTitleBinding(component, view);
            }
            case  282:{

                if (!"layout/item_shop_all_tiems_xp_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_all_tiems_xp is invalid. Received: " + tag);
                }
                return new ItemShopAllTiemsXpBinding(component, view);
            }
            case  283:{

                if (!"layout/item_shop_common_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_common is invalid. Received: " + tag);
                }
                return new ItemShopCommonBinding(component, view);
            }
            case  284:{

                if (!"layout/item_shop_detail_badge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_detail_badge is invalid. Received: " + tag);
                }
                return new ItemShopDetailBadgeBinding(component, view);
            }
            case  285:{

                if (!"layout/item_shop_detail_color_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_detail_color is invalid. Received: " + tag);
                }
                return new ItemShopDetailColorBinding(component, view);
            }
            case  286:{

                if (!"layout/item_shop_detail_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_detail_title is invalid. Received: " + tag);
                }
                return new ItemShopDetailTitleBinding(component, view);
            }
            case  287:{

                if (!"layout/item_shop_detail_xp_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_detail_xp is invalid. Received: " + tag);
                }
                return new ItemShopDetailXpBinding(component, view);
            }
            case  288:{

                if (!"layout/item_shop_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_main is invalid. Received: " + tag);
                }
                return new ItemShopMainBinding(component, view);
            }
            case  289:{

                if (!"layout/item_shop_raffle_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_raffle is invalid. Received: " + tag);
                }
                return new ItemShopRaffleBinding(component, view);
            }
            case  290:{

                if (!"layout/item_shop_raffle_item_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_raffle_item_main is invalid. Received: " + tag);
                }
                return new ItemShopRaffleItemMainBinding(component, view);
            }
            case  291:{

                if (!"layout/item_shop_wish_items_common_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_shop_wish_items_common is invalid. Received: " + tag);
                }
                return new ItemShopWishItemsCommonBinding(component, view);
            }
            case  292:{

                if (!"layout/item_special_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_special_user is invalid. Received: " + tag);
                }
                return new ItemSpecialUserBinding2(component, view);
            }
            case  293:{

                if (!"layout/item_spinner_album_dropdown_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_spinner_album_dropdown is invalid. Received: " + tag);
                }
                return new ItemSpinnerAlbumDropdownBinding(component, view);
            }
            case  294:{

                if (!"layout/item_spinner_board_dropdown_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_spinner_board_dropdown is invalid. Received: " + tag);
                }
                return new ItemSpinnerBoardDropdownBinding(component, view);
            }
            case  295:{

                if (!"layout/item_spinner_lounge_dropdown_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_spinner_lounge_dropdown is invalid. Received: " + tag);
                }
                return new ItemSpinnerLoungeDropdownBinding(component, view);
            }
            case  296:{

                if (!"layout/item_view_picker_badge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_view_picker_badge is invalid. Received: " + tag);
                }
                return new ItemViewPickerBadgeBinding(component, view);
            }
            case  297:{

                if (!"layout/item_view_picker_color_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_view_picker_color is invalid. Received: " + tag);
                }
                return new ItemViewPickerColorBinding(component, view);
            }
            case  298:{

                if (!"layout/item_view_picker_shop_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_view_picker_shop is invalid. Received: " + tag);
                }
                return new ItemViewPickerShopBinding(component, view);
            }
            case  299:{

                if (!"layout/item_view_picker_string_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_view_picker_string is invalid. Received: " + tag);
                }
                return new ItemViewPickerStringBinding(component, view);
            }
            case  300:{

                if (!"layout/item_view_picker_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_view_picker_title is invalid. Received: " + tag);
                }
                return new ItemViewPickerTitleBinding(component, view);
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
                return new ItemWelcomeFollowSomeoneBinding(component, view);
            }
            case  302:{

                if (!"layout/layout_board_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_board_profile is invalid. Received: " + tag);
                }
                return new LayoutBoardProfileBinding(component, view);
            }
            case  303:{

                if (!"layout/view_board_expired_video_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_board_expired_video is invalid. Received: " + tag);
                }
                return new ViewBoardExpiredVideoBinding(component, view);
            }
            case  304:{

                if (!"layout/view_comment_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_comment_create is invalid. Received: " + tag);
                }
                return new ViewCommentCreateBinding(component, view);
            }
            case  305:{

                if (!"layout/view_dm_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_dm_profile is invalid. Received: " + tag);
                }
                return new ViewDmProfileBinding(component, view);
            }
            case  306:{

                if (!"layout/view_drawer_menu_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_drawer_menu is invalid. Received: " + tag);
                }
                return new ViewDrawerMenuBinding(component, view);
            }
            case  307:{

                if (!"layout/view_game_list_grid_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_game_list_grid is invalid. Received: " + tag);
                }
                return new ViewGameListGridBinding(component, view);
            }
            case  308:{

                if (!"layout/view_group_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_group_profile is invalid. Received: " + tag);
                }
                return new ViewGroupProfileBinding(component, view);
            }
            case  309:{

                if (!"layout/view_guide_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_guide is invalid. Received: " + tag);
                }
                return new ViewGuideBinding(component, view);
            }
            case  310:{

                if (!"layout/view_home_lfg_platform_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_home_lfg_platform is invalid. Received: " + tag);
                }
                return new ViewHomeLfgPlatformBinding(component, view);
            }
            case  311:{

                if (!"layout/view_input_email_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_input_email is invalid. Received: " + tag);
                }
                // This constructor takes a View array, so the single root view is passed as a
                // one-element array. The array overload of getDataBinder builds the same class
                // from the full array.
                return new ViewInputEmailBinding(component, new View[]{view});
            }
            case  312:{

                if (!"layout/view_input_name_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_input_name is invalid. Received: " + tag);
                }
                // This binding, like view_input_email, is built from a View array, so the single
                // view is wrapped in a one-element array.
                return new ViewInputNameBinding(component, new View[]{view});
            }
            case  313:{

                if (!"layout/view_input_password_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_input_password is invalid. Received: " + tag);
                }
                // This binding is also built from a View array, so the single view is wrapped in a
                // one-element array.
                return new ViewInputPasswordBinding(component, new View[]{view});
            }
            case  314:{

                if (!"layout/view_input_phone_number_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_input_phone_number is invalid. Received: " + tag);
                }
                return new ViewInputPhoneNumberBinding(component, view);
            }
            case  315:{

                if (!"layout/view_latest_keyword_tag_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_latest_keyword_tag_item is invalid. Received: " + tag);
                }
                return new ViewLatestKeywordTagItemBinding(component, view);
            }
            case  316:{

                if (!"layout/view_lfg_filter_lounge_tag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_lfg_filter_lounge_tag is invalid. Received: " + tag);
                }
                return new ViewLfgFilterLoungeTagBinding(component, view);
            }
            case  317:{

                if (!"layout/view_lfg_filter_tag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_lfg_filter_tag is invalid. Received: " + tag);
                }
                return new ViewLfgFilterTagBinding(component, view);
            }
            case  318:{

                if (!"layout/view_lfg_item_add_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_lfg_item_add is invalid. Received: " + tag);
                }
                return new ViewLfgItemAddBinding(component, view);
            }
            case  319:{

                if (!"layout/view_menu_options_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_menu_options_image is invalid. Received: " + tag);
                }
                return new ViewMenuOptionsImageBinding(component, view);
            }
            case  320:{

                if (!"layout/view_menu_options_text_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_menu_options_text is invalid. Received: " + tag);
                }
                return new ViewMenuOptionsTextBinding(component, view);
            }
            case  321:{

                if (!"layout/view_menu_options_wrapper_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_menu_options_wrapper is invalid. Received: " + tag);
                }
                return new ViewMenuOptionsWrapperBinding(component, view);
            }
            case  322:{

                if (!"layout/view_message_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_message_create is invalid. Received: " + tag);
                }
                return new ViewMessageCreateBinding(component, view);
            }
            case  323:{

                if (!"layout/view_navigation_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_navigation is invalid. Received: " + tag);
                }
                return new ViewNavigationBinding(component, view);
            }
            case  324:{

                if (!"layout/view_network_error_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_network_error is invalid. Received: " + tag);
                }
                return new ViewNetworkErrorBinding(component, view);
            }
            case  325:{

                if (!"layout/view_phone_verification_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_phone_verification_input is invalid. Received: " + tag);
                }
                // This binding is built from a View array, so the single view is wrapped in a
                // one-element array.
                return new ViewPhoneVerificationInputBinding(component, new View[]{view});
            }
            case  326:{

                if (!"layout/view_picker_color_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_picker_color is invalid. Received: " + tag);
                }
                return new ViewPickerColorBinding(component, view);
            }
            case  327:{

                if (!"layout/view_picker_item_selectable_album_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_picker_item_selectable_album is invalid. Received: " + tag);
                }
                return new ViewPickerItemSelectableAlbumBinding2(component, view);
            }
            case  328:{

                if (!"layout/view_picker_item_selectable_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_picker_item_selectable_image is invalid. Received: " + tag);
                }
                return new ViewPickerItemSelectableImageBinding(component, view);
            }
            case  329:{

                if (!"layout/view_picker_string_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_picker_string is invalid. Received: " + tag);
                }
                return new ViewPickerStringBinding(component, view);
            }
            case  330:{

                if (!"layout/view_post_item_add_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_post_item_add is invalid. Received: " + tag);
                }
                return new ViewPostItemAddBinding(component, view);
            }
            case  331:{

                if (!"layout/view_post_write_snippet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_post_write_snippet is invalid. Received: " + tag);
                }
                return new ViewPostWriteSnippetBinding(component, view);
            }
            case  332:{

                if (!"layout/view_profile_edit_etc_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_profile_edit_etc is invalid. Received: " + tag);
                }
                return new ViewProfileEditEtcBinding(component, view);
            }
            case  333:{

                if (!"layout/view_profile_edit_game_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_profile_edit_game is invalid. Received: " + tag);
                }
                return new ViewProfileEditGameBinding(component, view);
            }
            case  334:{

                if (!"layout/view_profile_edit_my_info_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_profile_edit_my_info is invalid. Received: " + tag);
                }
                return new ViewProfileEditMyInfoBinding(component, view);
            }
            case  335:{

                if (!"layout/view_profile_edit_stat_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_profile_edit_stat is invalid. Received: " + tag);
                }
                return new ViewProfileEditStatBinding(component, view);
            }
            case  336:{

                if (!"layout/view_profile_edit_streaming_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_profile_edit_streaming is invalid. Received: " + tag);
                }
                return new ViewProfileEditStreamingBinding(component, view);
            }
            case  337:{

                if (!"layout/view_profile_edit_usertag_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_profile_edit_usertag is invalid. Received: " + tag);
                }
                return new ViewProfileEditUsertagBinding(component, view);
            }
            case  338:{

                if (!"layout/view_rich_write_attach_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_rich_write_attach is invalid. Received: " + tag);
                }
                return new ViewRichWriteAttachBinding(component, view);
            }
            case  339:{

                if (!"layout/view_richpost_dummy_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_dummy_item is invalid. Received: " + tag);
                }
                return new ViewRichpostDummyItemBinding(component, view);
            }
            case  340:{

                if (!"layout/view_richpost_write_content_edit_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_content_edit_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWriteContentEditItemBinding(component, view);
            }
            case  341:{

                if (!"layout/view_richpost_write_lfg_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_lfg_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWriteLfgItemBinding(component, view);
            }
            case  342:{

                if (!"layout/view_richpost_write_photo_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_photo_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWritePhotoItemBinding(component, view);
            }
            case  343:{

                if (!"layout/view_richpost_write_poll_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_poll_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWritePollItemBinding(component, view);
            }
            case  344:{

                if (!"layout/view_richpost_write_snippet_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_snippet_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWriteSnippetItemBinding(component, view);
            }
            case  345:{

                if (!"layout/view_richpost_write_title_edit_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_title_edit_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWriteTitleEditItemBinding(component, view);
            }
            case  346:{

                if (!"layout/view_richpost_write_unknown_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_unknown_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWriteUnknownItemBinding(component, view);
            }
            case  347:{

                if (!"layout/view_richpost_write_video_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_richpost_write_video_item is invalid. Received: " + tag);
                }
                return new ViewRichpostWriteVideoItemBinding(component, view);
            }
            case  348:{

                if (!"layout/view_signup_agree_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_signup_agree_layout is invalid. Received: " + tag);
                }
                // This binding is built from a View array, so the single view is wrapped in a
                // one-element array.
                return new ViewSignupAgreeLayoutBinding(component, new View[]{view});
            }
            case  349:{

                if (!"layout/view_single_video_frame_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_single_video_frame is invalid. Received: " + tag);
                }
                return new ViewSingleVideoFrameBinding(component, view);
            }
            case  350:{

                if (!"layout/view_snackbar_dm_message_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_snackbar_dm_message is invalid. Received: " + tag);
                }
                return new ViewSnackbarDmMessageBinding(component, view);
            }
        }
        return null;
    }

    /**
     * This last block holds only ids 351 to 361. It has the same tag check and null fall-through
     * as the other blocks.
     */
    private final ViewDataBinding bindIds351To361(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  351:{

                if (!"layout/view_spinner_board_wrapper_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_spinner_board_wrapper is invalid. Received: " + tag);
                }
                return new ViewSpinnerBoardWrapperBinding(component, view);
            }
            case  352:{

                if (!"layout/view_tab_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_tab is invalid. Received: " + tag);
                }
                return new ViewTabBinding(component, view);
            }
            case  353:{

                if (!"layout/view_toolbar_album_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_album is invalid. Received: " + tag);
                }
                return new ViewToolbarAlbumBinding(component, view);
            }
            case  354:{

                if (!"layout/view_toolbar_board_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_board_detail is invalid. Received: " + tag);
                }
                return new ViewToolbarBoardDetailBinding(component, view);
            }
            case  355:{

                if (!"layout/view_toolbar_center_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_center is invalid. Received: " + tag);
                }
                return new ViewToolbarCenterBinding(component, view);
            }
            case  356:{

                if (!"layout/view_toolbar_dm_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_dm_profile is invalid. Received: " + tag);
                }
                return new ViewToolbarDmProfileBinding(component, view);
            }
            case  357:{

                if (!"layout/view_toolbar_lounge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_lounge is invalid. Received: " + tag);
                }
                return new ViewToolbarLoungeBinding(component, view);
            }
            case  358:{

                if (!"layout/view_toolbar_lounge_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_lounge_profile is invalid. Received: " + tag);
                }
                return new ViewToolbarLoungeProfileBinding(component, view);
            }
            case  359:{

                if (!"layout/view_toolbar_photo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_photo is invalid. Received: " + tag);
                }
                return new ViewToolbarPhotoBinding(component, view);
            }
            case  360:{

                if (!"layout/view_toolbar_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_profile is invalid. Received: " + tag);
                }
                return new ViewToolbarProfileBinding(component, view);
            }
            case  361:{

                if (!"layout/view_toolbar_text_navigation_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_toolbar_text_navigation is invalid. Received: " + tag);
                }
                return new ViewToolbarTextNavigationBinding(component, view);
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
                // Block 7 covers only ids 351 to 361, because 361 is the highest id registered. A
                // new id of 362 or more would still land in block 7 until the block reaches 400,
                // so bindIds351To361 would need a matching case.
                case 7:
                    return bindIds351To361(component, view, internalId, tag);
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
                        return new ViewInputEmailBinding(component, views);
                    }
                    // A tag mismatch throws instead of falling through, so a wrong tag on one of
                    // these five layouts never results in a null return.
                    throw new IllegalArgumentException("The tag for view_input_email is invalid. Received: " + tag);
                }
                case  312: {
                    if ("layout/view_input_name_0".equals(tag)) {
                        return new ViewInputNameBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_input_name is invalid. Received: " + tag);
                }
                case  313: {
                    if ("layout/view_input_password_0".equals(tag)) {
                        return new ViewInputPasswordBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_input_password is invalid. Received: " + tag);
                }
                case  325: {
                    if ("layout/view_phone_verification_input_0".equals(tag)) {
                        return new ViewPhoneVerificationInputBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_phone_verification_input is invalid. Received: " + tag);
                }
                case  348: {
                    if ("layout/view_signup_agree_layout_0".equals(tag)) {
                        return new ViewSignupAgreeLayoutBinding(component, views);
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
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        // This adds the mapper for the layouts in the com.peldatia.android.api package. Those
        // layouts have no entries in layoutIdToIndex here, so both getDataBinder overloads return
        // null for them.
        result.add(new com.peldatia.android.api.DataBinderMapperImpl());
        return result;
    }
}
