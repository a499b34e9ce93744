/*
 * Binds one printer row in a sectioned list. initViews must run before bind, because every step
 * writes through the binding it creates. bind passes only LocalDeviceEntity items to
 * configurePrinter. configurePrinter fills the name, icon, info line, status and spinner, sets a
 * badge, sets the gray and enabled state, and wires clicks to the OnPrinterOptionsListener given
 * at construction. The row's printerType decides setup detection, status choice and whether the
 * remove handler is attached. The badge update runs later on the UI thread.
 */
package com.cymelia.experience.ui.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.SectionPrinterItemBinding;
import com.cymelia.experience.ui.adapter.PrinterSectionAdapter;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.utils.SetupPrinterUtil;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.DateUtils;
import com.cymelia.printercapability.supporttype.XeroxPrinterStatus;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.listeners.OnGetLocalDeviceListener;
import com.cymelia.sectionedlist.viewholder.ItemViewHolder;

public class PrinterSectionItemViewHolder extends ItemViewHolder {

    /**
     * Assigned in initViews; configurePrinter dereferences it outside its null checks, so the
     * holder cannot be bound before initViews.
     */
    private SectionPrinterItemBinding layoutBinding;
    /**
     * Row type fixed by the adapter. Values 0, 1 and 2 branch differently in configurePrinter, and
     * this type overwrites the entity's own type at the end of each bind.
     */
    private final int printerType;
    private final PrinterSectionAdapter.OnPrinterOptionsListener printerOptionsListener;
    /**
     * The entity and setup flag from the latest configurePrinter call, exposed through the getters
     * at the end of the class.
     */
    private LocalDeviceEntity localEntity;
    private final SetupPrinterUtil setupPrinterUtil = new SetupPrinterUtil();
    private boolean setupPrinter;
    private final PrinterUtil printerUtil = new PrinterUtil();

    public PrinterSectionItemViewHolder(View view, int printerType,
                                        PrinterSectionAdapter.OnPrinterOptionsListener optionsListener) {
        super(view);
        this.printerType = printerType;
        this.printerOptionsListener = optionsListener;
    }

    @Override
    public void initViews(View view) {
        layoutBinding = DataBindingUtil.bind(view);
    }

    @Override
    public void bind(int position, Object obj) {
        // Items of any other type leave the row showing whatever an earlier bind put there.
        if (obj instanceof LocalDeviceEntity) {
            configurePrinter((LocalDeviceEntity) obj, printerType);
        }
    }

    public void configurePrinter(LocalDeviceEntity localEntity, int printerType) {
        if (localEntity == null) {
            return;
        }
        // Only type 0 rows can be setup printers; SetupPrinterUtil is queried with the entity's IP
        // address.
        boolean isSetup = checkIfSetupPrinter(printerType, localEntity.getIpAddress());
        // Printers in the NFC-configured list get the SETUP badge straight away; all others wait
        // for a database lookup that decides whether the new badge shows.
        if (AppData.getInstance().getApplication().isPrinterIdConfiguredInNFCList(localEntity.getDeviceID())) {
            if (layoutBinding != null) {
                ((Activity) (layoutBinding.newPrinterIndicator.getContext())).runOnUiThread(() -> {
                    if (layoutBinding != null) {
                        layoutBinding.newPrinterIndicator.setText(layoutBinding.newPrinterIndicator.getContext().getString(R.string.SETUP));
                        layoutBinding.newPrinterIndicator.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            AppDatabaseRepository repository = AppDatabaseRepository.getInstance(layoutBinding.newPrinterIndicator.getContext());
            // The callback's view work is posted through runOnUiThread; a null localDevice leaves
            // the badge as it was.
            repository.getPrinter(localEntity.getDeviceID(), new OnGetLocalDeviceListener() {
                @Override
                public void onGetLocalDeviceResponse(LocalDeviceEntity localDevice) {
                    if (layoutBinding != null && layoutBinding.newPrinterIndicator != null) {
                        ((Activity) (layoutBinding.newPrinterIndicator.getContext())).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (layoutBinding != null && layoutBinding.newPrinterIndicator != null) {
                                    if (localDevice != null) {
                                        layoutBinding.newPrinterIndicator.setText(layoutBinding.newPrinterIndicator.getContext().getString(R.string.SDE_NEW));
                                        // Hidden once a device action was performed or when
                                        // DateUtils rejects the timestamp; e.g. action false and
                                        // shouldShowNewTag true gives VISIBLE.
                                        layoutBinding.newPrinterIndicator.setVisibility((localDevice.getPerformedDeviceAction() || !DateUtils.shouldShowNewTag(localDevice.getTimeStamp())) ? View.GONE : View.VISIBLE);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }

        // Non-empty friendly name wins, else the trimmed name, else ""; e.g. friendly "" and name
        // " Lab " gives "Lab".
        String printerName = TextUtils.isEmpty(localEntity.printerFriendlyName) ?
                (localEntity.getName() != null ? localEntity.getName().trim() : "")
                : localEntity.printerFriendlyName.trim();

        layoutBinding.printerNameTv.setText(printerName);
        new PrinterUtil().getPrinterImage(localEntity.printerIcons, localEntity.getDeviceID(), bitmap -> {
            layoutBinding.printerIconIv.setImageBitmap(bitmap);
        });

        // Setup printers hide the info line with INVISIBLE, keeping its space; others show the
        // address or IP from getPrinterInfo.
        if (isSetup) {
            setViewVisibility(Boolean.FALSE, layoutBinding.printerInfoTv);
        } else {
            setViewVisibility(Boolean.TRUE, layoutBinding.printerInfoTv);
            layoutBinding.printerInfoTv.setText(getPrinterInfo(localEntity));
        }

        // Setup printers show either the connection-failed status with no spinner, or the setup
        // status with the spinner running.
        if (isSetup) {
            if (localEntity.isConnectionFailedDevice()) {
                printerUtil.showSetupPrinterConnectionFailedStatus(layoutBinding.printerStatusTv);
                layoutBinding.setupProgressBar.setVisibility(View.GONE);
            } else {
                printerUtil.showSetupPrinterStatus(layoutBinding.printerStatusTv);
                layoutBinding.setupProgressBar.setVisibility(View.VISIBLE);
            }
            setViewVisibility(Boolean.TRUE, layoutBinding.printerStatusTv);
        } else {
            // Type 0 with a known status shows its DeviceState. Type 0 without a status falls
            // through to the last branch.
            if (printerType == 0 && localEntity.getPrinterStatus() != null) {
                layoutBinding.setupProgressBar.setVisibility(View.GONE);
                XeroxPrinterStatus printerStatus = localEntity.getPrinterStatus();
                if (printerStatus != null) {
                    printerUtil.updatePrinterStatus(layoutBinding.printerStatusTv, printerStatus.DeviceState);
                    setViewVisibility(Boolean.TRUE, layoutBinding.printerStatusTv);
                }
            } else if (printerType == 1) {
                layoutBinding.setupProgressBar.setVisibility(View.GONE);
                // Types 1 and others pass fixed codes 7 and 8 to PrinterUtil.updatePrinterStatus.
                printerUtil.updatePrinterStatus(layoutBinding.printerStatusTv, 7);
                setViewVisibility(Boolean.TRUE, layoutBinding.printerStatusTv);
            } else {
                // Reached for type 0 without a status and for any type other than 0 or 1, e.g. 2:
                // spinner shown with code 8.
                layoutBinding.setupProgressBar.setVisibility(View.VISIBLE);
                printerUtil.updatePrinterStatus(layoutBinding.printerStatusTv, 8);
                setViewVisibility(Boolean.TRUE, layoutBinding.printerStatusTv);
            }
        }

        // Only type 2 rows skip attaching the remove handler below.
        boolean canShow = doShowOptions(printerType);
        updateRowButton(canShow);

        // These read the entity's stored type before the row type overwrites it below. Non-setup,
        // type 0, check required gives true, false, false: grayed, row not clickable, remove
        // dimmed. A setup printer gives false, false, true.
        boolean grayOut = shouldGrayOutCell(isSetup, localEntity.getPrinterType(), localEntity.requiresAvailabilityCheck());
        boolean disable = shouldEnableCell(isSetup, localEntity.getPrinterType(), localEntity.requiresAvailabilityCheck());
        boolean disbleOption = shouldEnableMenu(isSetup, localEntity.getPrinterType(), localEntity.requiresAvailabilityCheck());

        setEnabled(grayOut, disable, disbleOption);

        if (canShow) {
            // The lambda captures this bind's setup flag and entity.
            layoutBinding.removePrinterIb.setOnClickListener(v -> removeFavoritePrinter(isSetup, localEntity));
        }

        // Must stay after the three flag calls above, which need the entity's original type; the
        // click listener later reads this overwritten type from the tag.
        localEntity.setPrinterType(printerType);
        // The tag must be set before clicks arrive, because the cell listener reads the entity
        // back from it.
        tagDeviceDataToView(localEntity);
        setPrinterCellListener(isSetup);
        setLocalEntity(localEntity);
        setSetupPrinter(isSetup);
    }

    /**
     * Non-type-0 rows are never setup printers.
     */
    private boolean checkIfSetupPrinter(int printerType, String deviceID) {
        return printerType == 0
                ? setupPrinterUtil.checkIfSetupPrinter(deviceID) : Boolean.FALSE;
    }

    private void updateRowButton(boolean canShow) {
    }

    /**
     * False only for type 2.
     */
    private boolean doShowOptions(int printerType) {
        return !(printerType == 2);
    }

    /**
     * A false flag gives INVISIBLE, not GONE, so hidden views keep their layout space.
     */
    private void setViewVisibility(boolean show, View... views) {
        for (View view : views) {
            view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * A non-blank Address1 is preferred, then a non-blank IP, both trimmed; when both are blank it
     * returns "".
     */
    private String getPrinterInfo(LocalDeviceEntity localEntity) {
        if (localEntity.getAddress1() != null && !localEntity.getAddress1().trim().isEmpty()) {
            return localEntity.getAddress1().trim();
        } else if (localEntity.getIpAddress() != null && !localEntity.getIpAddress().trim().isEmpty()) {
            return localEntity.getIpAddress().trim();
        } else {
            return "";
        }
    }

    private void hidePrinterStatus() {
        layoutBinding.printerStatusTv.setText("");
        setViewVisibility(Boolean.FALSE, layoutBinding.printerStatusTv);
    }

    /**
     * Only non-setup rows whose type is not 1 can be grayed, and then exactly when an availability
     * check is required.
     */
    private boolean shouldGrayOutCell(boolean isSetupPrinter, int printerType, boolean requiresAvailCheck) {
        if (!isSetupPrinter && printerType != 1) {
            return requiresAvailCheck;
        }
        return Boolean.FALSE;
    }

    /**
     * The result sets whether the root view is enabled and clickable. Setup and type 1 rows get
     * false; the rest get true only when no check is required.
     */
    private boolean shouldEnableCell(boolean isSetupPrinter, int printerType, boolean requiresAvailCheck) {
        if (!isSetupPrinter && printerType != 1) {
            return !requiresAvailCheck;
        }
        return Boolean.FALSE;
    }

    /**
     * The remove button is enabled for setup and type 1 rows; others get it only when no check is
     * required.
     */
    private boolean shouldEnableMenu(boolean isSetupPrinter, int printerType, boolean requiresAvailCheck) {
        if (!isSetupPrinter && printerType != 1) {
            return !requiresAvailCheck;
        }
        return Boolean.TRUE;
    }

    private void setEnabled(boolean grayOut, boolean disable, boolean disbleOption) {
        if (grayOut) {
            // Icon alpha drops to 100 of 255 when grayed.
            layoutBinding.printerIconIv.setImageAlpha(100);
            layoutBinding.printerNameTv.setTextColor(ContextCompat.getColor(layoutBinding.printerNameTv.getContext(), R.color.xrx_gray_300));
            layoutBinding.printerInfoTv.setTextColor(ContextCompat.getColor(layoutBinding.printerInfoTv.getContext(), R.color.xrx_gray_300));
            layoutBinding.printerStatusTv.setTextColor(ContextCompat.getColor(layoutBinding.printerStatusTv.getContext(), R.color.xrx_gray_300));
            // Hiding rowBG also blocks taps, since the cell listener acts only while rowBG is
            // visible.
            layoutBinding.rowBG.setVisibility(View.INVISIBLE);
        } else {
            layoutBinding.printerIconIv.setImageAlpha(255);
            layoutBinding.printerNameTv.setTextColor(ContextCompat.getColor(layoutBinding.printerNameTv.getContext(), R.color.listItem1TextColor));
            layoutBinding.printerInfoTv.setTextColor(ContextCompat.getColor(layoutBinding.printerInfoTv.getContext(), R.color.listItem2TextColor));
            layoutBinding.printerStatusTv.setTextColor(ContextCompat.getColor(layoutBinding.printerStatusTv.getContext(), R.color.listItem2TextColor));
            layoutBinding.rowBG.setVisibility(View.VISIBLE);
        }
        // True enables the row, despite the parameter's name.
        layoutBinding.rootView.setEnabled(disable);
        layoutBinding.rootView.setClickable(disable);
        layoutBinding.removePrinterIb.setEnabled(disbleOption);
        // A true disbleOption enables the remove button at full opacity; false dims it to 0.20.
        layoutBinding.removePrinterIb.setAlpha(disbleOption ? 1.0f : 0.20f);
    }

    public void removeFavoritePrinter(boolean isSetupPrinter, final LocalDeviceEntity device) {
        // Forwards straight to the listener, which must be non-null.
        printerOptionsListener.onRemoveFromFavorites(isSetupPrinter, device);
    }

    private void tagDeviceDataToView(final LocalDeviceEntity printerData) {
        // The printer_name_tv id serves only as the tag key.
        layoutBinding.rowFG.setTag(R.id.printer_name_tv, printerData);
    }

    private void setPrinterCellListener(final boolean isSetupPrinter) {
        // Taps do nothing on grayed rows. Type 1 rows call onOtherPrinterCellClicked, whose
        // argument order differs; every other type calls onPrinterCellClicked.
        layoutBinding.rowFG.setOnClickListener(v -> {
            LocalDeviceEntity printerData = (LocalDeviceEntity) v.getTag(R.id.printer_name_tv);
            if (layoutBinding.rowBG.getVisibility() == View.VISIBLE && printerData.getPrinterType() != 1) {
                printerOptionsListener.onPrinterCellClicked(v, printerData, isSetupPrinter);
            } else if (layoutBinding.rowBG.getVisibility() == View.VISIBLE && printerData.getPrinterType() == 1) {
                printerOptionsListener.onOtherPrinterCellClicked(v, isSetupPrinter, printerData);
            }
        });
    }


    public void setLocalEntity(LocalDeviceEntity localEntity) {
        this.localEntity = localEntity;
    }

    public LocalDeviceEntity getLocalEntity() {
        return this.localEntity;
    }

    public void setSetupPrinter(boolean setupPrinter) {
        this.setupPrinter = setupPrinter;
    }

    public boolean isSetupPrinter() {
        return setupPrinter;
    }
}
