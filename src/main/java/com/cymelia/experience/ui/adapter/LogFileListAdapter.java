/*
 * Backs a list or spinner of log files that the user can tick. Files given to the constructor or
 * updateList are wrapped as unselected SelectableFile entries and sorted newest first. Rows are
 * recycled through a tagged FileViewHolder. A row tap toggles its checkbox; the checkbox's change
 * handler then updates the entry and tells OnRecordLogSelectionChangeListener. getSelectedFiles
 * collects the ticked files in list order.
 */
package com.cymelia.experience.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelia.experience.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The log file list adapter
 */
public class LogFileListAdapter extends ArrayAdapter<LogFileListAdapter.SelectableFile> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Sorted by last-modified time, newest first; getCount and getItem read this list, not the
     * base adapter's storage.
     */
    private List<SelectableFile> filesList;
    /**
     * True only while getInflatedView sets a checkbox from the model, so onCheckedChanged can
     * ignore that change.
     */
    boolean isItemCheckedByUser;
    /**
     * Month/day/year with a 12-hour clock and AM/PM marker, in the device's default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.getDefault());
    private final Context context;
    private final OnRecordLogSelectionChangeListener mItemSelectionListener;

    public LogFileListAdapter(@NonNull Context context, List<File> filesList,
                              OnRecordLogSelectionChangeListener onRecordLogSelectionChangeListener) {
        // The layout id goes to the base class, but items are never added to it; counting and
        // lookup are overridden to use filesList.
        super(context, R.layout.log_file_list_item);
        this.context = context;
        this.mItemSelectionListener = onRecordLogSelectionChangeListener;
        updateList(filesList);
    }

    /**
     * Every call rebuilds the entries, so any earlier ticks are lost. It does not call
     * notifyDataSetChanged itself.
     */
    public void updateList(List<File> filesList) {
        this.filesList = createSelectableFileList(filesList);
        Collections.sort(this.filesList, new SelectableFileComparator());
    }


    @Override
    public int getCount() {
        return filesList.size();
    }

    @Nullable
    @Override
    public SelectableFile getItem(int position) {
        return filesList.get(position);
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getInflatedView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getInflatedView(position, convertView, parent);
    }

    /**
     * A recycled view reuses the holder stored in its tag, so findViewById runs once per inflated
     * row. If the item is null, convertView is returned unchanged.
     */
    private View getInflatedView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        FileViewHolder holder;
        SelectableFile selectableFile = getItem(position);
        if (selectableFile != null) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.log_file_list_item, parent, false);
                holder = new FileViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (FileViewHolder) view.getTag();
            }
            // Listeners are attached again on each bind; the same adapter instance serves every
            // row.
            holder.logItemLinearLayout.setOnClickListener(this);
            holder.logFileCheckbox.setOnCheckedChangeListener(LogFileListAdapter.this);
            holder.logFileNameTextView.setText(selectableFile.getFile().getName());
            holder.logFileDesTextView.setText(dateFormat.format(new Date(selectableFile.getFile().lastModified())));
            // Setting the box from the model would otherwise fire onCheckedChanged and report a
            // selection the user never made.
            isItemCheckedByUser = true;
            holder.logFileCheckbox.setChecked(selectableFile.isSelected());
            isItemCheckedByUser = false;
            // The tag carries the row's position for onCheckedChanged. It is set after setChecked,
            // but that call is already suppressed by the flag.
            holder.logFileCheckbox.setTag(position);
        }
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores boxes that were never tagged and changes made during binding; only user toggles
        // update the entry and notify the listener.
        if (buttonView.getTag() != null && !isItemCheckedByUser) {
            SelectableFile logFile = getItem((int) buttonView.getTag());
            if (logFile != null) {
                logFile.setSelected(isChecked);
                // The listener gets only the new checked state, not which file changed;
                // getSelectedFiles gives the full set.
                mItemSelectionListener.onItemClick(isChecked);
            }
        }
    }

    /**
     * Takes the list of files and converts to a list of selectable files.
     */
    private List<SelectableFile> createSelectableFileList(List<File> list) {
        List<SelectableFile> outList = new ArrayList<>();
        for (File file : list) {
            outList.add(new SelectableFile(file, false));
        }
        return outList;
    }

    /**
     * @return The list of selected files.
     */
    public ArrayList<File> getSelectedFiles() {
        ArrayList<File> selectedFiles = new ArrayList<>();
        for (SelectableFile selectableFile : filesList) {
            if (selectableFile.isSelected()) {
                selectedFiles.add(selectableFile.getFile());
            }
        }
        return selectedFiles;
    }

    /**
     * Tapping the row flips its checkbox. That fires onCheckedChanged with the flag cleared, so a
     * row tap updates the selection just as a tap on the box does.
     */
    @Override
    public void onClick(View v) {
        CheckBox logFileCheckbox = v.findViewById(R.id.log_file_checkbox);
        if (logFileCheckbox != null) {
            logFileCheckbox.setChecked(!logFileCheckbox.isChecked());
        }
    }

    /**
     * The id is simply the position, so ids change when the list is reordered or replaced.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The inner class for viewHolder
     */
    private class FileViewHolder {

        LinearLayout logItemLinearLayout;
        TextView logFileNameTextView;
        TextView logFileDesTextView;
        CheckBox logFileCheckbox;

        FileViewHolder(View rootView) {
            logItemLinearLayout = rootView.findViewById(R.id.log_item);
            logFileNameTextView = rootView.findViewById(R.id.log_file_name);
            logFileDesTextView = rootView.findViewById(R.id.log_file_des);
            logFileCheckbox = rootView.findViewById(R.id.log_file_checkbox);
        }
    }

    /**
     * Represents a file that is either selected or not.
     */
    class SelectableFile {
        private File file;
        private boolean isSelected;

        SelectableFile(File file, boolean isSelected) {
            this.file = file;
            this.isSelected = isSelected;
        }

        File getFile() {
            return file;
        }

        void setFile(File file) {
            this.file = file;
        }

        boolean isSelected() {
            return isSelected;
        }

        void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }

    /**
     * Comparator to sort SelectableFile list by last modified time, newest first
     */
    private class SelectableFileComparator implements Comparator<SelectableFile> {

        @Override
        public int compare(SelectableFile o1, SelectableFile o2) {
            // The arguments are swapped to sort descending: files modified at 200 and 100 sort as
            // 200 then 100.
            return Long.compare(o2.getFile().lastModified(), o1.getFile().lastModified());
        }
    }


    /**
     * Sets the event to be called when item selected!.
     */
    public interface OnRecordLogSelectionChangeListener {
        void onItemClick(boolean isSelected);
    }
}
