/*
 * Pairs a numeric delete type with a free-text detail reason; both fields are public and mutable,
 * so the setters and direct assignment have the same effect.
 */
package com.peldatia.android.api.service.bang.entity.etc;

/**
 * 탈퇴 Parameter
 *
 * @dw.api_folding
 */
public class DeleteReason {

    public long deleteType;
    public String deleteDetailReason;

    public DeleteReason(long deleteType, String deleteDetailReason) {
        this.deleteType = deleteType;
        this.deleteDetailReason = deleteDetailReason;
    }

    public void setDeleteDetailReason(String deleteDetailReason) {
        this.deleteDetailReason = deleteDetailReason;
    }

    public void setDeleteType(long deleteType) {
        this.deleteType = deleteType;
    }
}
