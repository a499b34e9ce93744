/*
 * Holds one selectable problem-type entry and carries it between Android components as a
 * Parcelable. Each entry has a localized label, an English label, a priority order, a selection
 * flag and a title flag. The parcel constructor and writeToParcel read and write the same five
 * fields in the same order, and any new field must be added to both at the same position.
 */
package com.cymelia.printeradding.ui.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class LogSubjectModel implements Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. The two booleans come back from
     * single bytes, where any nonzero value counts as true.
     */
    protected LogSubjectModel(Parcel in) {
        problemType = in.readString();
        enProblemType = in.readString();
        subjectPriorityOrder = in.readInt();
        isSelected = in.readByte() != 0;
        isTitle = in.readByte() != 0;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(problemType);
        parcel.writeString(enProblemType);
        parcel.writeInt(subjectPriorityOrder);
        // Each boolean is stored as one byte, 1 for true and 0 for false, which the parcel
        // constructor turns back by comparing against 0.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeByte((byte) (isTitle ? 1 : 0));
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    boolean isTitle;

    public String getEnProblemType() {
        return enProblemType;
    }

    public void setEnProblemType(String enProblemType) {
        this.enProblemType = enProblemType;
    }

    String enProblemType;

    /**
     * The English label is the first parameter and the localized label the second, which is the
     * reverse of the order they are written to the parcel.
     */
    public LogSubjectModel(String enProblemType,String problemType, int subjectPriorityOrder, boolean isSelected, boolean isTitle) {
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

    boolean isSelected;

    String problemType;
    int subjectPriorityOrder;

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
