/*
 * Declares access to class_los_tbl: an insert with replace, a read of every row, a lookup by
 * class, and a batch update of entities matched on their primary keys.
 */
package com.cymelia.printerdb.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cymelia.printerdb.database.entity.PrinterClassToLosLookupEntity;

import java.util.List;

@Dao
public interface PrinterClassToLosDao
{
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(final PrinterClassToLosLookupEntity printerClassToLos);

    @Query("SELECT * FROM class_los_tbl")
    List<PrinterClassToLosLookupEntity> getAll();

    /**
     * Returns a single entity, or null when no row has this class.
     */
    @Query("SELECT * FROM class_los_tbl WHERE class=:printerClass")
    PrinterClassToLosLookupEntity getLosByPrinterClass(String printerClass);

    @Update
    void updatePrinterClassToLos(List<PrinterClassToLosLookupEntity> entity);
}
