/*
 * Tracks where a posting job stands in an ordered list of PostingState steps, and parcels that
 * position for subclasses to extend.
 */
package com.peldatia.android.posting.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 포스팅 단계에 대한 데이터를 정한다.
 */
public class StepBaseData implements Parcelable {

    private ArrayList<PostingState> steps = new ArrayList<>();
    private int stepIndex;
    public PostingState state = PostingState.READY;


    public StepBaseData() {
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public void setSteps(ArrayList<PostingState> steps) {
        this.steps = steps;
    }

    /**
     * Moves state to the element after its first occurrence in steps and stays on the last
     * element. Null or empty steps jump to DONE. A state not in the list, such as the default
     * READY, gives indexOf -1 and so moves to the first step. For example, [PHOTO_UPLOAD,
     * API_CALL, DONE] from READY goes PHOTO_UPLOAD, API_CALL, DONE, then stays at DONE. stepIndex
     * is not changed.
     */
    public void advance() {
        if (steps == null || steps.size() <= 0) {
            state = PostingState.DONE;
            return;
        } else if (state == null) {
            state = steps.get(0);
            return;
        }
        int currIdx = steps.indexOf(state) + 1;
        if (currIdx < steps.size()) {
            state = steps.get(currIdx);
        }
    }

    public StepBaseData(Parcel in) {
        // Same order as writeToParcel: state, stepIndex, steps.
        state = (PostingState) in.readSerializable();
        stepIndex = in.readInt();
        steps = (ArrayList) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(state);
        dest.writeInt(stepIndex);
        dest.writeSerializable(steps);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<StepBaseData> CREATOR = new Parcelable.Creator<StepBaseData>() {
        @Override
        public StepBaseData createFromParcel(Parcel in) {
            return new StepBaseData(in);
        }

        @Override
        public StepBaseData[] newArray(int size) {
            return new StepBaseData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
