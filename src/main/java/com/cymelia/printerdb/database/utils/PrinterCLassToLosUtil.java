package com.cymelia.printerdb.database.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cymelia.printerdb.data.PrinterClassToLosData;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.PrinterClassToLosLookupEntity;
import com.cymelia.printerdb.database.listeners.PrinterClassToLosListener;

/**
 * PWS - PrinterCLassToLosUtil class is responsible to perform operation on printer class to LOS lookup tbl with in room database.
 */
public class PrinterCLassToLosUtil {


    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static PrinterCLassToLosUtil INSTANCE;

    private PrinterCLassToLosUtil() {
    }

    /**
     * @return PrinterCLassToLosUtil object
     */
    public static PrinterCLassToLosUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PrinterCLassToLosUtil();
        }
        return INSTANCE;
    }

    /**
     * get level of service for a printer class from class to LOS lookup table
     *
     * @param listener - PrinterClassToLos listener
     */
    public synchronized void getListOfPrinterFromModelToClass(@NonNull Context context,
                                                              @NonNull PrinterClassToLosListener listener,
                                                              String printerClass) {
        // The printer class is passed through unchanged; the matching rule lives in the
        // repository.
        AppDatabaseRepository.getInstance(context).getLosFromPrinterClass(listener, printerClass);
    }

    /**
     * add all pre-defined printer class to LOS data in class to LOS lookup table
     *
     * @param context - context
     */
    public void addPrinterModelClass(@NonNull Context context) {
        // Loads the whole predefined class-to-LOS set, calling the repository once for each row.
        for (PrinterClassToLosLookupEntity printerClassToLosLookupEntity : PrinterClassToLosData.getClassToLos()) {
            AppDatabaseRepository.getInstance(context).addOrReplacePrinterClassToLosLookUpTbl(printerClassToLosLookupEntity);
        }
    }

    /**
     * add particular class to LOS object
     *
     * @param context - context
     */
    public void addPrinterModelClass(@NonNull Context context, PrinterClassToLosLookupEntity printerClassToLosLookupEntity) {
        // Stores one row through the same add-or-replace call that the bulk load uses.
        AppDatabaseRepository.getInstance(context).addOrReplacePrinterClassToLosLookUpTbl(printerClassToLosLookupEntity);
    }


}
