package com.cymelia.printerdb.database.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cymelia.printerdb.data.PrinterModelToClassData;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.ModelToClassEntity;
import com.cymelia.printerdb.database.listeners.GetDeviceHideListener;
import com.cymelia.printerdb.database.listeners.ModelToClassListener;

import java.util.ArrayList;
import java.util.List;

/**
 * PWS - ModelClassTableUtils class is responsible to perform operation on model to class tbl with in room database.
 */
public class ModelClassTableUtil {

    public static final String TAG = "MODEL_TO_CLASS_UTILS";
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static ModelClassTableUtil INSTANCE;

    private ModelClassTableUtil() {
    }

    /**
     * @return ModelClassTableUtil object
     */
    public static ModelClassTableUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ModelClassTableUtil();
        }
        return INSTANCE;
    }

    /**
     * get list of Printer from model to class table filter by sys object id
     *
     * @param listener - PrinterModelToClassData listener
     */
    public synchronized void getListOfPrinterFromModelToClassFilterBySysObjectId(@NonNull Context context,
                                                                                 @NonNull ModelToClassListener listener,
                                                                                 String sysObject,
                                                                                 String XeroxPrinterSysObjectStarting,
                                                                                 String LexmarkPrinterSysObjectStarting,
                                                                                 String XeroxPrinter2xAndHiSysObject,
                                                                                 String LexmarkPrinter2sysObjectStarting) {
        // All prefixes and ids pass through unchanged; the repository does the actual filtering.
        AppDatabaseRepository.getInstance(context).getListOfModelToCLassBySysObject(listener, sysObject,
                XeroxPrinterSysObjectStarting,
                LexmarkPrinterSysObjectStarting,
                XeroxPrinter2xAndHiSysObject,
                LexmarkPrinter2sysObjectStarting);
    }

    /**
     * get list of Printer from model to class table filter by display name
     *
     * @param listener    - PrinterModelToClassData listener
     * @param displayName - displayName
     */
    public synchronized void getListOfPrinterFromModelToClassFilterByDisplayName(@NonNull Context context,
                                                                                 @NonNull ModelToClassListener listener,
                                                                                 String displayName) {
        // The display name is passed to the repository as given, with no trimming or null check.
        AppDatabaseRepository.getInstance(context).getAllModelToClassByDisplayName(listener, displayName);
    }

    /**
     * add all printer model to class pre-defined data in model to class table
     *
     * @param context - context
     */
    public void addPrinterModelClass(@NonNull Context context) {
        // Writes each predefined row one at a time, looking up the repository instance on every
        // pass.
        for (ModelToClassEntity modelToClassEntity : PrinterModelToClassData.getModelToClass()) {
            AppDatabaseRepository.getInstance(context).addOrReplacePrinterModelClass(modelToClassEntity);
        }
    }

    /**
     * add particular model to class object
     *
     * @param context - context
     */
    public void addPrinterModelClass(@NonNull Context context, ModelToClassEntity modelToClassEntity) {
        AppDatabaseRepository.getInstance(context).addOrReplacePrinterModelClass(modelToClassEntity);
    }

    /**
     * delete model by sys object from model to class tbl
     *
     * @param context      -context
     * @param modelSysObj- sysobj
     */
    public void deleteModelBySysObjectId(@NonNull Context context, String modelSysObj) {
        // Deletes by sys object id, even though the repository method has a LOS name.
        AppDatabaseRepository.getInstance(context).deleteLOSModelClass(modelSysObj);

    }

    /**
     * get modelToClass object from model to class lookup table
     *
     * @param sysObjectID               - sys obj
     * @param modelToClassEntityListener - listener:ModelToClassEntity
     */
    public synchronized void getModelToClassObject(@NonNull Context context, String sysObjectID, ModelToClassListener modelToClassEntityListener) {
        // The synchronized lock covers only issuing this call, not the moment the listener is
        // invoked.
        AppDatabaseRepository.getInstance(context).getModelToClassBySysObjectId(sysObjectID, modelToClassEntityListener);
    }

    /**
     * get the white-listed Xerox modelToClass object if the sys obj has the Xerox prefix,
     * otherwise the white-listed Lexmark one
     *
     * @param sysObjectID               - sys obj
     * @param modelToClassEntityListener - listener:ModelToClassEntity
     */
    public synchronized void getModelToClassObjectOfXeroxPrinter(@NonNull Context context, String sysObjectID, ModelToClassListener modelToClassEntityListener) {
        // The trailing dot keeps a sys object id like "1.3.6.1.4.1.2530.1" from matching. A null
        // sysObjectID throws here.
        if (sysObjectID.startsWith("1.3.6.1.4.1.253.")) {
            // The actual sys object id only decides which of the two whitelisted ids is looked up.
            AppDatabaseRepository.getInstance(context).getModelToClassBySysObjectId(PrinterModelToClassData.WHITE_LISTED_XEROX_PRINTER_2_SYS_OBJ_ID, modelToClassEntityListener);
        } else {
            // Every id without the 253 prefix falls here, including unrelated vendors.
            AppDatabaseRepository.getInstance(context).getModelToClassBySysObjectId(PrinterModelToClassData.WHITE_LISTED_LEXMARK_PRINTER_3_SYS_OBJ_ID, modelToClassEntityListener);
        }
    }


    /**
     * check if we found  system object id from discover is present in list, against file FIK.
     *
     * @param systemObjectIdFromDiscover - system ob id from user discover in printer
     * @param internalNameFromFileFik    - internal name from file File Ik
     * @param context                    - app context
     * @param listener                   - listener to listen response
     */
    @SuppressWarnings("ConstantConditions")
    public synchronized void doMatchingSysObjectIdFoundForFIK(@NonNull Context context, String systemObjectIdFromDiscover, String internalNameFromFileFik, @NonNull ModelToClassListener listener) {

        // A null or empty internal name skips the query and reports no match straight away.
        if (!TextUtils.isEmpty(internalNameFromFileFik)) {
            // This goes through the singleton, so it is the same object as this instance.
            ModelClassTableUtil.getInstance().getListOfPrinterFromModelToClassFilterBySysObjectId(context, new ModelToClassListener() {
                @Override
                public void onModelToClassResponse(List<ModelToClassEntity> modelToClassEntityList) {
                    //check if list-size greater than zero, and internal-name equal with search name, then its pass result
                    // otherwise its fail
                    if (modelToClassEntityList != null && modelToClassEntityList.size() > 0 && modelToClassEntityList.get(0).getInternalName().equals(internalNameFromFileFik)) {
                        listener.onModelToClassResponse(modelToClassEntityList);
                    } else {
                        // The caller always gets a non-null list, and an empty list means no
                        // match.
                        listener.onModelToClassResponse(new ArrayList<>());
                    }
                }
            }, systemObjectIdFromDiscover, "1.3.6.1.4.1.253.", "1.3.6.1.4.1.641.", PrinterModelToClassData.WHITE_LISTED_XEROX_PRINTER_2_SYS_OBJ_ID, PrinterModelToClassData.WHITE_LISTED_LEXMARK_PRINTER_3_SYS_OBJ_ID);
        } else {
            Log.i(TAG, "doMatchingSysObjectIdFoundForFIK: null or empty internal name, for printer : " + systemObjectIdFromDiscover);
            // With no name to compare, nothing can match, so the caller receives an empty list.
            listener.onModelToClassResponse(new ArrayList<>());//no match
        }
    }

    /**
     * get list of hide device from model to class tbl
     *
     * @param context         - context
     * @param hideDeviceCallBack - callback
     */
    public void getHideDeviceFromListing(Context context, GetDeviceHideListener hideDeviceCallBack) {
        // The repository collects the ids; this only forwards the callback.
        AppDatabaseRepository.getInstance(context).getAllAvailableDevice(hideDeviceCallBack);
    }

}
