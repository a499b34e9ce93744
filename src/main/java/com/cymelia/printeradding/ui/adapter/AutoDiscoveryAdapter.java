/*
 * Feeds a RecyclerView of discovered printers from a single list of LocalDeviceEntity rows, where
 * each row's printerType picks its layout. Type 2 and any other unlisted value become a
 * found-printer row, 102 to 104 become unboxing progress, search-complete and no-printer rows, and
 * 105 to 108 share one discovery status row. Callers add rows through the add methods, which set
 * the type and notify the view, and change rows in place by index 0 or by cleaned device ID.
 * getItemViewType turns printerType into a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it according to the holder's class. Clicks go back through
 * the AutoDiscoverListener given to setAutoDiscoveredClickListener, and an empty list still shows
 * one placeholder row.
 */
package com.cymelia.printeradding.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.ui.utils.PrinterUtil;
import com.cymelia.printeradding.utils.GifAnimator;
import com.cymelia.printeradding.utils.LocalDeviceUtil;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.data.PrinterModelToClassData;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AutoDiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback for the screen hosting the list: one method receives the tapped found-printer row,
     * the other fires when the no-printer row is tapped.
     */
    public interface AutoDiscoverListener {
        void onAutoDiscoverItemClickListener(LocalDeviceEntity localDeviceEntity);

        void onNoNetworkDeviceFoundClickListener();
    }

    /**
     * Single backing list for every row kind, status rows included; each single call on it is
     * synchronized, and the other methods read and write it by index.
     */
    private final List<LocalDeviceEntity> printerList = Collections.synchronizedList(new ArrayList<>());
    private static final String TAG = "AUTO_DISCOVERY_ITEM_ADAPTER";
    /**
     * Null until setAutoDiscoveredClickListener is called; the found-printer row checks it before
     * use.
     */
    private AutoDiscoverListener mClickListener;
    //Entity is added using printerType
    int AROUND_ME = 2;


    /**
     * The view type comes from getItemViewType, so 101 to 105 each inflate their own layout and
     * anything else, in practice 100 for an empty list, gets the empty layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 101) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.printer_around_me, parent, false);
            return new AutoDiscoverViewHolder(view);

        } else if (viewType == 102) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.unbox_printer_auto_discovery_progress, parent, false);
            return new UnBoxAutoDiscoveryProgressViewHolder(view);
        } else if (viewType == 103) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.unbox_search_complete, parent, false);
            return new UnBoxAutoDiscoverySearchCompleteViewHolder(view);
        } else if (viewType == 104) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.unbox_printer_complete_no_network_printer, parent, false);
            return new UnBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder(view);
        } else if (viewType == 105)
        {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.existing_printer_discovery_animation, parent, false);
            return  new ExistingPrinterDiscoveryProgressStatusViewHolder(view);
        }
        else {
            // Reached for view type 100, which getItemViewType returns only when the list is
            // empty, so the single row from getItemCount is this placeholder.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_layout_auto_discovery, parent, false);
            return new EmptyViewHolder(view);
        }
    }

    //This Method is added for showing  Progress for Existing Device
    public void configureExistingPrinterDiscovery(ExistingPrinterDiscoveryProgressStatusViewHolder holder,
                                                  LocalDeviceEntity localDeviceEntity) {
        // Types 105 and 106 show the looping progress GIF, 107 shows the one-shot complete GIF,
        // and any other value, 108 included, shows the complete GIF with a no-printers message.
        if (localDeviceEntity.getPrinterType() == 105) {
            holder.discoveryProgress.setVisibility(View.VISIBLE);
            holder.discoveryComplete.setVisibility(View.GONE);
            InputStream gifStream = holder.discoveryProgress.getResources().openRawResource(R.raw.discovery_progress_animation);
            // The view tag records the last state drawn, so a rebind in state 105 or 106 does not
            // restart the looping GIF; going from 105 to 106 keeps the same animation running.
            if (holder.discoveryProgress.getTag() == null
                    || (!holder.discoveryProgress.getTag().equals(106)
                    && !holder.discoveryProgress.getTag().equals(105))) {
                new GifAnimator(() -> {
                }).showGifImage(gifStream, holder.discoveryProgress, true);
            }
            holder.discoveryProgress.setTag(105);
            holder.txtExistingPrinterDiscoveryTitle.setText(holder.txtExistingPrinterDiscoveryTitle.getContext().getString(R.string.SDE_SEARCHING_PRINTERS_NETWORK));
            // The ensure-connected string is a format string whose placeholder is filled with the
            // Wi-Fi label.
            holder.txtExistingPrinterDiscoveryCurrentStatus.setText(String.format(holder.txtExistingPrinterDiscoveryCurrentStatus.getContext().getString(R.string.SDE_ENSURE_PRINTER_CONNECTED), holder.txtExistingPrinterDiscoveryCurrentStatus.getContext().getString(R.string.SDE_WIFI_2)));
            holder.txtExistingPrinterDiscoveryCurrentStatus.setVisibility(View.VISIBLE);
            holder.txtPrinterFoundTitle.setVisibility(View.GONE);
        } else if (localDeviceEntity.getPrinterType() == 106) {
            // Same progress animation as 105, but the status line is hidden and the printer-found
            // title is shown instead.
            holder.discoveryProgress.setVisibility(View.VISIBLE);
            holder.discoveryComplete.setVisibility(View.GONE);
            InputStream gifStream = holder.discoveryProgress.getResources().openRawResource(R.raw.discovery_progress_animation);
            if (holder.discoveryProgress.getTag() == null
                    || (!holder.discoveryProgress.getTag().equals(106)
                    && !holder.discoveryProgress.getTag().equals(105))) {
                new GifAnimator(() -> {
                }).showGifImage(gifStream, holder.discoveryProgress, true);
            }
            holder.discoveryProgress.setTag(106);
            holder.txtExistingPrinterDiscoveryTitle.setText(holder.txtExistingPrinterDiscoveryTitle.getContext().getString(R.string.SDE_SEARCHING_PRINTERS_NETWORK));
            holder.txtExistingPrinterDiscoveryCurrentStatus.setVisibility(View.GONE);
            holder.txtPrinterFoundTitle.setVisibility(View.VISIBLE);

        } else if (localDeviceEntity.getPrinterType() == 107) {
            // Search finished with printers found: the complete GIF plays once and, through the
            // tag check, is not replayed on later rebinds while the tag stays 107.
            holder.discoveryProgress.setVisibility(View.GONE);
            holder.discoveryComplete.setVisibility(View.VISIBLE);

            InputStream gifStream = holder.discoveryComplete.getResources().openRawResource(R.raw.discovery_complete_animation);
            if( holder.discoveryComplete.getTag() == null || !holder.discoveryComplete.getTag().equals(107)){
                new GifAnimator(() -> {
                }).showGifImage(gifStream, holder.discoveryComplete, false);
            }
            // Both tags are set to 107 so that a later return to 105 or 106 (a new holder state)
            // would restart the progress GIF.
            holder.discoveryComplete.setTag(107);
            holder.discoveryProgress.setTag(107);

            holder.txtExistingPrinterDiscoveryTitle.setText(holder.txtExistingPrinterDiscoveryTitle.getContext().getString(R.string.SDE_SEARCH_COMPLETE));
            holder.txtExistingPrinterDiscoveryCurrentStatus.setVisibility(View.GONE);
            holder.txtPrinterFoundTitle.setVisibility(View.VISIBLE);
        }
        else {
            // Unlike 107, this branch has no tag check, so the complete GIF starts again on every
            // bind of this row.
            holder.discoveryProgress.setVisibility(View.GONE);
            holder.discoveryComplete.setVisibility(View.VISIBLE);
            InputStream gifStream = holder.discoveryComplete.getResources().openRawResource(R.raw.discovery_complete_animation);
            new GifAnimator(() -> {
            }).showGifImage(gifStream, holder.discoveryComplete, false);
            holder.discoveryComplete.setTag(107);
            holder.discoveryProgress.setTag(107);

            holder.txtExistingPrinterDiscoveryTitle.setText(holder.txtExistingPrinterDiscoveryTitle.getContext().getString(R.string.SDE_SEARCH_COMPLETE));
            holder.txtExistingPrinterDiscoveryCurrentStatus.setText(holder.txtExistingPrinterDiscoveryCurrentStatus.getContext().getString(R.string.SDE_NO_PRINTERS_WERE5));
            holder.txtExistingPrinterDiscoveryCurrentStatus.setVisibility(View.VISIBLE);
            holder.txtPrinterFoundTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Maps printerType to a view type: 102, 103 and 104 pass through, 105 to 108 all collapse to
     * 105, and everything else becomes 101. For example a row added by addAroundMePrinter has type
     * 2, which returns 101 and so binds an AutoDiscoverViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (printerList != null && printerList.size() > 0) {
            int printerType = printerList.get(position).getPrinterType();
            if (printerType == 102) {
                return 102;
            } else if (printerType == 103) {
                return 103;
            } else if (printerType == 104) {
                return 104;
            } else if (printerType == 105 || printerType == 107 || printerType == 108 || printerType == 106) {
                // Four status values share one view type, so the holder is reused as the status
                // moves and configureExistingPrinterDiscovery picks the look from the row's own
                // type.
                return 105;
            } else {
                return 101;
            }
        } else {
            // With an empty list getItemCount still reports 1, and position 0 gets this
            // placeholder type.
            return 100;
        }
    }


    /**
     * Binds by holder class rather than by view type; EmptyViewHolder matches no branch and gets
     * no binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UnBoxAutoDiscoveryProgressViewHolder) {
            UnBoxAutoDiscoveryProgressViewHolder viewHolder = (UnBoxAutoDiscoveryProgressViewHolder) holder;
            // Guards the list read in case the list shrank after the holder was laid out.
            if (position < printerList.size()) {
                LocalDeviceEntity localDeviceEntity = printerList.get(position);
                if (localDeviceEntity != null && localDeviceEntity.getDeviceModelName() != null) {
                    // Model names outside the three whitelisted ones are named in the searching
                    // message; a whitelisted model gets a generic message without the name.
                    if (!(localDeviceEntity.getDeviceModelName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1)) && !(localDeviceEntity.getDeviceModelName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2)) && !(localDeviceEntity.getDeviceModelName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3))) {
                        viewHolder.txtProgressAutoDiscovery.setText(viewHolder.txtProgressAutoDiscovery.getContext().getString(R.string.SDE_SEARCHING_LOCAL_NETWORK, localDeviceEntity.getDeviceModelName()));
                    } else {
                        viewHolder.txtProgressAutoDiscovery.setText(viewHolder.txtProgressAutoDiscovery.getContext().getString(R.string.SDE_SEARCHING_LOCAL_NETWORK1));
                    }
                } else {
                    // The logged line number is read from a fresh Throwable's top stack frame,
                    // which is this line.
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device Entity is null.");
                }
            }
        } else if (holder instanceof UnBoxAutoDiscoverySearchCompleteViewHolder) {
            UnBoxAutoDiscoverySearchCompleteViewHolder viewHolder = (UnBoxAutoDiscoverySearchCompleteViewHolder) holder;
            // two_sentence joins the two strings passed to it into one text.
            viewHolder.txtDiscoveryStatus.setText(viewHolder.txtDiscoveryStatus.getContext().getString(R.string.two_sentence, viewHolder.txtDiscoveryStatus.getContext().getString(R.string.SDE_SEARCH_COMPLETE1), viewHolder.txtDiscoveryStatus.getContext().getString(R.string.SDE_SELECT_PRINTER_BELOW1)));

        } else if (holder instanceof UnBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder) {
            LocalDeviceEntity localDeviceEntity = printerList.get(position);
            if (localDeviceEntity != null && localDeviceEntity.getDeviceModelName() != null) {
                UnBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder viewHolder = (UnBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder) holder;
                // The reverse of the progress row's test: a whitelisted model gets the generic
                // no-printers text, any other model is named in it, and both get the
                // manual-connection hint.
                if (localDeviceEntity.getDeviceModelName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1) || localDeviceEntity.getDeviceModelName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2) || localDeviceEntity.getDeviceModelName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3)) {
                    viewHolder.txtDiscoveryStatus.setText(viewHolder.txtDiscoveryStatus.getContext().getString(R.string.two_sentence, viewHolder.txtDiscoveryStatus.getContext().getString(R.string.SDE_NO_PRINTERS_FOUND1), viewHolder.txtDiscoveryStatus.getContext().getString(R.string.SDE_USE_MANUAL_CONNECTION)));
                } else {
                    viewHolder.txtDiscoveryStatus.setText(viewHolder.txtDiscoveryStatus.getContext().getString(R.string.two_sentence, viewHolder.txtDiscoveryStatus.getContext().getString(R.string.SDE_NO_PCTPRINTERS_FOUND, localDeviceEntity.getDeviceModelName()), viewHolder.txtDiscoveryStatus.getContext().getString(R.string.SDE_USE_MANUAL_CONNECTION)));
                }
            } else {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device Entity is null.");
            }
        } else if ( holder instanceof ExistingPrinterDiscoveryProgressStatusViewHolder) {
            // The row's printerType, not the holder, carries the discovery state, so rebinding
            // after updateExistingPrinterDiscoveryProgress redraws the new state.
            this.configureExistingPrinterDiscovery((ExistingPrinterDiscoveryProgressStatusViewHolder ) holder,printerList.get(position));
        } else if (holder instanceof AutoDiscoverViewHolder) {

            AutoDiscoverViewHolder viewHolder = (AutoDiscoverViewHolder) holder;
            if (position < printerList.size()) {
                LocalDeviceEntity localDeviceEntity = printerList.get(position);
                if (localDeviceEntity != null) {

                    // Name fallback order is friendly name, then model name, then the plain name
                    // trimmed, else an empty string; a value made only of spaces counts as missing
                    // at each step.
                    if (localDeviceEntity.getPrinterFriendlyName() != null && !TextUtils.isEmpty(localDeviceEntity.getPrinterFriendlyName().trim())) {
                        viewHolder.txtPrinterName.setText(localDeviceEntity.getPrinterFriendlyName());
                    } else if (localDeviceEntity.getDeviceModelName() != null && !TextUtils.isEmpty(localDeviceEntity.getDeviceModelName().trim())) {
                        viewHolder.txtPrinterName.setText(localDeviceEntity.getDeviceModelName());
                    } else {
                        viewHolder.txtPrinterName.setText(localDeviceEntity.getName() != null && !localDeviceEntity.getName().isEmpty() ? localDeviceEntity.getName().trim() : "");
                    }
                } else {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device Entity is null.");
                }

                // getPrinterInfo prefers the location over the IP address. The icon is made
                // visible in both branches because holders are reused between rows.
                viewHolder.txtPrinterInfo.setText(getPrinterInfo(localDeviceEntity));
                if( (localDeviceEntity.printerIcons != null) && (!localDeviceEntity.printerIcons.isEmpty())){
                    viewHolder.printerIcon.setVisibility(View.VISIBLE);
                    // Clears the background and bitmap left by a previous row before the icon
                    // arrives through the callback.
                    viewHolder.printerIcon.setBackgroundResource(0);
                    viewHolder.printerIcon.setImageBitmap(null);
                    // The icon is fetched with the row's icon list and device ID and set when the
                    // callback delivers the bitmap.
                    new PrinterUtil().getPrinterImage(localDeviceEntity.printerIcons, localDeviceEntity.getDeviceID(), bitmap -> {
                        viewHolder.printerIcon.setImageBitmap(bitmap);
                    });
                }else{
                    viewHolder.printerIcon.setVisibility(View.VISIBLE);
                    viewHolder.printerIcon.setImageBitmap(null);
                    // With no icon list a fixed generic printer drawable is shown as the
                    // background.
                    viewHolder.printerIcon.setBackgroundResource(R.drawable.ic_mimic_generic_xrx_mfp_cfg_40);

                }
            }
        }
    }

    /**
     * Never returns 0, so the list always has at least the placeholder row that getItemViewType
     * types as 100.
     */
    @Override
    public int getItemCount() {
        if (!printerList.isEmpty()) {
            return printerList.size();
        }
        return 1;
    }

    /**
     * Appends a type-102 row carrying the model name, which the progress row uses to pick its
     * message.
     */
    public void addUnboxPrinterProgress(String modelName) {
        if (printerList != null) {
            LocalDeviceEntity printerEntity = new LocalDeviceEntity();
            printerEntity.setDeviceModelName(modelName);
            printerEntity.setPrinterType(102);
            printerList.add(printerEntity);
            notifyDataSetChanged();
        }
    }

    /**
     * The status value is stored as the printerType of a fresh row inserted at index 0, ahead of
     * any printers.
     */
    public void addExistingPrinterDiscoveryProgress(int message){
        if (printerList != null) {
            LocalDeviceEntity printerEntity = new LocalDeviceEntity();
            printerEntity.setPrinterType(message);
            // Index 0 is where updateExistingPrinterDiscoveryProgress reads and writes the status,
            // so this row must be added before it is updated.
            printerList.add(0, printerEntity);
            notifyDataSetChanged();

        }
    }
    /**
     * Changes only the row at index 0, whatever its kind. For example a status of 106 replaces
     * 105, but a later 105 after 107 is ignored and the row keeps 107.
     */
    public void updateExistingPrinterDiscoveryProgress(int status){
        // The entity at index 0 holds the discovery progress status.
        if(printerList.size() >= 1){
            LocalDeviceEntity printerEntity = printerList.get(0);
            //once status is 107 or 108, it is never changed again.
            if( (printerEntity.getPrinterType() != 107)
                    && (printerEntity.getPrinterType() != 108) ) {
                printerEntity.setPrinterType(status);
            }
            // The same object is put back; notifyItemChanged(0) triggers the rebind that redraws
            // the status row.
            printerList.set(0,printerEntity);
            notifyItemChanged(0);
        }
    }

    /**
     * Every row whose cleaned device ID equals the incoming one is updated, since the loop does
     * not stop at the first match.
     */
    public void updatePrinterCapability(XeroxLocalDeviceInfo xeroxLocalDeviceInfo) {
        for (int i = 0; i < printerList.size(); i++) {
            LocalDeviceEntity localDeviceEntity = printerList.get(i);
           // Both IDs go through getCleanDeviceId before an exact, case-sensitive equals, unlike
           // isSameDevice which ignores case.
           if (new PrinterUtil().getCleanDeviceId(xeroxLocalDeviceInfo.DeviceId).equals(new PrinterUtil().getCleanDeviceId(localDeviceEntity.getDeviceID()))) {
                localDeviceEntity.printerIcons = xeroxLocalDeviceInfo.DeviceIcons;
                localDeviceEntity.setAddress1(xeroxLocalDeviceInfo.DeviceLocation);
                localDeviceEntity.setPrinterFriendlyName(xeroxLocalDeviceInfo.printerFriendlyName);
                localDeviceEntity.setDeviceModelName(LocalDeviceUtil.getDeviceModelName(xeroxLocalDeviceInfo.ModelNumber));
                printerList.set(i, localDeviceEntity);
                notifyItemChanged(i);
            }
        }
    }


    /**
     * A null list adds nothing; each device becomes a new entity that shares the same
     * level-of-service model and goes through the single-entity overload.
     */
    public void addAroundMePrinter(List<XeroxLocalDeviceInfo> printers, LevelOfServiceModel los) {
        if (printers != null) {
            for (XeroxLocalDeviceInfo xeroxLocalDeviceInfo : printers) {
                LocalDeviceEntity printerEntity = new LocalDeviceEntity(xeroxLocalDeviceInfo);
                // The same LevelOfServiceModel object is given to every entity in this batch.
                printerEntity.setLevelOfServiceModel(los);

                addAroundMePrinter(printerEntity);
            }

        }
    }


    /**
     * Forces the type to AROUND_ME (2) so the row renders as a found printer, then inserts or
     * replaces it by device ID.
     */
    public void addAroundMePrinter(LocalDeviceEntity printerEntity) {

        printerEntity.setPrinterType(AROUND_ME);
        // A null device ID never matches in getPrinter, so such entities are always appended, even
        // if identical ones exist.
        LocalDeviceEntity trackPrinter = getPrinter(printerEntity.getDeviceID());

        //means  don't have this printer in our list
        if (trackPrinter == null) {
            printerList.add(printerEntity);
            notifyDataSetChanged();
        } else {
            // indexOf finds the entry by LocalDeviceEntity's equals; a match is replaced in place,
            // keeping its position, and only that row is refreshed.
            int position = printerList.indexOf(trackPrinter);
            if (position >= 0) {
                printerList.set(position, printerEntity);
                notifyItemChanged(position);
            } else {
                // Reached when indexOf returns -1; the entity is then appended as if it were new.
                printerList.add(printerEntity);
                notifyDataSetChanged();
            }

        }
    }


    /**
     * Returns the first entry whose device ID matches, or null when none does or when deviceId is
     * null.
     */
    private LocalDeviceEntity getPrinter(String deviceId) {
        LocalDeviceEntity localDeviceEntity = null;
        Iterator<LocalDeviceEntity> iterator = printerList.iterator();
        //chk for already available printers in around person
        while (iterator.hasNext()) {
            localDeviceEntity = iterator.next();
            // Status and progress rows with an empty cleaned ID are skipped by isSameDevice.
            if (deviceId != null && isSameDevice(deviceId, localDeviceEntity.getDeviceID())) {
                return localDeviceEntity;
            }

        }
        return null;
    }

    /**
     * Both IDs are cleaned through PrinterUtil and compared ignoring case; for example "ABC1" and
     * "abc1" match once cleaned to the same text.
     */
    private boolean isSameDevice(String deviceId, String deviceID1) {
        String deviceID2 = new PrinterUtil().getCleanDeviceId(deviceId);
        deviceID1 = new PrinterUtil().getCleanDeviceId(deviceID1);
        // An empty stored ID never matches, even against an empty incoming ID.
        if (TextUtils.isEmpty(deviceID1)) {
            return false;
        }

        return deviceID1.equalsIgnoreCase(deviceID2);
    }

    /**
     * Returns the trimmed location when it has text, else the trimmed IP address, else an empty
     * string; a location of "  " falls through to the IP address.
     */
    private String getPrinterInfo(LocalDeviceEntity localPrinter) {
        if (localPrinter.getAddress1() != null && !localPrinter.getAddress1().trim().isEmpty()) {
            return localPrinter.getAddress1().trim();
        } else if (localPrinter.getIpAddress() != null && !localPrinter.getIpAddress().trim().isEmpty()) {
            return localPrinter.getIpAddress().trim();
        }
        return "";
    }

    /**
     * Row for one found printer; the whole item view is the click target.
     */
    class AutoDiscoverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtPrinterName;
        TextView txtPrinterInfo;
        private ImageView printerIcon;

        AutoDiscoverViewHolder(@NonNull View itemView) {
            super(itemView);
            txtPrinterName = itemView.findViewById(R.id.printer_name_tv);
            txtPrinterInfo = itemView.findViewById(R.id.printer_info_tv);
            printerIcon  = itemView.findViewById(R.id.printer_icon_iv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards only positions 1 up to size minus one, so the row at index 0, where the
            // discovery status row is inserted, is never passed to the listener.
            if (mClickListener != null && !printerList.isEmpty() && (getAdapterPosition() > 0) && (getAdapterPosition() < printerList.size())) {
                mClickListener.onAutoDiscoverItemClickListener(printerList.get(getAdapterPosition()));
            }
        }
    }


    /**
     * Row shown while unboxing discovery runs; its single text is filled from the row's model
     * name.
     */
    class UnBoxAutoDiscoveryProgressViewHolder extends RecyclerView.ViewHolder {

        TextView txtProgressAutoDiscovery;

        UnBoxAutoDiscoveryProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            txtProgressAutoDiscovery = itemView.findViewById(R.id.progress_message);
        }
    }


    /**
     * Row shown once unboxing discovery has finished with results.
     */
    class UnBoxAutoDiscoverySearchCompleteViewHolder extends RecyclerView.ViewHolder {
        TextView txtDiscoveryStatus;

        public UnBoxAutoDiscoverySearchCompleteViewHolder(@NonNull View itemView) {
            super(itemView);

            txtDiscoveryStatus = itemView.findViewById(R.id.unbox_search_printer_complete);
        }
    }

    /**
     * Row for the existing-printer discovery status, holding two GIF views of which
     * configureExistingPrinterDiscovery shows one at a time, plus the title and status texts.
     */
    class ExistingPrinterDiscoveryProgressStatusViewHolder extends RecyclerView.ViewHolder {
        ImageView discoveryProgress;
        ImageView discoveryComplete;
        TextView txtExistingPrinterDiscoveryTitle;
        TextView txtExistingPrinterDiscoveryCurrentStatus;
        TextView txtPrinterFoundTitle;

        public ExistingPrinterDiscoveryProgressStatusViewHolder(@NonNull View itemView ) {
            super(itemView);
            discoveryProgress = itemView.findViewById(R.id.iv_existing_device_discovery_progress);
            discoveryComplete = itemView.findViewById(R.id.iv_existing_device_discovery_complete);
            txtExistingPrinterDiscoveryTitle = itemView.findViewById(R.id.txtExistingPrinterDiscoveryTitile);
            txtExistingPrinterDiscoveryCurrentStatus = itemView.findViewById(R.id.txtExistingPrinterDiscoveryCurrentStatus);
            txtPrinterFoundTitle  = itemView.findViewById(R.id.printer_found_title);
        }
    }

    /**
     * Holder for the placeholder layout, with nothing to bind.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    //when no  printer found in local network
    class UnBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Text filled in onBindViewHolder from the row's model name.
         */
        TextView txtDiscoveryStatus;

        public UnBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDiscoveryStatus = itemView.findViewById(R.id.unbox_search_printer_complete);
            // Only the inner no-network layout takes clicks, not the whole row.
            itemView.findViewById(R.id.no_network_printer_layout).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tells the host that the user chose the no-printer row.
            mClickListener.onNoNetworkDeviceFoundClickListener();
        }
    }

    /**
     * Empties the list so only the placeholder row remains; the view is notified only if the list
     * had rows.
     */
    public void clearPrinterList() {
        if (printerList != null && printerList.size() > 0) {
            printerList.clear();
            notifyDataSetChanged();
        }
        printerList.clear();

    }

    /**
     * Replaces any earlier listener; passing null stops found-printer clicks from being forwarded.
     */
    public void setAutoDiscoveredClickListener(AutoDiscoverListener callBack) {
        this.mClickListener = callBack;

    }


}
