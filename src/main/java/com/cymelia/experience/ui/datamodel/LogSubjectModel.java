/*
 * Holds one entry of a subject list: a display text, an English text, a sort priority, and flags
 * for whether the entry is selected or is a title row. It can be sent through a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must always
 * change together.
 */
package com.cymelia.experience.ui.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class LogSubjectModel implements Parcelable {
    /**
     * Package-private, so classes in this package can read these fields without the getters.
     */
    String problemType, enProblemType;
    int subjectPriorityOrder;
    boolean isSelected, isTitle;

    public static final Creator<LogSubjectModel> CREATOR = new Creator<LogSubjectModel>() {
        @Override
        public LogSubjectModel createFromParcel(Parcel in) {
            return new LogSubjectModel(in);
        }

        @Override
        public LogSubjectModel[] newArray(int size) {
            return new LogSubjectModel[size];
        }
    };

    /**
     * Reads two strings, one int, then two bytes, mirroring writeToParcel; reordering either side
     * would shift every later value.
     */
    protected LogSubjectModel(Parcel in) {
        problemType = in.readString();
        enProblemType = in.readString();
        subjectPriorityOrder = in.readInt();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        isSelected = in.readByte() != 0;
        isTitle = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(problemType);
        dest.writeString(enProblemType);
        dest.writeInt(subjectPriorityOrder);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isTitle ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getEnProblemType() {
        return enProblemType;
    }

    public void setEnProblemType(String enProblemType) {
        this.enProblemType = enProblemType;
    }

    /**
     * Takes the English text first, unlike the field and parcel order, so callers must pass
     * enProblemType before problemType.
     */
    public LogSubjectModel(String enProblemType, String problemType, int subjectPriorityOrder, boolean isSelected, boolean isTitle) {
        this.enProblemType = enProblemType;
        this.problemType = problemType;
        this.subjectPriorityOrder = subjectPriorityOrder;
        this.isSelected = isSelected;
        this.isTitle = isTitle;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public int getSubjectPriorityOrder() {
        return subjectPriorityOrder;
    }

    public void setSubjectPriorityOrder(int subjectPriorityOrder) {
        this.subjectPriorityOrder = subjectPriorityOrder;
    }
}
