/*
 * Shows the auto-discovery screen's list, where discovery status rows and discovered printers
 * share one list of LocalDeviceEntity objects and each entity's printer type picks the row layout.
 * Callers add a status row with addUnboxPrinterProgress or addExistingPrinterDiscoveryProgress,
 * add printers with addAroundMePrinter, and then change the status at index 0 with the update
 * methods as discovery moves on. getItemViewType turns the stored type into a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. Printer rows
 * also load their icon, the "new" or "setup" chip and capability details through async callbacks
 * that write back into the bound views.
 */
package com.cymelia.experience.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.cymelia.experience.R;
import com.cymelia.experience.los.data.PrinterState;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.DateUtils;
import com.cymelia.experience.utils.GifAnimator;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.data.PrinterModelToClassData;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A status row is a LocalDeviceEntity whose printer type holds one of the constants below and
 * usually has no device data. Around-me printers carry type 2, so the status update methods, which
 * work on index 0, expect the status row to be added before any printer.
 */
public class AutoDiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final String TAG = "AUTO_DISCOVERY_ITEM_ADAPTER";
	/**
	 * Values 101 to 108 are used both as RecyclerView view types and as printer-type values stored
	 * on status entities. getItemViewType collapses all four existing-printer values into the
	 * single view type 105.
	 */
	private static final int PRINTER_ITEM_TYPE = 101;
	private static final int UNBOX_PRINTER_DISCOVERY_PROGRESS_TYPE = 102;
	private static final int UNBOX_PRINTER_DISCOVERY_COMPLETE_TYPE = 103;
	private static final int UNBOX_PRINTER_DISCOVERY_COMPLETE_NO_NETWORK_DEVICE_FOUND_TYPE = 104;
	private static final int EXISTING_PRINTER_DISCOVERY_PROGRESS_TYPE = 105;
	private static final int EXISTING_PRINTER_DISCOVERY_PROGRESS_ANIMATION_INIT = 106;
	private static final int EXISTING_PRINTER_DISCOVERY_COMPLETE_TYPE = 107;
	private static final int EXISTING_PRINTER_DISCOVERY_COMPLETE_WITHOUT_NETWORK_TYPE = 108;

	/**
	 * Returned only when the list is empty, so that the single placeholder row reported by
	 * getItemCount gets the empty layout.
	 */
	private static final int EMPTY_TYPE = 100;
	private AutoDiscoverListener mClickListener;
	/**
	 * Every add, replace and clear goes through this list, and click handlers in the view holders
	 * read it by adapter position.
	 */
	private final List<LocalDeviceEntity> printerList = Collections.synchronizedList(new ArrayList<>());

	/**
	 * Any view type without its own branch, including EMPTY_TYPE, gets the empty layout. Each
	 * layout is inflated with attachToRoot false, as RecyclerView requires.
	 */
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == PRINTER_ITEM_TYPE) {
			@SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.printer_around_me, parent, false);
			return new AutoDiscoverViewHolder(view);
		} else if (viewType == UNBOX_PRINTER_DISCOVERY_PROGRESS_TYPE) {
			@SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unbox_printer_auto_discovery_progress, parent, false);
			return new UnBoxAutoDiscoveryProgressViewHolder(view);
		} else if (viewType == UNBOX_PRINTER_DISCOVERY_COMPLETE_TYPE) {
			@SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unbox_search_complete, parent, false);
			return new UnBoxAutoDiscoverySearchCompleteViewHolder(view);
		} else if (viewType == UNBOX_PRINTER_DISCOVERY_COMPLETE_NO_NETWORK_DEVICE_FOUND_TYPE) {
			@SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unbox_printer_complete_no_network_printer, parent, false);
			return new UnBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder(view);
		} else if (viewType == EXISTING_PRINTER_DISCOVERY_PROGRESS_TYPE) {
			@SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.existing_printer_discovery_animation, parent, false);
			return new ExistingPrinterDiscoveryProgressStatusViewHolder(view);
		} else {
			@SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout_auto_discovery, parent, false);
			return new EmptyViewHolder(view);
		}
	}

	/**
	 * The empty-list check comes first because getItemCount reports one row when there is no data,
	 * and get(position) would fail on an empty list. Any stored type not listed here, such as 2
	 * for around-me printers, maps to PRINTER_ITEM_TYPE.
	 */
	@Override
	public int getItemViewType(int position) {
		if (printerList != null && printerList.size() > 0) {
			int type = this.printerList.get(position).getPrinterType();
			if (type == UNBOX_PRINTER_DISCOVERY_PROGRESS_TYPE) {
				return UNBOX_PRINTER_DISCOVERY_PROGRESS_TYPE;
			} else if (type == UNBOX_PRINTER_DISCOVERY_COMPLETE_TYPE) {
				return UNBOX_PRINTER_DISCOVERY_COMPLETE_TYPE;
			} else if (type == UNBOX_PRINTER_DISCOVERY_COMPLETE_NO_NETWORK_DEVICE_FOUND_TYPE) {
				return UNBOX_PRINTER_DISCOVERY_COMPLETE_NO_NETWORK_DEVICE_FOUND_TYPE;
			} else if (type == EXISTING_PRINTER_DISCOVERY_PROGRESS_TYPE || type == EXISTING_PRINTER_DISCOVERY_COMPLETE_TYPE || type == EXISTING_PRINTER_DISCOVERY_COMPLETE_WITHOUT_NETWORK_TYPE || type == EXISTING_PRINTER_DISCOVERY_PROGRESS_ANIMATION_INIT)
				return EXISTING_PRINTER_DISCOVERY_PROGRESS_TYPE;
			return PRINTER_ITEM_TYPE;
		}
		return EMPTY_TYPE;
	}

	/**
	 * The binding branch is chosen by holder class and not by view type. All four existing-printer
	 * states share ExistingPrinterDiscoveryProgressStatusViewHolder, and
	 * configureExistingPrinterDiscovery tells them apart by the entity's stored type.
	 */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof UnBoxAutoDiscoveryProgressViewHolder) {
			UnBoxAutoDiscoveryProgressViewHolder unBoxAutoDiscoveryProgressViewHolder = (UnBoxAutoDiscoveryProgressViewHolder) holder;
			if (position < printerList.size()) {
				LocalDeviceEntity localDeviceEntity = printerList.get(position);
				if (localDeviceEntity != null && localDeviceEntity.getDeviceModelName() != null) {
					// The three whitelisted model names get a fixed message. Any other model name
					// is put into the format string, so a model "X" reads as the searching text
					// with "X" filled in.
					if (localDeviceEntity.getDeviceModelName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1) || localDeviceEntity.getDeviceModelName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2) || localDeviceEntity.getDeviceModelName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3)) {
						unBoxAutoDiscoveryProgressViewHolder.txtProgressAutoDiscovery.setText(unBoxAutoDiscoveryProgressViewHolder.txtProgressAutoDiscovery.getContext().getString(R.string.SDE_SEARCHING_LOCAL_NETWORK1));
					} else {
						unBoxAutoDiscoveryProgressViewHolder.txtProgressAutoDiscovery.setText(unBoxAutoDiscoveryProgressViewHolder.txtProgressAutoDiscovery.getContext().getString(R.string.SDE_SEARCHING_LOCAL_NETWORK, localDeviceEntity.getDeviceModelName()));
					}

				} else {
					LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device Entity is null.");
				}
			}
		} else if (holder instanceof UnBoxAutoDiscoverySearchCompleteViewHolder) {
			UnBoxAutoDiscoverySearchCompleteViewHolder unBoxAutoDiscoverySearchCompleteViewHolder = (UnBoxAutoDiscoverySearchCompleteViewHolder) holder;
			// two_sentence joins the "search complete" and "select a printer below" strings into
			// one line of text.
			unBoxAutoDiscoverySearchCompleteViewHolder.txtDiscoveryStatus.setText(unBoxAutoDiscoverySearchCompleteViewHolder.txtDiscoveryStatus.getContext().getString(R.string.two_sentence, unBoxAutoDiscoverySearchCompleteViewHolder.txtDiscoveryStatus.getContext().getString(R.string.SDE_SEARCH_COMPLETE1), unBoxAutoDiscoverySearchCompleteViewHolder.txtDiscoveryStatus.getContext().getString(R.string.SDE_SELECT_PRINTER_BELOW1)));
		} else if (holder instanceof AutoDiscoveryAdapter.UnBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder) {
			// This row exists only after updateUnboxPrinterDiscoveryComplete finds that index 0 is
			// the only entry. Its wording, like the progress row's, depends on whether the model
			// name is whitelisted.
			LocalDeviceEntity localDeviceEntity = printerList.get(position);
			if (localDeviceEntity != null && localDeviceEntity.getDeviceModelName() != null) {
				AutoDiscoveryAdapter.UnBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder unBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder = (AutoDiscoveryAdapter.UnBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder) holder;
				if (localDeviceEntity.getDeviceModelName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1) || localDeviceEntity.getDeviceModelName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2) || localDeviceEntity.getDeviceModelName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3)) {
					unBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder.txtDiscoveryStatus.setText(unBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder.txtDiscoveryStatus.getContext().getString(R.string.two_sentence, unBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder.txtDiscoveryStatus.getContext().getString(R.string.SDE_NO_PRINTERS_FOUND1), unBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder.txtDiscoveryStatus.getContext().getString(R.string.SDE_USE_MANUAL_CONNECTION)));

				} else {
					unBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder.txtDiscoveryStatus.setText(unBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder.txtDiscoveryStatus.getContext().getString(R.string.two_sentence, unBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder.txtDiscoveryStatus.getContext().getString(R.string.SDE_NO_PCTPRINTERS_FOUND, localDeviceEntity.getDeviceModelName()), unBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder.txtDiscoveryStatus.getContext().getString(R.string.SDE_USE_MANUAL_CONNECTION)));
				}
			} else {
				LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device Entity is null.");
			}
		} else if (holder instanceof ExistingPrinterDiscoveryProgressStatusViewHolder) {
			// The holder's visible state comes entirely from the entity's stored printer type,
			// which the existing-discovery methods set and update.
			configureExistingPrinterDiscovery((ExistingPrinterDiscoveryProgressStatusViewHolder) holder, printerList.get(position));
		} else if (holder instanceof AutoDiscoverViewHolder) {
			AutoDiscoverViewHolder autoDiscoverViewHolder = (AutoDiscoverViewHolder) holder;
			if (position < printerList.size()) {
				final LocalDeviceEntity localDeviceEntity = printerList.get(position);
				// A null friendly name only logs. The fallback to the trimmed getName value, or to
				// an empty string, applies when the friendly name is present but blank after
				// trimming.
				if (localDeviceEntity != null && localDeviceEntity.getPrinterFriendlyName() != null) {
					if (localDeviceEntity.getPrinterFriendlyName() != null && !TextUtils.isEmpty(localDeviceEntity.getPrinterFriendlyName().trim())) {
						autoDiscoverViewHolder.txtPrinterName.setText(localDeviceEntity.getPrinterFriendlyName());
					} else {
						autoDiscoverViewHolder.txtPrinterName.setText((localDeviceEntity.getName() != null && !localDeviceEntity.getName().isEmpty() ? localDeviceEntity.getName().trim() : ""));
					}
				} else {
					LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device Entity is null.");
				}
				// The second line shows the location, or the IP address if there is no location,
				// as chosen by getPrinterInfo.
				autoDiscoverViewHolder.txtPrinterInfo.setText(getPrinterInfo(localDeviceEntity));

				if (localDeviceEntity.getPrinterState() != null) {
					// Printers still in the ISW state show a "setup" chip at once. For any other
					// state the chip is hidden until the database lookup below decides whether to
					// show the "new" tag.
					if (localDeviceEntity.getPrinterState().equals(PrinterState.PRINTER_ISW_STATE.getStateValue())) {
						autoDiscoverViewHolder.printerState.setText(autoDiscoverViewHolder.printerState.getContext().getString(R.string.SETUP));
						autoDiscoverViewHolder.printerState.setVisibility(View.VISIBLE);
					} else {
						autoDiscoverViewHolder.printerState.setVisibility(View.GONE);
						// The repository answers through a callback, and the chip is updated by
						// posting to the UI thread. That post casts the view's context to
						// Activity, so the list has to be hosted with an Activity context.
						AppDatabaseRepository.getInstance(AppData.getInstance().getApplication()).getPrinter(localDeviceEntity.getDeviceID(), deviceFound -> {
							if (autoDiscoverViewHolder.printerState.getContext() != null) {
								if (autoDiscoverViewHolder.printerState.getContext() != null) {
									((Activity) autoDiscoverViewHolder.printerState.getContext()).runOnUiThread(new Runnable() {
										@Override
										public void run() {
											getPrinterState(autoDiscoverViewHolder.printerState, deviceFound);
										}
									});
								}
							}
						});
					}
				} else {
					LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device Entity is null.");
				}


				// The old background and bitmap are cleared before the async image fetch so that a
				// recycled row does not show the previous printer's icon while the new one loads.
				// Without icon data, a generic device drawable is set as the background instead.
				if (localDeviceEntity.printerIcons != null && localDeviceEntity.printerIcons.size() > 0) {
					autoDiscoverViewHolder.printerIcon.setVisibility(View.VISIBLE);
					autoDiscoverViewHolder.printerIcon.setBackgroundResource(0);
					autoDiscoverViewHolder.printerIcon.setImageBitmap(null);
					PrinterUtil printerUtil = new PrinterUtil();
					printerUtil.getPrinterImage(localDeviceEntity.printerIcons, localDeviceEntity.getDeviceID(), bitmap -> autoDiscoverViewHolder.printerIcon.setImageBitmap(bitmap));
				} else {
					autoDiscoverViewHolder.printerIcon.setVisibility(View.VISIBLE);
					autoDiscoverViewHolder.printerIcon.setImageBitmap(null);
					autoDiscoverViewHolder.printerIcon.setBackgroundResource(R.drawable.ic_mimic_generic_xrx_mfp_cfg_40);
				}
			}
		}
	}

	/**
	 * Each existing-discovery status gets the same holder, and this method switches the views by
	 * type. Types 105 and 106 show the looping progress animation. Type 107 shows the complete
	 * animation with the found-printers title. Any other value, such as 108, shows the complete
	 * animation with a no-printers message. The tag on discoveryProgress records the last state
	 * set, so moving between 105 and 106 keeps the current animation running.
	 */
	public void configureExistingPrinterDiscovery(ExistingPrinterDiscoveryProgressStatusViewHolder viewHolder, LocalDeviceEntity printerData) {
		if (printerData.getPrinterType() == EXISTING_PRINTER_DISCOVERY_PROGRESS_TYPE) {
			viewHolder.discoveryProgress.setVisibility(View.VISIBLE);
			viewHolder.discoveryComplete.setVisibility(View.GONE);

			try {
				InputStream progressStream = viewHolder.discoveryProgress.getResources().openRawResource(R.raw.discovery_progress_animation);

				// The view tag tracks the running animation so it is not restarted on every rebind
				if (viewHolder.discoveryProgress.getTag() == null || (!viewHolder.discoveryProgress.getTag().equals(EXISTING_PRINTER_DISCOVERY_PROGRESS_ANIMATION_INIT) && !viewHolder.discoveryProgress.getTag().equals(EXISTING_PRINTER_DISCOVERY_PROGRESS_TYPE))) {
					new GifAnimator(() -> {

					}).showGifImage(progressStream, viewHolder.discoveryProgress, true);
				}
			} catch (Resources.NotFoundException e) {
				LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Resouce Not found -> discovery_progress_animation");
			}

			// Tag example: a row bound with 105 is tagged 105, and a later rebind with 106 finds
			// that tag and does not restart the GIF. After a complete state has set the tag to
			// 107, a return to 105 starts the animation again.
			viewHolder.discoveryProgress.setTag(EXISTING_PRINTER_DISCOVERY_PROGRESS_TYPE);
			viewHolder.txtExistingPrinterDiscoveryTitle.setText(viewHolder.txtExistingPrinterDiscoveryTitle.getContext().getString(R.string.SDE_SEARCHING_PRINTERS_NETWORK));
			// SDE_ENSURE_PRINTER_CONNECTED is used as a format pattern, with the SDE_WIFI_2 string
			// put into its placeholder.
			viewHolder.txtExistingPrinterDiscoveryCurrentStatus.setText(String.format(viewHolder.txtExistingPrinterDiscoveryCurrentStatus.getContext().getString(R.string.SDE_ENSURE_PRINTER_CONNECTED), viewHolder.txtExistingPrinterDiscoveryCurrentStatus.getContext().getString(R.string.SDE_WIFI_2)));
			viewHolder.txtExistingPrinterDiscoveryCurrentStatus.setVisibility(View.VISIBLE);
			viewHolder.txtPrinterFoundTitle.setVisibility(View.GONE);
		} else if (printerData.getPrinterType() == EXISTING_PRINTER_DISCOVERY_PROGRESS_ANIMATION_INIT) {
			viewHolder.discoveryProgress.setVisibility(View.VISIBLE);
			viewHolder.discoveryComplete.setVisibility(View.GONE);

			try {
				InputStream progressStream = viewHolder.discoveryProgress.getResources().openRawResource(R.raw.discovery_progress_animation);

				if (viewHolder.discoveryProgress.getTag() == null || (!viewHolder.discoveryProgress.getTag().equals(EXISTING_PRINTER_DISCOVERY_PROGRESS_ANIMATION_INIT) && !viewHolder.discoveryProgress.getTag().equals(EXISTING_PRINTER_DISCOVERY_PROGRESS_TYPE))) {
					new GifAnimator(() -> {

					}).showGifImage(progressStream, viewHolder.discoveryProgress, true);
				}
			} catch (Resources.NotFoundException e) {
				LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Resouce Not found -> discovery_progress_animation");
			}

			viewHolder.discoveryProgress.setTag(EXISTING_PRINTER_DISCOVERY_PROGRESS_ANIMATION_INIT);
			viewHolder.txtExistingPrinterDiscoveryTitle.setText(viewHolder.txtExistingPrinterDiscoveryTitle.getContext().getString(R.string.SDE_SEARCHING_PRINTERS_NETWORK));
			viewHolder.txtExistingPrinterDiscoveryCurrentStatus.setVisibility(View.GONE);
			viewHolder.txtPrinterFoundTitle.setVisibility(View.VISIBLE);
		} else if (printerData.getPrinterType() == EXISTING_PRINTER_DISCOVERY_COMPLETE_TYPE) {
			viewHolder.discoveryProgress.setVisibility(View.GONE);
			viewHolder.discoveryComplete.setVisibility(View.VISIBLE);

			InputStream completeStream = viewHolder.discoveryComplete.getResources().openRawResource(R.raw.discovery_complete_animation);

			if (viewHolder.discoveryComplete.getTag() == null || !viewHolder.discoveryComplete.getTag().equals(EXISTING_PRINTER_DISCOVERY_COMPLETE_TYPE)) {
				new GifAnimator(() -> {

				}).showGifImage(completeStream, viewHolder.discoveryComplete, false);
			}

			// Both images are tagged as complete. This lets a later progress state see that its
			// own animation is no longer running and start it again.
			viewHolder.discoveryComplete.setTag(EXISTING_PRINTER_DISCOVERY_COMPLETE_TYPE);
			viewHolder.discoveryProgress.setTag(EXISTING_PRINTER_DISCOVERY_COMPLETE_TYPE);

			viewHolder.txtExistingPrinterDiscoveryTitle.setText(viewHolder.txtExistingPrinterDiscoveryTitle.getContext().getString(R.string.SDE_SEARCH_COMPLETE));
			viewHolder.txtExistingPrinterDiscoveryCurrentStatus.setVisibility(View.GONE);
			viewHolder.txtPrinterFoundTitle.setVisibility(View.VISIBLE);
		} else {
			// This fallback branch has no tag check, so the complete animation starts again on
			// every bind. It also shows the no-printers-found message in place of the
			// found-printers title.
			viewHolder.discoveryProgress.setVisibility(View.GONE);
			viewHolder.discoveryComplete.setVisibility(View.VISIBLE);

			InputStream completeStream = viewHolder.discoveryComplete.getResources().openRawResource(R.raw.discovery_complete_animation);
			new GifAnimator(() -> {

			}).showGifImage(completeStream, viewHolder.discoveryComplete, false);

			viewHolder.discoveryComplete.setTag(EXISTING_PRINTER_DISCOVERY_COMPLETE_TYPE);
			viewHolder.discoveryProgress.setTag(EXISTING_PRINTER_DISCOVERY_COMPLETE_TYPE);

			viewHolder.txtExistingPrinterDiscoveryTitle.setText(viewHolder.txtExistingPrinterDiscoveryTitle.getContext().getString(R.string.SDE_SEARCH_COMPLETE));
			viewHolder.txtExistingPrinterDiscoveryCurrentStatus.setText(viewHolder.txtExistingPrinterDiscoveryCurrentStatus.getContext().getString(R.string.SDE_NO_PRINTERS_WERE5));
			viewHolder.txtExistingPrinterDiscoveryCurrentStatus.setVisibility(View.VISIBLE);
			viewHolder.txtPrinterFoundTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * Reports one row when there is no data so that the empty placeholder layout is still drawn.
	 */
	@Override
	public int getItemCount() {
		if (printerList != null && printerList.size() > 0) {
			return this.printerList.size();
		}
		return 1;
	}

	/**
	 * The "new" tag shows only when a stored record was found, no device action has been performed
	 * on it, and DateUtils.shouldShowNewTag accepts its timestamp. In every other case, including
	 * a null record, the text is empty and the chip is hidden.
	 */
	private void getPrinterState(Chip state, LocalDeviceEntity printerData) {
		String stateValue = "";
		if (printerData != null && !printerData.getPerformedDeviceAction()) {
			if (DateUtils.shouldShowNewTag(printerData.getTimeStamp())) {
				stateValue = state.getContext().getString(R.string.SDE_NEW);
			}
		}

		state.setText(stateValue);
		state.setVisibility(stateValue.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/**
	 * Appends the unbox status row holding the model name that the progress and no-device messages
	 * show. It has to be added first, because updateUnboxPrinterDiscoveryComplete reads index 0.
	 */
	public void addUnboxPrinterProgress(String deviceModelInfo) {
		if (this.printerList != null) {
			LocalDeviceEntity unboxPrinterDiscoveryProgressObject = new LocalDeviceEntity();
			unboxPrinterDiscoveryProgressObject.setDeviceModelName(deviceModelInfo);
			unboxPrinterDiscoveryProgressObject.setPrinterType(UNBOX_PRINTER_DISCOVERY_PROGRESS_TYPE);
			printerList.add(unboxPrinterDiscoveryProgressObject);
			notifyDataSetChanged();
		}
	}

	/**
	 * The value passed in becomes the row's stored type, so it should be one of the
	 * existing-discovery constants 105 to 108. Otherwise getItemViewType treats the row as a
	 * printer.
	 */
	public void addExistingPrinterDiscoveryProgress(int discoveryStatus) {
		if (this.printerList != null) {
			LocalDeviceEntity existingDiscoveryProgressCurrentStatus = new LocalDeviceEntity();
			existingDiscoveryProgressCurrentStatus.setPrinterType(discoveryStatus);
			printerList.add(existingDiscoveryProgressCurrentStatus);
			notifyDataSetChanged();
		}
	}

	/**
	 * Completion is sticky: once index 0 holds 107 or 108, later status values are ignored, but
	 * item 0 is still rebound. For example, an update to 105 after 107 leaves the row showing the
	 * complete state.
	 */
	public void updateExistingPrinterDiscoveryProgress(int discoveryStatus) {
		if (printerList.size() >= 1) {
			LocalDeviceEntity discoveryProgressCurrentStatus = printerList.get(0);
			if (discoveryProgressCurrentStatus.getPrinterType() != EXISTING_PRINTER_DISCOVERY_COMPLETE_TYPE && discoveryProgressCurrentStatus.getPrinterType() != EXISTING_PRINTER_DISCOVERY_COMPLETE_WITHOUT_NETWORK_TYPE) {
				discoveryProgressCurrentStatus.setPrinterType(discoveryStatus);
			}
			printerList.set(0, discoveryProgressCurrentStatus);
			notifyItemChanged(0);
		}
	}

	/**
	 * Only around-me rows, of type 2, are checked, and IDs are compared after getCleanDeviceId on
	 * both sides. Every matching row, not just the first, gets the icons, gets the location stored
	 * as address1 and gets a model name derived from the model number, and is then rebound.
	 */
	public void updatePrinterCapability(XeroxLocalDeviceInfo deviceInfo) {
		for (int i = 0; i < printerList.size(); i++) {
			LocalDeviceEntity localDeviceEntity = printerList.get(i);
			if (localDeviceEntity != null && deviceInfo.DeviceId != null) {
				if (localDeviceEntity.getPrinterType() == 2) {
					PrinterUtil printerUtil = new PrinterUtil();
					String adDeviceId = printerUtil.getCleanDeviceId(deviceInfo.DeviceId);
					String dbDeviceId = printerUtil.getCleanDeviceId(localDeviceEntity.getDeviceID());
					if (adDeviceId.equals(dbDeviceId)) {
						localDeviceEntity.printerIcons = deviceInfo.DeviceIcons;
						localDeviceEntity.setAddress1(deviceInfo.DeviceLocation);
						localDeviceEntity.setDeviceModelName(LocalDeviceUtil.getDeviceModelName(deviceInfo.ModelNumber));
						printerList.set(i, localDeviceEntity);
						notifyItemChanged(i);
					}
				}
			}
		}
	}

	/**
	 * Device IDs are cleaned before each entity is built, so stored IDs match the cleaned form
	 * used elsewhere. Every entity gets the same level-of-service model. A null list adds nothing.
	 */
	public void addAroundMePrinter(List<XeroxLocalDeviceInfo> listAroundMePrinters, LevelOfServiceModel localData) {
		if (listAroundMePrinters != null) {
			for (XeroxLocalDeviceInfo deviceInfo : listAroundMePrinters) {
				if (deviceInfo.DeviceId != null) {
					deviceInfo.DeviceId = new PrinterUtil().getCleanDeviceId(deviceInfo.DeviceId);
				}
				LocalDeviceEntity entity = new LocalDeviceEntity(deviceInfo);
				entity.setLevelOfServiceModel(localData);
				addAroundMePrinter(entity);
			}
		}
	}

	/**
	 * Runs only while index 0 is still the unbox progress row. A size of two or more means at
	 * least one printer was added after the status row, which gives the "complete" state; a lone
	 * status row gives the "no network device" state. Setting the type on the element returned by
	 * set changes the same object that stays at index 0.
	 */
	public void updateUnboxPrinterDiscoveryComplete() {
		if (this.printerList != null && this.printerList.get(0).getPrinterType() == UNBOX_PRINTER_DISCOVERY_PROGRESS_TYPE) {
			if (this.printerList.size() >= 2) {
				printerList.set(0, printerList.get(0)).setPrinterType(UNBOX_PRINTER_DISCOVERY_COMPLETE_TYPE);
				notifyItemChanged(0);
			} else {
				printerList.set(0, printerList.get(0)).setPrinterType(UNBOX_PRINTER_DISCOVERY_COMPLETE_NO_NETWORK_DEVICE_FOUND_TYPE);
				notifyItemChanged(0);
			}
		}
	}

	/**
	 * Deduplicates by device ID: a printer already listed is replaced in place and only its row is
	 * rebound, while a new one is appended and the whole list is refreshed. If the found entry is
	 * no longer in the list by the time its index is looked up, the printer is appended.
	 */
	private void addAroundMePrinter(LocalDeviceEntity localDeviceEntity) {
		localDeviceEntity.setPrinterType(2);
		LocalDeviceEntity deviceFound = getPrinter(localDeviceEntity.getDeviceID());
		if (deviceFound == null) {
			this.printerList.add(localDeviceEntity);
			this.notifyDataSetChanged();
		} else {
			int deviceIndex = this.printerList.indexOf(deviceFound);
			if (deviceIndex < 0) {
				this.printerList.add(localDeviceEntity);
				notifyDataSetChanged();
			} else {
				printerList.set(deviceIndex, localDeviceEntity);
				notifyItemChanged(deviceIndex);
			}
		}
	}

	/**
	 * Returns the first entry whose ID matches after cleaning, ignoring case. A null search ID
	 * never matches, so such printers are always appended.
	 */
	private LocalDeviceEntity getPrinter(String searchDeviceID) {
		for (LocalDeviceEntity deviceFound : this.printerList) {
			if (searchDeviceID != null && this.isSameDevice(searchDeviceID, deviceFound.getDeviceID())) {
				return deviceFound;
			}
		}
		return null;
	}

	/**
	 * Both IDs are cleaned first. An entry whose cleaned ID is empty never counts as the same
	 * device, so status rows, which carry no device ID, are not matched.
	 */
	private boolean isSameDevice(String searchedId, String deviceId) {
		PrinterUtil commonShareFunction = new PrinterUtil();
		String deviceIDCompare = commonShareFunction.getCleanDeviceId(searchedId);
		String deviceIDCompareWith = commonShareFunction.getCleanDeviceId(deviceId);
		if (TextUtils.isEmpty(deviceIDCompareWith)) {
			return false;
		}
		return deviceIDCompareWith.equalsIgnoreCase(deviceIDCompare);
	}

	private String getPrinterInfo(LocalDeviceEntity localDeviceEntity) {
		String printerInfo = "";
		if (localDeviceEntity.getAddress1() != null && !localDeviceEntity.getAddress1().trim().isEmpty()) {
			printerInfo = localDeviceEntity.getAddress1().trim();
		} else if (localDeviceEntity.getIpAddress() != null && !localDeviceEntity.getIpAddress().trim().isEmpty()) {
			printerInfo = localDeviceEntity.getIpAddress().trim();
		}
		return printerInfo;
	}

	/**
	 * Rows 1 to n-1 are reported as removed and row 0 as changed, because after clearing
	 * getItemCount still reports one row, which rebinds as the empty placeholder. For example,
	 * with four rows, three are removed starting at position 1.
	 */
	public void clearPrinterList() {
		if (this.printerList != null && this.printerList.size() > 0) {
			int listCount = this.printerList.size();
			this.notifyItemRangeRemoved(1, listCount - 1);
			this.notifyItemChanged(0);
		}
		this.printerList.clear();
	}

	/**
	 * The listener is read when a row is clicked, so it can be set or replaced at any time after
	 * the adapter is created.
	 */
	public void setAutoDiscoveredClickListener(AutoDiscoverListener mItemClickListener) {
		this.mClickListener = mItemClickListener;
	}

	/**
	 * One callback handles a tap on a discovered printer; the other handles a tap on the
	 * no-device-found row.
	 */
	public interface AutoDiscoverListener {
		void onAutoDiscoverItemClickListener(LocalDeviceEntity localDeviceEntity);

		void onNoNetworkDeviceFoundClickListener();
	}

	class EmptyViewHolder extends RecyclerView.ViewHolder {
		public EmptyViewHolder(View itemView) {
			super(itemView);
		}
	}

	class AutoDiscoverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		TextView txtPrinterName;
		TextView txtPrinterInfo;
		Chip printerState;
		private final ImageView printerIcon;

		AutoDiscoverViewHolder(View itemView) {
			super(itemView);
			txtPrinterName = itemView.findViewById(R.id.printer_name_tv);
			txtPrinterInfo = itemView.findViewById(R.id.printer_info_tv);
			printerState = itemView.findViewById(R.id.printer_state);
			printerIcon = itemView.findViewById(R.id.printer_icon_iv);
			itemView.setOnClickListener(this);
		}

		/**
		 * Taps at position 0 are not passed on, since that index holds the status row. Positions
		 * outside the list, such as NO_POSITION while the row is being removed, are ignored too.
		 */
		@Override
		public void onClick(View view) {
			if (mClickListener != null && !printerList.isEmpty() && getBindingAdapterPosition() > 0 && getBindingAdapterPosition() < printerList.size()) {
				mClickListener.onAutoDiscoverItemClickListener(printerList.get(getBindingAdapterPosition()));
			}
		}
	}

	class UnBoxAutoDiscoveryProgressViewHolder extends RecyclerView.ViewHolder {
		TextView txtProgressAutoDiscovery;

		UnBoxAutoDiscoveryProgressViewHolder(View itemView) {
			super(itemView);
			txtProgressAutoDiscovery = itemView.findViewById(R.id.progress_message);
		}
	}

	/**
	 * The click handler is set on the no_network_printer_layout view inside the row, not on the
	 * whole item, so only that area reports the no-device tap.
	 */
	class UnBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView txtDiscoveryStatus;

		public UnBoxAutoDiscoveryCompletedNoNetworkDeviceViewHolder(View itemView) {
			super(itemView);
			txtDiscoveryStatus = itemView.findViewById(R.id.unbox_search_printer_complete);
			itemView.findViewById(R.id.no_network_printer_layout).setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			mClickListener.onNoNetworkDeviceFoundClickListener();
		}
	}

	class UnBoxAutoDiscoverySearchCompleteViewHolder extends RecyclerView.ViewHolder {
		TextView txtDiscoveryStatus;

		public UnBoxAutoDiscoverySearchCompleteViewHolder(View itemView) {
			super(itemView);
			txtDiscoveryStatus = itemView.findViewById(R.id.unbox_search_printer_complete);
		}
	}

	/**
	 * One holder serves every existing-printer state: two animation images, of which only one is
	 * visible at a time, plus title, status and found-printers texts, all switched by
	 * configureExistingPrinterDiscovery.
	 */
	class ExistingPrinterDiscoveryProgressStatusViewHolder extends RecyclerView.ViewHolder {
		ImageView discoveryProgress;
		ImageView discoveryComplete;
		TextView txtExistingPrinterDiscoveryTitle;
		TextView txtExistingPrinterDiscoveryCurrentStatus;
		TextView txtPrinterFoundTitle;

		public ExistingPrinterDiscoveryProgressStatusViewHolder(View itemView) {
			super(itemView);
			discoveryProgress = itemView.findViewById(R.id.iv_existing_device_discovery_progress);
			discoveryComplete = itemView.findViewById(R.id.iv_existing_device_discovery_complete);
			txtExistingPrinterDiscoveryTitle = itemView.findViewById(R.id.txtExistingPrinterDiscoveryTitile);
			txtExistingPrinterDiscoveryCurrentStatus = itemView.findViewById(R.id.txtExistingPrinterDiscoveryCurrentStatus);
			txtPrinterFoundTitle = itemView.findViewById(R.id.printer_found_title);
		}
	}
}
