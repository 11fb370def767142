/*
 * Groups a user's linked accounts into four lists, stat, streaming, gaming and etc, and parcels
 * them as typed lists. dataMiningByAccountForm rebuilds the first three lists from an AccountForm
 * so their entries follow the form, while carrying stored values over from the previous list by a
 * matching key. The has methods treat a null list and an empty list alike, and the Parcel
 * constructor reads the lists back in the order writeToParcel writes them.
 */
package com.peldatia.android.api.service.bang.entity.profile.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.profile.account.form.AccountForm;
import com.peldatia.android.api.service.bang.entity.profile.account.form.GameAccountForm;
import com.peldatia.android.api.service.bang.entity.profile.account.form.StatAccountForm;
import com.peldatia.android.api.service.bang.entity.profile.account.form.StreamingAccountForm;
import com.peldatia.android.commons.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GameAccounts implements Parcelable {
    /**
     * Tag returned by each account class's getType, one value per list kind.
     */
    public enum TYPE {
        STAT, STREAMING, GAMING,ETC
    }

    private List<StatAccount>      statAccountList;
    private List<StreamingAccount> streamingAccountList;
    private List<GameAccount>      gameAccountList;
    private List<EtcAccount>      etcAccountList;

    /**
     * 계정폼에 따른 계정 정보 데이터 마이닝
     */
    public void dataMiningByAccountForm(AccountForm accountForm) {
        // A null form changes nothing; for each category below, a null form list also leaves the
        // current list as it is, while a non-null one, even an empty one, replaces it.
        if (accountForm == null) {
            return;
        }

        if (accountForm.getStatAccountFormList() != null) {
            List<StatAccount> refreshStatAccountList = new ArrayList<>();
            for (StatAccountForm form : accountForm.getStatAccountFormList()) {
                // Fresh entries start with null platform and id and region code 0; they only get
                // stored values if the old list has a match.
                StatAccount statAccount = new StatAccount(form.getLoungeNo(), form.getIconUrl(), null, 0L, null);
                // regionNeed is derived from the form each time and is not copied from the old
                // entry.
                if (form.getRegionList() != null && !form.getRegionList().isEmpty()) {
                    statAccount.setRegionNeed(true);
                }
                refreshStatAccountList.add(statAccount);
            }

            // 이전에 데이터가 있다면 존재
            if (statAccountList != null) {
                // Nested scan, new size times old size comparisons; break keeps only the first old
                // entry with the same loungeNo. Example: old list has lounge 5 with id abc, form
                // gives lounges 5 and 7; result is 5 with id abc and 7 with a null id, and any old
                // lounge missing from the form is dropped.
                for (StatAccount newAccount : refreshStatAccountList) {
                    for (StatAccount oldAccount : statAccountList) {
                        if (newAccount.getLoungeNo() == oldAccount.getLoungeNo()) {
                            newAccount.setId(oldAccount.getId());
                            newAccount.setPlatform(oldAccount.getPlatform());
                            // getRegionCode and getRegionName on the old entry read its region
                            // object, giving 0 and null when it has none; these setters still
                            // create a region object on the new entry.
                            newAccount.setRegionCode(oldAccount.getRegionCode());
                            newAccount.setRegionName(oldAccount.getRegionName());
                            newAccount.setSeq(oldAccount.getSeq());
                            newAccount.setVerifiedId(oldAccount.getVerifiedId());
                            newAccount.setVerified(oldAccount.isVerified());
                            newAccount.setSupportVerified(oldAccount.isSupportVerified());
                            break;
                        }
                    }
                }
            }

            // Assigned only after merging, since the loop above still reads the old list.
            statAccountList = refreshStatAccountList;
        }


        if (accountForm.getStreamingAccountFormList() != null) {
            List<StreamingAccount> refreshStreamingAccountList = new ArrayList<>();
            for (StreamingAccountForm form : accountForm.getStreamingAccountFormList()) {
                // Streaming entries are keyed by their type string and only the id is carried
                // over.
                StreamingAccount streamingAccount = new StreamingAccount(form.getStreamingAccountType(), form.getIconUrl(), null);
                refreshStreamingAccountList.add(streamingAccount);
            }

            // 이전에 데이터가 있다면 존재
            if (streamingAccountList != null) {
                for (StreamingAccount newAccount : refreshStreamingAccountList) {
                    for (StreamingAccount oldAccount : streamingAccountList) {
                        if (StringUtils.isEqual(newAccount.getStreamingAccountType(), oldAccount.getStreamingAccountType())) {
                            newAccount.setId(oldAccount.getId());
                            break;
                        }
                    }
                }
            }

            streamingAccountList = refreshStreamingAccountList;
        }

        if (accountForm.getGameAccountFormList() != null) {
            List<GameAccount> refreshGameAccountList = new ArrayList<>();
            for (GameAccountForm form : accountForm.getGameAccountFormList()) {
                // Gaming entries are matched by gameAccountType via StringUtils.isEqual, and id,
                // seq, verifiedId and both verification flags are copied.
                GameAccount gameAccount = new GameAccount(form.getGameAccountType(), form.getIconUrl(), null);
                refreshGameAccountList.add(gameAccount);
            }

            // 이전에 데이터가 있다면 존재
            if (gameAccountList != null) {
                for (GameAccount newAccount : refreshGameAccountList) {
                    for (GameAccount oldAccount : gameAccountList) {
                        if (StringUtils.isEqual(newAccount.getGameAccountType(), oldAccount.getGameAccountType())) {
                            newAccount.setId(oldAccount.getId());
                            newAccount.setSeq(oldAccount.getSeq());
                            newAccount.setVerifiedId(oldAccount.getVerifiedId());
                            // setVerified also calls notifyPropertyChanged on the new object.
                            newAccount.setVerified(oldAccount.isVerified());
                            newAccount.setSupportVerified(oldAccount.isSupportVerified());
                            break;
                        }
                    }
                }
            }

            // etcAccountList is not rebuilt here, so it keeps whatever was set or parceled before.
            gameAccountList = refreshGameAccountList;
        }
    }

    public GameAccounts() {
    }

    /**
     * True only for a non-null list with at least one entry; the other three has methods follow
     * the same rule.
     */
    public boolean hasStatAccountList(){
        return statAccountList != null && !statAccountList.isEmpty();
    }

    public boolean hasStreamingAccountList(){
        return streamingAccountList != null && !streamingAccountList.isEmpty();
    }

    public boolean hasGameAccountList(){
        return gameAccountList != null && !gameAccountList.isEmpty();
    }

    public boolean hasEtcAccountList(){
        return etcAccountList != null && !etcAccountList.isEmpty();
    }

    public List<StatAccount> getStatAccountList() {
        return statAccountList;
    }

    public void setStatAccountList(List<StatAccount> statAccountList) {
        this.statAccountList = statAccountList;
    }

    public List<StreamingAccount> getStreamingAccountList() {
        return streamingAccountList;
    }

    public void setStreamingAccountList(List<StreamingAccount> streamingAccountList) {
        this.streamingAccountList = streamingAccountList;
    }

    public List<GameAccount> getGameAccountList() {
        return gameAccountList;
    }

    public void setGameAccountList(List<GameAccount> gameAccountList) {
        this.gameAccountList = gameAccountList;
    }

    public List<EtcAccount> getEtcAccountList() {
        return etcAccountList;
    }

    public void setEtcAccountList(List<EtcAccount> etcAccountList) {
        this.etcAccountList = etcAccountList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList marks a null list with -1 and createTypedArrayList turns that back into
        // null, so null and empty lists stay distinct after a round trip.
        dest.writeTypedList(statAccountList);
        dest.writeTypedList(streamingAccountList);
        dest.writeTypedList(gameAccountList);
        dest.writeTypedList(etcAccountList);
    }

    /**
     * Reads stat, streaming, gaming and etc lists in the same order; each element is rebuilt by
     * that class's CREATOR.
     */
    protected GameAccounts(Parcel in) {
        this.statAccountList = in.createTypedArrayList(StatAccount.CREATOR);
        this.streamingAccountList = in.createTypedArrayList(StreamingAccount.CREATOR);
        this.gameAccountList = in.createTypedArrayList(GameAccount.CREATOR);
        this.etcAccountList = in.createTypedArrayList(EtcAccount.CREATOR);
    }

    public static final Creator<GameAccounts> CREATOR = new Creator<GameAccounts>() {
        @Override
        public GameAccounts createFromParcel(Parcel source) {
            return new GameAccounts(source);
        }

        @Override
        public GameAccounts[] newArray(int size) {
            return new GameAccounts[size];
        }
    };
}
